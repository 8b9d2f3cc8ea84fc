/*
 * Maps a named collection area with a free-text type. Timeslot links to it through sector_id, so
 * each slot belongs to at most one sector.
 */
package com.velverio.admin.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A collection area; sector holds its shape as JSON.
 */
@Entity
@Table(name = "sector")
public class Sector {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * columnDefinition makes generated schemas use a TEXT column, so long shape data does not hit
     * a default VARCHAR length.
     */
    @Column(columnDefinition = "TEXT")
    private String sector;

    private String type;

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

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
