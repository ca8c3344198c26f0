/*
 * Evaluates DATENAME: the first argument names a date part and the second is a date, and the
 * result is that part of the date as a string. The part name is matched case-insensitively against
 * an alias table that is filled once in the static block. Numeric parts are returned as plain
 * decimal text, month and weekday come from DateTimeValue.format, and week numbers come from a
 * Calendar. A null or empty part name raises an error, a null date yields null, and an unknown
 * part or tzoffset raises an error.
 */
package ElreTra;

import java.util.Calendar;
import java.util.Hashtable;

public class DateNameFunction extends FunctionBase
{
   /**
    * Maps each lowercase alias to its DatePart; evaluate lowercases the input before lookup, so
    * "YY" and "yy" both resolve to YEAR.
    */
   private static final Hashtable<String, DatePart> datePartMap = new Hashtable<>();

   public DateNameFunction()
   {
      super("DATENAME", 12, 2, 2);
   }

   @Override
   public Object evaluate(QueryContext qctx, Object[] args) throws Exception
   {
      validateArgs(args);

      // The date-part check comes before the null-date check, so a missing part name is an error
      // even when the date is null.
      if (isNull(args[0]) || Convert.toStringValue(args[0], null).length() <= 0)
      {
         throw DriverErrors.create(ErrorCategory.CORE, "Function '{0}': The date part cannot be null.", new Object[]{getName()});
      }
      if (isNull(args[1]))
      {
         return null;
      }

      String dateExpression = Convert.toStringValue(args[1], null);
      // The date is converted through its string form, so any argument type goes through
      // Convert.toDateTime's string parsing.
      DateTimeValue dateValue = Convert.toDateTime(dateExpression, null);
      DatePart datePart = DatePart.NONE;

      // An alias not in the map leaves datePart as NONE, which no case handles, so control reaches
      // the invalid date-part error at the end.
      if (datePartMap.containsKey(Convert.toStringValue(args[0], null).toLowerCase()))
      {
         datePart = datePartMap.get(Convert.toStringValue(args[0], null).toLowerCase());
      }
      switch (datePart)
      {
         case YEAR:
            return "" + dateValue.getYear();
         case QUARTER:
            // Integer division groups months in threes, for example month 8 gives (8-1)/3+1 = 3
            // and month 12 gives 11/3+1 = 4.
            return "" + ((dateValue.getMonth() - 1) / 3 + 1);
         case MONTH:
            return dateValue.format("MMMM");
         case DAY_OF_YEAR:
            return "" + dateValue.getDayOfYear();
         case DAY:
            return "" + dateValue.getDay();
         case WEEK:
            // Calendar.getInstance uses the default time zone and locale, and only the first day
            // of the week is set to Sunday, so the week number can still vary with the locale's
            // minimal days in the first week.
            Calendar weekOfYear = Calendar.getInstance();
            weekOfYear.setFirstDayOfWeek(Calendar.SUNDAY);
            weekOfYear.setTime(dateValue.toDate());
            return "" + weekOfYear.get(Calendar.WEEK_OF_YEAR);
         case WEEKDAY:
            return dateValue.format("dddd");
         case HOUR:
            return "" + dateValue.getHour();
         case MINUTE:
            return "" + dateValue.getMinute();
         case SECOND:
            return "" + dateValue.getSecond();
         case MILLISECOND:
            return "" + dateValue.getMillisecond();
         case MICROSECOND:
            // Nanoseconds are cut to microseconds and zero-padded to six digits, for example
            // 1234567 ns gives 1234 and so "001234".
            return String.format("%06d", (dateValue.getNanos() / 1000));
         case NANOSECOND:
            // Zero-padded to nine digits, for example 1234567 ns gives "001234567".
            return String.format("%09d", dateValue.getNanos());
         case TZ_OFFSET:
            throw DriverErrors.create(ErrorCategory.CORE, "Function '{0}': TZoffset is not yet supported.", new Object[]{getName()});
      }
      // Reached only for DatePart.NONE, since every other case returns or throws.
      throw DriverErrors.create(ErrorCategory.CORE, "Function '{0}': Invalid date-part string.", new Object[]{getName()});
   }

   /**
    * Several short aliases are easy to confuse: "y" maps to DAY_OF_YEAR rather than YEAR, "m" to
    * MONTH, and "n" to MINUTE.
    */
   static
   {
      datePartMap.put("year", DatePart.YEAR);
      datePartMap.put("yy", DatePart.YEAR);
      datePartMap.put("yyyy", DatePart.YEAR);
      datePartMap.put("quarter", DatePart.QUARTER);
      datePartMap.put("qq", DatePart.QUARTER);
      datePartMap.put("q", DatePart.QUARTER);
      datePartMap.put("month", DatePart.MONTH);
      datePartMap.put("mm", DatePart.MONTH);
      datePartMap.put("m", DatePart.MONTH);
      datePartMap.put("dayofyear", DatePart.DAY_OF_YEAR);
      datePartMap.put("dy", DatePart.DAY_OF_YEAR);
      datePartMap.put("y", DatePart.DAY_OF_YEAR);
      datePartMap.put("day", DatePart.DAY);
      datePartMap.put("dd", DatePart.DAY);
      datePartMap.put("d", DatePart.DAY);
      datePartMap.put("week", DatePart.WEEK);
      datePartMap.put("wk", DatePart.WEEK);
      datePartMap.put("ww", DatePart.WEEK);
      datePartMap.put("weekday", DatePart.WEEKDAY);
      datePartMap.put("dw", DatePart.WEEKDAY);
      datePartMap.put("hour", DatePart.HOUR);
      datePartMap.put("hh", DatePart.HOUR);
      datePartMap.put("minute", DatePart.MINUTE);
      datePartMap.put("mi", DatePart.MINUTE);
      datePartMap.put("n", DatePart.MINUTE);
      datePartMap.put("second", DatePart.SECOND);
      datePartMap.put("ss", DatePart.SECOND);
      datePartMap.put("s", DatePart.SECOND);
      datePartMap.put("millisecond", DatePart.MILLISECOND);
      datePartMap.put("ms", DatePart.MILLISECOND);
      datePartMap.put("microsecond", DatePart.MICROSECOND);
      datePartMap.put("mcs", DatePart.MICROSECOND);
      datePartMap.put("nanosecond", DatePart.NANOSECOND);
      datePartMap.put("ns", DatePart.NANOSECOND);
      datePartMap.put("tzoffset", DatePart.TZ_OFFSET);
      datePartMap.put("tz", DatePart.TZ_OFFSET);
   }
}
