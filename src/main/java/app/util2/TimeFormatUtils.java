/*
 * Turns durations into clock-style text. formatDuration takes milliseconds, and
 * formatDurationChinese takes whole seconds.
 */
package app.util2;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatUtils {
    public static String formatDuration(long duration) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        String mDurationFormat = "%d:%02d:%02d";
        String mProgressFormat = "%02d:%02d";
        // Any part of a second is dropped. For example, 3725000 ms is 3725 s, which gives hours 1,
        // minutes 2, seconds 5 and the text 1:02:05. 125000 ms gives 02:05, and 45000 ms gives
        // 00:45.
        long durationSec = duration / 1000;
        String durationText;
        long seconds = durationSec % 60;
        long minutes = (durationSec / 60) % 60;
        long hours   = (durationSec / 3600);
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            durationText = mFormatter.format(mDurationFormat, hours, minutes, seconds).toString();
        } else if (minutes > 0) {
            durationText = mFormatter.format(mProgressFormat, minutes, seconds).toString();
        } else {
            durationText =  mFormatter.format("00:%02d", seconds).toString();
        }
        return durationText;
    }

    public static String formatDurationChinese(long duration) {
        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours   = (duration / 3600);
        String time;
        // Once there is at least an hour, seconds are not shown. 3725 gives 1 hour 2 minutes,
        // while 125 gives 2 minutes 5 seconds. Neither branch zero-pads its numbers.
        if(hours > 0) {
            time = String.format("%d时%d分", hours, minutes);
        }else{
            time = String.format("%d分%d秒", minutes, seconds);
        }
        return time;
    }
}
