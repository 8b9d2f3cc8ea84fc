/*
 * Looks up sectors, listing every sector name or finding one by its exact name.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.Sector;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface SectorRepository extends JpaRepository<Sector, Long> {

    @Query("SELECT s.name FROM Sector s")
    List<String> findAllSectorNames();

    /**
     * Query derived from the method name; returns an empty Optional when no sector has that name.
     */
    Optional<Sector> findByName(String name);


}
