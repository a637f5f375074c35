/*
 * Carries the paging fields shared by ConfigResultRes, Course, ExamListVo and QuestionPage: total
 * item and page counts, the current page number, previous/next flags and their page numbers. All
 * of them are primitives, so an unset field reads 0 or false. The class only stores what it is
 * given and checks neither that pageNo lies within totalPages nor that the flags agree with the
 * page numbers.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

/**
 * The paging fields of a paged reply.
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalCount;
    private int totalPages;
    private int pageNo;
    private boolean hasPre;
    private boolean hasNext;
    /**
     * nextPage and prePage are independent of the flags; with hasNext false, nextPage still holds
     * whatever was set, 0 by default.
     */
    private int nextPage;
    private int prePage;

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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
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

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }
}
