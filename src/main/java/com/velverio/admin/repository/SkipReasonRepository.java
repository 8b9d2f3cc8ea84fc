/*
 * Plain JPA repository for SkipReason entities keyed by Long, with no added queries.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.SkipReason;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SkipReasonRepository extends JpaRepository<SkipReason, Long> {
}
