package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Record modifier for dealing with a scalar aggregate of an M2M association
 *
 */
public class ManyToManyArrayModifier extends RecordModifier implements SchemaProcessor {

	/**
	 * Only the external columns are kept; node and statement are not used.
	 */
	@Override
	public void initialize(PlanNode node, QueryStatement c, ExternalColumns externalColumns)
			throws QueryException {
		super.setExternalColumns(externalColumns.getColumns());
	}

	@Override
	public ResultRow createRow() {
		return new ModifyResultRow();
	}

	/**
	 * When the target names an M2M array field, insert and delete become an update of the parent's
	 * delimited child-key list.
	 */
	@Override
	protected ModifyRecord buildInsertRecord() throws QueryException {
	    if (hasManyToManyArray()) {
	        return buildM2MRecord(true);
	    }
	  
		ModifyRecord record = super.buildInsertRecord();
		addSuccessField(record);
		return record;
	}

	@Override
	protected ModifyRecord buildDeleteRecord() throws QueryException {
	    if (hasManyToManyArray()) {
	        return buildM2MRecord(false);
	    }
	    
		ModifyRecord record = super.buildDeleteRecord();

		// The flag is set to true whenever the key is present in the config, whatever its
		// configured value.
		if (record.getConfig().containsKey("permanentlyDelete")) {
			String k = "permanentlyDelete";
			
			record.addColumn(createColumn(record.getTableName(), 1, Types.BOOLEAN, null, "Boolean",
					k, "", k));

			parameterValues.setValue(k, SettingsUtils.booleanToString(true));
		}
		
		addSuccessField(record);
		return record;
	}

	private boolean hasManyToManyArray() throws QueryException {
		return !SettingsUtils.isEmpty(target.getProperty("other:m2marrayfield"));
	}
	
	@Override
	protected String formatValue(ColumnInfo col, String in)
			throws QueryException {
		// verify if this is the magic column for dealing with
		// a many to many association scalar aggregate property
		if (in != null && isScalarAggregate(col)) {
			// The aggregate check runs before the null and date handling, so aggregate columns
			// skip the date formatting.
			return formatArray(in, col.getProperty("other:scalartype"));
		}
		
		// dates are represented with 2 digits for month and day
		if (in == null) {
			return null;
		} else if (col.getSqlType() == Types.DATE) {
			return DateTimeValue.parse(in, false, true).format("yyyy-MM-dd");
		} else if (col.getSqlType() == Types.TIMESTAMP) {
			return DateTimeValue.parse(in, false, true).toServiceText();
		}
		
		return super.formatValue(col, in);
	}
	
	private static boolean isScalarAggregate(ColumnInfo col) {
	  // is the column a scalar aggregate and is this magic value treated as a delimited string property
	  return (SettingsUtils.toBoolean(col.getProperty("other:isAggregate"), false) && !SettingsUtils.isEmpty(col.getProperty("other:scalartype")));
	}
	
	/**
	 * Blank input gives "[]", and input already wrapped in brackets is returned unchanged. With
	 * scalarType "Int", "1,,2" gives "[1,2]". Other types quote each token.
	 */
	private static String formatArray(String in, String scalarType) {
	  String stripped = SettingsUtils.strip(in);
		if (SettingsUtils.isEmpty(stripped)) {
		  return "[]";
		} else if (stripped.charAt(0) == '[' && stripped.charAt(stripped.length() - 1) == ']') {
			// already formatted
			return (stripped);
		}
	
		boolean isNumericArray = (SettingsUtils.equalsIgnoreCase(scalarType, "Int")
				|| SettingsUtils.equalsIgnoreCase(scalarType, "Float")
				|| SettingsUtils.equalsIgnoreCase(scalarType, "Boolean"));
		
		// split elements on comma delimiter
		String[] tokens = SettingsUtils.split(stripped, ",");
		StringBuilder array = new StringBuilder("[");
		
		for (int i = 0; i < tokens.length; i++) {
			String token = SettingsUtils.strip(tokens[i]);
			// Empty tokens are dropped, so doubled commas add no element.
			if (token.length() == 0) {
				continue;
			}
			
			// A length of 1 means only "[" has been written, so no comma is needed yet.
			if (array.length() > 1) {
				array.append(",");
			}
			
			if (isNumericArray) {
				array.append(token);
			} else  {
				// quote the token
				SettingsUtils.appendQuoted(token, true, array);
			}
		}
		array.append("]");
		
		return array.toString();
	}
	
