/*
 * Finds timeslots for one date within the sector named by the caller, either all of them in start
 * order or only those with room left.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Timeslot;

import java.sql.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Repository;

@EnableJpaRepositories
@Repository
public interface TimeslotRepository extends JpaRepository<Timeslot, Long> {
    /**
     * The left joins keep slots with no home points or pickups, where COUNT(p.hp_id) is 0. A slot
     * is returned while its pickup count is below max: with max 3 and 2 pickups it is listed, and
     * with 3 it is not.
     */
    @Query("SELECT t FROM Timeslot t JOIN Sector s ON t.sector.id=s.id LEFT JOIN HomePoint hp ON hp.timeslot.id = t.id LEFT JOIN PickUp p ON p.hp_id = hp.hp_id WHERE t.date=:date AND s.name=:name GROUP BY t.id HAVING COUNT(p.hp_id) < t.max")
    public List<Timeslot> findTimeslotsWithExceededMax(Date date, String name);

    @Query("SELECT t from Timeslot t JOIN Sector s ON t.sector.id=s.id WHERE t.date=:date AND s.name=:name ORDER BY t.from ASC")
    List<Timeslot> findByDateAndName(Date date, String name);
}
