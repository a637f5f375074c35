/*
 * Holds a group record: its zhztinfoid, a name, an int kind, a book cover, a small picture and
 * three button image states. It is Serializable with serialVersionUID 1.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class Ztgroup implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shares its name and String type with the zhztinfoid field of CourseResultRes.
     */
    private String zhztinfoid;
    private String name;
    /**
     * An int that defaults to 0, while Config keeps its kind as a String, so comparing the two
     * needs a conversion.
     */
    private int kind;
    private String book_cover;
    private String picture_small;
    /**
     * btn_default, btn_current and btn_select use the same three names as CourseResultRes. Each is
     * independent and stays null unless set.
     */
    private String btn_default;
    private String btn_current;
    private String btn_select;

    public String getZhztinfoid() {
        return zhztinfoid;
    }

    public void setZhztinfoid(String zhztinfoid) {
        this.zhztinfoid = zhztinfoid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public String getPicture_small() {
        return picture_small;
    }

    public void setPicture_small(String picture_small) {
        this.picture_small = picture_small;
    }

    public String getBtn_default() {
        return btn_default;
    }

    public void setBtn_default(String btn_default) {
        this.btn_default = btn_default;
    }

    public String getBtn_current() {
        return btn_current;
    }

    public void setBtn_current(String btn_current) {
        this.btn_current = btn_current;
    }

    public String getBtn_select() {
        return btn_select;
    }

    public void setBtn_select(String btn_select) {
        this.btn_select = btn_select;
    }
}
