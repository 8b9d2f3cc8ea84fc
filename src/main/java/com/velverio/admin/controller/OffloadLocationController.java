/*
 * Manages offload locations under /api/offload-locations. The list endpoint turns query parameters
 * into a Spring Data Pageable plus a search term and returns the service's Page of DTOs, so paging
 * metadata reaches the client. Single reads and writes return DTOs, while create and update accept
 * the OffloadLocation entity as the request body.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.OffloadLocationDTO;
import com.velverio.admin.entity.OffloadLocation;
import com.velverio.admin.service.OffloadLocationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/offload-locations")
public class OffloadLocationController {

    @Autowired
    private OffloadLocationService offloadLocationService;


    /**
     * A missing searchTerm arrives as an empty string rather than null, so the service always
     * receives a String.
     */
    @GetMapping
    public Page<OffloadLocationDTO> getAllOffloadLocations(
            @RequestParam(required = false, defaultValue = "") String searchTerm,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(defaultValue = "id") String sortBy,
            @RequestParam(defaultValue = "asc") String sortDirection) {

        // Only "asc" in any letter case selects ascending: "ASC" sorts ascending, while "desc",
        // "down" or a typo all sort descending.
        Sort.Direction direction = sortDirection.equalsIgnoreCase("asc") ? Sort.Direction.ASC : Sort.Direction.DESC;
        // PageRequest.of rejects a negative page or a size below 1 with IllegalArgumentException,
        // and sortBy is used as the property name as given; with no parameters at all the request
        // becomes page 0, 10 rows, sorted by id ascending.
        Pageable pageable = PageRequest.of(page, size, Sort.by(direction, sortBy));
        return offloadLocationService.getAllOffloadLocations(searchTerm, pageable);
    }



    @GetMapping("/{id}")
    public ResponseEntity<OffloadLocationDTO> getOffloadLocationById(@PathVariable("id") Long id) {
        return ResponseEntity.ok(offloadLocationService.getOffloadLocationById(id));
    }

    @PostMapping
    public ResponseEntity<OffloadLocationDTO> createOffloadLocation(@RequestBody OffloadLocation offloadLocation) {
        return ResponseEntity.ok(offloadLocationService.createOffloadLocation(offloadLocation));
    }

    @PutMapping("/{id}")
    public ResponseEntity<OffloadLocationDTO> updateOffloadLocation(@PathVariable("id") Long id, @RequestBody OffloadLocation offloadLocation) {
        return ResponseEntity.ok(offloadLocationService.updateOffloadLocation(id, offloadLocation));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteOffloadLocation(@PathVariable("id") Long id) {
        offloadLocationService.deleteOffloadLocation(id);
        return ResponseEntity.noContent().build();
    }
}
