package ElreTra;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed statement: what it does (SELECT, INSERT, UPDATE, DELETE), its body, and its ?
 * parameters in the order they stand in the SQL.
 */
public class QueryStatement extends TreeNode {
    private final OperationType operation;
    private SelectRequest request;
    private final List<ParameterItem> parameters = new ArrayList<>();

    public QueryStatement(SelectRequest request) {
        this(OperationType.SELECT, request);
    }

    public QueryStatement(OperationType operation, SelectRequest request) {
        this.operation = operation;
        this.request = request;
    }

    public OperationType getOperation() {
        return operation;
    }

    public SelectRequest getRequest() {
        return request;
    }

    public List<ParameterItem> getParameters() {
        return parameters;
    }

    /** Puts each value, as a literal, in the place of its parameter. */
    public void bind(List<Object> values) throws Exception {
        if (values.size() != parameters.size()) {
            throw QueryErrors.create("The statement has {0} parameter(s), but {1} value(s) were given.", parameters.size(), values.size());
        }
        for (int i = 0; i < values.size(); i++) {
            new SubstitutingTransformer(parameters.get(i), new LiteralItem(values.get(i))).transform(this);
        }
        parameters.clear();
    }

    @Override
    protected TreeNode[] children() {
        return new TreeNode[] { request };
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        request = (SelectRequest) node;
    }
}
