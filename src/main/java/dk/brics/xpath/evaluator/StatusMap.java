/*
 * Keeps a status for each node of a fixed set as membership in three flag sets, SOME, ALL and
 * NONE. put replaces a node's flags, merge adds to them, and get turns the flags back into one
 * Status. The static helpers describe XML graph nodes through their name or text automaton, and
 * prettyprint prints each node of an integer-keyed map with its status.
 */
package dk.brics.xpath.evaluator;

import dk.brics.automaton.Automaton;
import dk.brics.xmlgraph.AttributeNode;
import dk.brics.xmlgraph.ElementNode;
import dk.brics.xmlgraph.Node;
import dk.brics.xmlgraph.TextNode;
import dk.brics.xmlgraph.XMLGraph;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/* Status per node, kept as SOME/ALL/NONE flags:
   SOME & ALL => DEFINITE
   NONE & ALL => NEVER
   no flag    => DONTKNOW
 */
public class StatusMap<T> {
	/**
	 * Only ALL, SOME and NONE are kept as flags; NEVER, DEFINITE and DONTKNOW are flag
	 * combinations that merge sets and get reports.
	 */
	public enum Status { ALL, SOME, NONE, NEVER, DEFINITE, DONTKNOW };

	/**
	 * The set passed in is stored as given, without a copy; put and merge reject any node that is
	 * not in it.
	 */
	private HashSet<T> nodes;
	private HashSet<T> SOME;
	private HashSet<T> ALL;
	private HashSet<T> NONE;
    
    public StatusMap(HashSet<T> nodes) {
		this.nodes = nodes;
		this.SOME = new HashSet<T>();
		this.ALL  = new HashSet<T>();
		this.NONE = new HashSet<T>();
	}

    /**
     * Only SOME together with NONE is rejected, since NONE with ALL means NEVER; successive
     * merges, such as SOME and then NONE, can produce the rejected pair.
     */
    public void check() {
        for (T node : SOME) {
            if (NONE.contains(node))
                throw new RuntimeException("Inconsistent status - node '"+node+"' is both SOME and NONE");
        }
    }

    public void put(T node, Status status) {
        if (!nodes.contains(node))
            throw new IllegalArgumentException("Cannot put unknown node '"+node+"'");
        // Flags are cleared first so that put overwrites. Without this, a DEFINITE node put to
        // NONE would keep SOME and ALL, and get would still return DEFINITE.
        SOME.remove(node); ALL.remove(node); NONE.remove(node);
        merge(node, status);
    }

    public void merge(T node, Status status) {
        if (!nodes.contains(node))
            throw new IllegalArgumentException("Cannot merge unknown node '"+node+"'");

        switch (status) {
        case SOME:
            SOME.add(node); break;
        case ALL:
            ALL.add(node); break;
        case NONE:
            NONE.add(node); break;
        case NEVER:
            NONE.add(node);
            ALL.add(node);
            break;
        case DEFINITE:
            SOME.add(node);
            ALL.add(node);
            break;
        // Merging DONTKNOW resets all three flags instead of adding one, so it has the same effect
        // as put with DONTKNOW.
        case DONTKNOW:
            SOME.remove(node);
            ALL.remove(node);
            NONE.remove(node);
            break;
        default:
            throw new IllegalArgumentException("Unknown status value");
        }
    }

    public Status get(T node) {
        boolean SOME = this.SOME.contains(node);
        boolean ALL  = this.ALL.contains(node);
        boolean NONE = this.NONE.contains(node);
        // The checks run in a fixed order, so combinations resolve by precedence: all three flags
        // give DEFINITE, and SOME with NONE but no ALL gives SOME.
        if (SOME && ALL)
            return Status.DEFINITE;
        if (NONE && ALL)
            return Status.NEVER;
        if (SOME)
            return Status.SOME;
        if (ALL)
            return Status.ALL;
        if (NONE)
            return Status.NONE;
        return Status.DONTKNOW;
    }

    public HashSet<T> getNodes() {
        return this.nodes;
    }

    /**
     * These getters return the live flag sets, so changing them changes what get reports.
     */
    public HashSet<T> getSOME() {
		return SOME;
	}

	public HashSet<T> getALL() {
		return ALL;
	}

	public HashSet<T> getNONE() {
		return NONE;
	}

    /**
     * A null automaton gives UNKNOWN. An infinite language gives its shortest example, with the
     * empty string shown as LAMBDA, followed by ",...". A finite language gives EMPTY, its single
     * string, or the first and last strings in set iteration order, such as "a,...,c".
     */
    private static String description(Automaton a) {
        String value;
        if (a == null)
            value = "UNKNOWN";
        else if (!a.isFinite()) {
            String s = a.getShortestExample(true);
            if (s.equals("")) s = "LAMBDA";
            value = s+",...";
        }
        else {
            value = "";
            Set<String> ss = a.getFiniteStrings();
            switch (ss.size()) {
            case 0:
                value = "EMPTY"; break;
            case 1:
                value = ss.iterator().next(); break;
            default:
            {
                Iterator<String> i = ss.iterator();
                String first = i.next(); String last = null;
                while (i.hasNext()) last = i.next();
                value = first+",...,"+last;
            } break;
            }
        }
        return value;
    }

    /// Make a description of node n.
    public static String description(Node n) {
        String kind = null;
        String value = null;

        if (n instanceof ElementNode) {
            kind = "element";
            value = description(((ElementNode)n).getName());

        }
        else if (n instanceof AttributeNode) {
            kind = "attribute";
            value = description(((AttributeNode)n).getName());
        }
        else if (n instanceof TextNode) {
            kind = "text";
            value = description(((TextNode)n).getText());
        }
        else {
            throw new IllegalArgumentException("No description for node of type "+n.getClass().getName());
        }

        // A single leading colon is dropped, so an element whose description is ":foo" prints as
        // element[foo].
        if (value.startsWith(":")) value = value.substring(1);
        return kind+"["+value+"]";
    }

    /// Pretty print a status map.
    public static void prettyprint(PrintStream out, StatusMap<Integer> sm, XMLGraph xg) {
        // The map's keys are graph indexes; each node is fetched from xg, and its status is read
        // back by that node's own index.
        for (int i : sm.getNodes()) {
            Node n = xg.getNode(i);

            if (n instanceof ElementNode) {
                ElementNode en = (ElementNode)n;
                out.println(description(en)+" -> "+sm.get(en.getIndex()));
            }
            else if (n instanceof AttributeNode) {
                AttributeNode an = (AttributeNode)n;
                out.println(description(an)+" -> "+sm.get(an.getIndex()));
            }
            else if (n instanceof TextNode) {
                TextNode tn = (TextNode)n;
                // Text nodes with no text automaton print as text[UNKNOWN].
                if (tn.getText() == null)
                    out.println("text[UNKNOWN] -> "+sm.get(tn.getIndex()));
                else
                    out.println(description(tn)+" -> "+sm.get(tn.getIndex()));
            }
            else
                throw new RuntimeException("Found non-ConcreteNode in status map!");

        }
    }
}
