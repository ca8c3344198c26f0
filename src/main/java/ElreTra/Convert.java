package ElreTra;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * Converts and compares the values the engine meets in rows, literals and parameters.
 */
public final class Convert {
    private Convert() {
    }

    /** The value as text (byte arrays as UTF-8), or the default for null. */
    public static String toStringValue(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    /** A number is true when not 0; text as SettingsUtils.toBoolean reads it. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        return SettingsUtils.toBoolean(toStringValue(value, null), false);
    }

    /**
     * The value as a date and time, or the default for null. Text is yyyy-mm-dd, yyyy-mm-dd
     * hh:mm:ss[.f] or ISO 8601 (an offset is taken as written, not moved to another zone).
     */
    public static DateTimeValue toDateTime(Object value, DateTimeValue defaultValue) throws QueryException {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof java.sql.Timestamp) {
            return new DateTimeValue(((java.sql.Timestamp) value).toLocalDateTime());
        }
        if (value instanceof java.sql.Date) {
            return new DateTimeValue(((java.sql.Date) value).toLocalDate().atStartOfDay());
        }
        if (value instanceof java.util.Date) {
            return new DateTimeValue(LocalDateTime.ofInstant(((java.util.Date) value).toInstant(), ZoneId.systemDefault()));
        }
        if (value instanceof LocalDateTime) {
            return new DateTimeValue((LocalDateTime) value);
        }
        if (value instanceof LocalDate) {
            return new DateTimeValue(((LocalDate) value).atStartOfDay());
        }
        if (value instanceof OffsetDateTime) {
            return new DateTimeValue(((OffsetDateTime) value).toLocalDateTime());
        }
        if (value instanceof ZonedDateTime) {
            return new DateTimeValue(((ZonedDateTime) value).toLocalDateTime());
        }
        if (value instanceof Instant) {
            return new DateTimeValue(LocalDateTime.ofInstant((Instant) value, ZoneId.of("UTC")));
        }
        String text = toStringValue(value, "").trim();
        try {
            if (text.length() == 10) {
                return new DateTimeValue(LocalDate.parse(text).atStartOfDay());
            }
            text = text.replace(' ', 'T');
            if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                return new DateTimeValue(OffsetDateTime.parse(text).toLocalDateTime());
            }
            return new DateTimeValue(LocalDateTime.parse(text));
        } catch (RuntimeException e) {
            throw QueryErrors.create("Cannot convert '{0}' to a date and time.", value);
        }
    }

    private static boolean isDateTime(Object value) {
        return value instanceof java.util.Date || value instanceof java.time.temporal.Temporal;
    }

    private static BigDecimal toDecimal(Object value) {
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(toStringValue(value, "").trim());
    }

    /**
     * Orders two values: NULL first, numbers by value (text that reads as a number too), dates and
     * times (text against them is read as one), booleans, and anything else as text.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return toDecimal(a).compareTo(toDecimal(b));
            } catch (NumberFormatException e) {
                // a side is no number: compared as text below
            }
        } else if (isDateTime(a) || isDateTime(b)) {
            try {
                return toDateTime(a, null).compareTo(toDateTime(b, null));
            } catch (QueryException e) {
                // text that is no date: compared as text below
            }
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.compare(toBoolean(a), toBoolean(b));
        } else if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return toStringValue(a, "").compareTo(toStringValue(b, ""));
    }
}
