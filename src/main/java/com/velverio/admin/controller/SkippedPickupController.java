/*
 * Provides read-only endpoints for skipped pickups under /api/skipped-pickups: one lists them all
 * and the other fetches a single pickup by its id.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.SkippedPickupDTO;
import com.velverio.admin.service.SkippedPickupService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/skipped-pickups")
public class SkippedPickupController {

    @Autowired
    private SkippedPickupService skippedPickupService;

    @GetMapping
    public List<SkippedPickupDTO> getAllSkippedPickups() {
        return skippedPickupService.getAllSkippedPickups();
    }

    /**
     * The service result is wrapped in 200 without a null check, so a null from the service is
     * sent as 200 with no body.
     */
    @GetMapping("/{id}")
    public ResponseEntity<SkippedPickupDTO> getSkippedPickupById(@PathVariable("id") Long id) {
        return ResponseEntity.ok(skippedPickupService.getSkippedPickupById(id));
    }
}
