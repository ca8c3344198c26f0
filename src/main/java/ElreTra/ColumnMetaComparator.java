/*
 * Orders column metadata keys and reads their name parts by key. compareMetaData compares catalog,
 * then schema, then table, then column name, and the first difference decides the result. The
 * Object-based compare and getKey overrides cast to MetaKey and delegate, so any item passed to
 * them must be a MetaKey.
 */
package ElreTra;

/**
 * Orders column metadata by catalog, schema, table and column name.
 */
public class ColumnMetaComparator extends ColumnCollection {
    public ColumnMetaComparator() {
        super(new MetaKey[0]);
    }

    /**
     * Copies the inherited items into a MetaKey array sized to the current count.
     */
    public MetaKey[] toArray() throws Exception {
        return (MetaKey[]) items.toArray(new MetaKey[items.size()]);
    }

    /**
     * A null key sorts before any non-null key, and two nulls compare equal. Otherwise the name
     * parts are compared most significant first.
     */
    public int compareMetaData(MetaKey a, MetaKey b) {
        if (a != null) {
            if (b == null) {
                return 1;
            }
            int catalogCmp = compareStrings(a.getCatalogName(), b.getCatalogName());
            if (catalogCmp != 0) {
                return catalogCmp;
            }
            int schemaCmp = compareStrings(a.getSchemaName(), b.getSchemaName());
            if (schemaCmp != 0) {
                return schemaCmp;
            }
            int tableCmp = compareStrings(a.getTableName(), b.getTableName());
            if (tableCmp != 0) {
                return tableCmp;
            }
            return compareStrings(a.getColumnName(), b.getColumnName());
        } else if (b != null) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Key names are matched with SettingsUtils.textEquals. A key that matches none of the four
     * names, including null, falls back to the table name.
     */
    protected String getNameByKey(MetaKey metaKey, String key) {
        if (SettingsUtils.textEquals("CatalogName", key)) {
            return metaKey.getCatalogName();
        }
        if (SettingsUtils.textEquals("SchemaName", key)) {
            return metaKey.getSchemaName();
        }
        if (SettingsUtils.textEquals("TableName", key)) {
            return metaKey.getTableName();
        }
        if (SettingsUtils.textEquals("ColumnName", key)) {
            return metaKey.getColumnName();
        }
        return metaKey.getTableName();
    }

    /**
     * Gives every key a null default key.
     */
    protected String getDefaultKey(MetaKey metaKey) {
        return null;
    }

    @Override
    protected String getKey(Object obj, String key) {
        return getNameByKey((MetaKey) obj, key);
    }

    @Override
    protected String getKey(Object obj) {
        return getDefaultKey((MetaKey) obj);
    }

    @Override
    public int compare(Object a, Object b) {
        return compareMetaData((MetaKey) a, (MetaKey) b);
    }
}
