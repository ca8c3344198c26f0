package ElreTra;

import java.util.ArrayList;

/** The groups of equalities that join a source, the first one first. */
class ConditionList extends ArrayList<EqualityGroup> {
}
