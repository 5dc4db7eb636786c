/* Stand-in for the outside XML graph library: the node of an element, named by an automaton. */
package dk.brics.xmlgraph;

import dk.brics.automaton.Automaton;

public class ElementNode extends Node {
	private Automaton name;

	public ElementNode(Automaton name) {
		this.name = name;
	}

	public Automaton getName() {
		return name;
	}
}
