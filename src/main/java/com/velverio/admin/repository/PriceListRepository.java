/*
 * Gives access to price list rows, adding a fetch of the single row whose id is 0.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.PriceList;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PriceListRepository extends JpaRepository<PriceList, Long> {
    /**
     * Returns an empty Optional when no row with id 0 exists; other ids are never read here.
     */
    @Query("SELECT p FROM PriceList p WHERE p.id = 0")
    Optional<PriceList> getPriceList();
}
