/*
 * Lists and records deactivated users under /api/deactivated-users through DeactivatedUserService,
 * with the same single-origin cross-origin rule and explicit status codes as the
 * deactivated-reason controller.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.DeactivatedUser;
import com.velverio.admin.service.DeactivatedUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin(origins = "http://localhost:3000", allowCredentials = "true")
@RequestMapping("/api/deactivated-users")
public class DeactivatedUserController {

    /**
     * Injected through the constructor so it can stay final.
     */
    private final DeactivatedUserService deactivatedUserService;

    @Autowired
    public DeactivatedUserController(DeactivatedUserService deactivatedUserService) {
        this.deactivatedUserService = deactivatedUserService;
    }

    /**
     * Returns the service's list with 200 even when it is empty.
     */
    @GetMapping
    public ResponseEntity<List<DeactivatedUser>> getAllDeactivatedUsers() {
        List<DeactivatedUser> deactivatedUsers = deactivatedUserService.getAllDeactivatedUsers();
        return new ResponseEntity<>(deactivatedUsers, HttpStatus.OK);
    }

    /**
     * The request JSON is bound directly to the DeactivatedUser entity and handed to save; the
     * saved object comes back with 201 Created.
     */
    @PostMapping
    public ResponseEntity<DeactivatedUser> createDeactivatedUser(@RequestBody DeactivatedUser deactivatedUser) {
        DeactivatedUser createdDeactivatedUser = deactivatedUserService.save(deactivatedUser);
        return new ResponseEntity<>(createdDeactivatedUser, HttpStatus.CREATED);
    }
}
