// Stand-in for the SMS SDK's EventHandler (sign-in service, not served).
package cn.smssdk;

/**
 * Hears the SMS service's results: event 2 = code sent, 3 = code checked; result -1 = success,
 * 0 = error with data a Throwable.
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
