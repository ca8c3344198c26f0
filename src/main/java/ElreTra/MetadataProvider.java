package ElreTra;

import java.util.List;

/**
 * Lists the tables a connection has.
 */
public interface MetadataProvider {
    /** The tables whose schema and name match the patterns (as LIKE matches; null matches all). */
    List<TableInfo> getTables(String catalog, String schemaPattern, String tableNamePattern) throws Exception;
}
