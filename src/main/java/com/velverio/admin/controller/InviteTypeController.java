/*
 * Exposes invite types over REST under /api/invite-types, with each handler passing straight
 * through to InviteTypeService. Create and update share saveInviteType, so the id check in the PUT
 * handler is the only difference between them here, and the single lookup turns a null result into
 * 404.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.InviteTypeDTO;
import com.velverio.admin.service.InviteTypeService;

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
@RequestMapping("/api/invite-types")
public class InviteTypeController {

    @Autowired
    private InviteTypeService inviteTypeService;

    @GetMapping
    public List<InviteTypeDTO> getAllInviteTypes() {
        return inviteTypeService.getAllInviteTypes();
    }

    @GetMapping("/{id}")
    public ResponseEntity<InviteTypeDTO> getInviteTypeById(@PathVariable Long id) {
        InviteTypeDTO inviteTypeDTO = inviteTypeService.getInviteTypeById(id);
        // A null from the service becomes 404 with an empty body; any other value is sent with
        // 200.
        return inviteTypeDTO != null ? ResponseEntity.ok(inviteTypeDTO) : ResponseEntity.notFound().build();
    }

    @PostMapping
    public InviteTypeDTO createInviteType(@RequestBody InviteTypeDTO inviteTypeDTO) {
        return inviteTypeService.saveInviteType(inviteTypeDTO);
    }

    @PutMapping("/{id}")
    public ResponseEntity<InviteTypeDTO> updateInviteType(@PathVariable Long id, @RequestBody InviteTypeDTO inviteTypeDTO) {
        // The path id must equal the id in the body; for PUT /5 with body id 7, or a body with no
        // id, equals returns false and the request ends in 400 before anything is saved.
        if (!id.equals(inviteTypeDTO.getId())) {
            return ResponseEntity.badRequest().build();
        }
        return ResponseEntity.ok(inviteTypeService.saveInviteType(inviteTypeDTO));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteInviteType(@PathVariable Long id) {
        inviteTypeService.deleteInviteType(id);
        // Answers 204 whatever the service found, as long as deleteInviteType returns without
        // throwing.
        return ResponseEntity.noContent().build();
    }
}
