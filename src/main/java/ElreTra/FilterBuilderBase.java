package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the AND-ed comparisons of a WHERE into filter arguments and their variables: a comparison
 * of a column with a value (or IN list) whose operator the column's other:filter lists is offered
 * to addCondition, which writes the value at the column's other:inputPath under the filter variable
 * of the column's level. Everything else (OR, NOT, other forms, operators the service lacks, a second
 * value at the same place) goes to unhandledConditions, for the engine to test on the rows.
 */
public abstract class FilterBuilderBase {
    protected final QueryConfig columns;
    protected QueryWriter queryTemplate;
    protected QueryParameters parameters;
    protected Map<Integer, String> levelPaths;
    protected final List<Condition> unhandledConditions = new ArrayList<>();
    protected final Map<Condition, ColumnInfo> handledColumns = new LinkedHashMap<>();

    protected FilterBuilderBase(QueryConfig columns) {
        this.columns = columns;
    }

    /** Where the filters go: the query, its variables and the paths of the levels by depth. */
    void setTarget(QueryWriter queryTemplate, QueryParameters parameters, Map<Integer, String> levelPaths) {
        this.queryTemplate = queryTemplate;
        this.parameters = parameters;
        this.levelPaths = levelPaths;
    }

    /** Offers the WHERE's comparisons, AND by AND. */
    public void addConditions(Expression where) throws QueryException {
        if (where instanceof LogicalExpression && ((LogicalExpression) where).getOperator() == LogicalOperator.And) {
            addConditions(((LogicalExpression) where).getLeft());
            addConditions(((LogicalExpression) where).getRight());
        } else if (where instanceof ComparisonExpression) {
            ComparisonExpression c = (ComparisonExpression) where;
            Condition container = new ComparisonCondition(c, c.getLeft().getColumn(), null, false);
            ColumnInfo column = c.getLeft() instanceof ColumnItem ? ColumnLookup.findColumnByName(((ColumnItem) c.getLeft()).getName(), columns) : null;
            ConditionOperand rhs = ConditionOperand.of(c.getRight(), column);
            if (column == null || rhs == null || SettingsUtils.isEmpty(getOperatorTarget(column, c.getOperator()))) {
                unhandledConditions.add(container);
            } else {
                addCondition(container, new ConditionOperand(column, null, null), rhs, c.getOperator());
            }
        } else if (where != null) {
            unhandledConditions.add(new Condition(where, false) {
            });
        }
    }

    public void addCondition(Condition container, ConditionOperand lhs, ConditionOperand rhs, ComparisonOperator op) throws QueryException {
        ColumnInfo column = lhs.getColumnInfo();
        String inputPath = column.getProperty("other:inputPath");
        String argumentType = column.getProperty("other:argumentType");
        int depth = SettingsUtils.toInt(column.getProperty("other:depth"), 1);
        String target = levelPaths.get(depth);
        String variable = depth == 1 || levelPaths.size() == 1 ? "filter" : "filter_" + depth;
        String path = "/json/variables/" + variable + "/" + inputPath;
        int type = column.getSqlType();
        boolean number = type == Types.DOUBLE || type == Types.INTEGER || type == Types.BIGINT || type == Types.DECIMAL;
        List<String> values = rhs.getValueList() != null ? rhs.getValueList() : List.of(SettingsUtils.nullToEmpty(rhs.getValue()));
        if (SettingsUtils.isEmpty(inputPath) || SettingsUtils.isEmpty(argumentType) || SettingsUtils.isEmpty(target)
                || rhs.getValueType() == ColumnLookup.ValueType.NULL || parameters.contains(path) || number && !values.stream().allMatch(v -> v.matches("\\s*-?[\\d.]+([eE][-+]?\\d+)?\\s*"))) {
            unhandledConditions.add(container);
            return;
        }
        queryTemplate.addArgument("/", "$" + variable, argumentType);
        queryTemplate.addArgument(target, "filter", "$" + variable);
        int location = number ? ParamLocation.INTEGER : type == Types.BOOLEAN ? ParamLocation.BOOLEAN_VALUE : ParamLocation.STRING_VALUE;
        for (int i = 0; i < values.size(); i++) {
            parameters.setVariable(path + (rhs.getValueList() != null ? "[" + i + "]" : ""), values.get(i), location);
        }
        handledColumns.put(container, column);
    }

    /**
     * The filter (such as "filter") through which the column is compared with the operator, from
     * its other:filter ("filter:=,!=,IN,LIKE,..."); null when the service can't compare so.
     */
    public static String getOperatorTarget(ColumnInfo column, ComparisonOperator op) {
        String spec = column.getProperty("other:filter");
        String key = op == ComparisonOperator.NOT_EQUAL ? "!=" : Character.isLetter(op.toString().charAt(0)) ? op.name() : op.toString();
        int colon = spec == null ? -1 : spec.indexOf(':');
        return colon > 0 && SettingsUtils.contains(spec.substring(colon + 1).split(","), key, false) ? spec.substring(0, colon) : null;
    }
}
