/* Stand-in for the outside XML graph library: a node, with the index that XMLGraph.addNode gives it. */
package dk.brics.xmlgraph;

public abstract class Node {
	int index = -1;

	public int getIndex() {
		return index;
	}
}
