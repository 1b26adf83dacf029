/*
 * Wraps one row header string; the no-argument constructor leaves it null until setRowHeader
 * assigns a value.
 */
package com.syvivik.model.custPerfSummary;

public class RowHeader {
    private String rowHeader;

    public RowHeader(String rowHeader) {
        this.rowHeader = rowHeader;
    }

    public RowHeader() {
    }

    public String getRowHeader() {
        return rowHeader;
    }

    public void setRowHeader(String rowHeader) {
        this.rowHeader = rowHeader;
    }


}
