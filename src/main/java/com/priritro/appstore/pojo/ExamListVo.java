/*
 * Adds a list of ExamVo results to Page's paging fields. The list starts empty.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class ExamListVo extends Page {
    private List<ExamVo> result = new ArrayList<ExamVo>();

    public List<ExamVo> getResult() {
        return result;
    }

    public void setResult(List<ExamVo> result) {
        this.result = result;
    }
}
