/*
 * Holds a named list of CourseResultRes items. The list starts empty, and name is null until set.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class ZhztListQMRes {
    private String name;
    private List<CourseResultRes> list = new ArrayList<CourseResultRes>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseResultRes> getList() {
        return list;
    }

    public void setList(List<CourseResultRes> list) {
        this.list = list;
    }
}
