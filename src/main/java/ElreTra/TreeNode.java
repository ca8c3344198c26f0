package ElreTra;

/**
 * A node of the statement tree. A node with children lists them in order and lets a
 * TreeTransformer put another node in a child's place.
 */
public abstract class TreeNode {
    private static final TreeNode[] NONE = new TreeNode[0];

    /** The node's children in order (entries may be null); a leaf has none. */
    protected TreeNode[] children() {
        return NONE;
    }

    /** Puts the node in the place of the index-th child. */
    protected void setChild(int index, TreeNode node) {
        throw new IllegalArgumentException(getClass().getSimpleName() + " has no child " + index);
    }
}
