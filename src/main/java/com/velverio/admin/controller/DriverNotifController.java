/*
 * Offers create, read, update and delete for notifications under /api/notifications, all by way of
 * DriverNotifService and its DTOs. A null from the service is turned into 404 Not Found by the
 * single-item and update endpoints.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.DriverNotifDTO;
import com.velverio.admin.service.DriverNotifService;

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
@RequestMapping("/api/notifications")
public class DriverNotifController {

    @Autowired
    private DriverNotifService driverNotifService;

    @GetMapping
    public List<DriverNotifDTO> getAllNotifications() {
        return driverNotifService.getAllNotifications();
    }

    @GetMapping("/{id}")
    public ResponseEntity<DriverNotifDTO> getNotificationById(@PathVariable Long id) {
        DriverNotifDTO driverNotifDTO = driverNotifService.getNotificationById(id);
        // Example: GET /api/notifications/42 answers 200 with the DTO when the service finds it,
        // and 404 with an empty body when it returns null.
        return driverNotifDTO != null ? ResponseEntity.ok(driverNotifDTO) : ResponseEntity.notFound().build();
    }

    /**
     * Returns the service's DTO with the default 200 status; no 201 or Location header is set.
     */
    @PostMapping
    public DriverNotifDTO createNotification(@RequestBody DriverNotifDTO driverNotifDTO) {
        return driverNotifService.createNotification(driverNotifDTO);
    }

    @PutMapping("/{id}")
    public ResponseEntity<DriverNotifDTO> updateNotification(@PathVariable Long id, @RequestBody DriverNotifDTO driverNotifDTO) {
        DriverNotifDTO updatedDriverNotifDTO = driverNotifService.updateNotification(id, driverNotifDTO);
        return updatedDriverNotifDTO != null ? ResponseEntity.ok(updatedDriverNotifDTO) : ResponseEntity.notFound().build();
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteNotification(@PathVariable Long id) {
        // The reply is 204 No Content whenever the service call returns without throwing, so
        // deleting an id that does not exist looks the same to the caller unless the service
        // raises an error.
        driverNotifService.deleteNotification(id);
        return ResponseEntity.noContent().build();
    }
}
