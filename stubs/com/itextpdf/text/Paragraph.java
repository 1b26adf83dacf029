// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Paragraph: OpenPDF's com.lowagie.text.Paragraph.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph(String string) { super(string); }
}
