/*
 * Plain JPA repository for UserNotification entities keyed by Long, adding no queries of its own.
 */
package com.velverio.admin.repository;

import com.velverio.admin.entity.UserNotification;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@EnableJpaRepositories
public interface UserNotificationRepository extends JpaRepository<UserNotification, Long> {
}
