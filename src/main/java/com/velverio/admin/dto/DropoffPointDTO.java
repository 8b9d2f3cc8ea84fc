package com.velverio.admin.dto;

import java.time.LocalDateTime;

public class DropoffPointDTO {
    private Long id;
    /**
     * Points are a nullable Double here, while RedeemDTO keeps points as a Long, so moving a value
     * between them needs an explicit rounding or cast.
     */
    private Double points;
    private Long userId;
    /**
     * LocalDateTime, so no zone is stored.
     */
    private LocalDateTime dateTime;
    private Long locationsId;
    private Long itemListId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public Long getLocationsId() {
        return locationsId;
    }

    public void setLocationsId(Long locationsId) {
        this.locationsId = locationsId;
    }

    public Long getItemListId() {
        return itemListId;
    }

    public void setItemListId(Long itemListId) {
        this.itemListId = itemListId;
    }
}
