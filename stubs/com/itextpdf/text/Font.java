// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Font: OpenPDF's com.lowagie.text.Font with iText's FontFamily.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    /** In OpenPDF's order: COURIER = 0 ... ZAPFDINGBATS = 4. */
    public enum FontFamily { COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS }

    public Font(FontFamily family, float size) { super(family.ordinal(), size); }
}
