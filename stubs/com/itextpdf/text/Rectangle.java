// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Rectangle: OpenPDF's com.lowagie.text.Rectangle (NO_BORDER...).
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(com.lowagie.text.Rectangle rect) { super(rect); }
}
