package ElreTra;

/**
 * Implementations report an estimate, not an exact measure.
 */
public interface Sized {
	
	/**
	 * Returns the estimated size of the implementing object.
	 *  
	 * @return estimated size
	 */
	public int size();

}
