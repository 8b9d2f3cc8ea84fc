/*
 * Repository for OffloadPoint records at an offload location, returning all of them, one date's
 * worth with paging, or a count per date.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.OffloadPoint;

import java.sql.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface OffloadPointRepository extends JpaRepository<OffloadPoint, Long> {

    @Query("SELECT o FROM OffloadPoint o WHERE o.offloadLocation.id = :offloadId ORDER BY o.date DESC")
    List<OffloadPoint> findOffloadByOffLoc(@Param("offloadId") Long offloadId);

    /**
     * Matches the date column exactly against a java.sql.Date, with no DATE() conversion as in the
     * drop-off query.
     */
    @Query("SELECT o FROM OffloadPoint o WHERE o.offloadLocation.id = :offloadId AND o.date=:date")
    Page<OffloadPoint> findOffloadByOffLocAndDate(Pageable pageable, @Param("offloadId") Long offloadId, @Param("date") Date date);

    /**
     * Each Object[] row holds the date at index 0 and the count of distinct offload ids for that
     * date at index 1.
     */
    @Query("SELECT o.date AS date, COUNT(DISTINCT o.id) AS offloads FROM OffloadPoint o WHERE o.offloadLocation.id = :offloadId GROUP BY o.date")
    Page<Object[]> findDatesOffloadByOffLoc(Pageable pageable, @Param("offloadId") Long offloadId);
}
