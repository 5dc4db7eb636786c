/* Stand-in for the outside XML graph library: the nodes of a graph, by index. */
package dk.brics.xmlgraph;

import java.util.ArrayList;
import java.util.List;

public class XMLGraph {
	private List<Node> nodes = new ArrayList<Node>();

	/// Adds n and gives it the next index.
	public void addNode(Node n) {
		n.index = nodes.size();
		nodes.add(n);
	}

	public Node getNode(int i) {
		return nodes.get(i);
	}
}
