/*
 * Repository declared over Offer entities whose one custom query returns merchants instead, paged
 * and filtered by brand name.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Merchant;
import com.velverio.admin.entity.Offer;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface OfferRepository extends JpaRepository<Offer, Long> {

    /**
     * Case-insensitive substring match on brandName; an empty term matches every merchant with a
     * non-null brand name.
     */
    @Query("SELECT m from Merchant m WHERE LOWER(m.brandName) LIKE LOWER(CONCAT('%', :searchTerm, '%'))")
    Page<Merchant> getAllMerchs(Pageable pageable,String searchTerm);
}
