package com.velverio.admin.controller;

import com.velverio.admin.dto.InviteStatusDTO;
import com.velverio.admin.service.InviteStatusService;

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
@RequestMapping("/api/invite-statuses")
public class InviteStatusController {

    @Autowired
    private InviteStatusService inviteStatusService;

    @GetMapping
    public List<InviteStatusDTO> getAllInviteStatuses() {
        return inviteStatusService.getAllInviteStatuses();
    }

    @GetMapping("/{id}")
    public ResponseEntity<InviteStatusDTO> getInviteStatusById(@PathVariable Long id) {
        InviteStatusDTO inviteStatusDTO = inviteStatusService.getInviteStatusById(id);
        // A null from the service becomes 404 Not Found.
        return inviteStatusDTO != null ? ResponseEntity.ok(inviteStatusDTO) : ResponseEntity.notFound().build();
    }

    @PostMapping
    public InviteStatusDTO createInviteStatus(@RequestBody InviteStatusDTO inviteStatusDTO) {
        return inviteStatusService.saveInviteStatus(inviteStatusDTO);
    }

    @PutMapping("/{id}")
    public ResponseEntity<InviteStatusDTO> updateInviteStatus(@PathVariable Long id, @RequestBody InviteStatusDTO inviteStatusDTO) {
        // The path id must equal the id inside the body, checked with Long.equals: PUT
        // /api/invite-statuses/5 with body id 7, or with no id in the body, gets 400 and nothing
        // is saved.
        if (!id.equals(inviteStatusDTO.getId())) {
            return ResponseEntity.badRequest().build();
        }
        // Create and update share saveInviteStatus; the update differs only by the id check above.
        return ResponseEntity.ok(inviteStatusService.saveInviteStatus(inviteStatusDTO));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteInviteStatus(@PathVariable Long id) {
        inviteStatusService.deleteInviteStatus(id);
        return ResponseEntity.noContent().build();
    }
}
