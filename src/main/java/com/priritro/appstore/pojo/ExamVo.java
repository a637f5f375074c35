/*
 * Holds one exam as a string id and name, plus a StatResultNum of counts and score and a
 * TestCenter record. Both nested objects are null until set.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class ExamVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * Despite the plural names, statResultNums and testCenters each hold a single object, not a
     * list.
     */
    private StatResultNum statResultNums;
    private TestCenter testCenters;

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

    public StatResultNum getStatResultNums() {
        return statResultNums;
    }

    public void setStatResultNums(StatResultNum statResultNums) {
        this.statResultNums = statResultNums;
    }

    public TestCenter getTestCenters() {
        return testCenters;
    }

    public void setTestCenters(TestCenter testCenters) {
        this.testCenters = testCenters;
    }
}
