/*
 * Static guard helpers that throw an unchecked exception when a condition fails and otherwise
 * return normally, plus a null-tolerant equality test. The message is the first argument of
 * checkState and checkArgument but the second in checkNotNullWithMessage and
 * checkNotEmptyWithMessage.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Preconditions {
    public static boolean initialized = false;
    public static int refCount = 0;
    public static final Object lock = new Object();

    public static void checkHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        // This compares Looper identity. A thread without a Looper gets null and always fails, and
        // its message then says "null current looper".
        if (currentLooper != handler.getLooper()) {
            String currentName;
            String expectedName = currentLooper != null ? currentLooper.getThread().getName() : "null current looper";
            String handlerName = handler.getLooper().getThread().getName();
            int length = String.valueOf(handlerName).length();
            // The builder capacity is only a size hint. The message reads, for example, "Must be
            // called on main thread, but got worker.".
            currentName = new StringBuilder(String.valueOf(expectedName).length() + (length + 35) + 1).append("Must be called on ").append(handlerName).append(" thread, but got ").append(expectedName).append(".").toString();
            throw new IllegalStateException(currentName);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkState(String str, boolean state) {
        if (!state) {
            throw new IllegalStateException(str);
        }
    }

    public static void checkArgument(String str, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * The same reference, including two nulls, gives true. Otherwise a null a gives false and a
     * non-null a decides through equals, so equalsOrNull(null, x) is false while equalsOrNull(x,
     * null) depends on x.equals.
     */
    public static boolean equalsOrNull(Object a, Object b) {
        boolean res = true;
        if (a != b) {
            res = a != null && a.equals(b);
        }
        return res;
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        // TextUtils.isEmpty rejects null and zero-length strings, but a string of spaces passes.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
