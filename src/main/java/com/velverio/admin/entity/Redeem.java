/*
 * Records a redemption: a Long point count, a date, and the user and merchant involved. Each
 * foreign key is mapped twice, once as a writable plain column and once as a read-only relation,
 * so writes and reads take different fields.
 */
package com.velverio.admin.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Points a user spent at a merchant. user and merchant are read through the userId and merchantUsername columns.
 */
@Entity
@Table(name = "redeem")
public class Redeem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A Long, while User.availablePoints is an Integer. Nothing here subtracts this value from the
     * user's balance.
     */
    private Long points;

    private Date redeemDate;

    /**
     * This is the field that writes user_id. To move a redemption to another user, change userId,
     * not user.
     */
    @Column(name = "user_id")
    private Long userId;

    /**
     * With insertable and updatable false, setting only user leaves user_id unchanged on save. The
     * object is filled when the row is loaded from user_id.
     */
    @ManyToOne
    @JoinColumn(name = "user_id", insertable = false, updatable = false)
    private User user;

    @Column(name = "merchant_username")
    private String merchantUsername;

    @ManyToOne
    @JoinColumn(name = "merchant_username", insertable = false, updatable = false)
    private Merchant merchant;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public Date getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(Date redeemDate) {
        this.redeemDate = redeemDate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMerchantUsername() {
        return merchantUsername;
    }

    public void setMerchantUsername(String merchantUsername) {
        this.merchantUsername = merchantUsername;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
