/*
 * Manages support requests, each linked to a user and a support issue, through SupportRepository.
 * UserRepository and SupportIssueRepository are used only to resolve those links. On the way in,
 * convertToEntity replaces the DTO's user and issue ids with loaded entities, and on the way out
 * convertToDTO reduces those entities back to their ids. Save and update run the same convert,
 * save and convert-back sequence, so the id in the DTO decides whether a row is inserted or
 * overwritten.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.SupportDTO;
import com.velverio.admin.entity.Support;
import com.velverio.admin.repository.SupportIssueRepository;
import com.velverio.admin.repository.SupportRepository;
import com.velverio.admin.repository.UserRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class SupportService {

    @Autowired
    private SupportRepository supportRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private SupportIssueRepository supportIssueRepository;

    public SupportDTO saveSupport(SupportDTO supportDTO) {
        Support support = convertToEntity(supportDTO);
        support = supportRepository.save(support);
        return convertToDTO(support);
    }

    public SupportDTO updateSupport(SupportDTO supportDTO) {
        Support support = convertToEntity(supportDTO);
        support = supportRepository.save(support);
        return convertToDTO(support);
    }

    public void deleteSupport(Long id) {
        supportRepository.deleteById(id);
    }

    public SupportDTO getSupportById(Long id) {
        // A missing id yields null here, while the conversion path on save and update throws
        // ResourceNotFoundException instead.
        Support support = supportRepository.findById(id).orElse(null);
        return support != null ? convertToDTO(support) : null;
    }

    /**
     * During conversion, each row's user and issue are read to take their ids.
     */
    public List<SupportDTO> getAllSupports() {
        List<Support> supports = supportRepository.findAll();
        return supports.stream().map(this::convertToDTO).collect(Collectors.toList());
    }

    /**
     * Each id is looked up in its repository. An id with no matching row throws
     * ResourceNotFoundException, before anything is written.
     */
    private Support convertToEntity(SupportDTO supportDTO) {
        Support support = new Support();
        support.setId(supportDTO.getId());
        support.setUser(userRepository.findById(supportDTO.getUser_id())
                .orElseThrow(() -> new ResourceNotFoundException("User not found with id " + supportDTO.getUser_id())));
        support.setDescriptions(supportDTO.getDescriptions());
        // The added date is taken from the DTO as given and is not set here.
        support.setAddedDate(supportDTO.getAddedDate());
        support.setSupportIssue(supportIssueRepository.findById(supportDTO.getSupportIssueId())
                .orElseThrow(() -> new ResourceNotFoundException("SupportIssue not found with id " + supportDTO.getSupportIssueId())));
        return support;
    }

    private SupportDTO convertToDTO(Support support) {
        SupportDTO supportDTO = new SupportDTO();
        supportDTO.setId(support.getId());
        supportDTO.setUser_id(support.getUser().getUser_id());
        supportDTO.setDescriptions(support.getDescriptions());
        supportDTO.setAddedDate(support.getAddedDate());
        supportDTO.setSupportIssueId(support.getSupportIssue().getId());
        return supportDTO;
    }

    /**
     * Its ResponseStatus makes Spring MVC answer 404 when a missing user or issue id escapes a
     * controller. It is a separate class from the one nested in SkippedPickupService.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
