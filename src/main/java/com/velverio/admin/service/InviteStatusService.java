/*
 * Converts invite-status rows to and from InviteStatusDTO and offers lookup, save and delete on
 * them. InvitationService uses its status-name lookup to attach a status to a new or updated
 * invitation.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.InviteStatusDTO;
import com.velverio.admin.entity.InviteStatus;
import com.velverio.admin.repository.InviteStatusRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InviteStatusService {

    @Autowired
    private InviteStatusRepository inviteStatusRepository;

    public List<InviteStatusDTO> getAllInviteStatuses() {
        return inviteStatusRepository.findAll()
                .stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Returns null when the id is unknown.
     */
    public InviteStatusDTO getInviteStatusById(Long id) {
        return inviteStatusRepository.findById(id)
                .map(this::convertToDTO)
                .orElse(null);
    }

    /**
     * No empty case is handled here: the repository result goes straight into convertToDTO, so
     * status must match a stored row.
     */
    public InviteStatusDTO getInviteStatusByStatus(String status) {

        return convertToDTO(inviteStatusRepository.findByStatus(status));

    }

    /**
     * The DTO's id is kept, so a null id saves a new row while an existing id updates that row,
     * following the repository's save.
     */
    public InviteStatusDTO saveInviteStatus(InviteStatusDTO inviteStatusDTO) {
        InviteStatus inviteStatus = convertToEntity(inviteStatusDTO);
        InviteStatus savedInviteStatus = inviteStatusRepository.save(inviteStatus);
        return convertToDTO(savedInviteStatus);
    }

    public void deleteInviteStatus(Long id) {
        inviteStatusRepository.deleteById(id);
    }

    private InviteStatusDTO convertToDTO(InviteStatus inviteStatus) {
        InviteStatusDTO dto = new InviteStatusDTO();
        dto.setId(inviteStatus.getId());
        dto.setStatus(inviteStatus.getStatus());
        return dto;
    }

    private InviteStatus convertToEntity(InviteStatusDTO dto) {
        InviteStatus inviteStatus = new InviteStatus();
        inviteStatus.setId(dto.getId());
        inviteStatus.setStatus(dto.getStatus());
        return inviteStatus;
    }
}
