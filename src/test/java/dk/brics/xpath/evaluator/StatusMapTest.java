/*
 * Exercises StatusMap: how put, merge and get combine statuses and treat unknown nodes, when check
 * fails, how description renders a name or text automaton, and what prettyprint writes.
 */
package dk.brics.xpath.evaluator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dk.brics.automaton.Automaton;
import dk.brics.xmlgraph.AttributeNode;
import dk.brics.xmlgraph.ElementNode;
import dk.brics.xmlgraph.Node;
import dk.brics.xmlgraph.TextNode;
import dk.brics.xmlgraph.XMLGraph;
import dk.brics.xpath.evaluator.StatusMap.Status;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class StatusMapTest {
	@Test
	public void putMergeGetCheck() {
		StatusMap<Integer> sm = new StatusMap<Integer>(new HashSet<Integer>(Arrays.asList(1, 2)));
		sm.merge(1, Status.ALL);
		sm.merge(1, Status.SOME);
		// Merging ALL and then SOME is expected to give DEFINITE.
		assertEquals(Status.DEFINITE, sm.get(1));
		sm.put(1, Status.NONE);
		assertEquals(Status.NONE, sm.get(1));
		sm.merge(1, Status.ALL);
		// NONE merged with ALL gives NEVER, and merging DONTKNOW then overrides that.
		assertEquals(Status.NEVER, sm.get(1));
		sm.merge(1, Status.DONTKNOW);
		assertEquals(Status.DONTKNOW, sm.get(1));

		sm.merge(2, Status.SOME);
		sm.check();
		// SOME followed by NONE on one node must make check throw.
		sm.merge(2, Status.NONE);
		try {
			sm.check();
			fail("SOME and NONE on one node passed check");
		} catch (RuntimeException e) {
		}

		// Node 3 is outside the key set: get answers DONTKNOW, while put and merge reject it.
		assertEquals(Status.DONTKNOW, sm.get(3));
		try {
			sm.put(3, Status.ALL);
			fail("put took an unknown node");
		} catch (IllegalArgumentException e) {
		}
		try {
			sm.merge(3, Status.ALL);
			fail("merge took an unknown node");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void description() {
		assertEquals("element[a]", StatusMap.description(new ElementNode(Automaton.makeString("a"))));
		// A leading colon in the name is expected to be dropped.
		assertEquals("element[foo]", StatusMap.description(new ElementNode(Automaton.makeString(":foo"))));
		assertEquals("attribute[EMPTY]", StatusMap.description(new AttributeNode(Automaton.makeEmpty())));
		String two = StatusMap.description(new AttributeNode(Automaton.makeString("a").union(Automaton.makeString("b"))));
		// Either order of the two names is accepted, since getFiniteStrings returns a HashSet with
		// no fixed order.
		assertTrue(two, two.equals("attribute[a,...,b]") || two.equals("attribute[b,...,a]"));
		// An infinite language is shown by its shortest string, the empty one printed as LAMBDA,
		// then an ellipsis.
		assertEquals("text[LAMBDA,...]", StatusMap.description(new TextNode(Automaton.makeString("x").repeat())));
		assertEquals("text[UNKNOWN]", StatusMap.description(new TextNode(null)));
		try {
			StatusMap.description(new Node() {});
			fail("described a node of another kind");
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void prettyprint() {
		XMLGraph xg = new XMLGraph();
		xg.addNode(new ElementNode(Automaton.makeString("e")));
		xg.addNode(new AttributeNode(Automaton.makeString("id")));
		xg.addNode(new TextNode(null));
		StatusMap<Integer> sm = new StatusMap<Integer>(new HashSet<Integer>(Arrays.asList(0, 1, 2)));
		sm.put(0, Status.ALL);
		sm.put(1, Status.SOME);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StatusMap.prettyprint(new PrintStream(bytes, true), sm, xg);
		// Lines are compared as a set, so their order does not matter; node 2, never set, prints
		// DONTKNOW.
		assertEquals(new HashSet<String>(Arrays.asList("element[e] -> ALL", "attribute[id] -> SOME", "text[UNKNOWN] -> DONTKNOW")),
				new HashSet<String>(Arrays.asList(bytes.toString().split("\\R"))));
	}
}
