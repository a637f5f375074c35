/*
 * Adds a list of CourseResultRes items to Page's paging fields. The list starts empty, and
 * serialVersionUID is declared again at 1 for this subclass.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class Course extends Page {
    private static final long serialVersionUID = 1L;
    private List<CourseResultRes> resultRes = new ArrayList<CourseResultRes>();

    public List<CourseResultRes> getResultRes() {
        return resultRes;
    }

    public void setResultRes(List<CourseResultRes> resultRes) {
        this.resultRes = resultRes;
    }
}
