package com.syvivik.edge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Menu entry, ordered by menuId. subMenu holds child entries, which are parceled recursively.
 */
public class MenuOption  implements Comparable<MenuOption>, Parcelable {
    private long menuId = 0;
    private int primaryMenuId;
    private String menuTitle = "";
    private Class targetClass = null;
    private int menuIconResourceId;
    private List<MenuOption> subMenu;

    public MenuOption() {

    }
    public MenuOption(long menuId, String menuTitle, Class targetClass, int menuIconResourceId, int primaryMenuId){
        this.menuId = menuId;
        this.menuTitle = menuTitle;
        this.targetClass = targetClass;
        this.menuIconResourceId = menuIconResourceId;
        this.primaryMenuId = primaryMenuId;

    }

    public MenuOption(long menuId, String menuTitle, Class targetClass, int primaryMenuId) {
        this.menuId = menuId;
        this.menuTitle = menuTitle;
        this.targetClass = targetClass;
        this.primaryMenuId = primaryMenuId;
    }

    /**
     * The read order must mirror writeToParcel: long, int, String, int, typed list. targetClass is
     * never parceled, so an unparceled copy has it null.
     */
    protected MenuOption(Parcel in) {
        menuId = in.readLong();
        primaryMenuId = in.readInt();
        menuTitle = in.readString();
        menuIconResourceId = in.readInt();
        subMenu = in.createTypedArrayList(CREATOR);
    }

    public MenuOption(long menuId, String menuTitle) {
        this.menuId = menuId;
        this.menuTitle = menuTitle;
    }

    /**
     * Chains to the two-argument constructor, so targetClass and primaryMenuId keep their
     * defaults.
     */
    public MenuOption (long menuId, String menuTitle, int menuIconResourceId){
        this(menuId, menuTitle);
        this.menuIconResourceId = menuIconResourceId;
    }


    public int getPrimaryMenuId() {
        return primaryMenuId;
    }

    public void setPrimaryMenuId(int primaryMenuId) {
        this.primaryMenuId = primaryMenuId;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public int getMenuIconResourceId() {
        return menuIconResourceId;
    }

    public void setMenuIconResourceId(int menuIconResourceId) {
        this.menuIconResourceId = menuIconResourceId;
    }

    public List<MenuOption> getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(List<MenuOption> subMenu) {
        this.subMenu = subMenu;
    }

    /**
     * Only menuId and menuTitle take part. primaryMenuId, icon, target class and submenu are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        MenuOption that = (MenuOption) o;
        if (menuId != that.menuId)
            return false;
        if (menuTitle == null) {
            return that.menuTitle == null;
        } else return menuTitle.equals(that.menuTitle);
    }

    @Override
    public int hashCode() {
        int result = (int) (menuId ^ (menuId >>> 32));
        result = 31 * result + (menuTitle != null ? menuTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MenuOption{" +
                "menuId=" + menuId +
                ", primaryMenuId=" + primaryMenuId +
                ", menuTitle='" + menuTitle + '\'' +
                ", targetClass=" + targetClass +
                '}';
    }

    /**
     * Ascending by menuId, and only the sign matters. For example, ids 5 and 3 give 1.
     */
    @Override
    public int compareTo(MenuOption obj) {
        long MenuOptionId = obj.getMenuId();
        return this.menuId < MenuOptionId ? -1 : (this.menuId == MenuOptionId ? 0 : 1);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(menuId);
        dest.writeInt(primaryMenuId);
        dest.writeString(menuTitle);
        dest.writeInt(menuIconResourceId);
        // A null subMenu is written as a -1 length, and createTypedArrayList reads it back as
        // null.
        dest.writeTypedList(subMenu);
    }

    public static final Creator<MenuOption> CREATOR = new Creator<MenuOption>() {
        @Override
        public MenuOption createFromParcel(Parcel in) {
            return new MenuOption(in);
        }

        @Override
        public MenuOption[] newArray(int size) {
            return new MenuOption[size];
        }
    };
}
