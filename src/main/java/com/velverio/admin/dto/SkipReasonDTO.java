package com.velverio.admin.dto;

public class SkipReasonDTO {
    private Long id;
    private String reason;

    /**
     * This is the only constructor and it takes both values, so the class has no no-arg
     * constructor. The setters can still change either value later.
     */
    public SkipReasonDTO(Long id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
