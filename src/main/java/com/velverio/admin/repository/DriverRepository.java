/*
 * Spring Data repository for Driver entities whose one custom query backs a paged,
 * case-insensitive search across many driver fields.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Driver;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface DriverRepository extends JpaRepository<Driver, Long> {

    /**
     * A driver matches when the term appears anywhere in any listed field, including the status
     * text reached through driverStatus, because both sides are lowercased and the term is wrapped
     * in % wildcards. For example, "ann" matches a name of "Joanne". An empty term becomes "%%",
     * which matches any non-null value. The Pageable supplies the page size and sort.
     */
    @Query("SELECT d FROM Driver d WHERE " +
            "LOWER(d.driver_id) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.name) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.email) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.addressline_1) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.addressline_2) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.created_at) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.updated_at) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.last_online) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.driverStatus.status) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(d.mobile) LIKE LOWER(CONCAT('%', :searchTerm, '%'))")
    Page<Driver> findAllDriversPage(String searchTerm, Pageable pageable);
}
