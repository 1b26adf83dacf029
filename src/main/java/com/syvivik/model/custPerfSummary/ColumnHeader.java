/*
 * Wraps a single column header string; the no-argument constructor leaves it null until
 * setColHeader is called.
 */
package com.syvivik.model.custPerfSummary;

public class ColumnHeader {

    private String colHeader;

    public ColumnHeader(String colHeader) {
        this.colHeader = colHeader;
    }

    public ColumnHeader() {
    }

    public String getColHeader() {
        return colHeader;
    }

    public void setColHeader(String colHeader) {
        this.colHeader = colHeader;
    }


}
