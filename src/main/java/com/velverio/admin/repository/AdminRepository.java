/*
 * Spring Data repository for Admin records, with derived lookups by username, mobile and email,
 * plus query variants that leave out one given admin id.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Admin;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface AdminRepository extends JpaRepository<Admin, Long> {
    Optional<Admin> findByUsername(String username);

    Optional<Admin> findByMobile(String mobile);

    Optional<Admin> findByEmail(String email);

    /**
     * Leaves out the admin with the given id, so an update can check whether a different admin
     * already holds the username; for example, admin 5 keeping its own name gets an empty result.
     */
    @Query("SELECT a FROM Admin a WHERE a.username=:username AND a.id!=:id")
    Optional<Admin> findByUsernameAdmin(Long id,String username);

    @Query("SELECT a FROM Admin a WHERE a.mobile=:mobile AND a.id!=:id")
    Optional<Admin> findByMobileAdmin(Long id,String mobile);

    @Query("SELECT a FROM Admin a WHERE a.email=:email AND a.id!=:id")
    Optional<Admin> findByEmailAdmin(Long id,String email);
}
