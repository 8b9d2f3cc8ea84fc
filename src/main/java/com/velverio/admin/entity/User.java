/*
 * Maps a user account: contact fields, profile and notification strings, a point balance, three
 * timestamps and a link to a UserStatus row. HomePoint, DropoffPoint and Redeem join to it on
 * user_id. MachinePoint, SavedLoc and UserNotification keep a user id as a bare number. Nothing in
 * this class sets or changes any field on its own; every value, timestamps included, comes from
 * the caller or the loaded row.
 */
package com.velverio.admin.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "user")
public class User {

    /**
     * The column is named explicitly user_id, matching the join columns that other entities use.
     * The getter and setter keep the underscore name.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "user_id")
    private Long user_id;

    private String name;

    private String email;

    private String mobile;

    private String pfpLink;

    private String notifToken;

    /**
     * An Integer wrapper, so a new user without a set balance stores null, not 0. Nothing here
     * adds the point values from other entities to it.
     */
    private Integer availablePoints;

    private LocalDateTime createdAt;

    private LocalDateTime updatedAt;

    private LocalDateTime lastOnline;

    /**
     * Many-to-one with user_status_id in this table. It loads eagerly by JPA default when a user
     * is read.
     */
    @ManyToOne
    @JoinColumn(name = "user_status_id")
    private UserStatus userStatus;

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

    public String getNotifToken() {
        return notifToken;
    }

    public void setNotifToken(String notifToken) {
        this.notifToken = notifToken;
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

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
