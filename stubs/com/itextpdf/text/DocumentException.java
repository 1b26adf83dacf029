// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.DocumentException: OpenPDF's com.lowagie.text.DocumentException under iText's name.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) { super(cause); }

    public static DocumentException of(com.lowagie.text.DocumentException e) {
        return e instanceof DocumentException ? (DocumentException) e : new DocumentException(e);
    }
}
