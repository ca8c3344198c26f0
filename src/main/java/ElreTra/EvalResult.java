package ElreTra;

/** The outcome of a condition on a row. */
public enum EvalResult {
    TRUE, FALSE, UNKNOWN;

    /** Boolean values as TRUE and FALSE, null as UNKNOWN. */
    static EvalResult of(Object value) {
        return value == null ? UNKNOWN : Convert.toBoolean(value) ? TRUE : FALSE;
    }

    EvalResult not() {
        return this == TRUE ? FALSE : this == FALSE ? TRUE : UNKNOWN;
    }
}
