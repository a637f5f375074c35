/*
 * Wraps a list of items that carry only a string id. The list starts empty rather than null.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a province's essay items.
 */
public class ArticleVo {

    private List<Result> result = new ArrayList<Result>();

    public List<Result> getResult() {
        return result;
    }

    /**
     * Replaces the list object itself; a null argument makes getResult return null.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
