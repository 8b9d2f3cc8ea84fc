/*
 * Repository for InviteStatus rows, with a derived lookup returning the one status whose text
 * equals the argument, or null if none does.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.InviteStatus;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface InviteStatusRepository extends JpaRepository<InviteStatus, Long> {
   InviteStatus findByStatus(String status);
}
