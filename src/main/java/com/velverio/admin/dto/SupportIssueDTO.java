/*
 * Mutable carrier of a Long id and an issue string, exposed through getters and setters without
 * checks.
 */
package com.velverio.admin.dto;

public class SupportIssueDTO {
    private Long id;
    private String issue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
