/*
 * Maps one row of the pick_up table to a JPA entity that links a driver, an item list and a pickup
 * status to a recorded pickup, along with points, a timestamp, a signature byte array and a
 * supporter string. The primary key hp_id has no generator, so the caller sets it before
 * persisting. HomePointRepository left-joins this table on that key and treats a home point with
 * no matching row here as unscheduled. Getters and setters expose each field, and toString builds
 * a readable dump.
 */
package com.velverio.admin.entity;

import java.sql.Timestamp;
import java.util.Arrays;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name="pick_up")
public class PickUp
{
	/**
	 * Assigned by the caller, not generated; the unscheduled-home-point queries compare it with a
	 * home point's id, so that id is what marks a home point as picked up.
	 */
	@Id
	@Column(name ="hp_id")
	private Long hp_id;

	/**
	 * Many pickups can reference one driver; the join goes to the driver's driver_id column rather
	 * than an implicit id.
	 */
	@ManyToOne
	@JoinColumn(name = "driver_id",referencedColumnName = "driver_id")
	private Driver driver;

	private Long points;

	private Timestamp pickup_time;

	@ManyToOne
	@JoinColumn(name = "item_list",referencedColumnName = "id")
	private ItemList itemList;

	@ManyToOne
	@JoinColumn(name = "pickup_status_id",referencedColumnName = "id")
	private PickupStatus pickupStatus;

	private byte[] sign;

	private String supporter;

	public Long getHp_id() {
		return hp_id;
	}

	public void setHp_id(Long hp_id) {
		this.hp_id = hp_id;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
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

	public PickupStatus getPickupStatus() {
		return pickupStatus;
	}

	public void setPickupStatus(PickupStatus pickupStatus) {
		this.pickupStatus = pickupStatus;
	}

	public ItemList getItemList() {
		return itemList;
	}

	public void setItemList(ItemList itemList) {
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

	@Override
	public String toString() {
		// Uses Arrays.toString so the signature bytes print as numbers instead of an array
		// identity string.
		return "PickUp{" +
				"hp_id=" + hp_id +
				", driver=" + driver +
				", points=" + points +
				", pickup_time=" + pickup_time +
				", itemList=" + itemList +
				", pickupStatus=" + pickupStatus +
				", sign=" + Arrays.toString(sign) +
				'}';
	}
}
