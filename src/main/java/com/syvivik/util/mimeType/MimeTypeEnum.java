/*
 * Groups the MIME type strings handled by the app into six document kinds, each tied to a fixed
 * integer code. Each constant builds a new list on every getListOfMimes call, so a caller can
 * change the list it receives without affecting later calls. MimeTypeUtil joins these lists into
 * one array and maps a MIME type back to its code.
 */
package com.syvivik.util.mimeType;

import java.util.ArrayList;
import java.util.List;

public enum MimeTypeEnum {
    /**
     * Codes 0 to 5 are passed in explicitly rather than taken from ordinal(), so reordering the
     * constants does not change what getType returns.
     */
    IMAGE(0) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("image/jpeg");
            // Both spellings are listed because lookups compare whole strings exactly.
            mimetypes.add("image/jpg");
            mimetypes.add("image/png");
            return mimetypes;
        }
    },
    PDF(1) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("application/pdf");
            return mimetypes;
        }
    },
    EXCEL(2) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("application/excel");
            mimetypes.add("application/vnd.ms-excel");
            mimetypes.add("application/x-excel");
            mimetypes.add("application/x-msexcel");
            mimetypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            return mimetypes;
        }
    },
    PPT(3) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("application/mspowerpoint");
            mimetypes.add("application/powerpoint");
            mimetypes.add("application/vnd.ms-powerpoint");
            mimetypes.add("application/x-mspowerpoint");
            mimetypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
            return mimetypes;
        }
    },
    TEXT(4) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("text/plain");
            return mimetypes;
        }
    },
    WORD(5) {
        @Override
        public List<String> getListOfMimes() {
            List<String> mimetypes = new ArrayList<>();
            mimetypes.add("application/msword");
            mimetypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            return mimetypes;
        }
    },
    ;

    /**
     * Returned by getType and by MimeTypeUtil.getDocType, where -1 means no match, so no constant
     * uses -1.
     */
    private final int type;

    MimeTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Each constant implements this, returning a freshly built list on every call.
     */
    public abstract List<String> getListOfMimes();
}
