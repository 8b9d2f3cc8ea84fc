/*
 * Repository for HomePoint records, each tied to a timeslot and a user. Several queries left-join
 * PickUp on the home point id and keep only rows with no match, so a home point counts as
 * unscheduled until a PickUp with that id exists. The update query moves a home point to another
 * timeslot in its own transaction. The aggregate queries return Object[] rows as per-date
 * summaries.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.HomePoint;

import java.sql.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

@EnableJpaRepositories
public interface HomePointRepository extends JpaRepository<HomePoint, Long> {

    @Query("SELECT hp FROM HomePoint hp WHERE hp.timeslot.id=:timeslotId")
    List<HomePoint> findHomePointByTimeslotId(Long timeslotId);

    @Query("SELECT hp FROM HomePoint hp WHERE hp.timeslot.date=:date")
    List<HomePoint> findHomePointByDate(Date date);

    /**
     * A bulk JPQL update: entities already loaded in the persistence context keep their old
     * timeslot until reloaded. Returns the number of rows changed, which is 0 when pickupId
     * matches nothing.
     */
    @Transactional
    @Modifying
    @Query("UPDATE HomePoint hp SET hp.timeslot.id = :timeslotId WHERE hp.hp_id = :pickupId")
    int rescheduleHomePoint(@Param("pickupId") Long pickupId, @Param("timeslotId") Long timeslotId);

    /**
     * After the left join, a home point with no PickUp row sharing its id has a null p.hp_id, and
     * that null is the filter that marks it unscheduled.
     */
    @Query("SELECT hp FROM HomePoint hp " +
            "LEFT JOIN PickUp p ON hp.id = p.hp_id " +
            "WHERE hp.timeslot.id=:id AND p.hp_id IS NULL ORDER BY hp.timeslot.date DESC")
    List<HomePoint> findUnScheduledHomePointByTimeslot(Long id);

    @Query("SELECT hp FROM HomePoint hp " +
            "LEFT JOIN PickUp p ON hp.id = p.hp_id " +
            "WHERE hp.timeslot.date=:date AND p.hp_id IS NULL ORDER BY hp.timeslot.date DESC")
    List<HomePoint> findUnScheduledHomePoint(Date date);

    /**
     * Returns one row: index 0 is the count, index 1 the summed pct, papers and gbottles, index 2
     * clothes and index 3 books. For example, two home points whose pct+papers+gbottles are 3 and
     * 4 give 7 at index 1. The sums are null when nothing matches.
     */
    @Query("SELECT COUNT(hp.hp_id), SUM(hp.itemList.pct + hp.itemList.papers + hp.itemList.gbottles),SUM(hp.itemList.clothes),SUM(hp.itemList.books) FROM HomePoint hp " +
            "LEFT JOIN PickUp p ON hp.id = p.hp_id " +
            "WHERE hp.timeslot.date=:date AND p.hp_id IS NULL ORDER BY hp.timeslot.date DESC")
    List<Object[]> findUnScheduledHomePointInfo(Date date);

    /**
     * One row per date, newest first: index 0 is the date, index 1 the number of distinct
     * timeslots and index 2 the number of distinct users among unscheduled home points.
     */
    @Query("SELECT hp.timeslot.date AS date, COUNT(DISTINCT hp.timeslot.id) AS timeslots, COUNT(DISTINCT hp.user.user_id) AS users " +
            "FROM HomePoint hp " +
            "LEFT JOIN PickUp p ON hp.id = p.hp_id " +
            "WHERE p.hp_id IS NULL " +
            "GROUP BY hp.timeslot.date " +
            "ORDER BY hp.timeslot.date DESC")
    Page<Object[]> findUnScheduledHomePointDatesInfo(Pageable pageable);
}
