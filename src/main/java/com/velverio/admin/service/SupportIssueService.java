/*
 * Stores and reads support issue categories through SupportIssueRepository, converting between
 * SupportIssue and SupportIssueDTO by copying only the id and the issue text. Save and update
 * share one path: the DTO becomes a new entity, the repository saves it, and the returned entity
 * is converted back.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.SupportIssueDTO;
import com.velverio.admin.entity.SupportIssue;
import com.velverio.admin.repository.SupportIssueRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupportIssueService {

    @Autowired
    private SupportIssueRepository supportIssueRepository;

    public SupportIssueDTO saveSupportIssue(SupportIssueDTO supportIssueDTO) {
        SupportIssue supportIssue = convertToEntity(supportIssueDTO);
        supportIssue = supportIssueRepository.save(supportIssue);
        return convertToDTO(supportIssue);
    }

    /**
     * This runs the same steps as saveSupportIssue. Spring Data's save inserts when the DTO's id
     * is null and otherwise writes onto the row with that id.
     */
    public SupportIssueDTO updateSupportIssue(SupportIssueDTO supportIssueDTO) {
        SupportIssue supportIssue = convertToEntity(supportIssueDTO);
        supportIssue = supportIssueRepository.save(supportIssue);
        return convertToDTO(supportIssue);
    }

    public void deleteSupportIssue(Long id) {
        supportIssueRepository.deleteById(id);
    }

    public SupportIssueDTO getSupportIssueById(Long id) {
        // A missing id gives null rather than an exception.
        SupportIssue supportIssue = supportIssueRepository.findById(id).orElse(null);
        return supportIssue != null ? convertToDTO(supportIssue) : null;
    }

    public List<SupportIssueDTO> getAllSupportIssues() {
        List<SupportIssue> supportIssues = supportIssueRepository.findAll();
        return supportIssues.stream().map(this::convertToDTO).collect(Collectors.toList());
    }

    /**
     * Builds a new, unmanaged entity, and no existing row is read first.
     */
    private SupportIssue convertToEntity(SupportIssueDTO supportIssueDTO) {
        SupportIssue supportIssue = new SupportIssue();
        supportIssue.setId(supportIssueDTO.getId());
        supportIssue.setIssue(supportIssueDTO.getIssue());
         return supportIssue;
    }

    private SupportIssueDTO convertToDTO(SupportIssue supportIssue) {
        SupportIssueDTO supportIssueDTO = new SupportIssueDTO();
        supportIssueDTO.setId(supportIssue.getId());
        supportIssueDTO.setIssue(supportIssue.getIssue());
      
        return supportIssueDTO;
    }
}
