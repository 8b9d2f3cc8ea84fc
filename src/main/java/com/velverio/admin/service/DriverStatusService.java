/*
 * CRUD for driver statuses, where each DTO carries only an id and a status string. A lookup by id
 * that finds nothing throws ResponseStatusException with NOT_FOUND, so get, update and delete all
 * answer 404 for an unknown id instead of returning null.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.DriverStatusDTO;
import com.velverio.admin.entity.DriverStatus;
import com.velverio.admin.repository.DriverStatusRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
public class DriverStatusService {

    @Autowired
    private DriverStatusRepository driverStatusRepository;

    public List<DriverStatusDTO> getAllDriverStatuses() {
        return driverStatusRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    public DriverStatusDTO getDriverStatusById(Long id) {
        return driverStatusRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "DriverStatus not found with id " + id));
    }

    /**
     * convertToEntity copies only the status, so the DTO's id never picks the row and save gets an
     * entity with no id set.
     */
    public DriverStatusDTO createDriverStatus(DriverStatusDTO driverStatusDTO) {
        DriverStatus driverStatus = convertToEntity(driverStatusDTO);
        driverStatus = driverStatusRepository.save(driverStatus);
        return convertToDTO(driverStatus);
    }

    /**
     * Only the status changes, and the id argument, not the DTO's, selects the row.
     */
    public DriverStatusDTO updateDriverStatus(Long id, DriverStatusDTO driverStatusDTO) {
        DriverStatus driverStatus = driverStatusRepository.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "DriverStatus not found with id " + id));
        
        driverStatus.setStatus(driverStatusDTO.getStatus());
        driverStatus = driverStatusRepository.save(driverStatus);
        return convertToDTO(driverStatus);
    }

    /**
     * Loads the row before deleting so that a missing id produces the same 404 as get and update.
     */
    public void deleteDriverStatus(Long id) {
        DriverStatus driverStatus = driverStatusRepository.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "DriverStatus not found with id " + id));
        driverStatusRepository.delete(driverStatus);
    }

    private DriverStatusDTO convertToDTO(DriverStatus driverStatus) {
        DriverStatusDTO driverStatusDTO = new DriverStatusDTO();
        driverStatusDTO.setId(driverStatus.getId());
        driverStatusDTO.setStatus(driverStatus.getStatus());
        return driverStatusDTO;
    }

    private DriverStatus convertToEntity(DriverStatusDTO driverStatusDTO) {
        DriverStatus driverStatus = new DriverStatus();
        driverStatus.setStatus(driverStatusDTO.getStatus());
        return driverStatus;
    }
}
