package ElreTra;

public enum JoinType {
    INNER, LEFT
}
