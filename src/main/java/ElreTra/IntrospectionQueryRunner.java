package ElreTra;

/**
 * Executes the GraphQL <code>IntrospectionQuery</code> 
 * and returns the resultset 
 */
public class IntrospectionQueryRunner
{
    /**
     * Name of the query operation
     */
	private final String operationName;

    /**
     * Nested field depth for nested types
     */
	private final int depth;
	
	/**
	 * Switch if deprecated fields should be included
	 */
	private final boolean includeDeprecated;

    /**
     * Creates a <code>IntrospectionQueryRunner</code> instance
     * 
     * @param _operationName Name of the query operation
     * @param _depth Nested field depth for nested types
     * @param _includeDeprecated Switch if deprecated fields should be included
     */
	public IntrospectionQueryRunner(
	    String _operationName, int _depth, boolean _includeDeprecated)
	{
		// A null or empty name falls back to "IntrospectionQuery" in the query text only;
		// fetchResult still passes this field as given.
		operationName = _operationName;
		depth = _depth;
		includeDeprecated = _includeDeprecated;
	}

    /**
     * Executes the introspection query
     * 
     * @param ctx Execution context
     * @param conn Service connection
     * @throws QueryException if the query did not succeed
     */
	public SchemaModel.Result execute(ExecutionContext ctx, ServiceConnection conn)
        throws QueryException
	{
		// Read previous capability
		Object lastCap = ColumnLookup.get(ctx.getProperties(), "GraphQLIntrospectionCapability");
		// Start from the level stored after the last successful run, else from 3, the full level
		// with isOneOf and deprecation arguments.
		int cap = (lastCap == null) ? 3 : (((Integer)lastCap).intValue());
		
		// Accumulator for errors
		StringBuilder errors = null;
		
		// Try introspection until a working capability level is reached
		for(;;)
		{
			try
			{
				// Terminates because each retry must strictly lower cap: 3 to 2 to 1, and any
				// error at level 1 yields a value not below 1 and is rethrown.
				return executeOnce(ctx, conn, cap);
			}
			catch(QueryException caught)
			{
				// Collect the error message
				String msg = SettingsUtils.nullToEmpty(SettingsUtils.getMessage(caught));
				int mlen = msg.length();
				if(mlen > 0)
				{
					if(errors == null)
						errors = new StringBuilder();
					
					if(errors.length() > 0)
						errors.append(SettingsUtils.NEWLINE);
					
					errors.append(msg);
				}
				
				// Update to working capability level
				int updatedCap = levelForError(msg);
				if(updatedCap >= cap)
				{
					// A length differing from mlen means earlier attempts also left messages, so
					// all are reported together; with only one message the original exception is
					// rethrown.
					if((errors != null) && (errors.length() != mlen))
						throw ErrorFactory.combine(caught, new ErrorMessage(errors.toString()));
					else
						throw caught;
				}
				
				// Take updated level
				cap = updatedCap;
			}
		}
	}

	
	/**
	 * Executes the introspection query with the given capability level
	 * 
	 * @param ctx Execution context
	 * @param conn Service connection
	 * @param cap Capability level
     * @throws QueryException if the query did not succeed
	 */
	private SchemaModel.Result executeOnce(
	    ExecutionContext ctx, ServiceConnection conn, int cap)
        throws QueryException
	{
        // Result object
		final SchemaModel.Result[] rslt = new SchemaModel.Result[1];
		
		// Run the query and remember the working capability level
		ContextRunner.run(ctx, () ->
		    {
		    	// A lambda cannot assign a local, so the result is passed out through a
		    	// one-element array.
		    	rslt[0] = fetchResult(
		            conn, buildQuery(cap));
		    	// Stored only after fetchResult returns without throwing, so the next execute
		    	// starts at a level known to work.
		    	ColumnLookup.set(
		    	    ctx.getProperties(), 
		    	    "GraphQLIntrospectionCapability", cap);
		    });
			
		// Report
		return rslt[0];
	}

	
	/**
	 * Returns the required <code>IntrospectionQuery</code> 
	 * capability level from a returned error
	 * 
	 * @param msg Error message
	 */
	private int levelForError(String msg)
	{
	    // Deprecated introspection fields
		if(SettingsUtils.contains(msg, "isDeprecated", true) ||
		   SettingsUtils.contains(msg, "includeDeprecated", true))
			return 1;
		
		// OneOf introspection fields 
		if(SettingsUtils.contains(msg, "isOneOf", true))
			return 2;
		
		// Report unrecognized errors
		return Integer.MAX_VALUE;
	}
	
	
	/**
	 * Returns the required GraphQL <code>IntrospectionQuery</code> 
	 * for the given capability level
	 * 
	 * @param cap Capability level
	 */
	private String buildQuery(int cap)
	{
	    // Prepare capability support flags
	    boolean supportsOneOf = (cap >= 3);
	    // Level 1 drops includeDeprecated on directive args, field args and inputFields, and
	    // isDeprecated/deprecationReason on input values; level 2 keeps these but drops isOneOf.
	    boolean supportsDeprecated = (cap >= 2);
	    
	    // Prepare deprecation flag
        String useDeprecated = (includeDeprecated) ? "true" : "false";

		// IntrospectionQuery
		SelectionBuilder iqry = new SelectionBuilder();
		iqry.field(
            "__schema/queryType/name");
		iqry.field(
		    "__schema/mutationType/name");
        iqry.field(
            "__schema/subscriptionType/name");
        iqry.fragment(
            "__schema/types/FullType");
		iqry.field(
		    "__schema/directives/name");
		iqry.field(
            "__schema/directives/description");
		iqry.field(
            "__schema/directives/locations");
        iqry.field(
            "__schema/directives/args");
        iqry.fragment(
            "__schema/directives/args/InputValue");
        if(supportsDeprecated)
        {
            iqry.argument(
                "__schema/directives/args", 
                "includeDeprecated", useDeprecated);
        }

		// FullType
		SelectionBuilder ftyp = new SelectionBuilder();
		ftyp.field("kind");
		ftyp.field("name");
		ftyp.field("description");
        ftyp.field("fields");                        
        // The includeDeprecated argument on fields and enumValues is sent at every level.
        ftyp.argument("fields", 
            "includeDeprecated", useDeprecated); 
        ftyp.field("fields/name");
        ftyp.field("fields/description");
        ftyp.field("fields/args");
        ftyp.fragment("fields/args/InputValue");
        if(supportsDeprecated)
        {
            ftyp.argument("fields/args", 
                "includeDeprecated", useDeprecated); 
        }
        ftyp.field("fields/type");
        ftyp.fragment("fields/type/TypeRef");
        ftyp.field("fields/isDeprecated");
        ftyp.field("fields/deprecationReason");
        ftyp.field("inputFields");
        ftyp.fragment("inputFields/InputValue");
        if(supportsDeprecated)
        {
            ftyp.argument("inputFields", 
                "includeDeprecated", useDeprecated);
        }
        ftyp.field("interfaces");
        ftyp.fragment("interfaces/TypeRef");
        ftyp.field("enumValues");
        ftyp.argument("enumValues", 
            "includeDeprecated", useDeprecated); 
        ftyp.field("enumValues/name");
        ftyp.field("enumValues/description");
        ftyp.field("enumValues/isDeprecated");
        ftyp.field("enumValues/deprecationReason");
        ftyp.field("possibleTypes");
        ftyp.fragment("possibleTypes/TypeRef");
        if(supportsOneOf)
			ftyp.field("isOneOf");
		
        // InputValue (used by fields and input fields)
		SelectionBuilder ivlu = new SelectionBuilder();
		ivlu.field("name");
		ivlu.field("description");
		ivlu.field("type");
		ivlu.fragment("type/TypeRef");
		ivlu.field("defaultValue");
		if(supportsDeprecated)
		{
            ivlu.field("isDeprecated");
            ivlu.field("deprecationReason");
		}
		
		// Type reference (skeleton)
        String trfs = "{\r\nkind\r\nname\r\n}";

        // Type reference (full)
		int vdep = depth;
        // Each pass wraps one more ofType level; depth 1 or less keeps only kind and name, depth 3
        // gives three nested kind/name levels.
        while(vdep > 1)
		{
			trfs = 
				"{\r\n" + 
					"kind\r\n" +
					"name\r\n" +
					"ofType " + trfs + "\r\n" +
		        "}";
			vdep -= 1;
		}

	    // Total GraphQL Query
		return "query " + SettingsUtils.defaultIfEmpty(
                operationName, "IntrospectionQuery") + " {\r\n" +
		          iqry + 
		        "}\r\n" + 
		        "fragment FullType on __Type {\r\n" + 
		          ftyp + 
		        "}\r\n" + 
		        "fragment InputValue on __InputValue {\r\n" + 
		          ivlu + 
		        "}\r\n" + 
		        "fragment TypeRef on __Type " + trfs +
		        "\r\n";
	}

	
	/**
	 * Fetches and captures the result of the GraphQL <code>IntrospectionQuery</code>
	 * 
	 * @param conn Service connection
	 * @param cmd GraphQL query command
     * @throws QueryException if the query did not succeed
	 */
	private SchemaModel.Result fetchResult(ServiceConnection conn, String cmd)
        throws QueryException
	{
		SchemaModel mdl = new SchemaModel();
		
		// Capture returned error messages
		String[] clst = { "/json/errors/message" };
		
		// GraphQL errors arrive in the response body, so they are captured from
		// /json/errors/message and thrown after execute instead of surfacing as transport errors.
		CaptureHandler hdlr =
			new CaptureHandler(
		    	clst, null, null, null, null, null, null, null);
		mdl.addHandler(hdlr);
				
		RequestExecutor mngr = new RequestExecutor(conn, mdl);
		mngr.setRequest(RequestBuilder.build(cmd, operationName));
		mngr.execute();
		
		// Evaluate if there were any errors
		QueryException dqe = hdlr.getError();
		if(dqe != null)
			throw dqe;
		
		return mdl.getResult();
	}
}
