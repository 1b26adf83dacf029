package com.syvivik.model.salesOfficeCountyDetails;

public class CountyModel {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
