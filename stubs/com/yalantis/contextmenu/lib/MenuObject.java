// Replacement for Yalantis Context-Menu (com.yalantis.contextmenu, not served): one menu item (title and icon).
package com.yalantis.contextmenu.lib;

import java.io.Serializable;

public class MenuObject implements Serializable {
    private final String title;
    private int resource;

    public MenuObject() { this(""); }

    public MenuObject(String title) { this.title = title; }

    public String getTitle() { return title; }

    public int getResource() { return resource; }

    public void setResource(int resource) { this.resource = resource; }
}
