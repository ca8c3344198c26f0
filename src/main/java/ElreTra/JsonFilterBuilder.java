/*
 * Turns comparison conditions on mapped columns into JSON filter arguments and variables, and
 * hands whatever it can't translate to the base builder or to unhandledConditions. addCondition
 * reads the column's "other:internalName" path and maps the operator, with LIKE patterns going
 * through parseLikePattern. Conditions on the child table go to addNestedFilter, IS or IS NOT NULL
 * comparisons go to addNullComparison, and all others get a derived column carrying path and
 * operator before the base builder runs. setRelationInfo must be called first for child routing to
 * work. With no queryTemplate, parameters or levelPaths, conditions are still recorded as handled
 * but nothing is written.
 */
package ElreTra;

import java.util.Hashtable;
import java.util.List;

public class JsonFilterBuilder extends FilterBuilderBase
{
   /**
    * Compared case-insensitively with a column's table name in isChild; while it is null no
    * condition counts as a child condition.
    */
   private String childName;
   /**
    * Prefixes the nested filter variable ("child" when empty) and names the "some" path of the
    * outer level-1 filter.
    */
   private String relation;
   private String filterType;
   /**
    * Set to true whenever an outer or parent-collection filter is written, and never reset in this
    * class.
    */
   private boolean usesSubquery = false;

   public JsonFilterBuilder( QueryConfig cfg ) throws QueryException
   {
      super( cfg );
   }

   public void setRelationInfo( String childName, String relation, String filterType )
   {
      this.childName = childName;
      this.relation = relation;
      this.filterType = filterType;
   }

   public boolean usesSubquery()
   {
      return usesSubquery;
   }

   @Override
   public void addCondition( Condition container, ConditionOperand lhs, ConditionOperand rhs, ComparisonOperator op ) throws QueryException
   {
      // May be null, in which case the condition skips all JSON handling and goes straight to the
      // base builder.
      ColumnInfo relColumn = lhs.getColumnInfo();
      
      if( op == ComparisonOperator.IS || op == ComparisonOperator.IS_NOT )
      {
         // IS and IS NOT are handled only against a NULL value; any other right side, or a column
         // addNullComparison can't map, ends up unhandled.
         if( rhs.getValueType() == ColumnLookup.ValueType.NULL && addNullComparison(container, relColumn, op == ComparisonOperator.IS) ) return;
         else unhandledConditions.add( container );
         return;
      }
      
      String notNullPath = null;

      if( relColumn != null )
      {  String inputPath = relColumn.getProperty( "other:internalName" );
         if( !SettingsUtils.isEmpty( inputPath) )
         {  String operator = null;

            // parseLikePattern may rewrite the right-hand value to the pattern with its wildcards
            // stripped; patterns it rejects leave the condition unhandled.
            if( op == ComparisonOperator.LIKE )
            {  operator = parseLikePattern( rhs );
               if( operator == null )
               {  unhandledConditions.add( container );
                  return;
               }
            }
            else operator = toJsonOperator( op );
            
            if( operator != null )
            { 
               // Conditions on the child collection become nested filters and never reach the base
               // builder.
               if(refersToChild(container)) 
               {
            	  if(!addNestedFilter(container, relColumn, inputPath, operator, rhs)) unhandledConditions.add(container);
            	  return;
               }
               
               Hashtable<String,String> attrs = new Hashtable<String,String>(); 
               // For example, inputPath "owner/id" with operator "eq" gives "owner/id/eq".
               attrs.put( "other:inputPath", inputPath + "/" + operator ); 
   
               // The left operand's column is replaced by a derived copy carrying the operator
               // path before the base builder sees it.
               lhs.columnInfo = ColumnInfo.derive( relColumn, attrs );
            
               addParentCollectionFilter( relColumn, inputPath, operator, rhs );
    
               // For a negated operator on a column that can be filtered on null, remember the path
               // so that a separate not-null filter is added after the condition.
               if ( isNegatedOperator(operator) && canFilterNull( relColumn ) )
                 notNullPath = stripIdSuffix(inputPath);
            }            
         }
      }

      // Also runs when the column is null or has no internal name, so unmapped columns still reach
      // the base builder.
      super.addCondition( container, lhs, rhs, op );
      
      // Runs after the base builder has handled the condition, adding a separate not-null variable
      // on the stripped path.
      if ( notNullPath != null )
         addNotNullFilter(relColumn, notNullPath);
   }

