package com.velverio.admin.dto;

import com.velverio.admin.entity.DriverStatus;

import java.time.LocalDateTime;

/**
 * All fields default to null, and no setter checks or converts its argument.
 */
public class DriverDTO {
    private Long driver_id;
    private String name;
    private String email;
    private String mobile;
    private String addressline_1;
    private String addressline_2;
    private String pfp_link;
    /**
     * Stored as an opaque string; nothing here validates or formats it.
     */
    private String notifToken;
    /**
     * The three LocalDateTime values carry no zone or offset, so their meaning depends on the
     * clock and zone of the code that sets them.
     */
    private LocalDateTime created_at;
    private LocalDateTime updated_at;
    private LocalDateTime last_online;
    /**
     * Holds the full DriverStatus type from the entity package, so this DTO depends on that entity
     * class.
     */
    private DriverStatus driverStatus;

    public Long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(Long driver_id) {
        this.driver_id = driver_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressline_1() {
        return addressline_1;
    }

    public void setAddressline_1(String addressline_1) {
        this.addressline_1 = addressline_1;
    }

    public String getAddressline_2() {
        return addressline_2;
    }

    public void setAddressline_2(String addressline_2) {
        this.addressline_2 = addressline_2;
    }

    public String getPfp_link() {
        return pfp_link;
    }

    public void setPfp_link(String pfp_link) {
        this.pfp_link = pfp_link;
    }

    public String getNotifToken() {
        return notifToken;
    }

    public void setNotifToken(String notifToken) {
        this.notifToken = notifToken;
    }

    public LocalDateTime getCreated_at() {
        return created_at;
    }

    public void setCreated_at(LocalDateTime created_at) {
        this.created_at = created_at;
    }

    public LocalDateTime getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(LocalDateTime updated_at) {
        this.updated_at = updated_at;
    }

    public LocalDateTime getLast_online() {
        return last_online;
    }

    public void setLast_online(LocalDateTime last_online) {
        this.last_online = last_online;
    }

    public DriverStatus getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(DriverStatus driverStatus) {
        this.driverStatus = driverStatus;
    }
}
