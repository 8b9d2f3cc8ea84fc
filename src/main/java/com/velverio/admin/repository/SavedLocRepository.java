/*
 * Plain JPA repository for SavedLoc entities keyed by Long; it inherits the standard finders and
 * adds none.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.SavedLoc;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories
public interface SavedLocRepository extends JpaRepository<SavedLoc, Long> {
}
