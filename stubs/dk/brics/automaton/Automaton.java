/* Stand-in for the outside automaton library: a small nondeterministic finite automaton over
   chars, with only the members that the library, its tests and its example call. */
package dk.brics.automaton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Automaton {
	/// States are 0 .. states-1; state 0 is the initial state.
	private int states = 1;
	/// Transitions as {from, char, to}.
	private List<int[]> edges = new ArrayList<int[]>();
	private Set<Integer> accept = new HashSet<Integer>();

	/// The automaton of the empty language.
	public static Automaton makeEmpty() {
		return new Automaton();
	}

	/// The automaton of the one string s.
	public static Automaton makeString(String s) {
		Automaton a = new Automaton();
		for (int i = 0; i < s.length(); i++)
			a.edges.add(new int[] { i, s.charAt(i), i + 1 });
		a.states = s.length() + 1;
		a.accept.add(s.length());
		return a;
	}

	/// The automaton of the strings of this language or of b's.
	public Automaton union(Automaton b) {
		Automaton r = new Automaton();
		Set<Integer> from = new HashSet<Integer>();
		from.add(0);
		r.include(this, from);
		r.include(b, from);
		if (accept.contains(0) || b.accept.contains(0))
			r.accept.add(0);
		return r;
	}

	/// The automaton of zero or more repetitions of this language.
	public Automaton repeat() {
		Automaton r = new Automaton();
		Set<Integer> from = new HashSet<Integer>();
		from.add(0);
		for (int s : accept)
			from.add(s + 1);
		r.include(this, from);
		r.accept.add(0);
		return r;
	}

	/// Copies a's states after this automaton's; a's initial transitions also leave each state of from.
	private void include(Automaton a, Set<Integer> from) {
		int offset = states;
		states += a.states;
		for (int[] e : a.edges) {
			edges.add(new int[] { e[0] + offset, e[1], e[2] + offset });
			if (e[0] == 0)
				for (int f : from)
					edges.add(new int[] { f, e[1], e[2] + offset });
		}
		for (int s : a.accept)
			accept.add(s + offset);
	}

	/// The states on a path from the initial state to an accepting state.
	private Set<Integer> live() {
		Set<Integer> reached = new HashSet<Integer>();
		Set<Integer> reaching = new HashSet<Integer>(accept);
		reached.add(0);
		boolean changed = true;
		while (changed) {
			changed = false;
			for (int[] e : edges) {
				if (reached.contains(e[0]) && reached.add(e[2]))
					changed = true;
				if (reaching.contains(e[2]) && reaching.add(e[0]))
					changed = true;
			}
		}
		reached.retainAll(reaching);
		return reached;
	}

	/// True unless a cycle lies among the live states.
	public boolean isFinite() {
		Set<Integer> left = live();
		boolean changed = true;
		// Drop, round by round, the states that no remaining state leads to; a cycle stays.
		while (changed) {
			Set<Integer> entered = new HashSet<Integer>();
			for (int[] e : edges)
				if (left.contains(e[0]))
					entered.add(e[2]);
			changed = left.retainAll(entered);
		}
		return left.isEmpty();
	}

	/// The shortest accepted string, or null for the empty language; only accepted == true is called.
	public String getShortestExample(boolean accepted) {
		Map<Integer, String> seen = new HashMap<Integer, String>();
		LinkedList<Integer> queue = new LinkedList<Integer>();
		seen.put(0, "");
		queue.add(0);
		while (!queue.isEmpty()) {
			int s = queue.removeFirst();
			if (accept.contains(s))
				return seen.get(s);
			for (int[] e : edges)
				if (e[0] == s && !seen.containsKey(e[2])) {
					seen.put(e[2], seen.get(s) + (char) e[1]);
					queue.add(e[2]);
				}
		}
		return null;
	}

	/// All accepted strings of a finite language.
	public Set<String> getFiniteStrings() {
		Set<String> strings = new HashSet<String>();
		walk(0, "", live(), strings);
		return strings;
	}

	private void walk(int s, String prefix, Set<Integer> live, Set<String> strings) {
		if (!live.contains(s))
			return;
		if (accept.contains(s))
			strings.add(prefix);
		for (int[] e : edges)
			if (e[0] == s)
				walk(e[2], prefix + (char) e[1], live, strings);
	}
}
