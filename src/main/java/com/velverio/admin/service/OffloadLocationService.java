/*
 * Serves paged search, lookup, creation, update and deletion of offload locations, and hands
 * callers DTOs that carry the linked selected item's id instead of the item itself. Every read and
 * write goes through OffloadLocationRepository, and each method that returns a location builds its
 * result with convertToDTO. Creation saves the attached SelectedItem first, so the location refers
 * to a stored row. A lookup by id that finds nothing raises the nested ResourceNotFoundException,
 * which Spring reports as HTTP 404 through its @ResponseStatus.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.OffloadLocationDTO;
import com.velverio.admin.entity.OffloadLocation;
import com.velverio.admin.entity.SelectedItem;
import com.velverio.admin.repository.OffloadLocationRepository;
import com.velverio.admin.repository.SelectedItemRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class OffloadLocationService {

    @Autowired
    private OffloadLocationRepository offloadLocationRepository;

    @Autowired
    private SelectedItemRepository selectedItemRepository;

    // Get all offload locations with pagination and search
    public Page<OffloadLocationDTO> getAllOffloadLocations(String searchTerm, Pageable pageable) {
        // The search term and paging reach the repository query unchanged, so what an empty or
        // null term matches is decided by that query.
        Page<OffloadLocation> offloadLocationsPage = offloadLocationRepository.findAllBySearch(searchTerm, pageable);
        List<OffloadLocationDTO> dtos = offloadLocationsPage.stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
        // The page is rebuilt around the DTO list with the same Pageable and the repository's
        // total count, so paging data stays as the query reported it; e.g. 45 matches with page
        // size 20 give a 20-item first page, total 45 and 3 pages.
        return new PageImpl<>(dtos, pageable, offloadLocationsPage.getTotalElements());
    }

    // Get an offload location by ID
    public OffloadLocationDTO getOffloadLocationById(Long id) {
        return offloadLocationRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("OffloadLocation not found with id " + id));
    }

    // Create a new offload location
    public OffloadLocationDTO createOffloadLocation(OffloadLocation offloadLocation) {
        // The item is saved before the location so the location points at the instance save
        // returns, which holds the generated id when the item is new.
        SelectedItem selectedItem = selectedItemRepository.save(offloadLocation.getSelectedItem());
        offloadLocation.setSelectedItem(selectedItem);

        // The result of save is kept so the DTO is built from the returned instance, which carries
        // the generated id.
        offloadLocation = offloadLocationRepository.save(offloadLocation);
        return convertToDTO(offloadLocation);
    }

    // Update an existing offload location
    public OffloadLocationDTO updateOffloadLocation(Long id, OffloadLocation offloadLocation) {
        // The path id names the row: a missing one is not found, and the body's id is not used
        offloadLocationRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("OffloadLocation not found with id " + id));
        // Setting the id makes save update the row just found rather than insert a new one.
        offloadLocation.setId(id);
        // Save the updated offload location
        OffloadLocation offLoc =  offloadLocationRepository.save(offloadLocation);
        return convertToDTO(offloadLocationRepository.save(offLoc));
    }


    // Delete an offload location
    public void deleteOffloadLocation(Long id) {
        // Loading first makes a missing id raise ResourceNotFoundException instead of leaving the
        // outcome to the repository's delete.
        OffloadLocation offloadLocation = offloadLocationRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("OffloadLocation not found with id " + id));
        offloadLocationRepository.delete(offloadLocation);
    }

    // Convert entity to DTO
    private OffloadLocationDTO convertToDTO(OffloadLocation offloadLocation) {
        OffloadLocationDTO offloadLocationDTO = new OffloadLocationDTO();
        offloadLocationDTO.setId(offloadLocation.getId());
        offloadLocationDTO.setName(offloadLocation.getName());
        offloadLocationDTO.setLocation(offloadLocation.getLocation());
        offloadLocationDTO.setAddress(offloadLocation.getAddress());
        offloadLocationDTO.setMobile(offloadLocation.getMobile());
        // The DTO keeps only the selected item's id, so a location without a selected item makes
        // this line throw NullPointerException.
        offloadLocationDTO.setSelectedItemId(offloadLocation.getSelectedItem().getId());
        return offloadLocationDTO;
    }

    // Convert DTO to entity
    private OffloadLocation convertToEntity(OffloadLocationDTO offloadLocationDTO) {
        OffloadLocation offloadLocation = new OffloadLocation();
        offloadLocation.setName(offloadLocationDTO.getName());
        offloadLocation.setAddress(offloadLocationDTO.getAddress());
        offloadLocation.setLocation(offloadLocationDTO.getLocation());
        offloadLocation.setMobile(offloadLocationDTO.getMobile());
        // A selected item id that matches no row leaves the item null here rather than raising an
        // error.
        offloadLocation.setSelectedItem(selectedItemRepository.findById(offloadLocationDTO.getSelectedItemId()).orElse(null));
        return offloadLocation;
    }

    /**
     * When this unchecked exception leaves a request handler, Spring answers with HTTP 404 because
     * of the annotation.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
