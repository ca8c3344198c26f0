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

    public DateTimeValue(LocalDateTime value) {
        this.value = value;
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

    /** Formats with DateTimeFormatter's letters in English; dddd is the weekday's name. */
    public String format(String pattern) {
        return DateTimeFormatter.ofPattern(pattern.replace("dddd", "EEEE"), Locale.ENGLISH).format(value);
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
