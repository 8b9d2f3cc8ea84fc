/*
 * Serves the full list of skip reasons at GET /api/skip-reasons, returning the service's list
 * directly so that Spring writes it out with status 200.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.SkipReasonDTO;
import com.velverio.admin.service.SkipReasonService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/skip-reasons")
public class SkipReasonController {

    @Autowired
    private SkipReasonService skipReasonService;

    @GetMapping
    public List<SkipReasonDTO> getAllSkipReasons() {
        return skipReasonService.getAllSkipReasons();
    }
}
