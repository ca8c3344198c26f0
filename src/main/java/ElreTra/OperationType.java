/*
 * Lists the four kinds of operation: one read, three changes.
 */
package ElreTra;

public enum OperationType {
    SELECT, INSERT, UPDATE, DELETE
}
