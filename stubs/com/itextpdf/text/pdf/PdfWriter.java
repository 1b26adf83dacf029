// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.pdf.PdfWriter: OpenPDF's com.lowagie.text.pdf.PdfWriter, set up as its getInstance does.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;
import com.lowagie.text.pdf.PdfDocument;

import java.io.OutputStream;

public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {
    protected PdfWriter(PdfDocument document, OutputStream os) { super(document, os); }

    /** Writes what is added to document into os, from document.open() to document.close(). */
    public static PdfWriter getInstance(com.lowagie.text.Document document, OutputStream os) {
        try {
            PdfDocument pdf = new PdfDocument();
            document.addDocListener(pdf);
            PdfWriter writer = new PdfWriter(pdf, os);
            pdf.addWriter(writer);
            return writer;
        } catch (com.lowagie.text.DocumentException e) {
            throw DocumentException.of(e);
        }
    }
}
