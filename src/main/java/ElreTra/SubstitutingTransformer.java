package ElreTra;

/**
 * Substitutes one node with another
 */
public class SubstitutingTransformer extends TreeTransformer
{
	/**
	 * Matched by identity (==), so only this exact instance is replaced.
	 */
	private final TreeNode from;
	private final TreeNode to;

	/**
	 * Creates a transformer that substitutes {@code from} with {@code to}
	 * 
	 * @param from Node to be replaced
	 * @param to Replacement node
	 */
	public SubstitutingTransformer(TreeNode from, TreeNode to)
	{
		this.from = from;
		this.to = to;
	}
	
	/**
	 * The replacement is returned as is, without transforming its children.
	 */
	@Override
	protected TreeNode transform(TreeNode node)
		throws Exception 
	{
		// Substitute the given node.
		if(node == from)
			return to;
		
		// Otherwise use the default transformation
		return super.transform(node);
	}
}
