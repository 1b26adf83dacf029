// Stand-in for ML Kit text recognition (its model needs native code): gives a recognizer.
package com.google.mlkit.vision.text;

public class TextRecognition {
    public static TextRecognizer getClient() { return new TextRecognizer(); }
}
