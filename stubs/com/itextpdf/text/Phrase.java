// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Phrase: OpenPDF's com.lowagie.text.Phrase.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {
    public Phrase(String string) { super(string); }

    public Phrase(String string, com.lowagie.text.Font font) { super(string, font); }
}
