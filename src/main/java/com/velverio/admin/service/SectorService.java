/*
 * Serves sector records from SectorRepository as SectorDTO objects and writes DTOs back as
 * entities, with the two private converters copying id, name, sector and type in each direction.
 * Reads return a list, or null when a name matches nothing. Writes return an AuthResponse whose
 * flag and message report the outcome instead of throwing. Creation refuses a name that already
 * has a row, and update first confirms that the path id exists.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.SectorDTO;
import com.velverio.admin.entity.Sector;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.SectorRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SectorService {

    @Autowired
    private SectorRepository sectorRepository;

    /**
     * Loads every row and maps each one through convertToDTO, so an empty table yields an empty
     * list.
     */
    public List<SectorDTO> getAllSectors() {
        return sectorRepository.findAll()
                .stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }

    /**
     * Names come straight from a repository query, with no entity loading or conversion.
     */
    public List<String> getAllSectorNames() {
        return sectorRepository.findAllSectorNames();
    }

    /**
     * Returns null, not an empty DTO, when no sector has this name, so callers must check before
     * use.
     */
    public SectorDTO getSectorDTOByName(String name) {
        Optional<Sector> sector = sectorRepository.findByName(name);
        return sector.map(this::convertToDTO).orElse(null);
    }

    /**
     * Gives the entity itself rather than a DTO, or null when the name is absent.
     */
    public Sector getSectorByName(String name) {
        return sectorRepository.findByName(name).orElse(null);
    }

    public AuthResponse saveSector(SectorDTO sectorDTO) {
        AuthResponse authResponse = new AuthResponse();
        // An existing row with this name ends the call with a failed response before any entity is
        // built.
        if (sectorRepository.findByName(sectorDTO.getName()).orElse(null) != null) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("Sector with name " + sectorDTO.getName() + " already exists.");
            return authResponse;
        }

        Sector sector = convertToEntity(sectorDTO);
        try {
            sectorRepository.save(sector);
            authResponse.setSuccessful(true);
            authResponse.setMessage("Sector " + sectorDTO.getName() + " Was Added Successfully.");
            return authResponse;
        } catch (Exception e) {
            authResponse.setSuccessful(false);
            // Any exception from the save is caught and reported with its hash code in
            // parentheses, so the caller gets a response object instead of an error.
            authResponse.setMessage("An Issue Occured, Please Try Again (" + e.hashCode() + ")");
            return authResponse;
        }
    }

    /**
     * The existence check and the save run in one transaction. The path id names the row, whatever
     * id the body carries.
     */
    @Transactional
    public AuthResponse updateSector(Long id, SectorDTO sectorDTO) {
        AuthResponse authResponse = new AuthResponse();
        if (!sectorRepository.existsById(id)) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("Sector Does Not Exist.");
            return authResponse;
        }
        // Without this, the entity would carry the body's id, or none, and save would target
        // another row or insert a new one.
        sectorDTO.setId(id);
        try {
            sectorRepository.save(convertToEntity(sectorDTO));
            authResponse.setSuccessful(true);
            authResponse.setMessage("Sector " + sectorDTO.getName() + " Was Updated Successfully.");
            return authResponse;
        } catch (Exception e) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("An Issue Occured, Please Try Again (" + e.hashCode() + ")");
            return authResponse;
        }
    }

    public void deleteSector(Long id) {
        sectorRepository.deleteById(id);
    }

    private SectorDTO convertToDTO(Sector sector) {
        SectorDTO sectorDTO = new SectorDTO();
        sectorDTO.setId(sector.getId());
        sectorDTO.setName(sector.getName());
        sectorDTO.setSector(sector.getSector());
        sectorDTO.setType(sector.getType());
        return sectorDTO;
    }

    private Sector convertToEntity(SectorDTO sectorDTO) {
        Sector sector = new Sector();
        sector.setId(sectorDTO.getId());
        sector.setName(sectorDTO.getName());
        sector.setSector(sectorDTO.getSector());
        sector.setType(sectorDTO.getType());
        return sector;
    }
}
