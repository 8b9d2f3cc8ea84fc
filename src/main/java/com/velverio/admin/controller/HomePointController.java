/*
 * Gives read access to home pickup points and their unscheduled backlog under /api/home-points,
 * converting path and query values into ids, SQL dates or a Pageable and passing them to
 * HomePointService. Results go back as returned, with the list, page and reschedule answers
 * wrapped in 200 responses.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.HomePoint;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.service.HomePointService;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/home-points")
public class HomePointController {
	private final HomePointService homePointService;

	@Autowired
	public HomePointController(HomePointService homePointService) {
		this.homePointService = homePointService;
	}

	@GetMapping("/{id}")
	public HomePoint getHomePointById(@PathVariable("id") Long id) {
		return homePointService.getHomePointById(id);
	}

	@GetMapping("/unscheduled/timeslot/{id}")
	public List<HomePoint> getUnScheduledHomePointByTimeslot(@PathVariable("id") Long id) {
		return homePointService.getUnScheduledHomePointByTimeslot(id);
	}

	/**
	 * The date segment is converted through java.sql.Date's valueOf, so it must be written as
	 * yyyy-mm-dd; other text fails binding with 400.
	 */
	@GetMapping("/unscheduled/info/{date}")
	public HashMap<String, Object> getUnScheduledPickUpInfo(@PathVariable("date") Date date) {
		return homePointService.getUnScheduledPickUpInfo(date);
	}

	/**
	 * Spring prefers the literal path /unscheduled/dates over this pattern, so a request for
	 * "dates" reaches the paged summary and is never parsed as a date.
	 */
	@GetMapping("/unscheduled/{date}")
	public List<HomePoint> getUnScheduledHomePoint(@PathVariable("date") Date date) {
		return homePointService.getUnScheduledHomePoint(date);
	}

	@GetMapping("/unscheduled/dates")
	public ResponseEntity<Page<Map<String, Object>>> getUnScheduledHomePointDatesInfo(
			@RequestParam(defaultValue = "0") int page, @RequestParam(defaultValue = "10") int size) {
		// No sort is given, so row order is whatever the service's query yields; page is
		// zero-based and size must be at least 1.
		Pageable pageable = PageRequest.of(page, size);
		return ResponseEntity.ok(homePointService.getUnScheduledHomePointDatesInfo(pageable));
	}

	/**
	 * Both ids are required query parameters on a PUT with no body; the service's AuthResponse is
	 * returned with 200 whatever it contains.
	 */
	@PutMapping("/reschedule")
	public ResponseEntity<AuthResponse> rescheduleHomePoint(@RequestParam("pickupId") Long pickupId,
			@RequestParam("timeslotId") Long timeslotId) {
		return ResponseEntity.ok(homePointService.rescheduleHomePoint(pickupId, timeslotId));
	}

	@GetMapping
	public ResponseEntity<List<HomePoint>> getAllHomePoints() {
		List<HomePoint> homePoints = homePointService.getAllHomePoints();
		return new ResponseEntity<>(homePoints, HttpStatus.OK);
	}
}
