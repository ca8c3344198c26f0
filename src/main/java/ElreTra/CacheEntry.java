package ElreTra;

/**
 * Cache entries.
 */

class CacheEntry {
	public long timestamp;
	public Object value;
	
	/**
	 * Returns true, if the data of this entry exceed a certain
	 * timespan.
	 * 
	 * @param timeout Timeout value (seconds)
	 * @return True if entry is too old
	 */
	public boolean isExpired(int timeout)
	{
		// Never expires
		if(timeout < 0)
			return false;

		// Seconds become milliseconds: timeout 30 expires after 30000 ms; timeout 0 is expired at
		// once.
		return ((System.currentTimeMillis() - 
			      timestamp) >= (long)timeout * 1000);
	}
	
	// Produce a copy with a cloned value array
	public CacheEntry copy()
	{
		CacheEntry out =
			new CacheEntry();
		out.timestamp = timestamp;
		// Requires value to be an Object[]; the array is cloned, its elements are shared.
		out.value = ((Object[])value).clone();
		return out;
	}
	
	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		return copy();
	}
}
