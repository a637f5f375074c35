/*
 * Holds a user log entry made of a string id, a list group and a display order. Unlike most
 * records in this package, it does not implement Serializable.
 */
package com.priritro.appstore.pojo;

public class Day21UserLog {
    private String id;
    private String list_group;
    /**
     * A boxed Integer, so it is null until set; unboxing an unset value throws
     * NullPointerException.
     */
    private Integer displayorder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getList_group() {
        return list_group;
    }

    public void setList_group(String list_group) {
        this.list_group = list_group;
    }

    public Integer getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(Integer displayorder) {
        this.displayorder = displayorder;
    }
}
