/*
 * Exposes saved locations over HTTP under /api/saved-loc. A GET returns every record the service
 * lists, and a POST passes the request body to the service. The service is injected through the
 * constructor into a final field, so it is set once for each controller instance.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.SavedLoc;
import com.velverio.admin.service.SavedLocService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/saved-loc")
public class SavedLocController {

    private final SavedLocService savedLocService;

    @Autowired
    public SavedLocController(SavedLocService savedLocService) {
        this.savedLocService = savedLocService;
    }

    @GetMapping
    public ResponseEntity<List<SavedLoc>> getAllSavedLocations() {
        List<SavedLoc> savedLocs = savedLocService.getAllSavedLocations();
        return new ResponseEntity<>(savedLocs, HttpStatus.OK);
    }

    @PostMapping
    public ResponseEntity<SavedLoc> createSavedLocation(@RequestBody SavedLoc savedLoc) {
        // The body sent back is the service's result rather than the posted object, so any values
        // assigned during the save reach the client, and the status is 201 Created.
        SavedLoc createdSavedLoc = savedLocService.save(savedLoc);
        return new ResponseEntity<>(createdSavedLoc, HttpStatus.CREATED);
    }
}
