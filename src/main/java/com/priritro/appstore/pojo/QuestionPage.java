/*
 * Adds a list of ResultBack items to Page's paging fields. The list starts empty.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class QuestionPage extends Page {
    private List<ResultBack> result = new ArrayList<ResultBack>();

    public List<ResultBack> getResult() {
        return result;
    }

    public void setResult(List<ResultBack> result) {
        this.result = result;
    }
}
