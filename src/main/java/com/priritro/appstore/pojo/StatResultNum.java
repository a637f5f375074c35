/*
 * Holds the counts for an exam result, total, right, wrong and a score, all ints that default to
 * 0.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class StatResultNum implements Serializable {
    private static final long serialVersionUID = 1L;
    private int total;
    /**
     * Nothing here ties the counts together: a total of 10 with 6 right and 3 wrong is stored as
     * given, without any check.
     */
    private int rightNum;
    private int wrongNum;
    private int score;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
