package com.velverio.admin.dto;

import java.sql.Date;
import java.sql.Time;

public class OffloadPointDTO {
    private Long id;
    /**
     * java.sql.Date holds the day, and the time of day is kept in offloadTime. Both types are
     * mutable, and the getters return the stored instance itself, so changing a returned value
     * changes this DTO.
     */
    private Date date;
    private Long driverId;
    private Long offloadLocationId;
    private Long itemListId;
    private Long rateListId;
    private Time offloadTime;
    /**
     * Stored as a plain string with no format check.
     */
    private String receipt_link;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public Long getOffloadLocationId() {
        return offloadLocationId;
    }

    public void setOffloadLocationId(Long offloadLocationId) {
        this.offloadLocationId = offloadLocationId;
    }

    public Long getItemListId() {
        return itemListId;
    }

    public void setItemListId(Long itemListId) {
        this.itemListId = itemListId;
    }

    public Long getRateListId() {
        return rateListId;
    }

    public void setRateListId(Long rateListId) {
        this.rateListId = rateListId;
    }

    public Time getOffloadTime() {
        return offloadTime;
    }

    public void setOffloadTime(Time offloadTime) {
        this.offloadTime = offloadTime;
    }

    public String getReceipt_link() {
        return receipt_link;
    }

    public void setReceipt_link(String receipt_link) {
        this.receipt_link = receipt_link;
    }
}
