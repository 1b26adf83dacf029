/*
 * Converts between MIME type strings, the integer codes of MimeTypeEnum, and file extensions.
 * Every lookup is an exact, case-sensitive string match.
 */
package com.syvivik.util.mimeType;

import java.util.ArrayList;
import java.util.List;

public class MimeTypeUtil {
    public static String[] getAllMimeTypes() {
        List<String> types = new ArrayList<>();
        // The array follows this order of calls: 3 image, 1 pdf, 5 excel, 5 ppt, 1 text and 2 word
        // strings, giving 17 entries with no duplicates.
        types.addAll(MimeTypeEnum.IMAGE.getListOfMimes());
        types.addAll(MimeTypeEnum.PDF.getListOfMimes());
        types.addAll(MimeTypeEnum.EXCEL.getListOfMimes());
        types.addAll(MimeTypeEnum.PPT.getListOfMimes());
        types.addAll(MimeTypeEnum.TEXT.getListOfMimes());
        types.addAll(MimeTypeEnum.WORD.getListOfMimes());

        return types.toArray(new String[types.size()]);
    }

    /**
     * Kinds are checked in sequence and the first match wins; for example,
     * "application/vnd.ms-excel" gives 2. A null string, an unknown type or a different case such
     * as "IMAGE/PNG" gives -1.
     */
    public static int getDocType(String mimeType) {
        if (MimeTypeEnum.IMAGE.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.IMAGE.getType();
        } else if (MimeTypeEnum.PDF.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.PDF.getType();
        } else if (MimeTypeEnum.EXCEL.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.EXCEL.getType();
        } else if (MimeTypeEnum.PPT.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.PPT.getType();
        } else if (MimeTypeEnum.WORD.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.WORD.getType();
        } else if (MimeTypeEnum.TEXT.getListOfMimes().contains(mimeType)) {
            return MimeTypeEnum.TEXT.getType();
        } else {
            return -1;
        }
    }


    /**
     * Maps an extension without its dot to a single MIME type. Old and new Office extensions share
     * the older type, so "docx" gives "application/msword". Unlisted extensions, including image
     * ones, and upper case such as "PDF" give an empty string. A null argument throws
     * NullPointerException because equals is called on it.
     */
    public static String getDocDataType(String documentType) {
        if (documentType.equals("pdf")) {
            return "application/pdf";
        } else if (documentType.equals("xls") || documentType.equals("xlsx")) {
            return "application/vnd.ms-excel";
        } else if (documentType.equals("ppt") || documentType.equals("pptx")) {
            return "application/vnd.ms-powerpoint";
        } else if (documentType.equals("doc") || documentType.equals("docx")) {
            return "application/msword";
        } else if (documentType.equals("txt")) {
            return "text/plain";
        } else {
            return "";
        }
    }
}
