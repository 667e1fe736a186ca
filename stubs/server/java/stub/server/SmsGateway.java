/*
 * Stand-in for the SMS gateway the app's backend uses to send login codes, which can't be had here.
 * Keeps the last message per phone number and prints it to the log.
 */
package stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsGateway {
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    static void send(String phone, String text) {
        SENT.put(phone, text);
        System.out.println("[sms] " + phone + ": " + text);
    }

    /** The code in the last message sent to this number, or null if none was sent. */
    public static String lastCode(String phone) {
        String text = SENT.get(phone);
        if (text == null) return null;
        Matcher m = Pattern.compile("\\d{6}").matcher(text);
        return m.find() ? m.group() : null;
    }
}
