/*
 * Bundles one CourseResultRes for the group, a list of Day21UserLog entries and a list of
 * CourseResultRes items. Both lists start empty, and the group record is null until set.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class ZhztList21DayLogVO {
    /**
     * Despite the plural name, groupLists holds a single record.
     */
    private CourseResultRes groupLists;
    private List<Day21UserLog> userLogLists = new ArrayList<Day21UserLog>();
    /**
     * Declared as ArrayList rather than List, so setLists accepts only an ArrayList.
     */
    private ArrayList<CourseResultRes> lists = new ArrayList<CourseResultRes>();

    public CourseResultRes getGroupLists() {
        return groupLists;
    }

    public void setGroupLists(CourseResultRes groupLists) {
        this.groupLists = groupLists;
    }

    public List<Day21UserLog> getUserLogLists() {
        return userLogLists;
    }

    public void setUserLogLists(List<Day21UserLog> userLogLists) {
        this.userLogLists = userLogLists;
    }

    public ArrayList<CourseResultRes> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CourseResultRes> lists) {
        this.lists = lists;
    }
}
