/*
 * Holds one course item as a Serializable record: several ids (its own, a source id, zhztinfoid
 * and an item id), texts (title, note, item name and item question name), grade and subject, list
 * type and group, HD and SD pictures, three button image states, show_play_count, a free flag, a
 * display order and a nested Coursekind. Most fields are strings. is_free is a primitive int that
 * reads 0 when unset, while displayorder is a boxed Integer that stays null when unset.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class CourseResultRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String sourceid;
    private String title;
    private String note;
    private String zhztinfoid;
    private String grade;
    private String subject;
    /**
     * list_type and list_group are free strings; no set of allowed values is enforced here.
     */
    private String list_type;
    private String list_group;
    /**
     * pictureHd and pictureSd are separate fields; the getter for one never falls back to the
     * other.
     */
    private String pictureHd;
    private String pictureSd;
    /**
     * The three button fields are independent, and each stays null unless set.
     */
    private String btn_default;
    private String btn_current;
    private String btn_select;
    private String item_id;
    private String item_name;
    private String item_question_name;
    private String show_play_count;
    /**
     * Primitive, so an unset value is 0 and cannot be told apart from an explicit 0.
     */
    private int is_free;
    /**
     * Boxed, so it may be null. Unboxing it while unset, e.g. in an int comparison or a sort,
     * throws NullPointerException.
     */
    private Integer displayorder;
    /**
     * Nested kind record, null until set; check it before reading kindname or unit_name through
     * it.
     */
    private Coursekind coursekind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getZhztinfoid() {
        return zhztinfoid;
    }

    public void setZhztinfoid(String zhztinfoid) {
        this.zhztinfoid = zhztinfoid;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getList_group() {
        return list_group;
    }

    public void setList_group(String list_group) {
        this.list_group = list_group;
    }

    public String getPictureHd() {
        return pictureHd;
    }

    public void setPictureHd(String pictureHd) {
        this.pictureHd = pictureHd;
    }

    public String getPictureSd() {
        return pictureSd;
    }

    public void setPictureSd(String pictureSd) {
        this.pictureSd = pictureSd;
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

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_question_name() {
        return item_question_name;
    }

    public void setItem_question_name(String item_question_name) {
        this.item_question_name = item_question_name;
    }

    public String getShow_play_count() {
        return show_play_count;
    }

    public void setShow_play_count(String show_play_count) {
        this.show_play_count = show_play_count;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public Integer getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(Integer displayorder) {
        this.displayorder = displayorder;
    }

    public Coursekind getCoursekind() {
        return coursekind;
    }

    public void setCoursekind(Coursekind coursekind) {
        this.coursekind = coursekind;
    }
}
