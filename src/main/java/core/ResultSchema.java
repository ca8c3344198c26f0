package core;

/**
 * Where a result's columns come from: the catalog and schema its tables belong to.
 */
public class ResultSchema {
    private final String catalogName;
    private final String schemaName;

    public ResultSchema(String catalogName, String schemaName) {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
