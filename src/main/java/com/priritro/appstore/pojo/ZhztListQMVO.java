/*
 * Wraps a list of ZhztListQMRes entries, each a named list of courses. The list starts empty.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class ZhztListQMVO {
    private List<ZhztListQMRes> result = new ArrayList<ZhztListQMRes>();

    public List<ZhztListQMRes> getResult() {
        return result;
    }

    public void setResult(List<ZhztListQMRes> result) {
        this.result = result;
    }
}
