package com.syvivik.model;

public class DialogListModel {
    private int id;
    private String displayText;
    private int colStatus;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDisplayText() { return displayText; }
    public void setDisplayText(String displayText) { this.displayText = displayText; }
    public int getColStatus() { return colStatus; }
    public void setColStatus(int colStatus) { this.colStatus = colStatus; }
}
