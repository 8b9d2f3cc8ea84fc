/*
 * Create, read, update and delete for driver notifications, mapping between DriverNotif entities
 * and DriverNotifDTOs. A DTO names its driver by id; convertToEntity resolves that id through
 * DriverRepository and refuses unknown ones, while convertToDTO flattens the driver back to its
 * id. A missing notification comes back as null from the read and update methods rather than as an
 * exception.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.DriverNotifDTO;
import com.velverio.admin.entity.Driver;
import com.velverio.admin.entity.DriverNotif;
import com.velverio.admin.repository.DriverNotifRepository;
import com.velverio.admin.repository.DriverRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class DriverNotifService {

    @Autowired
    private DriverNotifRepository driverNotifRepository;    
    @Autowired
    private DriverRepository driverRepository;

    public List<DriverNotifDTO> getAllNotifications() {
        return driverNotifRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Returns null, not an exception, when no notification has this id, so callers must check.
     */
    public DriverNotifDTO getNotificationById(Long id) {
        return driverNotifRepository.findById(id)
                .map(this::convertToDTO)
                .orElse(null);
    }

    /**
     * The DTO's id is not copied, so save receives a new entity; an unknown driver id stops it
     * with ResourceNotFoundException before anything is saved.
     */
    public DriverNotifDTO createNotification(DriverNotifDTO driverNotifDTO) {
        DriverNotif driverNotif = convertToEntity(driverNotifDTO);
        driverNotif = driverNotifRepository.save(driverNotif);
        return convertToDTO(driverNotif);
    }

    /**
     * Overwrites title, body, image link, data and datetime, null values included; the driver
     * stays as it was.
     */
    public DriverNotifDTO updateNotification(Long id, DriverNotifDTO driverNotifDTO) {
        Optional<DriverNotif> optionalDriverNotif = driverNotifRepository.findById(id);
        if (optionalDriverNotif.isPresent()) {
            DriverNotif driverNotif = optionalDriverNotif.get();
            driverNotif.setTitle(driverNotifDTO.getTitle());
            driverNotif.setBody(driverNotifDTO.getBody());
            driverNotif.setImage_url(driverNotifDTO.getImage_url());
            driverNotif.setData(driverNotifDTO.getData());
            driverNotif.setDatetime(driverNotifDTO.getDatetime());
            driverNotif = driverNotifRepository.save(driverNotif);
            return convertToDTO(driverNotif);
        }
        return null;
    }

    public void deleteNotification(Long id) {
        driverNotifRepository.deleteById(id);
    }

    private DriverNotifDTO convertToDTO(DriverNotif driverNotif) {
        DriverNotifDTO driverNotifDTO = new DriverNotifDTO();
        driverNotifDTO.setId(driverNotif.getId());
        driverNotifDTO.setTitle(driverNotif.getTitle());
        driverNotifDTO.setBody(driverNotif.getBody());
        driverNotifDTO.setImage_url(driverNotif.getImage_url());
        driverNotifDTO.setData(driverNotif.getData());
        // Dereferences the driver, so a notification stored without one throws here; those built
        // by convertToEntity always have one.
        driverNotifDTO.setDriverId(driverNotif.getDriver().getDriver_id());
        driverNotifDTO.setDatetime(driverNotif.getDatetime());
        return driverNotifDTO;
    }

    private DriverNotif convertToEntity(DriverNotifDTO driverNotifDTO) {
        DriverNotif driverNotif = new DriverNotif();
        driverNotif.setTitle(driverNotifDTO.getTitle());
        driverNotif.setBody(driverNotifDTO.getBody());
        driverNotif.setImage_url(driverNotifDTO.getImage_url());
        driverNotif.setData(driverNotifDTO.getData());
        driverNotif.setDatetime(driverNotifDTO.getDatetime());
    
        Driver driver = fetchDriverById(driverNotifDTO.getDriverId()); // Fetch driver from DriverRepository
        if (driver != null) {
            driverNotif.setDriver(driver);
        } else {
            // With @ResponseStatus on the exception, Spring MVC answers 404 when it reaches a
            // controller unhandled.
            throw new ResourceNotFoundException("Driver not found with id " + driverNotifDTO.getDriverId());
        }
        
        return driverNotif;
    }
    
    private Driver fetchDriverById(Long driverId) {
        return driverRepository.findById(driverId).orElse(null);
    }

    /**
     * A separate class from the one of the same simple name in DropoffLocationService; each
     * service throws its own.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
