/*
 * Repository for DropoffPoint records, queried by the user who earned the points and by drop-off
 * location, with a full list, a paged single-day view and per-day counts.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.DropoffPoint;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DropoffPointRepository extends JpaRepository<DropoffPoint, Long> {

    /**
     * Returns null rather than 0 when the user has no drop-off rows, because SUM over no rows is
     * null.
     */
    @Query("SELECT SUM(d.points) FROM DropoffPoint d WHERE d.user.user_id = :userId")
    Integer sumPointsByUserId(Long userId);

    @Query("SELECT o FROM DropoffPoint o WHERE o.dropoffLocation.id = :DropoffId ORDER BY o.dateTime DESC")
    List<DropoffPoint> findDropoffByOffLoc(@Param("DropoffId") Long dropoffId);

    /**
     * Compares only the calendar-day part of dateTime with the date string, so every drop-off that
     * day matches whatever its time. The string must be in a year-month-day form that DATE
     * accepts.
     */
    @Query("SELECT o FROM DropoffPoint o WHERE o.dropoffLocation.id = :DropoffId AND DATE(o.dateTime) = DATE(:date)")
    Page<DropoffPoint> findDropoffByOffLocAndDate(Pageable pageable, @Param("DropoffId") Long offloadId, @Param("date") String date);

    /**
     * Each Object[] holds a dateTime value at index 0 and a drop-off count at index 1, one row per
     * calendar day at the location.
     */
    @Query("SELECT o.dateTime AS date, COUNT(DISTINCT o.id) AS dropoffs FROM DropoffPoint o WHERE o.dropoffLocation.id = :DropoffId GROUP BY DATE(o.dateTime)")
    Page<Object[]> findDatesDropoffByOffLoc(Pageable pageable, @Param("DropoffId") Long offloadId);
}
