package ElreTra;

import java.util.Hashtable;

/**
 * Hands out one shared object per normalized metadata request.
 *
 */
class MetadataRequestHandler extends MetadataHandler
{
	private final Hashtable<String, Object> cache;
    private final Object rootMarker;
    private final Object defaultMarker;
    private final String defaultSchema;
    private final String defaultObjectName;
    private final MetadataRestrictions restrictions;

    public MetadataRequestHandler(MetadataRestrictions restrictions, String defaultSchema, String defaultObjectName)
    {
        this.restrictions = restrictions;
        rootMarker = new Object();
        defaultMarker = new Object();
        this.defaultSchema = defaultSchema;
        this.defaultObjectName = defaultObjectName;
        this.cache = new Hashtable<>();
    }

    /**
     * Handle the request and return a result
     *
     * @param type the type of object
     * @param schemaName the schema name
     * @param objectName the object name
     * @param additionalIdentifier possible additional identifier
     * @return the shared object for the normalized request
     */
    @Override
    public Object queryMetadata(String type, String schemaName, String objectName, String additionalIdentifier)
            throws Exception
    {
        if( "ROOT".equals( type ) ) return rootMarker;

        if ("CATALOG".equals(type))
        {
            schemaName = objectName = additionalIdentifier = null;
        }
        else if ("SCHEMA".equals(type))
        {
            if (restrictions.allSchemas)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = additionalIdentifier = null;
            }
        }
        else if ("TABLE".equals(type))
        {
            if (restrictions.allTables)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
                additionalIdentifier = null;
            }
        }
        else if ("PROCEDURE".equals(type))
        {
            if (restrictions.allProcedures)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
                additionalIdentifier = null;
            }
        }
        else if ("FUNCTION".equals(type))
        {
            if (restrictions.allFunctions)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
                additionalIdentifier = null;
            }
        }
        else if ("COLUMNS".equals(type))
        {
            if (restrictions.allColumns)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
            }
        }
        else if ("PARAMETERS".equals(type))
        {
            if (restrictions.allParameters)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
            }
        }
        else if ("FUNC_PARAMETERS".equals(type))
        {
            if (restrictions.allFunctionParameters)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
            }
        }
        else if ("INDEXES".equals(type))
        {
            if (restrictions.allIndexes)
            {
                schemaName = objectName = additionalIdentifier = null;
            }
            else
            {
                schemaName = schemaName != null ? schemaName : defaultSchema;
                objectName = objectName != null ? objectName : defaultObjectName;
            }
        }
        else
        {
            throw DriverErrors.create(ErrorCategory.METADATA, "The Object type '{0}' is not supported!", new Object[]{type});
        }
        return getOrCreateLock(buildCacheKey(type, schemaName, objectName, additionalIdentifier));
    }

    /**
     * Returns the same shared object for every request.
     *
     * @param type the type of object
     * @param schemaName the schema name
     * @param objectName the object name
     * @param additionalIdentifier possible additional identifier
     * @return the shared default object
     */
    @Override
    public Object emptyResult(String type, String schemaName, String objectName, String additionalIdentifier)
    {
    	return defaultMarker;
    }

    /**
     * Returns the object stored for the key, creating it on first use.
     *
     * @param key the cache key
     * @return the object stored for the key
     */
    private Object getOrCreateLock(String key)
    {
        if( ! cache.containsKey(key))
        {
            synchronized (cache)
            {
                if( ! cache.containsKey(key))
                    cache.put(key, new Object());
            }
        }
        return cache.get(key);
    }

	/**
     * Build a unique cachekey based on the variable parts
     * @param type the type
     * @param schemaName the schema name
     * @param objectName the object name
     * @param additionalIdentifier the (possible) additional identifier
     * @return a unique key
     */
    private String buildCacheKey(String type, String schemaName, String objectName, String additionalIdentifier)
    {
        StringBuilder identifier = new StringBuilder();
        if (!SettingsUtils.isEmpty(type))
            identifier.append(type);
        identifier.append("\u0000");
        if (!SettingsUtils.isEmpty(schemaName))
        	identifier.append(schemaName);
        identifier.append("\u0000");
        if (!SettingsUtils.isEmpty(objectName))
            identifier.append(objectName);
        identifier.append("\u0000");
        if (!SettingsUtils.isEmpty(additionalIdentifier))
            identifier.append(additionalIdentifier);
        identifier.append("\u0000");

        // Identifiers are turned to upper case:
        return identifier.toString().toUpperCase();
    }

}
