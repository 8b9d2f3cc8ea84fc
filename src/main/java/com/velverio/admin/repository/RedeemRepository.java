/*
 * Reads a user's redemptions, either as the full Redeem rows or as the sum of their points,
 * matching on the user's user_id.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Redeem;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.data.repository.query.Param;

@EnableJpaRepositories
public interface RedeemRepository extends JpaRepository<Redeem, Long> {

    // JPQL query to fetch redeem details by user ID
    @Query("SELECT r FROM Redeem r WHERE r.user.user_id = :userID")
    List<Redeem> findRedeemDetailsByUserId(@Param("userID") Long userId);
    /**
     * SUM over a user with no redemptions yields null rather than 0.
     */
    @Query("SELECT SUM(r.points) FROM Redeem r WHERE r.user.user_id = :userID")
    Integer findTotalRedeemsByUserId(@Param("userID") Long userId);
}
