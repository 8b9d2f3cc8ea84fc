/*
 * Read-only endpoint that returns the rate lists RateListService supplies, as DTOs, under
 * /api/rate-lists.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.RateListDTO;
import com.velverio.admin.service.RateListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/rate-lists")
public class RateListController {

    @Autowired
    private RateListService rateListService;

    @GetMapping
    public List<RateListDTO> getAllRateLists() {
        // An empty list still answers with 200.
        return rateListService.getAllRateLists();
    }
}
