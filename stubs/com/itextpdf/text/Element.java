// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Element: OpenPDF's com.lowagie.text.Element; the ALIGN_* constants the callers use are declared here too, so Kotlin finds them on this name.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;
}
