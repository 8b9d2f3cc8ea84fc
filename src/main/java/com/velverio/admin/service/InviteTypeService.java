/*
 * Converts invite-type rows to and from InviteTypeDTO and offers lookup, save and delete on them.
 * InvitationService resolves the type named in createInvitation through getInviteTypeByType.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.InviteTypeDTO;
import com.velverio.admin.entity.InviteType;
import com.velverio.admin.repository.InviteTypeRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InviteTypeService {

    @Autowired
    private InviteTypeRepository inviteTypeRepository;

    public List<InviteTypeDTO> getAllInviteTypes() {
        return inviteTypeRepository.findAll()
                .stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Returns null when the id is unknown.
     */
    public InviteTypeDTO getInviteTypeById(Long id) {
        return inviteTypeRepository.findById(id)
                .map(this::convertToDTO)
                .orElse(null);
    }

    /**
     * The repository result goes straight into convertToDTO without an empty check, so type must
     * match a stored row.
     */
    public InviteTypeDTO getInviteTypeByType(String type) {

        return convertToDTO(inviteTypeRepository.findByType(type));

    }


    /**
     * The DTO's id is kept, so a null id saves a new row and an existing id updates that row.
     */
    public InviteTypeDTO saveInviteType(InviteTypeDTO inviteTypeDTO) {
        InviteType inviteType = convertToEntity(inviteTypeDTO);
        InviteType savedInviteType = inviteTypeRepository.save(inviteType);
        return convertToDTO(savedInviteType);
    }

    public void deleteInviteType(Long id) {
        inviteTypeRepository.deleteById(id);
    }

    private InviteTypeDTO convertToDTO(InviteType inviteType) {
        InviteTypeDTO dto = new InviteTypeDTO();
        dto.setId(inviteType.getId());
        dto.setType(inviteType.getType());
        return dto;
    }

    private InviteType convertToEntity(InviteTypeDTO dto) {
        InviteType inviteType = new InviteType();
        inviteType.setId(dto.getId());
        inviteType.setType(dto.getType());
        return inviteType;
    }
}
