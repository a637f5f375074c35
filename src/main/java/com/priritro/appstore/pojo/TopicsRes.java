/*
 * Holds a topic as a title and a note, both strings that are null until set.
 */
package com.priritro.appstore.pojo;

public class TopicsRes {
    private String title;
    private String note;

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
}
