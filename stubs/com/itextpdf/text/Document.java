// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Document: hands on to OpenPDF's com.lowagie.text.Document.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document(com.lowagie.text.Rectangle pageSize) { super(pageSize); }

    @Override
    public boolean add(com.lowagie.text.Element element) {
        try { return super.add(element); } catch (com.lowagie.text.DocumentException e) { throw DocumentException.of(e); }
    }
}
