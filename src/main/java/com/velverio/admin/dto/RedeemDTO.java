package com.velverio.admin.dto;

import java.util.Date;

public class RedeemDTO {
    private Long id;
    private Long userId;
    /**
     * A Long, so points are whole numbers here; the value may be null.
     */
    private Long points;
    /**
     * java.util.Date is mutable and the getter returns the stored instance, so a caller that
     * changes the returned value changes this DTO.
     */
    private Date redeemDate;
    private String merchantUsername;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getMerchantUsername() {
        return merchantUsername;
    }

    public void setMerchantUsername(String merchantUsername) {
        this.merchantUsername = merchantUsername;
    }
}
