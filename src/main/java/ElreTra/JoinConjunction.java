package ElreTra;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The equalities of a join's ON, by the join source whose key column they compare, and the columns
 * of the joined rows (the binding).
 */
class JoinConjunction extends LinkedHashMap<JoinSource, ConditionList> {
    private final List<ColumnReference> binding;

    JoinConjunction(List<ColumnReference> binding) {
        this.binding = binding;
    }

    List<ColumnReference> getBinding() {
        return binding;
    }
}
