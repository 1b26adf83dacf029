// Stand-in for io.flutter.Log (Flutter embedding): hands on to android.util.Log.
package io.flutter;

public final class Log {
    private Log() {}

    public static void d(String tag, String message) { android.util.Log.d(tag, message); }
}
