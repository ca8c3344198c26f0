package ElreTra;

/**
 * A ? of the statement: QueryStatement.bind puts the given value in its place.
 */
public class ParameterItem extends Expression {
    private final int index;

    public ParameterItem(int index) {
        this.index = index;
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        throw QueryErrors.create("No value was given for parameter {0}.", index);
    }

    @Override
    public String toString() {
        return "?";
    }
}
