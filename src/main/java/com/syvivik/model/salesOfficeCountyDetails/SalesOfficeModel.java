package com.syvivik.model.salesOfficeCountyDetails;

public class SalesOfficeModel {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
