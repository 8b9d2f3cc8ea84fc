/*
 * Exposes pick-up operations under /api/pickups and delegates each one to PickUpService. Reads
 * come in three parallel groups, completed, cancelled and assigned, each with a per-date summary
 * map, a per-date list of PickUpInfoDTO and a paged list of dates. Writes create, cancel, update,
 * delete and assign pick-ups, most answering with an AuthResponse whose contents the service
 * decides. Successful results come back with 200.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.PickUpDTO;
import com.velverio.admin.dto.PickUpInfoDTO;
import com.velverio.admin.entity.HomePoint;
import com.velverio.admin.entity.PickUp;
import com.velverio.admin.entity.Timeslot;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.service.PickUpService;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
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
@RequestMapping("/api/pickups")
public class PickUpController {

    @Autowired
    private PickUpService pickUpService;


    /**
     * Returns PickUp entities directly, while the single lookup below returns a PickUpDTO, so the
     * two endpoints can serialize different shapes.
     */
    @GetMapping
    public List<PickUp> getAllPickUps() {
        return pickUpService.getAllPickUps();
    }



    @GetMapping("/{id}")
    public ResponseEntity<PickUpDTO> getPickUpById(@PathVariable("id") Long id) {
        return ResponseEntity.ok(pickUpService.getPickUpById(id));
    }

    @GetMapping("/completed/info/{date}")
    public ResponseEntity<HashMap<String,Object>> getCompletedPickUpInfo(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getCompletedPickUpInfo(date));
    }

    @GetMapping("/completed/{date}")
    public ResponseEntity<List<PickUpInfoDTO>> getCompletedPickUp(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getCompletedPickUp(date));
    }

    @GetMapping("/completed/dates")
    public ResponseEntity<Page<Map<String, Object>>> getCompletedPickUpDatesInfo(
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size) {
        // The dates pages carry no Sort, so row order is whatever the service query yields; page
        // and size default to 0 and 10, and PageRequest.of rejects a negative page or a size below
        // 1.
        Pageable pageable = PageRequest.of(page, size);
        return ResponseEntity.ok(pickUpService.getCompletedPickUpDatesInfo(pageable));
    }



    @GetMapping("/cancelled/info/{date}")
    public ResponseEntity<HashMap<String,Object>> getCancelledPickUpInfo(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getCancelledPickUpInfo(date));
    }

    @GetMapping("/cancelled/{date}")
    public ResponseEntity<List<PickUpInfoDTO>> getCancelledPickUp(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getCancelledPickUp(date));
    }

    @GetMapping("/cancelled/dates")
    public ResponseEntity<Page<Map<String, Object>>> getCancelledPickUpDatesInfo(
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size) {
        // Paged the same unsorted way as the completed dates endpoint.
        Pageable pageable = PageRequest.of(page, size);
        return ResponseEntity.ok(pickUpService.getCancelledPickUpDatesInfo(pageable));
    }



    @GetMapping("/assigned/info/{date}")
    public ResponseEntity<HashMap<String,Object>> getAssignedPickUpInfo(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getAssignedPickUpInfo(date));
    }

    @GetMapping("/assigned/{date}")
    public ResponseEntity<List<PickUpInfoDTO>> getAssignedPickUp(@PathVariable("date") Date date) {
        return ResponseEntity.ok(pickUpService.getAssignedPickUp(date));
    }

    @GetMapping("/assigned/dates")
    public ResponseEntity<Page<Map<String, Object>>> getAssignedPickUpDatesInfo(
            @RequestParam(defaultValue = "0") int page,
            @RequestParam(defaultValue = "10") int size) {
        // Paged the same unsorted way as the completed dates endpoint.
        Pageable pageable = PageRequest.of(page, size);
        return ResponseEntity.ok(pickUpService.getAssignedPickUpDatesInfo(pageable));
    }



    @PostMapping
    public ResponseEntity<PickUpDTO> createPickUp(@RequestBody PickUpDTO pickUpDTO) {
        return ResponseEntity.ok(pickUpService.createPickUp(pickUpDTO));
    }

    @PutMapping("/cancelled/{hp_id}")
    public ResponseEntity<AuthResponse> cancellPickUp(@PathVariable Long hp_id) {
        return ResponseEntity.ok(pickUpService.cancellPickUp(hp_id));
    }

    @PutMapping("/update")
    public ResponseEntity<AuthResponse> updatePickUp(@RequestParam(required = false) Long driverId,@RequestBody HomePoint homePoint) {
        return ResponseEntity.ok(pickUpService.updatePickUp(driverId,homePoint));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<AuthResponse> deletePickUp(@PathVariable("id") Long id) {
        // Delete answers 200 with the service's AuthResponse rather than 204, so the outcome must
        // be read from that body.
        return ResponseEntity.ok(pickUpService.deletePickUp(id));
    }

    @PostMapping("/assign/ByPickup")
    public ResponseEntity<AuthResponse> AssignByPickup(
            @RequestParam("driverId") Long driverId,
            @RequestParam(required = false) Long offloadId,
            @RequestParam(required = false) Date offloadDate,
            @RequestParam(required = false) String supporter,
            @RequestBody HomePoint homePoint) {
        return ResponseEntity.ok(pickUpService.AssignByPickup(driverId,offloadId,offloadDate,supporter,homePoint));
    }

    @PostMapping("/assign/ByTimeslot")
    public ResponseEntity<AuthResponse> AssignByTimeslot(
            @RequestParam("driverId") Long driverId,
            @RequestParam(required = false) Long offloadId,
            @RequestParam(required = false) Date offloadDate,
            @RequestParam(required = false) String supporter,
            @RequestBody Timeslot timeslot) {
        return ResponseEntity.ok(pickUpService.AssignByTimeslot(driverId,offloadId,offloadDate,supporter,timeslot));
    }

    @PostMapping("/assign/ByDate")
    public ResponseEntity<AuthResponse> AssignByDate(
            @RequestParam("driverId") Long driverId,
            @RequestParam(required = false) Long offloadId,
            @RequestParam(required = false) Date offloadDate,
            @RequestParam(required = false) String supporter,
            @RequestBody Timeslot timeslot) {
        // Prints the four parameters to standard output, one per line, with "null" for any
        // optional one left out.
        System.out.println(driverId+"\n"+offloadId+"\n"+offloadDate+"\n"+supporter);
        return ResponseEntity.ok(pickUpService.AssignByDate(driverId,offloadId,offloadDate,supporter,timeslot));
    }

    @PostMapping("/pAdd")
    public ResponseEntity<AuthResponse> createHomePoint(@RequestParam(required = false) Long driverId ,@RequestBody HomePoint homePoint) {
        return ResponseEntity.ok(pickUpService.createHomePoint(driverId,homePoint));
    }
}
