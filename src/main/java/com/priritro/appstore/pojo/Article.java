/*
 * Holds a list of id/name nodes together with a hasNext flag. result starts as an empty list, so
 * readers see no nodes rather than null unless setResult is given null.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of article tree nodes (years, or the provinces of a year).
 */
public class Article {

    private List<Result> result = new ArrayList<Result>();
    /**
     * Defaults to false until set.
     */
    private boolean hasNext;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Each node pairs an int id with a name.
     */
    public static class Result {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
