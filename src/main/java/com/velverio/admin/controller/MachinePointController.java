/*
 * Lists machine points and adds new ones under /api/machine-points, using the MachinePoint entity
 * itself as both request and response body. The service comes in through the constructor and is
 * kept in a final field, so it is set once when Spring builds the controller.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.MachinePoint;
import com.velverio.admin.service.MachinePointService;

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
@RequestMapping("/api/machine-points")
public class MachinePointController {

    private final MachinePointService machinePointService;

    @Autowired
    public MachinePointController(MachinePointService machinePointService) {
        this.machinePointService = machinePointService;
    }

    @GetMapping
    public ResponseEntity<List<MachinePoint>> getAllMachinePoints() {
        List<MachinePoint> machinePoints = machinePointService.getAllMachinePoints();
        // Sent with 200 even when the list is empty.
        return new ResponseEntity<>(machinePoints, HttpStatus.OK);
    }

    @PostMapping
    public ResponseEntity<MachinePoint> createMachinePoint(@RequestBody MachinePoint machinePoint) {
        MachinePoint createdMachinePoint = machinePointService.save(machinePoint);
        // The object returned by save, not the request object, goes back with 201 Created.
        return new ResponseEntity<>(createdMachinePoint, HttpStatus.CREATED);
    }

}
