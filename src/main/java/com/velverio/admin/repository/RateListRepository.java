/*
 * Plain JPA repository for RateList entities keyed by Long, declaring no queries of its own.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.RateList;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RateListRepository extends JpaRepository<RateList, Long> {



}
