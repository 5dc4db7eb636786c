/* Stand-in for the outside XML graph library: the node of an attribute, named by an automaton. */
package dk.brics.xmlgraph;

import dk.brics.automaton.Automaton;

public class AttributeNode extends Node {
	private Automaton name;

	public AttributeNode(Automaton name) {
		this.name = name;
	}

	public Automaton getName() {
		return name;
	}
}
