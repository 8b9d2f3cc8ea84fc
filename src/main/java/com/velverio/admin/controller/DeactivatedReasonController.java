/*
 * Lists and creates deactivated-reason records under /api/deactivated-reasons, delegating storage
 * to DeactivatedReasonService and wrapping results in ResponseEntity with explicit status codes.
 * Browser calls with credentials are allowed from one fixed cross-origin address.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.DeactivatedReason;
import com.velverio.admin.service.DeactivatedReasonService;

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
@RequestMapping("/api/deactivated-reasons")
public class DeactivatedReasonController {

    /**
     * Set once through the constructor and final, so the controller cannot exist without its
     * service.
     */
    private final DeactivatedReasonService deactivatedReasonService;

    @Autowired
    public DeactivatedReasonController(DeactivatedReasonService deactivatedReasonService) {
        this.deactivatedReasonService = deactivatedReasonService;
    }

    /**
     * The list comes back with 200 even when it is empty.
     */
    @GetMapping
    public ResponseEntity<List<DeactivatedReason>> getAllDeactivatedReasons() {
        List<DeactivatedReason> deactivatedReasons = deactivatedReasonService.getAllDeactivatedReasons();
        return new ResponseEntity<>(deactivatedReasons, HttpStatus.OK);
    }

    /**
     * The JSON body is bound straight onto the entity type, so every field matching an entity
     * property is taken as sent; the save result is returned with 201 Created rather than 200.
     */
    @PostMapping
    public ResponseEntity<DeactivatedReason> createDeactivatedReason(@RequestBody DeactivatedReason deactivatedReason) {
        DeactivatedReason createdDeactivatedReason = deactivatedReasonService.save(deactivatedReason);
        return new ResponseEntity<>(createdDeactivatedReason, HttpStatus.CREATED);
    }
}
