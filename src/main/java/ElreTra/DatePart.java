package ElreTra;

/** The parts of a date that DATENAME names. */
public enum DatePart {
    NONE, YEAR, QUARTER, MONTH, DAY_OF_YEAR, DAY, WEEK, WEEKDAY, HOUR, MINUTE, SECOND, MILLISECOND, MICROSECOND, NANOSECOND, TZ_OFFSET
}
