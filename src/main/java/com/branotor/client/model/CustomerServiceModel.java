package com.branotor.client.model;

import java.util.List;

/**
 * A local question group of the customer-service screen; expand starts false.
 */
public class CustomerServiceModel {
    //问题类型
    private String type;
    //问题列表
    private List<String> questions;
    //是否展开
    private boolean expand;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Toggles expand.
     */
    public void setOtherExpand() {
        expand = !expand;
    }
}
