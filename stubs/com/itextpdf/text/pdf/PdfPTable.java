// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.pdf.PdfPTable: OpenPDF's com.lowagie.text.pdf.PdfPTable.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int numColumns) { super(numColumns); }

    public float getSpacingBefore() { return spacingBefore(); }
    public float getSpacingAfter() { return spacingAfter(); }

    @Override
    public void setWidths(float[] relativeWidths) {
        try { super.setWidths(relativeWidths); } catch (com.lowagie.text.DocumentException e) { throw DocumentException.of(e); }
    }
}