	/**
	 * Rebuilds the parent's whole delimited child-key list from a fresh query. It returns an
	 * update record keyed by the parent id.
	 */
	private ModifyRecord buildM2MRecord(boolean insert) throws QueryException {
	    // read the names of the many-to-many properties
	    String m2mProperty = target.getProperty("other:m2marrayfield");
	    String m2mParentKey = target.getProperty("other:m2mparentkey");
	    String m2mChildKey = target.getProperty("other:m2mchildkey");
	    
	    // get the many-to-many key values of the affected record
	    String parentKey = lookupColumnValue(m2mParentKey);
	    String childKey = lookupColumnValue(m2mChildKey);
	    
	    // Both key values must be found in the statement, or this throws before any query runs.
	    if (SettingsUtils.isEmpty(parentKey) || SettingsUtils.isEmpty(childKey)) {
	        throw QueryErrors.create("Both '{0}' and '{1}' must be specified to modify the {2} association.",
	                m2mParentKey, m2mChildKey, target.getName());
	    }
	    
	    // build the list of child keys for the delimited property
	    ArrayList<String> keys = new ArrayList<String>();
	    boolean childExists = false;
	    
	    // get list of existing childKey values
	    ArrayList<String> childKeys = queryChildKeys(m2mParentKey, m2mChildKey, parentKey);
	    
	    for (int i = 0; i < childKeys.size(); i++) {
	      String currentVal = childKeys.get(i);
	      if (SettingsUtils.textEquals(currentVal, childKey)) {
	        childExists = true;
	        
	        if (!insert) {
	          // a delete leaves the child out of the list
	          continue;
	        }
	      }
	      
	      keys.add(currentVal);
	    }
	    
	    if (insert && !childExists) {
	      // add the new entry for this parent/child key pair
	      keys.add(childKey);
	    }
	    
	    // build a new ModifyRecord for updating the record with the magic column (m2mProperty)
	    // to have the new value (updated delimited list of child key properties)
	    
        // get the database object (table name) for the record with the magic column
        String table = target.getProperty(RecordModifier.propertyKey(operation, RecordModifier.PropertyKind.NAME));
        // parse the config of the record
        Hashtable<String, String> config = parseConfig(target.getProperty(RecordModifier.propertyKey(operation, RecordModifier.PropertyKind.CONFIG)));
            
        ModifyRecord subRecord = new ModifyRecord(table, config);

        String idType = config.get("id");
        // The id column's type comes from the config "id" entry, or "String!" when absent.
        subRecord.addColumn(createColumn(table, 1, Types.VARCHAR, null, SettingsUtils.defaultIfEmpty(idType, "String!"), "id", "", "id"));
        
        // prime the id value
        parameterValues.setValue("id", parentKey);
        
        // add a column for the delimited property that will be updated
        subRecord.addColumn(createColumn(table, 1, Types.VARCHAR, "string", config.get("input"), "input", m2mProperty, m2mProperty));
    
        // The child keys are stored joined with commas under the property's name.
        parameterValues.setValue(m2mProperty, SettingsUtils.join(",", keys));
        
        // add the success column
        addSuccessField(subRecord);
        
        return subRecord;
	}
	
    /**
     * For INSERT the value comes from the first select item with that name. Other operations
     * search the WHERE clause. Returns null when nothing is found.
     */
    private String lookupColumnValue(String name) throws QueryException {
      String lookupValue = null;
      if (operation == OperationType.INSERT) {
          for (SelectItem item : statement.getItems()) {
            if (SettingsUtils.equalsIgnoreCase(item.getName(), name)) {
              Expression col = item.getExpression();
              lookupValue = (col == null ? null : col.evaluate().asString(null));
              break;
            }
          }
      } else {
          lookupValue = findColumnValue(statement.getWhere(), name);
      }
      
      return lookupValue;
    }
    
    /**
     * Logical expressions are searched left side first, and the first value found wins. Only
     * comparisons with the column on the left and a literal on the right yield a value.
     */
    private String findColumnValue(Expression where, String name) {
      String m2mValue = null;
      
      if (where instanceof LogicalExpression) {
        m2mValue = findColumnValue(((LogicalExpression)where).getLeft(), name);
        if (m2mValue == null) {
          m2mValue = findColumnValue(((LogicalExpression)where).getRight(), name);
        }
      } else if (where instanceof ComparisonExpression) {
        ComparisonExpression eq = (ComparisonExpression)where;
        if (eq.getLeft() instanceof ColumnItem 
            && SettingsUtils.equalsIgnoreCase(((ColumnItem)eq.getLeft()).getName(), name)
            && eq.getRight() instanceof LiteralItem) {
      
          m2mValue = ((LiteralItem)eq.getRight()).getValue();
        }
      }
      
      return m2mValue;
    }
    
    private ArrayList<String> queryChildKeys(String parentKeyName, String childKeyName, String parentKeyValue) throws QueryException {
      SelectRequest request = new SelectRequest(null);
      TableItem t = statement.getTable();
      request.setTable(t);
      
      ItemList items = new ItemList();
      items.add(new ColumnItem(t, childKeyName));
      request.setItems(items);
      
      // create the where clause that will match the given parent key value
      request.setWhere(new ComparisonExpression(new ColumnItem(parentKeyName), ComparisonOperator.EQUAL, new LiteralItem(LiteralType.STRING, parentKeyValue)));
      
      DataRecord[] records = SchemaWriter.execute(new QueryStatement(request), session);
      ArrayList<String> children = new ArrayList<String>();
      
      for (DataRecord r : records) {
        String keyValue = r.getValue(childKeyName);
        // Rows with an empty child key are left out of the list.
        if (!SettingsUtils.isEmpty(keyValue)) {
          children.add(keyValue);
        }
      }
      
      return children;
    }
    
    /**
     * Parses "name:value" pairs separated by commas; for example "id:Int,input:Text" gives id=Int
     * and input=Text. Pairs without a colon are skipped, and parts after a second colon are
     * dropped.
     */
    private Hashtable<String, String> parseConfig(String config) {
      Hashtable<String, String> table = new Hashtable<String, String>();
      if (SettingsUtils.isEmpty(config)) {
        return table;
      }
      
      String[] tokens = SettingsUtils.split(config, ",");
      for (int i = 0; i < tokens.length; i++) {
        String[] nameValue = SettingsUtils.split(tokens[i], ":");
        if (nameValue.length >= 2) {
          table.put(nameValue[0], nameValue[1]);
        }
      }
      
      return table;
    }
	
	/**
	 * Adds the boolean "success" output column to the record.
	 * 
	 * @param record
	 */
	private void addSuccessField(ModifyRecord record) throws QueryException {
	    // add a valid column for output the success column
	    record.addColumn(createColumn(record.getTableName(), 4, Types.BOOLEAN, null,
	            "Boolean", "success", "success", "success"));
	}
}
