// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter host): no Dart runs; it keeps each channel's handler so the Dart side's calls (MethodChannel.invokeMethod) reach it.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) { entrypoint = dartEntrypoint; }

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    public MethodChannel.MethodCallHandler getMethodCallHandler(String channel) { return handlers.get(channel); }

    public void clear() { handlers.clear(); entrypoint = null; }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() { return new DartEntrypoint("flutter_assets", "main"); }
    }
}
