/*
 * Handles user notifications under /api/user-notifications by passing each request to the
 * notification service. Create takes a UserNotification entity but returns a DTO, while update
 * takes a DTO. Get-by-id and update turn a null service result into 404, and delete replies 204
 * after the call.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.UserNotificationDTO;
import com.velverio.admin.entity.UserNotification;
import com.velverio.admin.service.UserNotificationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/user-notifications")
public class UserNotificationController {

    @Autowired
    private UserNotificationService userNotificationService;

    /**
     * Returned as a plain list, so Spring answers 200 with the serialized DTOs.
     */
    @GetMapping
    public List<UserNotificationDTO> getAllNotifications() {
        return userNotificationService.getAllNotifications();
    }

    @GetMapping("/{id}")
    public ResponseEntity<UserNotificationDTO> getNotificationById(@PathVariable Long id) {
        UserNotificationDTO userNotificationDTO = userNotificationService.getNotificationById(id);
        // A null from the service is treated as no notification with that id and mapped to 404 Not
        // Found.
        if (userNotificationDTO != null) {
            return ResponseEntity.ok(userNotificationDTO);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The request body binds straight to the entity type. Because the method returns the DTO
     * without a ResponseEntity, a successful create answers 200 rather than 201.
     */
    @PostMapping
    public UserNotificationDTO createNotification(@RequestBody UserNotification userNotification) {
        return userNotificationService.createNotification(userNotification);
    }

    @PutMapping("/{id}")
    public ResponseEntity<UserNotificationDTO> updateNotification(@PathVariable Long id, @RequestBody UserNotificationDTO userNotificationDTO) {
        // The id travels as its own argument instead of being set on the DTO, and a null result is
        // reported as 404.
        UserNotificationDTO updatedNotification = userNotificationService.updateNotification(id, userNotificationDTO);
        if (updatedNotification != null) {
            return ResponseEntity.ok(updatedNotification);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteNotification(@PathVariable Long id) {
        userNotificationService.deleteNotification(id);
        return ResponseEntity.noContent().build();
    }
}
