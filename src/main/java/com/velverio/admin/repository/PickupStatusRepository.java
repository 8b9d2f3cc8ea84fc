/*
 * Stores pickup status rows and finds one by its status name, the same strings the pickup queries
 * compare against.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.PickupStatus;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PickupStatusRepository extends JpaRepository<PickupStatus, Long> {

    public PickupStatus findByStatus(String status);
}
