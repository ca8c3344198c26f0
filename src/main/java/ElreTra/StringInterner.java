package ElreTra;

/**
 * A light-weight internalizer for strings with the same content,
 * ie. these string with exactly the same characters are instanced
 * only once and will be recognized if identical by the == operator
 */
class StringInterner 
{
	/**
	 * Table size is always mask + 1, a power of two, so h & mask is the bucket index.
	 */
	private int mask = 31;
	/**
	 * A random seed per instance varies bucket placement between instances.
	 */
	private int hashSeed;
    
    // Stored entries
    private Node[] buckets;
	private int fill = 0;
	
	/**
	 * Internal node, which stores one value
	 */
	class Node 
	{
	    /**
         * Value String
         */
		public String value;
	    /**
	     * Hash code
	     */
		public int hash;
	    /**
	     * Next node in the bucket chain
	     */
		public Node next;
		
	    /**
	     * Initialize the internal node
	     * 
	     * @param _value Value string
	     * @param _hash Hash code
	     * @param _next Next node (linked list)
	     */
		public Node(String _value, int _hash, Node _next)
		{
			value = _value;
			hash = _hash;
			next = _next;
		}
	}
	

	/**
	 * Constructor only initializes an empty bucket 
	 */
	public StringInterner() 
	{	
		buckets = new Node[mask + 1];
		
		// Prepare the hash
		hashSeed = 
			(int)SeedGenerator.next();
	}
	

	/**
	 * Internalize a string part.
	 * 
	 * @param buf String buffer
	 * @param start Start position
	 * @param end End position
	 */
	public String intern(StringBuilder buf, int start, int end) 
	{
		String result;
		
		// If the string is empty, return it.
		int len = end - start;
		// Empty or reversed ranges return "" and are never stored.
		if (len <= 0)
			return "";
		
		// Calculate hashcode for this segment
		int h = hashSeed + len;	
		// The first character is hashed here and start moved past it, which is why later lookups
		// use start - 1.
		h += (h << 7) ^ buf.charAt(start++);
		for(int cpos = start; cpos < end; cpos++)
		{
			h += (h << 7) ^ buf.charAt(cpos);
		}

		// Mix the bits a few more steps
		h -= (h >> 17);
		// The shifts fold high bits into the low bits that select the bucket.
		h -= (h >> 11);
		h -= (h >> 5);

		// Look, if we already have an matching string
		Node link = buckets[h & mask];
		// The full hash is compared first; characters are compared only on equal hashes.
		while(link !=  null) 
		{
			// match entry again
			if((link.hash == h) &&
			   StringInterner.matches(link.value, buf, start - 1, end))
			{
				return link.value;
			}
			link = link.next;
		}
		
		// Else create a new string
		result = buf.substring(start - 1, end);
		
		// And attach it to the end
		return addEntry(result, h);
	}
	
	
	/**
	 * Internalize a string's substring
	 * 
	 * @param result String result
	 * @param hash Hash code
	 */
	private String addEntry(String result, int hash) 
	{
		// Attach entry in front of the queue
		int idx = hash & mask;
		// The full hash, not the index, is stored so resize can recompute indices and lookups can
		// pre-filter.
		Node entry = new Node(result, hash, buckets[idx]);
		// With mask 31 the 32nd insert grows the table to 64 buckets; fill is not reset, so the
		// next growth comes at the 64th.
		buckets[idx] = entry;
		
		// Grow the table once it holds more entries than the mask
		if (fill++ == mask)
			resize();
		
		return result;
	}
	
	
	/**
	 * Resize internal array
	 */
	private void resize() 
	{
		// Next hash mask
		mask = (mask << 1) + 1;

		// Allocate new buckets
		Node[] newBuckets = new Node[mask + 1];
		
		// Distribute old buckets
		for(Node link: buckets) 
		{
			while(link != null) 
			{
				// Nodes are relinked, not copied; chain order may reverse, which lookups do not
				// depend on.
				int idx = link.hash & mask;
				
				// Insert old entry into the new bucket
				Node ahead = link.next;
				
				link.next = newBuckets[idx];
				newBuckets[idx] = link;

				link = ahead;
			}
		}
		
		// ... now do the swap
		buckets = newBuckets;
	}
	
	
    /**
     * Check for string match without allocating
     * 
     * @param val Value string
     * @param buf String buffer
     * @param start Start position
     * @param end End position
     */
    public static boolean matches(
        String val, StringBuilder buf, int start, int end)
    {
        int slen = end - start;
        // Unequal lengths exit before any character access past the buffer range.
        if(slen != val.length())
            return false;
        
        // Compare element by element
        for(int ip = 0; ip < slen; ip++)
        {
            if(val.charAt(ip) != buf.charAt(
                start + ip))
                return false;
        }
        
        return true;
    }
}
