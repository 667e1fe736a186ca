/*
 * Stand-in for the SMS gateway the app's backend uses to send login codes, which can't be had here.
 * Keeps every message per phone number and prints it to the log.
 */
package stub.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsGateway {
    private static final Map<String, List<String>> SENT = new ConcurrentHashMap<>();

    static void send(String phone, String text) {
        SENT.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(text);
        System.out.println("[sms] " + phone + ": " + text);
    }

    /** The code in the last message sent to this number, or null if none was sent. */
    public static String lastCode(String phone) {
        List<String> all = SENT.get(phone);
        if (all == null || all.isEmpty()) return null;
        Matcher m = Pattern.compile("\\d{6}").matcher(all.get(all.size() - 1));
        return m.find() ? m.group() : null;
    }
}
