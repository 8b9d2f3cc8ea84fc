/*
 * Reads skipped-pickup rows from SkippedPickupRepository and returns them as SkippedPickupDTO
 * objects, copying the id, pickup id, skip reason id and description. A lookup by id that finds
 * nothing throws the nested ResourceNotFoundException. Its ResponseStatus annotation makes Spring
 * MVC answer 404 Not Found when the exception escapes a controller.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.SkippedPickupDTO;
import com.velverio.admin.entity.SkippedPickup;
import com.velverio.admin.repository.SkippedPickupRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class SkippedPickupService {

    @Autowired
    private SkippedPickupRepository skippedPickupRepository;

    public List<SkippedPickupDTO> getAllSkippedPickups() {
        return skippedPickupRepository.findAll()
                .stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Unlike the null-returning lookups in the other services, a missing id here raises
     * ResourceNotFoundException with the id in its message.
     */
    public SkippedPickupDTO getSkippedPickupById(Long id) {
        return skippedPickupRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("SkippedPickup not found with id " + id));
    }

    private SkippedPickupDTO convertToDTO(SkippedPickup skippedPickup) {
        SkippedPickupDTO skippedPickupDTO = new SkippedPickupDTO();
        skippedPickupDTO.setId(skippedPickup.getId());
        skippedPickupDTO.setPickUpHpId(skippedPickup.getPickUpHpId());
        skippedPickupDTO.setSkipReasonId(skippedPickup.getSkipReasonId());
        skippedPickupDTO.setDescription(skippedPickup.getDescription());
        return skippedPickupDTO;
    }

    /**
     * The exception is unchecked, so it passes through service and controller signatures without
     * being declared.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
