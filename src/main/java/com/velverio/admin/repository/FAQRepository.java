package com.velverio.admin.repository;

import com.velverio.admin.entity.FAQ;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Only the inherited CRUD and paging methods, keyed by a Long id.
 */
@Repository
public interface FAQRepository extends JpaRepository<FAQ, Long> {

}
