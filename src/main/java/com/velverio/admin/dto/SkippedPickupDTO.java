package com.velverio.admin.dto;

public class SkippedPickupDTO {
    private Long id;
    private Long pickUpHpId;
    /**
     * Only the id is held, not the reason text, and nothing here checks that it matches an
     * existing reason.
     */
    private Long skipReasonId;
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPickUpHpId() {
        return pickUpHpId;
    }

    public void setPickUpHpId(Long pickUpHpId) {
        this.pickUpHpId = pickUpHpId;
    }

    public Long getSkipReasonId() {
        return skipReasonId;
    }

    public void setSkipReasonId(Long skipReasonId) {
        this.skipReasonId = skipReasonId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
