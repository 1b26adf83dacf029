package com.syvivik.model.custPerfSummary;

public class Cell {
    private String cell;

    public Cell(String cell) {
        this.cell = cell;
    }

    public String getCell() { return cell; }
}
