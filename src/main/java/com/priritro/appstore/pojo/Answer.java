/*
 * Carries one answer record as three strings, an id, the answer and the user's answer, each null
 * until set. It is Serializable, with serialVersionUID fixed at 1.
 */
package com.priritro.appstore.pojo;

import java.io.Serializable;

public class Answer implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String answer;
    private String user_answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
