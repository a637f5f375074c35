/*
 * Holds one configurable entry as fourteen strings: a title, a kind, a target entity id, a
 * picture, three button image states, a link rule, an entity grade and teacher, a recommendation
 * id, a related picture, a display order and a publish flag. Every field is a String, including
 * the order and the publish flag, so callers must parse them before comparing or sorting.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class Config implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay compatible while the field list is unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private String kind;
    private String entityId;
    private String picture;
    /**
     * btn_default, btn_focused and btn_current are independent; a null one is never filled in from
     * another.
     */
    private String btn_default;
    private String btn_focused;
    private String btn_current;
    private String linkrule;
    private String entitygrade;
    private String entityteacher;
    private String recommendId;
    private String relationalpic;
    /**
     * Kept as text, so a string comparison sorts "10" before "9"; parse it to a number before
     * ordering.
     */
    private String displayorder;
    /**
     * Also text rather than a boolean; the values it may take are not fixed here.
     */
    private String is_publish;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBtn_default() {
        return btn_default;
    }

    public void setBtn_default(String btn_default) {
        this.btn_default = btn_default;
    }

    public String getBtn_focused() {
        return btn_focused;
    }

    public void setBtn_focused(String btn_focused) {
        this.btn_focused = btn_focused;
    }

    public String getBtn_current() {
        return btn_current;
    }

    public void setBtn_current(String btn_current) {
        this.btn_current = btn_current;
    }

    public String getLinkrule() {
        return linkrule;
    }

    public void setLinkrule(String linkrule) {
        this.linkrule = linkrule;
    }

    public String getEntitygrade() {
        return entitygrade;
    }

    public void setEntitygrade(String entitygrade) {
        this.entitygrade = entitygrade;
    }

    public String getEntityteacher() {
        return entityteacher;
    }

    public void setEntityteacher(String entityteacher) {
        this.entityteacher = entityteacher;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRelationalpic() {
        return relationalpic;
    }

    public void setRelationalpic(String relationalpic) {
        this.relationalpic = relationalpic;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public String getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(String is_publish) {
        this.is_publish = is_publish;
    }
}
