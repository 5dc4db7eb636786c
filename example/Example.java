/*
 * Builds a three-node XML graph, gives two of its nodes a status in a StatusMap, checks the map
 * and prints one line per node.
 */
import dk.brics.automaton.Automaton;
import dk.brics.xmlgraph.AttributeNode;
import dk.brics.xmlgraph.ElementNode;
import dk.brics.xmlgraph.TextNode;
import dk.brics.xmlgraph.XMLGraph;
import dk.brics.xpath.evaluator.StatusMap;
import dk.brics.xpath.evaluator.StatusMap.Status;

import java.util.Arrays;
import java.util.HashSet;

/** Builds a small XML graph, keeps a status per node and pretty-prints the map. */
public class Example {
	public static void main(String[] args) {
		XMLGraph xg = new XMLGraph();
		xg.addNode(new ElementNode(Automaton.makeString("book")));
		xg.addNode(new AttributeNode(Automaton.makeString("id").union(Automaton.makeString("isbn"))));
		xg.addNode(new TextNode(null));

		// Keys 0, 1 and 2 are the indices addNode gave the nodes, in order; key 2 is left unset.
		StatusMap<Integer> sm = new StatusMap<Integer>(new HashSet<Integer>(Arrays.asList(0, 1, 2)));
		sm.put(0, Status.ALL);
		sm.merge(0, Status.SOME);
		sm.put(1, Status.NONE);
		sm.check();
		StatusMap.prettyprint(System.out, sm, xg);
	}
}
