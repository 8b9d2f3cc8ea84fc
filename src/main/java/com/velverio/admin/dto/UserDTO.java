package com.velverio.admin.dto;

import java.time.LocalDateTime;
import java.util.Map;

public class UserDTO {
    private Long user_id;
    private String name;
    private String email;
    private String mobile;
    private String pfpLink;
    /**
     * A boxed Integer, so null means the value was not filled in. It is an int-sized count, unlike
     * the Double points in DropoffPointDTO.
     */
    private Integer availablePoints;
    /**
     * No zone is stored, so these LocalDateTime values depend on the zone of the code that sets
     * them.
     */
    private LocalDateTime createdAt;
    private LocalDateTime updatedAt;
    private LocalDateTime lastOnline;
    private Long userStatusId;
    /**
     * The map is not copied on set or get, so changes made through any other holder of it show up
     * here. A null map is allowed.
     */
    private Map<String, Integer> pointSummary;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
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

    public String getPfpLink() {
        return pfpLink;
    }

    public void setPfpLink(String pfpLink) {
        this.pfpLink = pfpLink;
    }

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(Integer availablePoints) {
        this.availablePoints = availablePoints;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public LocalDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(LocalDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public LocalDateTime getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(LocalDateTime lastOnline) {
        this.lastOnline = lastOnline;
    }

    public Long getUserStatusId() {
        return userStatusId;
    }

    public void setUserStatusId(Long userStatusId) {
        this.userStatusId = userStatusId;
    }

    public Map<String, Integer> getPointSummary() {
        return pointSummary;
    }

    public void setPointSummary(Map<String, Integer> pointSummary) {
        this.pointSummary = pointSummary;
    }
}
