/*
 * Repository for MachinePoint rows that adds a per-user points total; SUM gives null, not zero,
 * when the user has no rows.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.MachinePoint;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories
public interface MachinePointRepository extends JpaRepository<MachinePoint, Long> {

    @Query("SELECT SUM(m.points) FROM MachinePoint m WHERE m.userId = :userId")
    Integer sumPointsByUserId(Long userId);
}
