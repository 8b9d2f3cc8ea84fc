/*
 * Maintains predefined timeslots under /api/predef-timeslots, offering create, list and delete
 * with the PredefTimeslot entity as the JSON body. The service is injected through the constructor
 * into a final field. Each operation has its own status: 201 with the saved object on create, 200
 * on list, and 204 with no body on delete.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.PredefTimeslot;
import com.velverio.admin.service.PredefTimeslotService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/predef-timeslots")
public class PredefTimeslotController {

    private final PredefTimeslotService predefTimeslotService;

    @Autowired
    public PredefTimeslotController(PredefTimeslotService predefTimeslotService) {
        this.predefTimeslotService = predefTimeslotService;
    }

    @PostMapping
    public ResponseEntity<PredefTimeslot> createPredefTimeslot(@RequestBody PredefTimeslot predefTimeslot) {
        PredefTimeslot savedTimeslot = predefTimeslotService.savePredefTimeslot(predefTimeslot);
        // Returns the object that savePredefTimeslot handed back rather than the request body.
        return new ResponseEntity<>(savedTimeslot, HttpStatus.CREATED);
    }

    @GetMapping
    public ResponseEntity<List<PredefTimeslot>> getAllPredefTimeslots() {
        List<PredefTimeslot> timeslots = predefTimeslotService.getAllPredefTimeslots();
        return new ResponseEntity<>(timeslots, HttpStatus.OK);
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deletePredefTimeslot(@PathVariable("id") Long id) {
        predefTimeslotService.deletePredefTimeslot(id);
        // 204 follows whenever deletePredefTimeslot returns normally; an exception from it is left
        // to Spring's error handling.
        return ResponseEntity.noContent().build();
    }

}
