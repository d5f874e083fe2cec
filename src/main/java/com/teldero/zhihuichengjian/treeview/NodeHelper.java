package com.teldero.zhihuichengjian.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a tree out of a flat list of nodes.
 */
public class NodeHelper {

    /**
     * Links every node to its parent and children (as Node.parent decides) and returns the roots,
     * in list order; children keep list order under their parent.
     */
    public static List<Node> sortNodes(List<Node> nodeList) {
        List<Node> rootNodes = new ArrayList<Node>();
        int size = nodeList.size();
        for (int i = 0; i < size; i++) {
            Node node = nodeList.get(i);
            // Every ordered pair of nodes is tested, so the cost grows with the square of the list
            // size. The i != j check keeps a node from becoming its own child.
            for (int j = 0; j < size; j++) {
                Node other = nodeList.get(j);
                if (i != j && node.parent(other)) {
                    node.get_childrenList().add(other);
                    other.set_parent(node);
                }
            }
        }
        // Roots are collected in a second pass, only after every parent link has been set.
        for (int i = 0; i < size; i++) {
            if (nodeList.get(i).isRoot()) {
                rootNodes.add(nodeList.get(i));
            }
        }
        return rootNodes;
    }
}
