package dk.brics.xpath;

/** Exception used to indicate XPath errors. */
public class XPathException extends Exception {
	public XPathException(String s) {
		super(s);
	}
	
	public XPathException(String s, Throwable e) {
		super(s, e);
	}
	
	public XPathException(Throwable e) {
		// Reuses the cause's message as this message; a null cause throws NullPointerException.
		super(e.getMessage(), e);
	}
}