  private static boolean isNegatedOperator(String key)
  {
	  // Only "neq" and "nin" count as negated; a LIKE pattern never maps to either.
	  return "neq".equals(key) || "nin".equals(key);
  }
  
  private static boolean canFilterNull(ColumnInfo column)
  {
	  // A column accepts a null filter when getOperatorTarget for IS gives a non-empty target.
	  return !SettingsUtils.isEmpty(getOperatorTarget(column, ComparisonOperator.IS));
  }
  
  /**
   * For example "owner/id" becomes "owner", while "owner" and a bare "id" are returned unchanged
   * because the suffix includes the slash.
   */
  private static String stripIdSuffix(String inputPath)
  {
	  String id = "/id";
	  if(inputPath.endsWith(id))
	  {
		  return inputPath.substring(0, inputPath.length() - id.length());
	  }
	  else
	  {
		  return inputPath;
	  }
  }

   private void addNotNullFilter(ColumnInfo relColumn, String inputPath) throws QueryException
   {
      if ( queryTemplate == null || parameters == null || levelPaths == null )
         return;

      // The depth defaults to 1; the level path is only checked for emptiness, and when it is
      // empty nothing is written.
      int level = SettingsUtils.toInt( relColumn.getProperty( "other:depth" ), 1 );		
      String target = levelPaths.get( level );	
      if( !SettingsUtils.isEmpty( target ) )
      {
         // For inputPath "owner" this sets "/json/variables/filter/owner/null" to false.
         parameters.setVariable( "/json/variables/filter/" + inputPath + "/null", "false", ParamLocation.BOOLEAN_VALUE );
      }
   }

   private boolean refersToChild(Condition condition)
   {

      // This is false whenever childName is unset. Otherwise either side of the condition may
      // name it.
      return childName != null &&
             ( isChild(condition.getLeft()) ||
               isChild(condition.getRight()) );
   }

   private boolean isChild( Expression clause )
   {
      // Only ColumnItem expressions can match; any other expression kind on either side never
      // counts as the child.
      return clause instanceof ColumnItem &&
             SettingsUtils.equalsIgnoreCase( ( ( ColumnItem ) clause ).getTableName(), childName );
   }


   private boolean addNestedFilter(Condition container, ColumnInfo relColumn, String inputPath, String operator, ConditionOperand rhs) throws QueryException
   {
	  // Without an argument type it returns false, and addCondition then adds the condition to
	  // unhandledConditions.
	  String argType = relColumn.getProperty("other:argumentType");
	  if( SettingsUtils.isEmpty( argType ) )
	  {
		  return false;
	  }

      // The condition is recorded as handled before the template checks, so without template state
      // it counts as handled with no variables written.
      handledColumns.put( container, relColumn );
      
      if ( queryTemplate == null || parameters == null || levelPaths == null )
         return true;

      // Level 2 is the child item path; when it is empty the method still returns true without
      // writing anything.
      String itemPath = levelPaths.get( 2 );
      if ( !SettingsUtils.isEmpty( itemPath ) )
      {
         // For example relation "orders" gives "ordersFilter", and an empty relation gives
         // "childFilter".
         String relFilterVar = (SettingsUtils.isEmpty(relation) ? "child" : relation) + "Filter";
         boolean addNullGuard = isNegatedOperator(operator) && canFilterNull(relColumn);
         
         // The variable is declared at the root with the column's argument type and then bound as
         // the filter argument of the item path.
         queryTemplate.addArgument( "/", "$" + relFilterVar, argType );
         queryTemplate.addArgument( itemPath, "filter", "$" + relFilterVar );

         // For example this gives "/json/variables/ordersFilter/status/eq".
         addValueList("/json/variables/" + relFilterVar + "/" + inputPath + "/" + operator, rhs);
         
         if (addNullGuard)
         {
        	 parameters.setVariable( "/json/variables/" + relFilterVar + "/" + stripIdSuffix(inputPath) + "/null", "false", ParamLocation.BOOLEAN_VALUE );
         }

         String filterPath = levelPaths.get( 1 );
         // The outer level-1 filter is added only when relation, filter type and level-1 path
         // are all set, and only then is usesSubquery set.
         if ( !SettingsUtils.isEmpty( relation ) && !SettingsUtils.isEmpty( filterType ) && !SettingsUtils.isEmpty( filterPath ) )
         {
            queryTemplate.addArgument( "/", "$filter", filterType );
            queryTemplate.addArgument( filterPath, "filter", "$filter" );
            // The same value is repeated under the outer filter at
            // "/json/variables/filter/<relation>/some/<path>/<operator>", for example
            // "filter/orders/some/status/eq".
            addValueList("/json/variables/filter/" + relation + "/some/" + inputPath + "/" + operator, rhs);
            
            if (addNullGuard)
            {
           	 	parameters.setVariable( "/json/variables/filter/" + relation + "/some/" + stripIdSuffix(inputPath) + "/null", "false", ParamLocation.BOOLEAN_VALUE );
            }
            
            usesSubquery = true;
         }

      }
      return true;
   }

