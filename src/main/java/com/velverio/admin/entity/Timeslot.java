/*
 * Maps a dated time window with a start, an end and a max, tied to one Sector. HomePoint links to
 * a slot through timeslot_id, so many requests can share one slot. Nothing here counts those
 * requests against max.
 */
package com.velverio.admin.entity;

import java.sql.Date;
import java.sql.Time;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "timeslot")
public class Timeslot {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Date date;

    /**
     * The backticks make the provider quote these keyword names. Nothing checks that from precedes
     * to on the given date.
     */
    @Column(name = "`from`")
    private Time from;

    @Column(name = "`to`")
    private Time to;

    @Column(name = "`max`")
    private Integer max;

    /**
     * Many-to-one with sector_id in this table. It loads eagerly by JPA default, so reading a slot
     * also reads its sector.
     */
    @ManyToOne
    @JoinColumn(name = "sector_id")
    private Sector sector;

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

    public Time getFrom() {
        return from;
    }

    public void setFrom(Time from) {
        this.from = from;
    }

    public Time getTo() {
        return to;
    }

    public void setTo(Time to) {
        this.to = to;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Sector getSector() {
        return sector;
    }

    public void setSector(Sector sector) {
        this.sector = sector;
    }
}
