package ElreTra;

public class ConcatFunction extends FunctionBase
{
    // Return NULL if any argument is NULL
    private final boolean nullIfAnyNull;
    
    public ConcatFunction(boolean _nullIfAnyNull)
    {
        super("CONCAT", 12, 1, -1);
        nullIfAnyNull = _nullIfAnyNull;
    }

    @Override
    public Object evaluate(QueryContext ctx, Object[] vl)
        throws Exception
    {
    	validateArgs(vl);
    	
        // Create the string
        StringBuilder builder =
        	new StringBuilder();
        
        // Without nullIfAnyNull, null arguments are converted through toStringValue with "" as the
        // default.
        for(int ip = 0; ip < vl.length; ip++)
        {
            Object qval = vl[ip];
            
            // If return NULL, the entire value is NULL.
            if(nullIfAnyNull && (isNull(qval)))
            	return null;
            	
            // Append the value
            builder.append(
            	Convert.toStringValue(qval, ""));
        }       
        
        return builder.toString();
    }
}
