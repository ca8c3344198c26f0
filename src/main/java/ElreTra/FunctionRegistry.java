package ElreTra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The functions SQL can call, by upper-case name: the driver's own and those the caller registers.
 */
public final class FunctionRegistry {
    private static final Map<String, SqlFunction> functions = new ConcurrentHashMap<>();

    static {
        for (SqlFunction f : new SqlFunction[] { new ConcatFunction(false), new DateNameFunction(), new DayOfWeekFunction(), new Base64EncodeFunction() }) {
            functions.put(f.getName(), f);
        }
    }

    private FunctionRegistry() {
    }

    /** Adds the function, or replaces a user function of the same name; a built-in is not replaced. */
    public static void register(UserFunction function) throws DriverException {
        if (function == null || SettingsUtils.isEmpty(function.getName())) {
            throw DriverErrors.create(ErrorCategory.CORE, "A user function needs a name.");
        }
        String key = function.getName().toUpperCase();
        SqlFunction existing = functions.get(key);
        if (existing != null && !(existing instanceof UserFunction)) {
            throw DriverErrors.create(ErrorCategory.CORE, "The function {0} is built in and can't be replaced.", new Object[] { key });
        }
        functions.put(key, function);
    }

    /** The function of the name (any case), or null. */
    public static SqlFunction find(String name) {
        return functions.get(name.toUpperCase());
    }
}
