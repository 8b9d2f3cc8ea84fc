package com.velverio.admin.dto;

/**
 * Setters accept any value, including null or empty strings.
 */
public class OffloadLocationDTO {
    private Long id;
    private String name;
    private String location;
    private String address;
    private String mobile;
    /**
     * May be null; the DTO never resolves it or checks it against any record.
     */
    private Long selectedItemId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(Long selectedItemId) {
        this.selectedItemId = selectedItemId;
    }
}
