/*
 * Maps a home pick-up request to the home_point table. It joins a user, the chosen Timeslot and
 * the ItemList of amounts through many-to-one foreign keys held in this table, so one slot or user
 * can appear in many requests. The location stays an unparsed string here. toString gives a
 * one-line dump for logging.
 */
package com.velverio.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A pick-up requested at a user's home; location holds {"lat":..,"long":..} as JSON.
 */
@Entity
@Table(name = "home_point")
public class HomePoint {

    /**
     * The column is named explicitly as hp_id, and the getter and setter keep the underscore name,
     * so any query or caller must use hp_id, not id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "hp_id")
    private Long hp_id;

    @ManyToOne
    @JoinColumn(name = "user_id")
    private User user;

    @ManyToOne
    @JoinColumn(name = "timeslot_id")
    private Timeslot timeslot;

    @ManyToOne
    @JoinColumn(name = "item_list_id")
    private ItemList itemList;

    /**
     * Kept as a raw String; nothing in this class checks that it is valid JSON.
     */
    private String location;

    /**
     * A Boolean wrapper, so null (never set) stays distinct from false.
     */
    private Boolean sms;

    public Long getHp_id() {
        return hp_id;
    }

    public void setHp_id(Long hp_id) {
        this.hp_id = hp_id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Timeslot getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(Timeslot timeslot) {
        this.timeslot = timeslot;
    }

    public ItemList getItemList() {
        return itemList;
    }

    public void setItemList(ItemList itemList) {
        this.itemList = itemList;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getSms() {
        return sms;
    }

    public void setSms(Boolean sms) {
        this.sms = sms;
    }

    @Override
    public String toString() {
        // The related objects print through their own toString. User, Timeslot and ItemList do not
        // override it here, so they show Object's class-and-hash form, and null references print
        // as "null".
        return "HomePoint{" +
                "hp_id=" + hp_id +
                ", user=" + user +
                ", timeslot=" + timeslot +
                ", itemList=" + itemList +
                ", location=" + location +
                ", sms=" + sms +
                '}';
    }
}
