/*
 * Spring Data repository for OffloadLocation. JpaRepository supplies CRUD and paging by id, and
 * findAllBySearch adds a paged search: a row matches when any one of its four text columns
 * contains the term in any letter case.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.OffloadLocation;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * The term gets % on both sides, so Lake Rd matches 1 Lake Rd anywhere in the column, and the
 * Pageable adds sort, page and size.
 */
@Repository
public interface OffloadLocationRepository extends JpaRepository<OffloadLocation, Long> {

    /**
     * Case-insensitive substring match over the text columns.
     */
    @Query("SELECT l FROM OffloadLocation l WHERE " +
            "LOWER(l.name) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(l.location) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(l.address) LIKE LOWER(CONCAT('%', :searchTerm, '%')) " +
            "OR LOWER(l.mobile) LIKE LOWER(CONCAT('%', :searchTerm, '%'))")
    Page<OffloadLocation> findAllBySearch(String searchTerm, Pageable pageable);
}
