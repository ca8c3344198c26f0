package ElreTra;

/**
 * Walks a statement tree: by default each node is kept and its children are transformed in
 * place. Subclasses replace the nodes they match.
 */
public class TreeTransformer {
    /** The node to stand where node stood. */
    protected TreeNode transform(TreeNode node) throws Exception {
        TreeNode[] children = node.children();
        for (int i = 0; i < children.length; i++) {
            if (children[i] != null) {
                TreeNode child = transform(children[i]);
                if (child != children[i]) {
                    node.setChild(i, child);
                }
            }
        }
        return node;
    }
}
