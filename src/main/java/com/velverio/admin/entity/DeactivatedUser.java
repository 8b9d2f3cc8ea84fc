package com.velverio.admin.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "deactivated_user")
public class DeactivatedUser {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A plain Long column, not a mapped relation, so JPA neither loads nor checks a user row
     * through it.
     */
    private Long userId;

    /**
     * Joins through the deactivated_reason_id column. As a ManyToOne it is fetched eagerly by
     * default, and many deactivations can share one reason.
     */
    @ManyToOne
    @JoinColumn(name = "deactivated_reason_id")
    private DeactivatedReason deactivatedReason;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public DeactivatedReason getDeactivatedReason() {
        return deactivatedReason;
    }

    public void setDeactivatedReason(DeactivatedReason deactivatedReason) {
        this.deactivatedReason = deactivatedReason;
    }
}
