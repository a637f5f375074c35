/*
 * Holds a menu entry as a string id, name and group type, with three menu image states for
 * default, focused and current. It is Serializable with serialVersionUID 1.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class ZhztInfoMenu implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * group_type is free text; no set of allowed values is enforced here.
     */
    private String group_type;
    /**
     * menu_default, menu_focused and menu_current are independent; a null one is never filled in
     * from another.
     */
    private String menu_default;
    private String menu_focused;
    private String menu_current;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getMenu_default() {
        return menu_default;
    }

    public void setMenu_default(String menu_default) {
        this.menu_default = menu_default;
    }

    public String getMenu_focused() {
        return menu_focused;
    }

    public void setMenu_focused(String menu_focused) {
        this.menu_focused = menu_focused;
    }

    public String getMenu_current() {
        return menu_current;
    }

    public void setMenu_current(String menu_current) {
        this.menu_current = menu_current;
    }
}
