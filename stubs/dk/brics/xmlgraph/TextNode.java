/* Stand-in for the outside XML graph library: the node of a text; a null text is unknown. */
package dk.brics.xmlgraph;

import dk.brics.automaton.Automaton;

public class TextNode extends Node {
	private Automaton text;

	public TextNode(Automaton text) {
		this.text = text;
	}

	public Automaton getText() {
		return text;
	}
}
