package com.priritro.appstore.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionPage implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ResultBack> result = new ArrayList<ResultBack>();
    private int totalCount;
    private int totalPages;
    private boolean hasPre;
    private boolean hasNext;

    public List<ResultBack> getResult() {
        return result;
    }

    public void setResult(List<ResultBack> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public boolean isHasPre() {
        return hasPre;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
