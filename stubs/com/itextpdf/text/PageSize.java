// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.PageSize: OpenPDF's com.lowagie.text.PageSize sizes.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
}
