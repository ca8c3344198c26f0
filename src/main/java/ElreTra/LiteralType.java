/*
 * Kinds of LiteralItem: a bound Number is NUMBER, null is NULL, anything else is STRING.
 */
package ElreTra;

public enum LiteralType {
    STRING, NUMBER, NULL
}
