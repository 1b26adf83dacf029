// Replacement for Yalantis Context-Menu (com.yalantis.contextmenu, not served): the menu's items, item size and whether a touch outside closes it.
package com.yalantis.contextmenu.lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuParams implements Serializable {
    private int actionBarSize;
    private List<MenuObject> menuObjects = new ArrayList<>();
    private boolean closableOutside = true;

    public int getActionBarSize() { return actionBarSize; }

    public void setActionBarSize(int actionBarSize) { this.actionBarSize = actionBarSize; }

    public List<MenuObject> getMenuObjects() { return menuObjects; }

    public void setMenuObjects(List<MenuObject> menuObjects) { this.menuObjects = new ArrayList<>(menuObjects); }

    public boolean isClosableOutside() { return closableOutside; }

    public void setClosableOutside(boolean closableOutside) { this.closableOutside = closableOutside; }
}
