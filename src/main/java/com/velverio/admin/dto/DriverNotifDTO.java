package com.velverio.admin.dto;

import java.time.LocalDateTime;

public class DriverNotifDTO {
    private Long id;
    private String title;
    private String body;
    private String image_url;
    /**
     * Kept as a single string; any structure inside it is up to whoever writes and reads it.
     */
    private String data;
    /**
     * Null means no driver id was set, and nothing in this class checks that the id exists.
     */
    private Long driverId;
    private LocalDateTime datetime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public LocalDateTime getDatetime() {
        return datetime;
    }

    public void setDatetime(LocalDateTime datetime) {
        this.datetime = datetime;
    }
}
