/*
 * Holds a list of branch entries, each a string id with a name. The list starts empty, so a new
 * instance reads as having no branches.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A composition tree: its branches (units) under "result".
 */
public class Composition {

    private List<Result> result = new ArrayList<Result>();

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Unlike Article.Result, this id is a String rather than an int.
     */
    public static class Result {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
