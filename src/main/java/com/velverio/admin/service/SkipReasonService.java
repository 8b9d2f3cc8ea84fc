/*
 * Lists every skip reason from SkipReasonRepository as a SkipReasonDTO, which convertToDTO builds
 * from each row's id and reason text through the DTO's two-argument constructor. The service only
 * reads and has no write path.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.SkipReasonDTO;
import com.velverio.admin.entity.SkipReason;
import com.velverio.admin.repository.SkipReasonRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SkipReasonService {

    @Autowired
    private SkipReasonRepository skipReasonRepository;

    public List<SkipReasonDTO> getAllSkipReasons() {
        return skipReasonRepository.findAll()
                .stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    private SkipReasonDTO convertToDTO(SkipReason skipReason) {
        return new SkipReasonDTO(skipReason.getId(), skipReason.getReason());
    }
}
