/*
 * Routes support-issue requests under /api/support-issues to the support-issue service: create,
 * update, delete, fetch by id and list. Every path except delete answers 200 with the service's
 * DTO or list, and delete answers 204 with no body.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.SupportIssueDTO;
import com.velverio.admin.service.SupportIssueService;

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
@RequestMapping("/api/support-issues")
public class SupportIssueController {

    @Autowired
    private SupportIssueService supportIssueService;

    @PostMapping
    public ResponseEntity<SupportIssueDTO> createSupportIssue(@RequestBody SupportIssueDTO supportIssueDTO) {
        return ResponseEntity.ok(supportIssueService.saveSupportIssue(supportIssueDTO));
    }

    /**
     * The id from the path overwrites any id in the body before the service sees it, so the URL
     * decides which issue is updated. For example, PUT /api/support-issues/7 with id 3 in the JSON
     * hands the service a DTO whose id is 7.
     */
    @PutMapping("/{id}")
    public ResponseEntity<SupportIssueDTO> updateSupportIssue(@PathVariable Long id, @RequestBody SupportIssueDTO supportIssueDTO) {
        supportIssueDTO.setId(id);
        return ResponseEntity.ok(supportIssueService.updateSupportIssue(supportIssueDTO));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteSupportIssue(@PathVariable Long id) {
        supportIssueService.deleteSupportIssue(id);
        return ResponseEntity.noContent().build();
    }

    /**
     * Unlike the notification controller, this method does no null check, so the status for an
     * unknown id depends on what the service returns or throws.
     */
    @GetMapping("/{id}")
    public ResponseEntity<SupportIssueDTO> getSupportIssueById(@PathVariable Long id) {
        return ResponseEntity.ok(supportIssueService.getSupportIssueById(id));
    }

    @GetMapping
    public ResponseEntity<List<SupportIssueDTO>> getAllSupportIssues() {
        return ResponseEntity.ok(supportIssueService.getAllSupportIssues());
    }
}
