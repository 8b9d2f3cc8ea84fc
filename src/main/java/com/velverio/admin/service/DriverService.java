/*
 * Serves driver operations by passing through DriverRepository and translating between Driver
 * entities and DriverDTO objects. Reads come back as DTOs through convertToDTO. Writes either go
 * through convertToEntity or copy DTO fields onto a loaded entity, and the saved entity is
 * converted back so callers see what was stored. getDriverEntityById is the one read that hands
 * out the entity itself, and it returns null instead of throwing when the id is unknown.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.DriverDTO;
import com.velverio.admin.entity.Driver;
import com.velverio.admin.repository.DriverRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class DriverService {

    @Autowired
    private DriverRepository driverRepository;

    /**
     * The repository page is mapped entry by entry and rewrapped with the caller's pageable and
     * the repository's total count, so paging data such as the total number of pages stays as the
     * query reported it.
     */
    public Page<DriverDTO> getAllDrivers(String searchTerm, Pageable pageable) {
        Page<Driver> drivers = driverRepository.findAllDriversPage(searchTerm, pageable);
        List<DriverDTO> dtos = drivers.stream().map(this::convertToDTO).collect(Collectors.toList());
        return new PageImpl<>(dtos, pageable, drivers.getTotalElements());
    }

    public DriverDTO getDriverById(Long id) {
        // An unknown id throws a RuntimeException whose message names the id, unlike
        // getDriverEntityById below, which returns null.
        Driver driver = driverRepository.findById(id).orElseThrow(() -> new RuntimeException("Driver not found with id: " + id));
        return convertToDTO(driver);
    }

    public Driver getDriverEntityById(Long id){
        return driverRepository.findById(id).orElse(null);
    }

    public DriverDTO createDriver(DriverDTO driverDTO) {
        Driver driver = convertToEntity(driverDTO);
        driver = driverRepository.save(driver);
        return convertToDTO(driver);
    }

    public DriverDTO updateDriver(Long id, DriverDTO driverDTO) {
        Driver existingDriver = driverRepository.findById(id).orElseThrow(() -> new RuntimeException("Driver not found with id: " + id));
        // Every field below, including created_at and updated_at, is copied from the request as
        // is, so a null in the request overwrites the stored value; an unknown id has already
        // thrown above before anything is saved.
        existingDriver.setName(driverDTO.getName());
        existingDriver.setEmail(driverDTO.getEmail());
        existingDriver.setMobile(driverDTO.getMobile());
        existingDriver.setAddressline_1(driverDTO.getAddressline_1());
        existingDriver.setAddressline_2(driverDTO.getAddressline_2());
        existingDriver.setPfp_link(driverDTO.getPfp_link());
        existingDriver.setCreated_at(driverDTO.getCreated_at());
        existingDriver.setUpdated_at(driverDTO.getUpdated_at());
        existingDriver.setLast_online(driverDTO.getLast_online());
        existingDriver.setDriverStatus(driverDTO.getDriverStatus());
        existingDriver.setNotifToken(driverDTO.getNotifToken());

        Driver updatedDriver = driverRepository.save(existingDriver);
        return convertToDTO(updatedDriver);
    }

    public void deleteDriver(Long id) {
        driverRepository.deleteById(id);
    }

    private DriverDTO convertToDTO(Driver driver) {
        DriverDTO driverDTO = new DriverDTO();
        driverDTO.setDriver_id(driver.getDriver_id());
        driverDTO.setName(driver.getName());
        driverDTO.setEmail(driver.getEmail());
        driverDTO.setMobile(driver.getMobile());
        driverDTO.setAddressline_1(driver.getAddressline_1());
        driverDTO.setAddressline_2(driver.getAddressline_2());
        driverDTO.setPfp_link(driver.getPfp_link());
        driverDTO.setCreated_at(driver.getCreated_at());
        driverDTO.setUpdated_at(driver.getUpdated_at());
        driverDTO.setLast_online(driver.getLast_online());
        driverDTO.setDriverStatus(driver.getDriverStatus());
        driverDTO.setNotifToken(driver.getNotifToken());

        return driverDTO;
    }

    /**
     * driver_id is never copied, so a create ignores any id in the request and the DTO returned by
     * createDriver carries the id of the saved entity.
     */
    private Driver convertToEntity(DriverDTO driverDTO) {
        Driver driver = new Driver();
        driver.setName(driverDTO.getName());
        driver.setEmail(driverDTO.getEmail());
        driver.setMobile(driverDTO.getMobile());
        driver.setAddressline_1(driverDTO.getAddressline_1());
        driver.setAddressline_2(driverDTO.getAddressline_2());
        driver.setPfp_link(driverDTO.getPfp_link());
        driver.setCreated_at(driverDTO.getCreated_at());
        driver.setUpdated_at(driverDTO.getUpdated_at());
        driver.setLast_online(driverDTO.getLast_online());
        driver.setDriverStatus(driverDTO.getDriverStatus());
        driver.setNotifToken(driverDTO.getNotifToken());

        return driver;
    }
}
