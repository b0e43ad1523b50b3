/*
 * Stand-in for the payment provider's SDK (a billing service, which can't be had here): the app
 * hands it an order and hears back a result code, 9000 meaning paid. It takes no payment: every
 * order is answered 6001 (not paid), unless a test's own call to answerNextWith has set the answer
 * of the next order.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

public class PayService {
    public static final int PAID = 9000;
    public static final int NOT_PAID = 6001;
    private static int next = NOT_PAID;

    public interface Callback {
        void onResult(int resultCode, String resultText);
    }

    /** Asks for the order's payment; the answer comes on the main thread. */
    public static void pay(String order, Callback callback) {
        final int code = next;
        next = NOT_PAID;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, code == PAID ? "支付成功" : "未支付"));
    }

    /** For tests only: the answer to the next order. */
    public static void answerNextWith(int resultCode) {
        next = resultCode;
    }
}
