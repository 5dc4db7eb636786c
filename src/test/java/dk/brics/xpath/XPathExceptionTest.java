/*
 * Checks that each XPathException constructor keeps the message and cause it is given.
 */
package dk.brics.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class XPathExceptionTest {
	@Test
	public void messagesAndCause() {
		assertEquals("bad step", new XPathException("bad step").getMessage());
		Throwable cause = new IllegalStateException("inner");
		XPathException e = new XPathException("outer", cause);
		assertEquals("outer", e.getMessage());
		assertSame(cause, e.getCause());
		// Given only a cause, the exception takes the cause's message as its own.
		e = new XPathException(cause);
		assertEquals("inner", e.getMessage());
		assertSame(cause, e.getCause());
	}
}
