/*
 * Carries one pickup as flat values, referring to related records only by their Long ids (hp_id,
 * driver, item list and pickup status) alongside points, time, sign bytes and a supporter name.
 * The getters and setters store values with no checks, so any field may be null.
 */
package com.velverio.admin.dto;

import java.sql.Timestamp;
import java.util.Arrays;

public class PickUpDTO {
    private Long hp_id;
    private Long driverId;
    private Long points;
    private Timestamp pickup_time;
    private Long itemListId;
    private Long pickupStatusId;
    /**
     * The setter stores the array it is given and the getter returns that same array, so a caller
     * that changes the array afterwards also changes this object's value.
     */
    private byte[] sign;
    private String supporter;


    public Long getHp_id() {
        return hp_id;
    }

    public void setHp_id(Long hp_id) {
        this.hp_id = hp_id;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public Timestamp getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(Timestamp pickup_time) {
        this.pickup_time = pickup_time;
    }

    public Long getItemListId() {
        return itemListId;
    }

    public void setItemListId(Long itemListId) {
        this.itemListId = itemListId;
    }

    public Long getPickupStatusId() {
        return pickupStatusId;
    }

    public void setPickupStatusId(Long pickupStatusId) {
        this.pickupStatusId = pickupStatusId;
    }

    public byte[] getSign() {
        return sign;
    }

    public void setSign(byte[] sign) {
        this.sign = sign;
    }

    public String getSupporter() {
        return supporter;
    }

    public void setSupporter(String supporter) {
        this.supporter = supporter;
    }

    /**
     * Arrays.toString prints the sign bytes element by element instead of the array's identity.
     * The supporter field is not part of this string.
     */
    @Override
    public String toString() {
        return "PickUpDTO{" +
                "hp_id=" + hp_id +
                ", driverId=" + driverId +
                ", points=" + points +
                ", pickup_time=" + pickup_time +
                ", itemListId=" + itemListId +
                ", pickupStatusId=" + pickupStatusId +
                ", sign=" + Arrays.toString(sign) +
                '}';
    }
}
