/*
 * Reads pickup status rows. The list and id lookups return DTOs holding the id and the status
 * text, while lookup by status text returns the entity itself. An id with no row raises the nested
 * ResourceNotFoundException, which Spring reports as HTTP 404.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.PickupStatusDTO;
import com.velverio.admin.entity.PickupStatus;
import com.velverio.admin.repository.PickupStatusRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class PickupStatusService {

    @Autowired
    private PickupStatusRepository pickupStatusRepository;

    public List<PickupStatusDTO> getAllPickupStatuses() {
        // Loads every row at once, with no paging.
        return pickupStatusRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    public PickupStatusDTO getPickupStatusById(Long id) {
        return pickupStatusRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("PickupStatus not found with id " + id));
    }

    public PickupStatus getPickupStatusByStatus(String status) {
        // Unlike the id lookup, this returns the repository's result as is, so an unmatched status
        // gives no 404; a single-entity Spring Data derived query returns null when nothing
        // matches.
        return pickupStatusRepository.findByStatus(status);
    }

    private PickupStatusDTO convertToDTO(PickupStatus pickupStatus) {
        PickupStatusDTO pickupStatusDTO = new PickupStatusDTO();
        pickupStatusDTO.setId(pickupStatus.getId());
        pickupStatusDTO.setStatus(pickupStatus.getStatus());
        return pickupStatusDTO;
    }

    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
