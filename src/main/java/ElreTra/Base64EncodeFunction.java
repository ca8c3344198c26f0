/*
 * Implements the BASE64_ENCODE SQL function: after validateArgs checks the arguments, a null
 * argument yields an empty string, a byte array or String is encoded through SettingsUtils, and
 * any other argument type raises an error.
 */
package ElreTra;

public class Base64EncodeFunction extends SqlFunction {

    public Base64EncodeFunction() {
        super("BASE64_ENCODE", 12, 1, 1);
    }

    public Object evaluate(ConnectionContext connection, Object[] args) throws Exception {
        validateArgs(args);

        if (isNull(args[0])) {
            return "";
        }

        if (args[0] instanceof byte[]) {
            return SettingsUtils.encodeBase64((byte[]) args[0]);
        } else if (args[0] instanceof String) {
            return SettingsUtils.encodeBase64String((String) args[0]);
        }

        throw ErrorFactory
                .createError(new ErrorContext.Builder().errorType(327684).message("BASE64_ENCODE requires a byte array or String as input.").build());
    }
}
