/*
 * Maps user-status requests under /api/user-statuses onto the user-status service with the same
 * layout as the support-issue controller: create, update, delete, fetch one and list. Delete
 * answers 204, and the other paths answer 200 with the service's result.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.UserStatusDTO;
import com.velverio.admin.service.UserStatusService;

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
@RequestMapping("/api/user-statuses")
public class UserStatusController {

    @Autowired
    private UserStatusService userStatusService;

    @PostMapping
    public ResponseEntity<UserStatusDTO> createUserStatus(@RequestBody UserStatusDTO userStatusDTO) {
        return ResponseEntity.ok(userStatusService.saveUserStatus(userStatusDTO));
    }

    @PutMapping("/{id}")
    public ResponseEntity<UserStatusDTO> updateUserStatus(@PathVariable Long id, @RequestBody UserStatusDTO userStatusDTO) {
        // Copying the path id into the DTO makes the URL decide which record is updated. For
        // example, PUT /api/user-statuses/5 with id 9 in the body reaches the service with id 5.
        userStatusDTO.setId(id);
        return ResponseEntity.ok(userStatusService.updateUserStatus(userStatusDTO));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteUserStatus(@PathVariable Long id) {
        userStatusService.deleteUserStatus(id);
        return ResponseEntity.noContent().build();
    }

    /**
     * Any service result, null included, is sent with 200, because this method does no 404
     * mapping.
     */
    @GetMapping("/{id}")
    public ResponseEntity<UserStatusDTO> getUserStatusById(@PathVariable Long id) {
        return ResponseEntity.ok(userStatusService.getUserStatusById(id));
    }

    @GetMapping
    public ResponseEntity<List<UserStatusDTO>> getAllUserStatuses() {
        return ResponseEntity.ok(userStatusService.getAllUserStatuses());
    }
}
