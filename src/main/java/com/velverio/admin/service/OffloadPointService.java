/*
 * Manages offload point records, each tying a date and offload time to a driver, an offload
 * location, an item list, a rate list and a receipt link. Reads return entities directly, or maps
 * built from raw query rows for the per-location date summary. Updates resolve each referenced id
 * through its own repository and answer with a DTO that holds only those ids. createOffloadPoint
 * reports success or failure in an AuthResponse instead of throwing, while update and delete raise
 * the nested ResourceNotFoundException, shown as HTTP 404, when a row is missing.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.OffloadPointDTO;
import com.velverio.admin.entity.Driver;
import com.velverio.admin.entity.ItemList;
import com.velverio.admin.entity.OffloadLocation;
import com.velverio.admin.entity.OffloadPoint;
import com.velverio.admin.entity.RateList;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.DriverRepository;
import com.velverio.admin.repository.ItemListRepository;
import com.velverio.admin.repository.OffloadLocationRepository;
import com.velverio.admin.repository.OffloadPointRepository;
import com.velverio.admin.repository.RateListRepository;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

@Service
public class OffloadPointService {

    @Autowired
    private OffloadPointRepository offloadPointRepository;

    @Autowired
    private DriverRepository driverRepository;

    @Autowired
    private OffloadLocationRepository offloadLocationRepository;

    @Autowired
    private ItemListRepository itemListRepository;

    @Autowired
    private RateListRepository rateListRepository;

    public List<OffloadPoint> getAllOffloadPoints() {
        return offloadPointRepository.findAll();
    }

    /**
     * The Pageable comes first here to match the repository query's parameter order; location id
     * and date pass through unchanged.
     */
    public Page<OffloadPoint> getOffloadByOffLocAndDate(Pageable pageable,Long offloadId, Date date){
        return  offloadPointRepository.findOffloadByOffLocAndDate(pageable,offloadId,date);
    }

    /**
     * Each raw row becomes a map keyed "date" and "offloads", taking column 0 and column 1 as the
     * query returns them; e.g. a row holding a date and 3 becomes {date=that date, offloads=3}.
     */
    public Page<Map<String, Object>> getDatesOffloadByOffLoc(Pageable pageable, Long offloadId) {
        Page<Object[]> rawDataPage = offloadPointRepository.findDatesOffloadByOffLoc(pageable, offloadId);
        List<Map<String, Object>> content = new ArrayList<>();

        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("offloads", record[1]);
            content.add(summary);
        }

        // The query's Pageable and total are kept, so the paging data stays correct even though
        // the content is rebuilt as maps.
        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    public OffloadPoint getOffloadPointById(Long id) {
        // A missing id yields null rather than an exception, so callers must check the result.
        return offloadPointRepository.findById(id).orElse(null);
    }

    public OffloadPoint saveOffloadPoint(OffloadPoint offloadPoint) {
        return offloadPointRepository.save(offloadPoint);
    }




    /**
     * Any exception from the save is caught, constraint failures included, and reported as an
     * unsuccessful AuthResponse with a generic message; the cause is neither kept nor logged.
     */
    public AuthResponse createOffloadPoint(OffloadPoint offloadPoint) {
        AuthResponse resp = new AuthResponse();
        try {
            offloadPoint.setDate(offloadPoint.getDate());

            offloadPointRepository.save(offloadPoint);
            resp.setSuccessful(true);
            resp.setMessage("Offload Assigned Successfully");
            return resp;
        }catch (Exception e){
            resp.setSuccessful(false);
            resp.setMessage("Something Went Wrong, Please Try Again");
            return resp;
        }



    }

    /**
     * Loads the existing row and overwrites every field from the DTO. References are resolved in
     * the order driver, location, item list, rate list, so the first id with no row is the one
     * named in the ResourceNotFoundException, and nothing is saved in that case.
     */
    public OffloadPointDTO updateOffloadPoint(Long id, OffloadPointDTO offloadPointDTO) {
        OffloadPoint offloadPoint = offloadPointRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("OffloadPoint not found with id " + id));
        offloadPoint.setDate(offloadPointDTO.getDate());
        // Receipt link and offload time are copied as given, so a null in the DTO clears the
        // stored value.
        offloadPoint.setReceipt_link(offloadPointDTO.getReceipt_link());
        offloadPoint.setDriver(driverRepository.findById(offloadPointDTO.getDriverId())
                .orElseThrow(() -> new ResourceNotFoundException("Driver not found with id " + offloadPointDTO.getDriverId())));
        offloadPoint.setOffloadLocations(offloadLocationRepository.findById(offloadPointDTO.getOffloadLocationId())
                .orElseThrow(() -> new ResourceNotFoundException("OffloadLocation not found with id " + offloadPointDTO.getOffloadLocationId())));
        offloadPoint.setItemList(itemListRepository.findById(offloadPointDTO.getItemListId())
                .orElseThrow(() -> new ResourceNotFoundException("ItemList not found with id " + offloadPointDTO.getItemListId())));
        offloadPoint.setRateList(rateListRepository.findById(offloadPointDTO.getRateListId())
                .orElseThrow(() -> new ResourceNotFoundException("Ratelist not found with id " + offloadPointDTO.getRateListId())));
        offloadPoint.setOffloadTime(offloadPointDTO.getOffloadTime());
        offloadPoint = offloadPointRepository.save(offloadPoint);
        return convertToDTO(offloadPoint);
    }

    public void deleteOffloadPoint(Long id) {
        OffloadPoint offloadPoint = offloadPointRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("OffloadPoint not found with id " + id));
        offloadPointRepository.delete(offloadPoint);
    }


    /**
     * Each related entity must be present: a null driver, location, item list or rate list makes
     * this throw NullPointerException. The driver's id comes from getDriver_id and the others from
     * getId.
     */
    private OffloadPointDTO convertToDTO(OffloadPoint offloadPoint) {
        OffloadPointDTO offloadPointDTO = new OffloadPointDTO();
        offloadPointDTO.setId(offloadPoint.getId());
        offloadPointDTO.setDate(offloadPoint.getDate());
        offloadPointDTO.setDriverId(offloadPoint.getDriver().getDriver_id());
        offloadPointDTO.setOffloadLocationId(offloadPoint.getOffloadLocations().getId());
        offloadPointDTO.setItemListId(offloadPoint.getItemList().getId());
        offloadPointDTO.setOffloadTime(offloadPoint.getOffloadTime());
        offloadPointDTO.setReceipt_link(offloadPoint.getReceipt_link());
        offloadPointDTO.setRateListId(offloadPoint.getRateList().getId());
        return offloadPointDTO;
    }

    /**
     * Builds a new unsaved entity the same way update fills an existing one, and fails with
     * ResourceNotFoundException on the first reference id that has no row.
     */
    private OffloadPoint convertToEntity(OffloadPointDTO offloadPointDTO) {
        OffloadPoint offloadPoint = new OffloadPoint();
        offloadPoint.setDate(offloadPointDTO.getDate());
        offloadPoint.setDriver(driverRepository.findById(offloadPointDTO.getDriverId())
                .orElseThrow(() -> new ResourceNotFoundException("Driver not found with id " + offloadPointDTO.getDriverId())));
        offloadPoint.setOffloadLocations(offloadLocationRepository.findById(offloadPointDTO.getOffloadLocationId())
                .orElseThrow(() -> new ResourceNotFoundException("OffloadLocation not found with id " + offloadPointDTO.getOffloadLocationId())));
        offloadPoint.setItemList(itemListRepository.findById(offloadPointDTO.getItemListId())
                .orElseThrow(() -> new ResourceNotFoundException("ItemList not found with id " + offloadPointDTO.getItemListId())));
        offloadPoint.setRateList(rateListRepository.findById(offloadPointDTO.getRateListId())
                .orElseThrow(() -> new ResourceNotFoundException("ratelist not found with id " + offloadPointDTO.getRateListId())));
        offloadPoint.setOffloadTime(offloadPointDTO.getOffloadTime());
        offloadPoint.setReceipt_link(offloadPointDTO.getReceipt_link());
        return offloadPoint;
    }

    /**
     * This class is separate from the same-named nested exceptions in the other services, so a
     * handler that catches one of them does not catch the others.
     */
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
