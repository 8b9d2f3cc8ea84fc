/*
 * Maps an offload location to the offload_location table. Each row holds descriptive text fields
 * and a link to one SelectedItem row that records which materials it takes. The foreign key
 * selected_item_id sits in this table, so the location owns the link. The SelectedItem must be
 * saved first so that its id can be written.
 */
package com.velverio.admin.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "offload_location")
public class OffloadLocation {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * Plain text with no format check here, stored exactly as the caller sets it.
     */
    private String location;

    private String address;

    private String mobile;

    /**
     * A JPA one-to-one loads eagerly by default, so reading a location also reads its SelectedItem
     * flags. A null value leaves selected_item_id empty.
     */
    @OneToOne
    @JoinColumn(name = "selected_item_id")
    private SelectedItem selectedItem;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public SelectedItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(SelectedItem selectedItem) {
        this.selectedItem = selectedItem;
    }
}
