/*
 * Manages invitation records: it lists, fetches, creates, re-statuses and deletes them, and runs a
 * daily purge. createInvitation looks up the "pending" status and the requested type through
 * InviteStatusService and InviteTypeService. It copies their ids and names into fresh entity
 * objects, saves the invitation, then mails its code through EmailService. Reads go through
 * convertToDTO, which reduces status and type to their ids.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.InvitationDTO;
import com.velverio.admin.dto.InviteStatusDTO;
import com.velverio.admin.dto.InviteTypeDTO;
import com.velverio.admin.entity.Invitation;
import com.velverio.admin.entity.InviteStatus;
import com.velverio.admin.entity.InviteType;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.InvitationRepository;

import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class InvitationService {

    @Autowired
    private InvitationRepository invitationRepository;

    @Autowired
    private InviteStatusService inviteStatusService;

    @Autowired
    private EmailService emailService;

    @Autowired
    private InviteTypeService inviteTypeService;

    /**
     * Maps every stored invitation through convertToDTO; an empty table gives an empty list.
     */
    public List<InvitationDTO> getAllInvitations() {
        return invitationRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Returns null rather than throwing when no invitation has this id.
     */
    public InvitationDTO getInvitationById(Long id) {
        return invitationRepository.findById(id)
                .map(this::convertToDTO)
                .orElse(null);
    }

    /**
     * validDates counts whole days from the send time; for example, validDates 7 sent at 10:00
     * expires seven days later at 10:00. The lookups and date arithmetic run before the try, so
     * their exceptions reach the caller instead of becoming a failed AuthResponse.
     */
    public AuthResponse createInvitation(String type, Long validDates, InvitationDTO invitationDTO) {
        // The stored code is the plain UUID string; only the emailed copy is Base64-encoded.
        String code = UUID.randomUUID().toString();
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime expirationDate = now.plusDays(validDates);

        // Convert InviteStatusDTO to InviteStatus entity
        InviteStatusDTO invsts = inviteStatusService.getInviteStatusByStatus("pending");
        InviteStatus statusInv = new InviteStatus();
        statusInv.setId(invsts.getId());
        statusInv.setStatus(invsts.getStatus());

        // type must name a stored invite type; its id and name are copied so the invitation points
        // at that row.
        InviteTypeDTO invtyp = inviteTypeService.getInviteTypeByType(type);
        InviteType typeInv = new InviteType();
        typeInv.setId(invtyp.getId());
        typeInv.setType(invtyp.getType());

        Invitation invite = new Invitation();
        invite.setName(invitationDTO.getName());
        invite.setMobile(invitationDTO.getMobile());
        invite.setEmail(invitationDTO.getEmail());
        invite.setCode(code);
        invite.setSentDate(now);
        invite.setExpirationDate(expirationDate);
        invite.setInviteStatus(statusInv);
        invite.setInviteType(typeInv);

        // The save happens before the email, and nothing here removes the saved invitation if
        // mailing then fails, so a failure message can follow a stored invitation.
        AuthResponse response = new AuthResponse();
        try {
            invitationRepository.save(invite);
            // The mail carries the URL-safe Base64 form of the UUID's bytes (platform default
            // charset), which differs from the stored code.
            emailService.sendInvitationEmail(invite.getName(), invite.getEmail(), new String(Base64.getUrlEncoder().encode(code.getBytes())), typeInv.getType(), validDates);
            response.setSuccessful(true);
            response.setMessage(type + " Invited Successfully");
            return response;
        } catch (Exception e) {
            response.setSuccessful(false);
            // Any exception from saving or mailing ends here, with its message appended to the
            // text returned to the caller.
            response.setMessage("Something Went Wrong, Please Try Again (" + e.getMessage() + ")");

            return response;
        }


    }


    public Invitation getInvitationByCodeAdmin(String token) {
        return invitationRepository.findByCodeAdmin(token);
    }

    /**
     * Precondition: invitationId must exist and status must name a stored status, since both
     * lookups are used without an empty check.
     */
    public void updateInvitationStatus(Long invitationId, String status) {
        Invitation invitation = invitationRepository.findById(invitationId).orElse(null);

        InviteStatusDTO invsts = inviteStatusService.getInviteStatusByStatus(status);

        // Convert DTO to Entity
        InviteStatus statusInv = new InviteStatus();
        statusInv.setId(invsts.getId());
        statusInv.setStatus(invsts.getStatus());

        invitation.setInviteStatus(statusInv);
        invitationRepository.save(invitation);
    }


    public void deleteInvitation(Long id) {
        invitationRepository.deleteById(id);
    }

    /**
     * Requires the invitation's status and type to be set, as both are read for their ids; the
     * sent and expiration dates are not copied.
     */
    private InvitationDTO convertToDTO(Invitation invitation) {
        InvitationDTO dto = new InvitationDTO();
        dto.setId(invitation.getId());
        dto.setName(invitation.getName());
        dto.setEmail(invitation.getEmail());
        dto.setMobile(invitation.getMobile());
        dto.setCode(invitation.getCode());
        dto.setInviteStatusId(invitation.getInviteStatus().getId());
        dto.setInviteTypeId(invitation.getInviteType().getId());
        return dto;
    }

    // Convert InvitationDTO to Invitation
    private Invitation convertToEntity(InvitationDTO dto) {
        // Rebuilds status and type from their stored rows by id, so both ids in the DTO must
        // exist; id and code are copied as given.
        Invitation invitation = new Invitation();

        // Convert InviteStatusDTO to InviteStatus
        InviteStatusDTO inviteStatusDTO = inviteStatusService.getInviteStatusById(dto.getInviteStatusId());
        InviteStatus inviteStatus = new InviteStatus();
        inviteStatus.setId(inviteStatusDTO.getId());
        inviteStatus.setStatus(inviteStatusDTO.getStatus());

        // Convert InviteTypeDTO to InviteType
        InviteTypeDTO inviteTypeDTO = inviteTypeService.getInviteTypeById(dto.getInviteTypeId());
        InviteType inviteType = new InviteType();
        inviteType.setId(inviteTypeDTO.getId());
        inviteType.setType(inviteTypeDTO.getType());

        // Set properties from DTO to entity
        invitation.setId(dto.getId());
        invitation.setName(dto.getName());
        invitation.setEmail(dto.getEmail());
        invitation.setMobile(dto.getMobile());
        invitation.setCode(dto.getCode());
        invitation.setInviteStatus(inviteStatus);
        invitation.setInviteType(inviteType);

        return invitation;
    }

    /**
     * The cron fires at 00:00:00 every day in the server's time zone and runs the repository's
     * deleteUsedInvitations inside one transaction.
     */
    @Scheduled(cron = "0 0 0 * * ?")
    @Transactional
    public void deleteExpiredInvites(){
        invitationRepository.deleteUsedInvitations();
    }
}
