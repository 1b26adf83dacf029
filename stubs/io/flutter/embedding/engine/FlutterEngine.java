// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter host; the Dart side is not in this repo): holds the DartExecutor whose channels take the Dart side's calls.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {}

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public void destroy() { dartExecutor.clear(); }
}
