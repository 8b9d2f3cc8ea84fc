/*
 * Spring Data repository giving the standard JpaRepository CRUD and paging operations for
 * DeactivatedUser entities keyed by Long.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.DeactivatedUser;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories
public interface DeactivatedUserRepository extends JpaRepository<DeactivatedUser, Long> {

}
