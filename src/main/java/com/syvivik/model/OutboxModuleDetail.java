/*
 * Pairs a module name with its list of unsent record details. Both are fixed at construction, and
 * toString renders them as JSON-shaped text.
 */
package com.syvivik.model;

import java.util.List;

public class OutboxModuleDetail {
    private String moduleName;
    private List<UnsyncedDataDetail> unsyncedDataDetailList;

    public OutboxModuleDetail(String moduleName, List<UnsyncedDataDetail> unsyncedDataDetailList) {
        this.moduleName = moduleName;
        this.unsyncedDataDetailList = unsyncedDataDetailList;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<UnsyncedDataDetail> getUnsyncedDataDetailList() {
        return unsyncedDataDetailList;
    }

    @Override
    public String toString() {
        // The name is placed between quotes as it stands, and the list is rendered by its own
        // toString. A null list throws NullPointerException here.
        return "{\"moduleName\":\"" + moduleName + "\"," +
                " \"unsyncedDataDetailList\":" + unsyncedDataDetailList.toString() +
                "}";
    }
}
