/*
 * Implements DAYOFWEEK: a null argument returns null; otherwise the argument is converted to a
 * date-time and its getDayOfWeek value plus one is returned.
 */
package ElreTra;

public class DayOfWeekFunction extends SqlFunction {

    public DayOfWeekFunction() {
        super("DAYOFWEEK", 4, 1, 1);
    }

    public Object evaluate(ConnectionContext connection, Object[] args) throws Exception {
        validateArgs(args);

        if (isNull(args[0])) {
            return null;
        }

        return (Convert.toDateTime(args[0], null).getDayOfWeek() + 1);
    }
}
