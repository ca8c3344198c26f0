package ElreTra;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time (without a zone) with the parts SQL functions read.
 */
public class DateTimeValue implements Comparable<DateTimeValue> {
    private final LocalDateTime value;
    private final boolean universal;

    public DateTimeValue(LocalDateTime value) {
        this(value, false);
    }

    private DateTimeValue(LocalDateTime value, boolean universal) {
        this.value = value;
        this.universal = universal;
    }

    /**
     * Reads a date and time; one with an offset (or Z) is held in universal time, one without is
     * local unless assumeUniversal. A date alone is midnight of that day when acceptDateOnly, else an
     * error.
     */
    public static DateTimeValue parse(String text, boolean assumeUniversal, boolean acceptDateOnly) throws QueryException {
        String t = text.trim();
        try {
            if (t.matches(".*T.*([zZ]|[+-]\\d\\d:?\\d\\d)$")) {
                return new DateTimeValue(java.time.OffsetDateTime.parse(t.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2"))
                        .atZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime(), true);
            }
            if (t.length() > 10 || acceptDateOnly) {
                return new DateTimeValue(Convert.toDateTime(t, null).value, assumeUniversal);
            }
        } catch (QueryException | RuntimeException e) {
            // reported below
        }
        throw QueryErrors.create("'{0}' is not a date and time.", text);
    }

    /** The same moment in universal time (a local value is taken in the default time zone). */
    public DateTimeValue toUniversal() {
        return universal ? this : new DateTimeValue(value.atZone(ZoneId.systemDefault()).withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime(), true);
    }

    /** As the service reads a date and time: in universal time, yyyy-MM-dd'T'HH:mm:ss.fffZ. */
    public String toServiceText() {
        return toUniversal().format("yyyy-MM-dd'T'HH:mm:ss.fffZ");
    }

    public int getYear() {
        return value.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return value.getMonthValue();
    }

    public int getDay() {
        return value.getDayOfMonth();
    }

    public int getDayOfYear() {
        return value.getDayOfYear();
    }

    /** 0 (Sunday) to 6 (Saturday). */
    public int getDayOfWeek() {
        return value.getDayOfWeek().getValue() % 7;
    }

    public int getHour() {
        return value.getHour();
    }

    public int getMinute() {
        return value.getMinute();
    }

    public int getSecond() {
        return value.getSecond();
    }

    public int getMillisecond() {
        return value.getNano() / 1000000;
    }

    public int getNanos() {
        return value.getNano();
    }

    /**
     * Formats with DateTimeFormatter's letters in English; dddd is the weekday's name, fff the
     * milliseconds, and a Z outside quotes marks universal time.
     */
    public String format(String pattern) {
        String p = pattern.replace("dddd", "EEEE").replace("fff", "SSS").replaceAll("Z$", "'Z'");
        return DateTimeFormatter.ofPattern(p, Locale.ENGLISH).format(value);
    }

    /** The moment in the default time zone. */
    public Date toDate() {
        return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
    }

    @Override
    public int compareTo(DateTimeValue other) {
        return value.compareTo(other.value);
    }
}