   private boolean addNullComparison(Condition container, ColumnInfo relColumn, boolean isNull) throws QueryException
   {
	  // A null column returns false, so addCondition adds the condition to unhandledConditions.
	  if(relColumn == null) return false;
	   
      String internalName = relColumn.getProperty( "other:internalName" );
      String argType = relColumn.getProperty( "other:argumentType" );
      // Both the internal name and the argument type must be set; otherwise false is returned and
      // the condition ends up unhandled.
      if( !SettingsUtils.isEmpty( internalName ) && !SettingsUtils.isEmpty( argType ) )
      {
         handledColumns.put( container, relColumn );
         if ( queryTemplate == null || parameters == null || levelPaths == null )
            return true;

         String strippedName = stripIdSuffix(internalName);
         // IS writes "true" and IS NOT writes "false" to the null variable.
         String value = isNull ? "true" : "false"; 
         
         // Child conditions follow the same two-level layout as addNestedFilter: a child filter on
         // level 2 and, when relation, filter type and level 1 are all set, an outer filter under
         // relation/some.
         if(refersToChild(container))
         {
            String entityPath = levelPaths.get( 2 );
            if ( SettingsUtils.isEmpty( entityPath ) )
               return true;
   
            String relFilterVar = (SettingsUtils.isEmpty(relation) ? "child" : relation ) + "Filter";
            queryTemplate.addArgument( "/", "$" + relFilterVar, argType );
            queryTemplate.addArgument( entityPath, "filter", "$" + relFilterVar );
            parameters.setVariable( "/json/variables/" + relFilterVar + "/" + strippedName + "/null", value, ParamLocation.BOOLEAN_VALUE ); 

            entityPath = levelPaths.get( 1 );
            if ( !SettingsUtils.isEmpty( relation ) && !SettingsUtils.isEmpty( filterType ) && !SettingsUtils.isEmpty( entityPath ) )
            {
               queryTemplate.addArgument( "/", "$filter", filterType );
               queryTemplate.addArgument( entityPath, "filter", "$filter" );
               parameters.setVariable( "/json/variables/filter/" + relation + "/some/" + strippedName + "/null", value, ParamLocation.BOOLEAN_VALUE );
   
               usesSubquery = true;
         	}
         }
         else
         {
            // Non-child conditions choose their level path by depth, defaulting to 1, and return
            // true without writing when that path is empty.
            int level = SettingsUtils.toInt( relColumn.getProperty( "other:depth" ), 1 );
            
            String target = levelPaths.get( level );
            if ( SettingsUtils.isEmpty( target ) )
               return true;

             queryTemplate.addArgument( "/", "$filter", argType );
             queryTemplate.addArgument( target, "filter", "$filter" );
             parameters.setVariable( "/json/variables/filter/" + strippedName + "/null", value, ParamLocation.BOOLEAN_VALUE );
         }

         return true;
      }
      return false;
   }

