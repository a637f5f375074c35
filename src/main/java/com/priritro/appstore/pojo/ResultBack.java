/*
 * Holds one question-page item: a string id, title, description and picture, plus an int type and
 * an int free flag. It is Serializable with serialVersionUID 1.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class ResultBack implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * An int code with no named constants here. When unset it reads 0, which cannot be told apart
     * from a real type 0.
     */
    private int type;
    private String title;
    private String describes;
    private String picture;
    /**
     * Also an int rather than a boolean, defaulting to 0, with the same name and type as the field
     * in CourseResultRes.
     */
    private int is_free;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
