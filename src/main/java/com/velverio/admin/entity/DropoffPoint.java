/*
 * Records the points credited for one drop-off. Each record ties together a user, the drop-off
 * location and the ItemList of amounts handed in. All three joins are many-to-one, with their
 * foreign keys in dropoff_point, so many records can share one user, location or item list. A
 * referenced row must have been saved first so that its id exists.
 */
package com.velverio.admin.entity;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "dropoff_point")
public class DropoffPoint {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A Double, unlike the integer point fields on User and MachinePoint. Nothing here derives it
     * from the ItemList or adds it to User.availablePoints.
     */
    private Double points;

    @ManyToOne
    @JoinColumn(name = "user_id")
    private User user;

    /**
     * No lifecycle callback fills this in. The caller sets the time before saving; otherwise the
     * column is stored as null.
     */
    private LocalDateTime dateTime;

    @ManyToOne
    @JoinColumn(name = "dropoff_location_id")
    private DropoffLocation dropoffLocation;

    @ManyToOne
    @JoinColumn(name = "item_list_id")
    private ItemList itemList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getPoints() {
        return points;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public DropoffLocation getDropoffLocation() {
        return dropoffLocation;
    }

    public void setDropoffLocation(DropoffLocation dropoffLocation) {
        this.dropoffLocation = dropoffLocation;
    }

    public ItemList getItemList() {
        return itemList;
    }

    public void setItemList(ItemList itemList) {
        this.itemList = itemList;
    }
}