   private void addParentCollectionFilter( ColumnInfo relColumn, String inputPath, String operator, ConditionOperand rhs ) throws QueryException
   {
      // Both parent-collection properties are required; without them nothing is added and
      // usesSubquery keeps its value.
      String parentRelation = relColumn.getProperty( "other:parentcollectionrelation" );
      String parentFilterType = relColumn.getProperty( "other:parentcollectionfiltertype" );
      if ( SettingsUtils.isEmpty( parentRelation ) || SettingsUtils.isEmpty( parentFilterType ) || queryTemplate == null || parameters == null || levelPaths == null )
         return;

      String entityPath = levelPaths.get( 1 );
      if( SettingsUtils.isEmpty( entityPath) )
         return;


      // For example parentRelation "team" declares "$teamSome" and writes values at
      // "/json/variables/teamSome/team/some/owner/eq".
      String parentFilterVar = parentRelation + "Some";

      queryTemplate.addArgument( "/", "$" + parentFilterVar, parentFilterType );
      queryTemplate.addArgument( entityPath, "filter", "$" + parentFilterVar );

      addValueList("/json/variables/" + parentFilterVar + "/" + parentRelation + "/some/" + inputPath + "/" + operator, rhs);
      
      usesSubquery = true;
   }

   private void addValueList(String variablePath, ConditionOperand rhs)
		throws QueryException
   {
	      // A list (such as for IN) is written as indexed entries "path[0]", "path[1]" and so on,
	      // and an empty list writes nothing; without a list the single value is written at the
	      // path itself.
	      List<String> valueList = rhs.getValueList();
	      if( valueList != null )
	      {
	         for( int i=0; i < valueList.size(); i++ )
	         {
	        	parameters.setVariable( variablePath + "[" + i + "]", valueList.get( i ), ParamLocation.STRING_VALUE );
	         }
	      }
	      else
	      {
	    	  parameters.setVariable( variablePath, rhs.getValue(), ParamLocation.STRING_VALUE );
	      }
   }
   
   /**
    * LIKE and IS have no entry here; addCondition handles them separately.
    */
   private static String toJsonOperator( ComparisonOperator op )
   {
      if( op == ComparisonOperator.EQUAL ) return "eq";
      if( op == ComparisonOperator.NOT_EQUAL ) return "neq";
      if( op == ComparisonOperator.IN ) return "in";
      if( op == ComparisonOperator.NOT_IN ) return "nin";
      if( op == ComparisonOperator.SMALLER ) return "lt";
      if( op == ComparisonOperator.SMALLER_EQUAL ) return "lte";
      if( op == ComparisonOperator.BIGGER ) return "gt";
      if( op == ComparisonOperator.BIGGER_EQUAL ) return "gte";
      if( op == ComparisonOperator.CONTAINS ) return "contains";

      return null;
   }


   private static String parseLikePattern( ConditionOperand rhs )
   {
      String valueStr = rhs.getValue();
      // The single-character wildcard '_' cannot be expressed, so any pattern containing it is
      // rejected.
      if( valueStr == null || valueStr.indexOf('_') >= 0 )
         return null;

      boolean startWildcard = valueStr.startsWith("%");
      boolean endWildcard = valueStr.endsWith("%");
      int start = startWildcard ? 1 : 0;
      int end = valueStr.length() - (endWildcard ? 1 : 0);
      // True only for the pattern "%", where start is 1 and end is 0; "%%" passes here but gives
      // an empty core below.
      if( start > end )
         return null;

      String core = valueStr.substring(start, end);
      // Empty cores and interior '%' are rejected, for example "a%b".
      if( core.length() == 0 || core.indexOf('%') >= 0 )
         return null;

      // Mutates rhs so later writers see the stripped value: "%abc%" gives contains, "abc%"
      // startsWith, "%abc" endsWith and "abc" eq, all with value "abc".
      rhs.setValue( core );
      if( startWildcard && endWildcard )
         return "contains";
      if( endWildcard )           //startsWith
         return "startsWith";
      if( startWildcard )         //endsWith
         return "endsWith";

      return "eq";                // exact
   }

}
