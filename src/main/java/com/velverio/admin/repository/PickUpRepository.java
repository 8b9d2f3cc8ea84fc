/*
 * Read queries over pickups, each joining a pickup to its home point on hp_id and, for the
 * date-based ones, to that home point's timeslot. Pickups fall into three groups by status name:
 * 'completed', 'cancelled', and assigned, meaning any other status. Each group has a per-date list
 * of projection rows, a per-date row of counts and item totals, and a paged summary of dates. A
 * user's points total is summed from completed pickups only.
 */
package com.velverio.admin.repository;

import com.velverio.admin.dto.PickUpInfoProjection;
import com.velverio.admin.entity.PickUp;

import java.sql.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PickUpRepository extends JpaRepository<PickUp, Long> {

    /**
     * Adds up the points of the user's completed pickups, reached through the home point that owns
     * each pickup. A JPQL SUM over no matching rows gives null, not 0, so a user with no completed
     * pickup gets null.
     */
    @Query("SELECT SUM(p.points) FROM PickUp p JOIN HomePoint h ON p.hp_id = h.hp_id WHERE h.user.user_id = :userId AND p.pickupStatus.status = 'completed'")
    Integer sumPointsByUserId(Long userId);

    /**
     * Filters on the timeslot date of each pickup's home point, not on pickup_time. Every row is
     * mapped by alias onto PickUpInfoProjection, so the aliases must match its getter names.
     */
    @Query("SELECT " +
            "hp.hp_id AS homePointId, " +
            "p.driver.driver_id AS driverId, " +
            "p.points AS points, " +
            "p.pickup_time AS pickupTime, " +
            "p.sign AS sign, " +
            "p.supporter AS supporter, " +
            "p.pickupStatus.id AS pickupStatusId, " +
            "p.itemList.id AS itemListId " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status = 'completed' " +
            "ORDER BY ts.date DESC")
    List<PickUpInfoProjection> findCompletedPickUp(Date date);

    /**
     * With no GROUP BY this yields a single Object[] row: [0] the count of joined pickup rows, [1]
     * pct plus papers plus gbottles summed over the pickups' item lists, [2] the clothes total and
     * [3] the books total. For example, two pickups with pct 1, papers 2, gbottles 0 and pct 0,
     * papers 1, gbottles 3 give [1] = 7. The sums are null when no pickup matches.
     */
    @Query("SELECT " +
            "COUNT(hp.hp_id), " +
            "SUM(p.itemList.pct + p.itemList.papers + p.itemList.gbottles)," +
            "SUM(p.itemList.clothes)," +
            "SUM(p.itemList.books)  " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status = 'completed' " +
            "ORDER BY ts.date DESC")
    List<Object[]> findCompletedPickUpInfo(Date date);


    /**
     * Same columns and joins as the completed list, selecting status 'cancelled' instead.
     */
    @Query("SELECT " +
            "hp.hp_id AS homePointId, " +
            "p.driver.driver_id AS driverId, " +
            "p.points AS points, " +
            "p.pickup_time AS pickupTime, " +
            "p.sign AS sign, " +
            "p.supporter AS supporter, " +
            "p.pickupStatus.id AS pickupStatusId, " +
            "p.itemList.id AS itemListId " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status = 'cancelled' " +
            "ORDER BY ts.date DESC")
    List<PickUpInfoProjection> findCancelledPickUp(Date date);

    /**
     * Same four-column single row as the completed totals, but for 'cancelled' pickups, and the
     * item sums read the home point's itemList rather than the pickup's.
     */
    @Query("SELECT " +
            "COUNT(hp.hp_id), " +
            "SUM(hp.itemList.pct + hp.itemList.papers + hp.itemList.gbottles)," +
            "SUM(hp.itemList.clothes)," +
            "SUM(hp.itemList.books)  " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status = 'cancelled' " +
            "ORDER BY ts.date DESC")
    List<Object[]> findCancelledPickUpInfo(Date date);



    /**
     * Assigned here means any status other than 'completed' or 'cancelled', so a new status name
     * lands in this group unless the filter changes.
     */
    @Query("SELECT " +
            "hp.hp_id AS homePointId, " +
            "p.driver.driver_id AS driverId, " +
            "p.points AS points, " +
            "p.pickup_time AS pickupTime, " +
            "p.sign AS sign, " +
            "p.supporter AS supporter, " +
            "p.pickupStatus.id AS pickupStatusId, " +
            "p.itemList.id AS itemListId " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status != 'completed' AND p.pickupStatus.status != 'cancelled' " +
            "ORDER BY ts.date DESC")
    List<PickUpInfoProjection> findAssignedPickUp(Date date);

    /**
     * Single-row totals for the assigned group, summing items from the home point's itemList as
     * the cancelled totals do.
     */
    @Query("SELECT " +
            "COUNT(hp.hp_id), " +
            "SUM(hp.itemList.pct + hp.itemList.papers + hp.itemList.gbottles)," +
            "SUM(hp.itemList.clothes)," +
            "SUM(hp.itemList.books)  " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE ts.date = :date AND p.pickupStatus.status != 'completed' AND p.pickupStatus.status != 'cancelled' " +
            "ORDER BY ts.date DESC")
    List<Object[]> findAssignedPickUpInfo(Date date);

    /**
     * One row per timeslot date among assigned pickups: [0] the date, [1] the distinct timeslots
     * that day and [2] the distinct users owning those home points. DISTINCT stops several pickups
     * in one slot, or from one user, being counted twice. Rows are paged by the Pageable, newest
     * date first.
     */
    @Query("SELECT ts.date AS date, " +
            "COUNT(DISTINCT ts.id) AS timeslots, " +
            "COUNT(DISTINCT hp.user.user_id) AS users " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE p.pickupStatus.status != 'completed' AND p.pickupStatus.status != 'cancelled' " +
            "GROUP BY ts.date " +
            "ORDER BY ts.date DESC")
    Page<Object[]> findAssignedPickUpDatesInfo(Pageable pageable);


    /**
     * Same per-date summary, limited to completed pickups.
     */
    @Query("SELECT ts.date AS date, " +
            "COUNT(DISTINCT ts.id) AS timeslots, " +
            "COUNT(DISTINCT hp.user.user_id) AS users " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE p.pickupStatus.status = 'completed' " +
            "GROUP BY ts.date " +
            "ORDER BY ts.date DESC")
    Page<Object[]> findCompletedPickUpDatesInfo(Pageable pageable);


    /**
     * Same per-date summary, limited to cancelled pickups.
     */
    @Query("SELECT ts.date AS date, " +
            "COUNT(DISTINCT ts.id) AS timeslots, " +
            "COUNT(DISTINCT hp.user.user_id) AS users " +
            "FROM PickUp p " +
            "JOIN HomePoint hp ON p.hp_id = hp.hp_id " +
            "JOIN Timeslot ts ON hp.timeslot.id = ts.id " +
            "WHERE p.pickupStatus.status = 'cancelled' " +
            "GROUP BY ts.date " +
            "ORDER BY ts.date DESC")
    Page<Object[]> findCancelledPickUpDatesInfo(Pageable pageable);




}
