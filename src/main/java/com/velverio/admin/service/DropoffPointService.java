/*
 * Manages dropoff records through Spring Data repositories. Plain lookups, saves and deletes go
 * straight to DropoffPointRepository. Creating a dropoff also saves its item list, prices it
 * against the current price list and credits the user's available points. Points are the sum of
 * each item count times its matching price. The dropoff stores that sum, and the user is credited
 * with it cut to an integer. Paged date summaries are rebuilt from positional query rows into
 * maps. Lookups that must succeed throw ResourceNotFoundException, which Spring maps to a 404
 * response when it leaves a web handler.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.DropoffPointDTO;
import com.velverio.admin.entity.DropoffLocation;
import com.velverio.admin.entity.DropoffPoint;
import com.velverio.admin.entity.ItemList;
import com.velverio.admin.entity.PriceList;
import com.velverio.admin.entity.User;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.DropoffLocationRepository;
import com.velverio.admin.repository.DropoffPointRepository;
import com.velverio.admin.repository.ItemListRepository;
import com.velverio.admin.repository.PriceListRepository;
import com.velverio.admin.repository.UserRepository;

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
public class DropoffPointService {

    @Autowired
    private DropoffPointRepository dropoffPointRepository;

    @Autowired
    private DropoffLocationRepository dropoffLocationRepository;

    @Autowired
    private PriceListRepository priceListRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private ItemListRepository itemListRepository;


    public List<DropoffPoint> getAllDropoffPoints() {
        return dropoffPointRepository.findAll();
    }

    /**
     * The id goes to a per-user sum query, so the argument is a user id, not a dropoff id.
     */
    public Integer sumDropOffPointById(Long id) { return dropoffPointRepository.sumPointsByUserId(id); }

    public Page<DropoffPoint> getDropoffByOffLocAndDate(Pageable pageable, Long dropoffId, String date) {
        return dropoffPointRepository.findDropoffByOffLocAndDate(pageable,dropoffId,date);
    }

    public Page<Map<String, Object>> getDatesDropoffByOffLoc(Pageable pageable, Long dropoffId) {
        Page<Object[]> rawDataPage = dropoffPointRepository.findDatesDropoffByOffLoc(pageable, dropoffId);


        // Prints every raw row and the runtime type of each column to standard output before
        // mapping; this does not change the result.
        for (Object[] record : rawDataPage.getContent()) {
            System.out.println("Raw Data Record:");
            for (int i = 0; i < record.length; i++) {
                System.out.println("record[" + i + "] = " + record[i] + " (Type: " + record[i].getClass().getName() + ")");
            }
        }

        List<Map<String, Object>> content = new ArrayList<>();
        // Rows are read by position: column 0 becomes "date" and column 1 "dropoffs", so the keys
        // depend on the query's select order.
        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("dropoffs", record[1]);
            content.add(summary);
        }

        // Reuses the raw page's total so page counts cover the whole query, not just this slice.
        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    public DropoffPoint getDropoffPointById(Long id) {
        // Returns null rather than throwing when no row has this id.
        return dropoffPointRepository.findById(id).orElse(null);
    }

    public DropoffPoint saveDropoffPoint(DropoffPoint dropoffPoint) {
        return dropoffPointRepository.save(dropoffPoint);
    }


    /**
     * Only the two saves sit inside the try. Failures in the lookups, the item-list save or the
     * price arithmetic before it reach the caller instead of becoming an unsuccessful response.
     */
    public AuthResponse createDropoffPoint(DropoffPoint dropoffPoint) {
        AuthResponse resp = new AuthResponse();
        PriceList prices = priceListRepository.getPriceList().orElse(null);
        User user = userRepository.findById(dropoffPoint.getUser().getUser_id()).orElse(null);

        // The item list is saved first and the returned instance is set back on the dropoff, so
        // the dropoff is stored pointing at the persisted list.
        ItemList itemList = itemListRepository.save(dropoffPoint.getItemList());

        dropoffPoint.setItemList(itemList);

        Double points = 0d;



        // Example: 3 pct at price 2.5 and 2 gbottles at 1.0, with zero of everything else, give
        // 7.5 + 2.0 = 9.5 points.
        points += dropoffPoint.getItemList().getPct() * prices.getPct();
        points += dropoffPoint.getItemList().getGbottles() * prices.getGbottles();
        points += dropoffPoint.getItemList().getPapers() * prices.getPapers();
        points += dropoffPoint.getItemList().getClothes() * prices.getClothes();
        points += dropoffPoint.getItemList().getBooks() * prices.getBooks();





        dropoffPoint.setPoints(points);
        // intValue truncates, so the 9.5 points above credit the user 9 while the dropoff records
        // 9.5.
        user.setAvailablePoints(user.getAvailablePoints() + points.intValue());

        try {
            userRepository.save(user);
            dropoffPointRepository.save(dropoffPoint);
            resp.setSuccessful(true);
            resp.setMessage("Dropoff Assigned Successfully");
        } catch (Exception e) {
            resp.setSuccessful(false);
            resp.setMessage("Something Went Wrong, Please Try Again");
        }

        return resp;
    }

    public void deleteDropoffPoint(Long id) {
        // Looks the row up first so a missing id raises ResourceNotFoundException (404) instead of
        // deleting nothing silently.
        DropoffPoint dropoffPoint = dropoffPointRepository.findById(id)
                .orElseThrow(() -> new ResourceNotFoundException("DropoffPoint not found with id " + id));
        dropoffPointRepository.delete(dropoffPoint);
    }

    private DropoffPointDTO convertToDTO(DropoffPoint dropoffPoint) {
        DropoffPointDTO dropoffPointDTO = new DropoffPointDTO();
        dropoffPointDTO.setId(dropoffPoint.getId());
        dropoffPointDTO.setPoints(dropoffPoint.getPoints());
        dropoffPointDTO.setUserId(dropoffPoint.getUser().getUser_id());
        dropoffPointDTO.setDateTime(dropoffPoint.getDateTime());
        dropoffPointDTO.setLocationsId(dropoffPoint.getDropoffLocation().getId());
        dropoffPointDTO.setItemListId(dropoffPoint.getItemList().getId());
        return dropoffPointDTO;
    }

    /**
     * Resolves the user, location and item list by id; the first missing one throws
     * ResourceNotFoundException naming that id.
     */
    private DropoffPoint convertToEntity(DropoffPointDTO dropoffPointDTO) {
        DropoffPoint dropoffPoint = new DropoffPoint();
        dropoffPoint.setId(dropoffPointDTO.getId());
        dropoffPoint.setPoints(dropoffPointDTO.getPoints());
        dropoffPoint.setDateTime(dropoffPointDTO.getDateTime());
        dropoffPoint.setUser(userRepository.findById(dropoffPointDTO.getUserId())
                .orElseThrow(() -> new ResourceNotFoundException("User not found with id " + dropoffPointDTO.getUserId())));
        dropoffPoint.setDropoffLocation(dropoffLocationRepository.findById(dropoffPointDTO.getLocationsId())
                .orElseThrow(() -> new ResourceNotFoundException("DropoffLocation not found with id " + dropoffPointDTO.getLocationsId())));
        dropoffPoint.setItemList(itemListRepository.findById(dropoffPointDTO.getItemListId())
                .orElseThrow(() -> new ResourceNotFoundException("ItemList not found with id " + dropoffPointDTO.getItemListId())));
        return dropoffPoint;
    }

    /**
     * Unchecked, so it can leave service methods without a throws clause; the annotation supplies
     * the 404 status.
     */
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
