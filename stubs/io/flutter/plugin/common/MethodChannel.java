// Stand-in for io.flutter.plugin.common.MethodChannel (Flutter host): the handler set here is kept on the engine's DartExecutor; invokeMethod stands for the Dart side's call and runs that handler.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

public class MethodChannel {
    private final DartExecutor messenger;
    private final String name;

    public MethodChannel(DartExecutor messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) { messenger.setMethodCallHandler(name, handler); }

    public void invokeMethod(String method, Object arguments) { invokeMethod(method, arguments, null); }

    /** Runs the handler registered for this channel as the Dart side's call would; result may be null. */
    public void invokeMethod(String method, Object arguments, Result result) {
        Result reply = result != null ? result : new Result() {
            public void success(Object r) {}
            public void error(String code, String message, Object details) {}
            public void notImplemented() {}
        };
        MethodCallHandler handler = messenger.getMethodCallHandler(name);
        if (handler == null) reply.notImplemented(); else handler.onMethodCall(new MethodCall(method, arguments), reply);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
