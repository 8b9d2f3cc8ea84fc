/*
 * Plain JPA repository for SupportIssue entities keyed by Long, relying only on the inherited
 * save, find and delete methods.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.SupportIssue;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Repository;

@EnableJpaRepositories
@Repository
public interface SupportIssueRepository extends JpaRepository<SupportIssue, Long> {



}
