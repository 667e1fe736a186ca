package app.core.common.util;

public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
