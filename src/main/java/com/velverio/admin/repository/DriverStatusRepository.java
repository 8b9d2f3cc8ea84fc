/*
 * Spring Data repository with the standard JpaRepository operations for DriverStatus entities
 * keyed by Long.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.DriverStatus;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DriverStatusRepository extends JpaRepository<DriverStatus, Long> {

}
