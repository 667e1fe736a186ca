/*
 * Formats dates for display as month, day, hour and minute. Server strings in year-month-day
 * hour:minute:second form are parsed first.
 */
package app.util2;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat( "MM月dd日 HH:mm");
        return formatter.format(date);
    }

    /**
     * A null or empty string shows the current time. A string that fails to parse makes parseDate
     * return null; format then throws, and the catch returns an empty string.
     */
    public static String formatDateOrNow(String strDate) {
        String date_text = "";
        try {
            Date date;
            if(TextUtils.isEmpty(strDate)) {
                date = new Date();
            }else{
                date = parseDate(strDate);
            }
            date_text = formatDate(date);
        } catch (Exception e) {

        }
        return date_text;
    }

    public static Date parseDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing with a ParsePosition returns null on failure instead of throwing ParseException.
        return formatter.parse(strDate, new ParsePosition(0));
    }
}
