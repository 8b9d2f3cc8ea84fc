/*
 * Spring Data repository giving the standard JpaRepository CRUD, paging and sorting operations for
 * DriverNotif entities, which use Long ids.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.DriverNotif;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Repository;

@EnableJpaRepositories
@Repository
public interface DriverNotifRepository extends JpaRepository<DriverNotif, Long> {

}
