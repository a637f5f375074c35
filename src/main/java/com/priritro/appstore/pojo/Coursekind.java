/*
 * Holds a course kind as a string id, a kind name and a unit name, each null until set. It is
 * Serializable, which serializing a CourseResultRes that holds one requires.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class Coursekind implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String kindname;
    private String unit_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
