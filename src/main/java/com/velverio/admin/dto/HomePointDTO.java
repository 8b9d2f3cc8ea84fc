package com.velverio.admin.dto;

public class HomePointDTO {
    private Long id;
    /**
     * The ids are Long wrappers and may be null.
     */
    private Long itemListId;
    private String location;
    private Long userId;
    private Long timeslotId;
    /**
     * A boxed Boolean has three states: true, false, or null when never set. Unboxing a null into
     * a boolean throws NullPointerException.
     */
    private Boolean sms;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemListId() {
        return itemListId;
    }

    public void setItemListId(Long itemListId) {
        this.itemListId = itemListId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(Long timeslotId) {
        this.timeslotId = timeslotId;
    }

    public Boolean getSms() {
        return sms;
    }

    public void setSms(Boolean sms) {
        this.sms = sms;
    }
}
