// Stand-in for iText 5 (AGPL, not taken) com.itextpdf.text.Image: an OpenPDF com.lowagie.text.Image (PNG, JPEG, GIF... from bytes).
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    /** Public: OpenPDF copies an image by calling this constructor by reflection. */
    public Image(com.lowagie.text.Image image) { super(image); }

    public static Image getInstance(byte[] imgb) throws IOException {
        try { return new Image(com.lowagie.text.Image.getInstance(imgb)); }
        catch (com.lowagie.text.BadElementException e) { throw DocumentException.of(e); }
    }
}
