/*
 * Plain data holder, not a JPA entity, carrying one redemption's points, date, brand name and
 * brand image. Its only constructor takes all four values in that order, so there is no
 * no-argument constructor; the setters can replace each field afterwards.
 */
package com.velverio.admin.entity;

import java.util.Date;

public class RedeemDetails {

    private Long points;
    private Date redeemDate;
    private String brandName;
    private String brandImage;

    public RedeemDetails(Long points, Date redeemDate, String brandName, String brandImage) {
        this.points = points;
        this.redeemDate = redeemDate;
        this.brandName = brandName;
        this.brandImage = brandImage;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }
}
