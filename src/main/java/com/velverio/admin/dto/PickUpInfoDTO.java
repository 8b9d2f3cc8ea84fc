/*
 * Expanded view of a pickup that holds the related objects themselves in place of the ids
 * PickUpDTO carries: a HomePoint entity plus driver, pickup status and item list DTOs. Declaring
 * this eight-argument constructor removes the default no-argument one, so every instance starts
 * from it, and the setters allow later changes.
 */
package com.velverio.admin.dto;

import com.velverio.admin.entity.HomePoint;

import java.sql.Timestamp;

public class PickUpInfoDTO {
    /**
     * Unlike the other references, this field is an entity type rather than a DTO, so whatever
     * HomePoint exposes is carried through unchanged.
     */
    private HomePoint home_point;
    private DriverDTO driver;
    private Long points;
    private Timestamp pickup_time;
    private PickupStatusDTO pickupStatus;
    private ItemListDTO itemList;
    /**
     * Both the constructor and the setter keep the given array reference, so no copy is made.
     */
    private byte[] sign;
    private String supporter;

    // Constructor
    public PickUpInfoDTO(HomePoint home_point, DriverDTO driver, Long points, Timestamp pickup_time, PickupStatusDTO pickupStatus, ItemListDTO itemList, byte[] sign, String supporter) {
        this.home_point = home_point;
        this.driver = driver;
        this.points = points;
        this.pickup_time = pickup_time;
        this.pickupStatus = pickupStatus;
        this.itemList = itemList;
        this.sign = sign;
        this.supporter = supporter;
    }

    public HomePoint getHome_point() {
        return home_point;
    }

    public void setHome_point(HomePoint home_point) {
        this.home_point = home_point;
    }

    public DriverDTO getDriver() {
        return driver;
    }

    public void setDriver(DriverDTO driver) {
        this.driver = driver;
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

    public PickupStatusDTO getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(PickupStatusDTO pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public ItemListDTO getItemList() {
        return itemList;
    }

    public void setItemList(ItemListDTO itemList) {
        this.itemList = itemList;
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
}
