package ElreTra;

/**
 * For each kind of metadata request, whether one answer serves every name (true) or each name has
 * its own (false).
 */
class MetadataRestrictions {
    boolean allSchemas;
    boolean allTables;
    boolean allProcedures;
    boolean allFunctions;
    boolean allColumns;
    boolean allParameters;
    boolean allFunctionParameters;
    boolean allIndexes;
}
