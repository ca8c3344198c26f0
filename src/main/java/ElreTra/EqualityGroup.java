package ElreTra;

import java.util.ArrayList;

/** Comparisons of master key columns with a join source's key column. */
class EqualityGroup extends ArrayList<ComparisonExpression> {
}
