// Stand-in for the SMS SDK's entry (sign-in service, not served): codes come from a test call.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Sends no SMS. A code is issued for a phone by issueCodeForTest; submitting that code for that
 * phone succeeds once, anything else fails. Handlers hear the outcome on the main looper.
 */
public class SMSSDK {

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> issuedCodes = new HashMap<>();
    private static final Random random = new Random();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Reports event 3 to every registered handler */
    public static synchronized void submitVerificationCode(String country, String phone, String code) {
        final int result;
        final Object data;
        if (code != null && code.equals(issuedCodes.get(phone))) {
            issuedCodes.remove(phone);
            Map<String, Object> info = new HashMap<>();
            info.put("country", country);
            info.put("phone", phone);
            result = -1;
            data = info;
        } else {
            result = 0;
            data = new Throwable("verification code does not match phone " + phone);
        }
        report(3, result, data);
    }

    /** Sends no SMS, reports event 2 (code sent) to every registered handler */
    public static synchronized void getVerificationCode(String country, String phone) {
        // No code is issued here, so a submit fails until issueCodeForTest runs for the phone; the
        // SMS SDK texts a code.
        report(2, -1, false);
    }

    private static void report(int event, int result, Object data) {
        final List<EventHandler> targets = new ArrayList<>(handlers);
        // Handlers run on the main looper here; the SMS SDK calls afterEvent off the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : targets) {
                handler.afterEvent(event, result, data);
            }
        });
    }

    /** Test hook: issues a new 4-digit code for this phone and returns it. */
    public static synchronized String issueCodeForTest(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        issuedCodes.put(phone, code);
        return code;
    }
}
