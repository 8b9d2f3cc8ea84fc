/*
 * Repository for Invitation records that finds pending staff invitations by code and bulk-deletes
 * used ones, resolving status and type through subqueries on their text values.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Invitation;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface InvitationRepository extends JpaRepository<Invitation, Long> {
    /**
     * A bulk delete that skips entity lifecycle callbacks; the scalar subquery must find at most
     * one InviteStatus named 'used' for the = comparison to work.
     */
    @Modifying
    @Transactional
    @Query("DELETE FROM Invitation i WHERE i.inviteStatus.id = (SELECT s.id FROM InviteStatus s WHERE s.status = 'used')")
    void deleteUsedInvitations();

    /**
     * Returns null when no pending staff invitation has this code.
     */
    @Query("SELECT i FROM Invitation i WHERE " +
            "i.code=:code AND " +
            "i.inviteStatus.id = (SELECT s.id FROM InviteStatus s WHERE s.status = 'pending') AND " +
            "i.inviteType.id = (SELECT t.id FROM InviteType t WHERE t.type = 'staff')")
    Invitation findByCodeAdmin(String code);
}
