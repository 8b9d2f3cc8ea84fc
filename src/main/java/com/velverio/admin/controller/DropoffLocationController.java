/*
 * Serves dropoff locations under /api/dropoff-locations: a paged, sorted and optionally filtered
 * listing, plus single-item read, create, update and delete. Paging parameters are turned into a
 * Spring Data Pageable here and passed with the search term to DropoffLocationService, which
 * returns DTOs. Writes accept the entity type and answer with DTOs.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.DropoffLocationDTO;
import com.velverio.admin.entity.DropoffLocation;
import com.velverio.admin.service.DropoffLocationService;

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
@RequestMapping("/api/dropoff-locations")
public class DropoffLocationController {

    @Autowired
    private DropoffLocationService dropoffLocationService;

    /**
     * searchTerm defaults to an empty string rather than null, so the service always receives a
     * non-null term.
     */
    @GetMapping
    public Page<DropoffLocationDTO> getAllDropoffLocations(
            @RequestParam(required = false, defaultValue = "") String searchTerm,
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size,
            @RequestParam(defaultValue = "id") String sortBy,
            @RequestParam(defaultValue = "asc") String sortDirection) {

        // Only "asc" in any letter case gives ascending order; every other value, including a typo
        // such as "acs", sorts descending.
        Sort.Direction direction = sortDirection.equalsIgnoreCase("asc") ? Sort.Direction.ASC : Sort.Direction.DESC;
        // page is zero-based, so page=2 with size=10 asks for rows 20 to 29; PageRequest.of throws
        // IllegalArgumentException for a negative page or a size below 1.
        Pageable pageable = PageRequest.of(page, size, Sort.by(direction, sortBy));

        return dropoffLocationService.getAllDropoffLocations(searchTerm, pageable);
    }

    @GetMapping("/{id}")
    public ResponseEntity<DropoffLocationDTO> getDropoffLocationById(@PathVariable("id") Long id) {
        // ResponseEntity.ok wraps whatever the service returns, so a null result still gives 200
        // with an empty body.
        return ResponseEntity.ok(dropoffLocationService.getDropoffLocationById(id));
    }

    @PostMapping
    public ResponseEntity<DropoffLocationDTO> createDropoffLocation(@RequestBody DropoffLocation dropoffLocation) {
        return ResponseEntity.ok(dropoffLocationService.createDropoffLocation(dropoffLocation));
    }

    @PutMapping("/{id}")
    public ResponseEntity<DropoffLocationDTO> updateDropoffLocation(@PathVariable("id") Long id,
            @RequestBody DropoffLocation dropoffLocation) {
        return ResponseEntity.ok(dropoffLocationService.updateDropoffLocation(id, dropoffLocation));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteDropoffLocation(@PathVariable("id") Long id) {
        // Answers 204 once the service call returns.
        dropoffLocationService.deleteDropoffLocation(id);
        return ResponseEntity.noContent().build();
    }
}
