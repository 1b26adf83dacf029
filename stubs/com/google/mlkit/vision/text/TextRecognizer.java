// Stand-in for ML Kit text recognition (its model needs native code, and Android has no OCR of its own): finds no text, so the caller's match is 0 and it goes on.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;

public class TextRecognizer {
    public Task<Text> process(InputImage image) { return Tasks.forResult(new Text(new ArrayList<>())); }
}
