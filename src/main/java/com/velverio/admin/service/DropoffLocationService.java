/*
 * CRUD for drop-off locations, each tied to a SelectedItem. Listing pages through a repository
 * search and maps each entity to a DTO that names its selected item by id; create saves the
 * selected item first and then the location that points to it. Missing ids on get, update and
 * delete raise this class's ResourceNotFoundException, which is marked 404.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.DropoffLocationDTO;
import com.velverio.admin.entity.DropoffLocation;
import com.velverio.admin.entity.SelectedItem;
import com.velverio.admin.repository.DropoffLocationRepository;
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
public class DropoffLocationService {

    @Autowired
    private DropoffLocationRepository dropoffLocationRepository;

    @Autowired
    private SelectedItemRepository selectedItemRepository;

    /**
     * Rebuilds the page from the mapped DTOs with the caller's pageable and the query's total
     * count, so page number, size and page count match the entity page. Example: 25 matches, size
     * 10, page index 2 gives a PageImpl of 5 DTOs reporting 25 elements over 3 pages.
     */
    public Page<DropoffLocationDTO> getAllDropoffLocations(String searchTerm, Pageable pageable) {
        Page<DropoffLocation> dropoffLocationsPage = dropoffLocationRepository.findAllBySearch(searchTerm, pageable);
        List<DropoffLocationDTO> dtos = dropoffLocationsPage.stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
        return new PageImpl<>(dtos, pageable, dropoffLocationsPage.getTotalElements());
    }

    public DropoffLocationDTO getDropoffLocationById(Long id) {
        return dropoffLocationRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("DropoffLocation not found with id " + id));
    }

    public DropoffLocationDTO createDropoffLocation(DropoffLocation dropoffLocation) {
        // The item is saved first and the saved instance is put back on the location, so the
        // location's save refers to the persisted item.
        SelectedItem selectedItem = selectedItemRepository.save(dropoffLocation.getSelectedItem());
        dropoffLocation.setSelectedItem(selectedItem);
        dropoffLocation = dropoffLocationRepository.save(dropoffLocation);
        return convertToDTO(dropoffLocation);
    }

    public DropoffLocationDTO updateDropoffLocation(Long id, DropoffLocation dropoffLocation) {
        // The path id names the row: a missing one is not found, and the body's id is not used
        dropoffLocationRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("DropoffLocation not found with id " + id));
        // With the id forced to the path value, save updates the existing row; every other field
        // comes from the request body as given.
        dropoffLocation.setId(id);
        DropoffLocation dropLoc = dropoffLocationRepository.save(dropoffLocation);
        return convertToDTO(dropoffLocationRepository.save(dropLoc));
    }

    public void deleteDropoffLocation(Long id) {
        DropoffLocation dropoffLocation = dropoffLocationRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("DropoffLocation not found with id " + id));
        dropoffLocationRepository.delete(dropoffLocation);
    }

    private DropoffLocationDTO convertToDTO(DropoffLocation dropoffLocation) {
        DropoffLocationDTO dropoffLocationDTO = new DropoffLocationDTO();
        dropoffLocationDTO.setId(dropoffLocation.getId());
        dropoffLocationDTO.setName(dropoffLocation.getName());
        dropoffLocationDTO.setLocation(dropoffLocation.getLocation());
        dropoffLocationDTO.setAddress(dropoffLocation.getAddress());
        dropoffLocationDTO.setMobile(dropoffLocation.getMobile());
        // Dereferences the selected item, so a location without one throws here.
        dropoffLocationDTO.setSelectedItemId(dropoffLocation.getSelectedItem().getId());
        return dropoffLocationDTO;
    }

    /**
     * Builds an unsaved entity from a DTO; an unknown selected-item id leaves the item null
     * instead of failing.
     */
    private DropoffLocation convertToEntity(DropoffLocationDTO dropoffLocationDTO) {
        DropoffLocation dropoffLocation = new DropoffLocation();
        dropoffLocation.setName(dropoffLocationDTO.getName());
        dropoffLocation.setAddress(dropoffLocationDTO.getAddress());
        dropoffLocation.setLocation(dropoffLocationDTO.getLocation());
        dropoffLocation.setMobile(dropoffLocationDTO.getMobile());
        dropoffLocation.setSelectedItem(selectedItemRepository.findById(dropoffLocationDTO.getSelectedItemId())
                .orElse(null));
        return dropoffLocation;
    }

    /**
     * Marked so Spring MVC turns it into a 404 response when it escapes a controller.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
