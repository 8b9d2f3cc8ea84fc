/*
 * Records one offload by a driver at an OffloadLocation. It links the ItemList of amounts
 * offloaded and a RateList, and stores a receipt link. The four relations are many-to-one with
 * foreign keys in offload_point, so many offloads can share a driver, location, item list or rate
 * list. The day and the time of day are kept in separate columns.
 */
package com.velverio.admin.entity;

import java.sql.Date;
import java.sql.Time;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "offload_point")
public class OffloadPoint {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * java.sql.Date carries only the calendar day; the time of day is held separately in
     * offloadTime as java.sql.Time.
     */
    private Date date;

    @ManyToOne
    @JoinColumn(name = "driver_id")
    private Driver driver;

    @ManyToOne
    @JoinColumn(name = "offload_location_id")
    private OffloadLocation offloadLocation;

    @ManyToOne
    @JoinColumn(name = "item_list_id")
    private ItemList itemList;

    @ManyToOne
    @JoinColumn(name = "rate_list_id")
    private RateList rateList;

    private Time offloadTime;

    /**
     * A String stored as given, with no format check.
     */
    private String receipt_link;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public OffloadLocation getOffloadLocations() {
        return offloadLocation;
    }

    public void setOffloadLocations(OffloadLocation offloadLocation) {
        this.offloadLocation = offloadLocation;
    }

    public ItemList getItemList() {
        return itemList;
    }

    public void setItemList(ItemList itemList) {
        this.itemList = itemList;
    }

    public RateList getRateList() {
        return rateList;
    }

    public void setRateList(RateList rateList) {
        this.rateList = rateList;
    }

    public Time getOffloadTime() {
        return offloadTime;
    }

    public void setOffloadTime(Time offloadTime) {
        this.offloadTime = offloadTime;
    }

    public String getReceipt_link() {
        return receipt_link;
    }

    public void setReceipt_link(String receipt_link) {
        this.receipt_link = receipt_link;
    }
}
