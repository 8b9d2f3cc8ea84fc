/*
 * Maps a reusable time window with a start, an end and a max, without a date or sector. Timeslot
 * adds those two fields.
 */
package com.velverio.admin.entity;

import java.sql.Time;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "predef_timeslot")
public class PredefTimeslot {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The backticks make the provider quote these column names, since from, to and max are SQL
     * keywords. Nothing checks that from precedes to.
     */
    @Column(name = "`from`")
    private Time from;

    @Column(name = "`to`")
    private Time to;

    @Column(name = "`max`")
    private Integer max;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
