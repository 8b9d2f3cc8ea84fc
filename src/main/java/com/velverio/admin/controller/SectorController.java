/*
 * Maps sector requests under /api/sectors to the sector service and turns the results into HTTP
 * responses. The reads return either sector DTOs or just their names. Create and update return the
 * service's AuthResponse, and delete returns an empty body.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.SectorDTO;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.service.SectorService;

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
@RequestMapping("/api/sectors")
public class SectorController {

    @Autowired
    private SectorService sectorService;

    @GetMapping
    public ResponseEntity<List<SectorDTO>> getAllSectors() {
        return ResponseEntity.ok(sectorService.getAllSectors());
    }

    @GetMapping("/names")
    public ResponseEntity<List<String>> getAllSectorNames() {
        return ResponseEntity.ok(sectorService.getAllSectorNames());
    }

    /**
     * A null from the service lookup becomes 404 Not Found, and any other result is returned with
     * 200.
     */
    @GetMapping("/{name}")
    public ResponseEntity<SectorDTO> getSectorDTOByName(@PathVariable String name) {
        SectorDTO sectorDTO = sectorService.getSectorDTOByName(name);
        return sectorDTO != null ? ResponseEntity.ok(sectorDTO) : ResponseEntity.notFound().build();
    }

    /**
     * Whenever the service returns, create and update answer 200 with whatever AuthResponse it
     * built, so any outcome detail travels in that body and not in the status code.
     */
    @PostMapping
    public ResponseEntity<AuthResponse> createSector(@RequestBody SectorDTO sectorDTO) {
        return ResponseEntity.ok(sectorService.saveSector(sectorDTO));
    }

    /**
     * The path id and the body go to the service as separate arguments. Unlike the support-issue
     * and user-status controllers, this one does not copy the id into the DTO.
     */
    @PutMapping("/{id}")
    public ResponseEntity<AuthResponse> updateSector(@PathVariable Long id, @RequestBody SectorDTO sectorDTO) {
        return ResponseEntity.ok(sectorService.updateSector(id, sectorDTO));
    }

    /**
     * Replies 204 No Content once the service call completes without throwing.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteSector(@PathVariable Long id) {
        sectorService.deleteSector(id);
        return ResponseEntity.noContent().build();
    }
}
