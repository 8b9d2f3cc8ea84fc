/*
 * Maps an invitation sent to a person by name, email or mobile. It carries a code, send and expiry
 * times, and links to the InviteStatus and InviteType lookup rows. Both links are many-to-one with
 * foreign keys in this table, so changing an invitation's state means pointing inviteStatus at a
 * different lookup row rather than editing text. Those lookup rows must exist before the
 * invitation is saved.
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
@Table(name = "invitation")
public class Invitation {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    private String email;

    private String mobile;

    /**
     * Stored as given; nothing here generates the code or makes it unique.
     */
    private String code;

    /**
     * Neither time is set automatically, and nothing here checks that expirationDate comes after
     * sentDate. For example, a send time plus seven days must be computed by the caller.
     */
    private LocalDateTime sentDate;

    private LocalDateTime expirationDate;

    /**
     * Loaded eagerly by JPA default, so reading an invitation also reads its status and type rows.
     */
    @ManyToOne
    @JoinColumn(name = "invite_status_id")
    private InviteStatus inviteStatus;

    @ManyToOne
    @JoinColumn(name = "invite_type_id")
    private InviteType inviteType;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LocalDateTime getSentDate() {
        return sentDate;
    }

    public void setSentDate(LocalDateTime sentDate) {
        this.sentDate = sentDate;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public InviteStatus getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(InviteStatus inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public InviteType getInviteType() {
        return inviteType;
    }

    public void setInviteType(InviteType inviteType) {
        this.inviteType = inviteType;
    }
}
