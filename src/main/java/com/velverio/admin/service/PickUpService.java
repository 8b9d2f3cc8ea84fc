/*
 * Coordinates pickups for home points. It serves dashboard lists and totals of completed,
 * cancelled and assigned pickups, converts between pickup entities and DTOs, and runs the write
 * flows that create or edit a home point, cancel or delete a pickup, and assign a driver to one
 * home point, a whole date or one timeslot. Read paths run the pickup repository's queries, then
 * converters look up each linked home point, driver, status and item list through its service.
 * Write paths save a PickUp whose hp_id is the home point's id and choose status "scheduled" or
 * "confirmed" from the home point's SMS flag. They then send notifications, and for non-SMS users
 * they also store an in-app copy. Methods returning AuthResponse report most failures inside it,
 * while createPickUp and getPickUpById let ResourceNotFoundException propagate.
 */
package com.velverio.admin.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.admin.dto.DriverNotifDTO;
import com.velverio.admin.dto.PickUpDTO;
import com.velverio.admin.dto.PickUpInfoDTO;
import com.velverio.admin.dto.PickUpInfoProjection;
import com.velverio.admin.entity.Driver;
import com.velverio.admin.entity.HomePoint;
import com.velverio.admin.entity.ItemList;
import com.velverio.admin.entity.OffloadLocation;
import com.velverio.admin.entity.OffloadPoint;
import com.velverio.admin.entity.PickUp;
import com.velverio.admin.entity.PickupStatus;
import com.velverio.admin.entity.Timeslot;
import com.velverio.admin.entity.UserNotification;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.DriverRepository;
import com.velverio.admin.repository.ItemListRepository;
import com.velverio.admin.repository.PickUpRepository;
import com.velverio.admin.repository.PickupStatusRepository;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Holds no per-request fields, only injected collaborators, so the single Spring-managed instance
 * can serve concurrent callers; per-call state lives in locals and in the AuthResponse each write
 * method builds.
 */
@Service
public class PickUpService {

     /**
      * Repositories serve the aggregate and paged queries and the id lookups in convertToEntity;
      * the services below serve the lookups and saves used by the write flows and the info DTOs.
      */
     @Autowired
    private PickUpRepository pickUpRepository;
    
    @Autowired
    private DriverRepository driverRepository;

    /**
     * Used in two ways: getDriverById fills the driver field of info DTOs, while
     * getDriverEntityById returns the Driver entity that is attached to new pickups and read for
     * its notification token, mobile and id.
     */
    @Autowired
    private DriverService driverService;

    @Autowired
    private ItemListRepository itemListRepository;
    
    @Autowired
    private PickupStatusRepository pickupStatusRepository;

     @Autowired
    private PickupStatusService pickupStatusService;

    @Autowired
    private ItemListService itemListService;

    /**
     * Stores in-app notifications for users; the write flows call it only when the home point's
     * SMS flag is false, after the push has been sent.
     */
    @Autowired
    private UserNotificationService userNotificationService;

    /**
     * Stores the driver's copy of route or assignment notifications as a DriverNotifDTO after the
     * push to the driver.
     */
    @Autowired
    private DriverNotifService driverNotifService;

    @Autowired
    private HomePointService homePointService;

    /**
     * Every outgoing message goes through sendNotification with eight arguments: token, title,
     * body, two nulls, a data map or null, a boolean, and the recipient's mobile. The boolean is
     * true only on the user message of an SMS branch.
     */
    @Autowired
    private NotificationSenderService notificationSenderService;

    /**
     * Saves the OffloadPoint that the Assign methods build when the caller passes a non-null
     * offload id.
     */
    @Autowired
    private OffloadPointService offloadPointService;
    
    /**
     * Returns every pickup as a raw entity, with no paging and no conversion.
     */
    public List<PickUp> getAllPickUps() {
        return pickUpRepository.findAll();
    }

    /**
     * Each projection row becomes a full PickUpInfoDTO through convertToInfoDTOProjection, which
     * runs several service lookups per row, so the cost grows with the number of pickups on the
     * date.
     */
    public List<PickUpInfoDTO> getCompletedPickUp(Date date) {
        return pickUpRepository.findCompletedPickUp(date)
        .stream()
        .map(this::convertToInfoDTOProjection)
        .collect(Collectors.toList());
    }

    /**
     * Reads only the first row of the aggregate query and maps its four columns by position. For
     * example, a row [12, 40.5, 30, 8] becomes {pickups=12, kg=40.5, pieces=30, books=8}. If the
     * query returns an empty list, get(0) throws IndexOutOfBoundsException.
     */
    public HashMap<String,Object> getCompletedPickUpInfo(Date date) {
        Object[] info = pickUpRepository.findCompletedPickUpInfo(date).get(0);
        HashMap<String,Object> data = new HashMap<>();
        data.put("pickups", info[0]);
        data.put("kg", info[1]);
        data.put("pieces", info[2]);
        data.put("books", info[3]);
        return data;
    }

    /**
     * Passes the id to the repository's sum-of-points-by-user query and returns its result
     * unchanged, including any null the query yields.
     */
    public Integer sumHomePointById(Long id) {
        return pickUpRepository.sumPointsByUserId(id);
    }

    /**
     * Same mapping as getCompletedPickUp, fed by the cancelled-pickup query for the date.
     */
    public List<PickUpInfoDTO> getCancelledPickUp(Date date) {
        return pickUpRepository.findCancelledPickUp(date)
        .stream()
        .map(this::convertToInfoDTOProjection)
        .collect(Collectors.toList());
    }

    /**
     * Same positional mapping and the same empty-list behaviour as getCompletedPickUpInfo, over
     * the cancelled-pickup aggregate. The column order must stay pickups, kg, pieces, books to
     * match the keys.
     */
    public HashMap<String,Object> getCancelledPickUpInfo(Date date) {
        Object[] info = pickUpRepository.findCancelledPickUpInfo(date).get(0);
        HashMap<String,Object> data = new HashMap<>();
        data.put("pickups", info[0]);
        data.put("kg", info[1]);
        data.put("pieces", info[2]);
        data.put("books", info[3]);
        return data;
    }

    /**
     * Same mapping as getCompletedPickUp, fed by the assigned-pickup query for the date.
     */
    public List<PickUpInfoDTO> getAssignedPickUp(Date date) {
        return pickUpRepository.findAssignedPickUp(date)
        .stream()
        .map(this::convertToInfoDTOProjection)
        .collect(Collectors.toList());
    }

    /**
     * Same positional mapping as the other info methods, over the assigned-pickup aggregate.
     */
    public HashMap<String,Object> getAssignedPickUpInfo(Date date) {
        Object[] info = pickUpRepository.findAssignedPickUpInfo(date).get(0);
        
        HashMap<String,Object> data = new HashMap<>();
        data.put("pickups", info[0]);
        data.put("kg", info[1]);
        data.put("pieces", info[2]);
        data.put("books", info[3]);
        return data;
    }

    /**
     * Turns each raw row [date, timeslots, users] into a map and rewraps the list in a PageImpl
     * with the caller's pageable and the raw page's total. Paging metadata therefore matches the
     * query: with page size 10 and 23 dates in total, the client sees 3 pages.
     */
    public Page<Map<String, Object>> getCompletedPickUpDatesInfo(Pageable pageable) {
        Page<Object[]> rawDataPage = pickUpRepository.findCompletedPickUpDatesInfo(pageable);
        List<Map<String, Object>> content = new ArrayList<>();

        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("timeslots", record[1]);
            summary.put("users", record[2]);
            content.add(summary);
        }

        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    /**
     * Same row-to-map paging as getCompletedPickUpDatesInfo, over cancelled pickups.
     */
    public Page<Map<String, Object>> getCancelledPickUpDatesInfo(Pageable pageable) {
        Page<Object[]> rawDataPage = pickUpRepository.findCancelledPickUpDatesInfo(pageable);
        List<Map<String, Object>> content = new ArrayList<>();

        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("timeslots", record[1]);
            summary.put("users", record[2]);
            content.add(summary);
        }

        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    /**
     * Same row-to-map paging as getCompletedPickUpDatesInfo, over assigned pickups.
     */
    public Page<Map<String, Object>> getAssignedPickUpDatesInfo(Pageable pageable) {
        Page<Object[]> rawDataPage = pickUpRepository.findAssignedPickUpDatesInfo(pageable);
        List<Map<String, Object>> content = new ArrayList<>();

        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("timeslots", record[1]);
            summary.put("users", record[2]);
            content.add(summary);
        }

        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    /**
     * Builds the DTO from the projection's ids by fetching the home point, driver and status
     * through their services instead of trusting the projection's columns. The DTO starts from an
     * all-null constructor and each field is set afterwards.
     */
    private PickUpInfoDTO convertToInfoDTOProjection(PickUpInfoProjection projection) {

        PickUpInfoDTO pickUpInfoDTO = new PickUpInfoDTO(null,null,null,null,null,null,null,null);
        pickUpInfoDTO.setHome_point(homePointService.getHomePointById(projection.getHomePointId()));
        pickUpInfoDTO.setDriver(driverService.getDriverById(projection.getDriverId()));
        pickUpInfoDTO.setPoints(projection.getPoints());
        pickUpInfoDTO.setPickup_time(projection.getPickupTime());
        pickUpInfoDTO.setSign(projection.getSign());
        pickUpInfoDTO.setSupporter(projection.getSupporter());
        pickUpInfoDTO.setPickupStatus(pickupStatusService.getPickupStatusById(projection.getPickupStatusId()));
        // A pickup may have no item list of its own; checking for null here skips the service
        // lookup and leaves the field null.
        if (projection.getItemListId() == null) {
            pickUpInfoDTO.setItemList(null);
        } else {
            pickUpInfoDTO.setItemList(itemListService.getItemById(projection.getItemListId()));
        }
        return pickUpInfoDTO;
    }

    /**
     * An unknown id throws ResourceNotFoundException, which carries a NOT_FOUND response status
     * for a web caller.
     */
    public PickUpDTO getPickUpById(Long id) {
        return pickUpRepository.findById(id)
                .map(this::convertToDTO)
                .orElseThrow(() -> new ResourceNotFoundException("PickUp not found with id " + id));
    }

    /**
     * Converts first, so a driver, item list or status id that does not resolve aborts the save
     * with ResourceNotFoundException.
     */
    public PickUpDTO createPickUp(PickUpDTO pickUpDTO) {
        PickUp pickUp = convertToEntity(pickUpDTO);
        // Any pickup_time in the DTO is overwritten with the current server time before saving.
        pickUp.setPickup_time(new Timestamp(System.currentTimeMillis()));
        pickUp = pickUpRepository.save(pickUp);
        return convertToDTO(pickUp);
    }

    /**
     * Marks a pickup cancelled by switching its status to the "cancelled" row rather than deleting
     * it. Every exception is caught, so callers always receive a response object.
     */
    public AuthResponse cancellPickUp(Long hp_id){
        AuthResponse response = new AuthResponse();
        try {
            // An unknown id leaves pickup null. The status update below then throws, and the catch
            // turns that into an unsuccessful response.
            PickUp pickup = pickUpRepository.findById(hp_id).orElse(null);

            // The status is looked up by its text, so a "cancelled" row must exist in the status
            // table.
            PickupStatus pickupStatus = pickupStatusService.getPickupStatusByStatus("cancelled");
            pickup.setPickupStatus(pickupStatus);
            pickup = pickUpRepository.save(pickup);

            response.setSuccessful(true);
            response.setMessage("PID"+hp_id+" cancelled Succesfully");
        } catch (Exception e) {
            response.setSuccessful(false);
            response.setMessage("Error while Cancelling Pickup ("+e.hashCode()+")");
        }
        
        return response;

    }

    /**
     * Thin save used by the write flows below, which build a new PickUp each time and store it
     * through here.
     */
    public PickUp savePickup(PickUp pickUp){
        return pickUpRepository.save(pickUp);
    }

    /**
     * Copies the editable fields of newHomePoint onto the stored home point, saves it, and, only
     * when driverId is given, creates a pickup for that driver and notifies the user and, on the
     * SMS branch, the driver. The nested try means a failure in the driver part keeps the home
     * point changes and reports a partial update.
     */
    public AuthResponse updatePickUp(Long driverId, HomePoint newHomePoint) {
        AuthResponse response = new AuthResponse();

        // This lookup sits outside the try, so an error while loading the home point propagates
        // instead of becoming an unsuccessful response.
        HomePoint existingHomepoint = homePointService.getHomePointById(newHomePoint.getHp_id());
        
        // Only the five item counts, location, SMS flag and timeslot are copied. The existing
        // ItemList object is changed in place rather than replaced, so it keeps its id.
        try {
            existingHomepoint.getItemList().setBooks(newHomePoint.getItemList().getBooks());
            existingHomepoint.getItemList().setClothes(newHomePoint.getItemList().getClothes());
            existingHomepoint.getItemList().setGbottles(newHomePoint.getItemList().getGbottles());
            existingHomepoint.getItemList().setPapers(newHomePoint.getItemList().getPapers());
            existingHomepoint.getItemList().setPct(newHomePoint.getItemList().getPct());

            existingHomepoint.setLocation(newHomePoint.getLocation());
            existingHomepoint.setSms(newHomePoint.getSms());
            existingHomepoint.setTimeslot(newHomePoint.getTimeslot());

            // After saving, the code flushes, clears and reads the home point back by id. The
            // read-back copy hp then supplies the id, user and timeslot used in every message
            // below.
            HomePoint savedhp = homePointService.save(existingHomepoint);
            
            homePointService.flush();
            homePointService.clear();

            HomePoint hp = homePointService.getHomePointById(savedhp.getHp_id());

            // A null driverId means no pickup is created or changed, and the response reports a
            // plain successful update.
            if(driverId!=null){
                try {
                    Driver driver = driverService.getDriverEntityById(driverId);
                    PickUp p = new PickUp();
                    p.setDriver(driver);
                    p.setHp_id(hp.getHp_id());

                    HashMap<String, String> driverData = new HashMap<>();
                    driverData.put("screen", "/notifications");
                    driverData.put("params", "");

                    HashMap<String, String> userData = new HashMap<>();
                    userData.put("screen", "/pickupSuccessful");
                    userData.put("params", hp.getHp_id().toString());

                    // The branch follows the stored object's SMS flag. SMS users get status
                    // "scheduled", a push with the SMS flag set and no data, and the driver is
                    // told too. Other users get "confirmed" and a push carrying userData, which
                    // opens the pickupSuccessful screen for this home point; the driver gets no
                    // message on this branch.
                    if (existingHomepoint.getSms()) {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("scheduled"));
                        savePickup(p);    
                        // Both messages take the date from hp's timeslot, so a home point without
                        // a timeslot or user fails here after the pickup was already saved.
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Updated", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Updated", null, null, null, true, hp.getUser().getMobile());
                        notificationSenderService.sendNotification(driver.getNotifToken(), "Pick Up Updated", "A Pick Up Scheduled For "+hp.getTimeslot().getDate()+" Was Modified", null, null, driverData, false, driver.getMobile());

                        response.setSuccessful(true);
                        response.setMessage("PickUp Successfully Updated");
                    } else {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("confirmed"));
                        savePickup(p);
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Updated", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Updated", null, null, userData, false, hp.getUser().getMobile());
                        
                        response.setSuccessful(true);
                        response.setMessage("PickUp Successfully Scheduled, User Has Been Notified");

                    }

                    // The in-app copy is stored only for non-SMS users. Its data field is userData
                    // serialized as JSON, so the app can route to the same screen as the push.
                    if (hp.getSms()==false) {
                        UserNotification usernotif = new UserNotification();
                        usernotif.setTitle("Pick Up Updated");
                        usernotif.setBody("Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Updated");
                        usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                        usernotif.setUserId(hp.getUser().getUser_id());
                        usernotif.setDatetime(LocalDateTime.now());
                        userNotificationService.createNotification(usernotif);
                    }
                } catch (Exception e) {
                    response.setSuccessful(false);
                    System.out.println(e.getMessage());
                    System.out.println(e.getLocalizedMessage());
                    // The response's only error detail is the exception's hash code; the message
                    // text goes to standard output.
                    response.setMessage("Something Went Wrong While Updating Driver, PickUp Was Partially Updated. ("+e.hashCode()+")");
                }
            }else{
                // Reached when no driver was given: the home point edit alone counts as success.
                response.setSuccessful(true);
                response.setMessage("PickUp Was Successfully Updated");
            }
        } catch (Exception e) {
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            // Covers failures before or during the home point save. Nothing below the save has run
            // yet, so no pickup was created.
            response.setMessage("Something Went Wrong, Please Try Again. ("+e.hashCode()+")");
        }

        return response;
    }

    /**
     * Removes a pickup together with its home point and their item lists. The same id is used for
     * the pickup and its home point, since pickups are stored under the home point's id.
     */
    public AuthResponse deletePickUp(Long id) {
        AuthResponse response = new AuthResponse();

        // A missing pickup is reported in the response, and nothing is deleted.
        PickUp pickUp = pickUpRepository.findById(id).orElse(null);
        if (pickUp != null) {
            // The home point is loaded before any delete, so its item list id can still be read
            // after the home point row is gone. This call sits outside the try, so a failure here
            // propagates.
            HomePoint hp = homePointService.getHomePointById(id);
            try {
                // Order: pickup, home point, the home point's item list, then the pickup's own
                // item list if it has one. A failure part-way leaves the earlier deletes in place
                // and the later ones undone.
                pickUpRepository.deleteById(id);
                homePointService.deleteHomePoint(id);
                itemListService.deleteItem(hp.getItemList().getId());
                if (pickUp.getItemList()!=null) {
                    itemListService.deleteItem(pickUp.getItemList().getId());

                }
                response.setSuccessful(true);
                response.setMessage("Pick Up Deleted Successfully");
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                System.out.println(e.getMessage());
                response.setSuccessful(false);
                response.setMessage("Pick Up Deleted Successfully ("+e.hashCode()+")");
            }
        }else{
            response.setSuccessful(false);
            response.setMessage("PID"+id+" Does Not Exist. Reload, And Try Again");
        }

        return response;
    }

    /**
     * Assigns one driver to every home point on the timeslot's date. Each home point gets its own
     * pickup and user notification; afterwards the optional offload point is saved and the driver
     * is notified once for the whole route.
     */
    public AuthResponse AssignByDate(Long driverId, Long offloadId, Date offloadDate, String supporter, Timeslot timeslot) {
        AuthResponse response = new AuthResponse();
        
        try {
            Driver driver = driverService.getDriverEntityById(driverId);

            OffloadLocation offloadLocation = new OffloadLocation();
            OffloadPoint offloadPoint = new OffloadPoint();
            // The offload point is only filled when an offload id is given, and only saved after
            // the loop. The empty instances created otherwise are never used.
            if (offloadId != null) {
                offloadLocation.setId(offloadId);
                offloadPoint.setOffloadLocations(offloadLocation);
                offloadPoint.setDriver(driver);
                offloadPoint.setDate(offloadDate);
            }

            // The driver's data points the app at the notifications screen, with the route date as
            // its parameter.
            HashMap<String, String> driverData = new HashMap<>();
            driverData.put("screen", "/notifications");
            driverData.put("params", timeslot.getDate().toString());

            response.setSuccessful(true);
            response.setMessage("Pickups Successfully Scheduled, Route Assigned To Driver");
            // Success is set before the loop; the lambda cannot reassign response but can mutate
            // it, which is how per-home-point failures reach the caller.
            homePointService.getHomePointByDate(timeslot.getDate()).forEach(homePoint ->{
                try {
                    // Each home point is reloaded by id so the loop works with a full entity for
                    // its user and timeslot. The supporter is set only when one is given, so a
                    // null supporter leaves the new pickup's default.
                    HomePoint hp = homePointService.getHomePointById(homePoint.getHp_id());
                    PickUp p = new PickUp();
                    p.setDriver(driver);
                    if (supporter != null) {
                        p.setSupporter(supporter);
                    }
                    p.setHp_id(hp.getHp_id());

                    
                    HashMap<String, String> userData = new HashMap<>();
                    userData.put("screen", "/pickupSuccessful");
                    userData.put("params", hp.getHp_id().toString());
                    

                    // The status and message branch follows the SMS flag of the home point from
                    // the date query, while the in-app copy below checks the reloaded hp. Both are
                    // the same record read twice.
                    if (homePoint.getSms()) {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("scheduled"));
                        savePickup(p);    
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, null, true, hp.getUser().getMobile());
                        
                    } else {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("confirmed"));
                        savePickup(p);
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, userData, false, hp.getUser().getMobile());
                        
                    }

                    // Non-SMS users also get a stored in-app notification carrying the same
                    // JSON-serialized userData as their push.
                    if (hp.getSms()==false) {
                        UserNotification usernotif = new UserNotification();
                        usernotif.setTitle("Pick Up Scheduled");
                        usernotif.setBody("Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled");
                        usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                        usernotif.setDatetime(LocalDateTime.now());
                        usernotif.setUserId(hp.getUser().getUser_id());
                        userNotificationService.createNotification(usernotif);
                    }


                } catch (Exception e) {
                    response.setSuccessful(false);
                    System.out.println(e.getMessage());
                    System.out.println(e.getLocalizedMessage());
                    // A failure for one home point overwrites the success message. Later home
                    // points are still processed, and whatever was already saved for this one
                    // stays saved.
                    response.setMessage("Something Went Wrong While Assigning Driver, Some PickUps May Have Not Been Added. ("+e.hashCode()+")");
                }

            });

            // Saved after the loop, so it is stored even if some home points failed.
            if (offloadId != null) {
                offloadPointService.saveOffloadPoint(offloadPoint);
            }

            // The driver is notified once, after all home points, and that message is also stored
            // through driverNotifService. It is sent even when some per-home-point steps failed.
            notificationSenderService.sendNotification(driver.getNotifToken(), "Pick Up Route Assigned", "Your Pick Up For Route For "+timeslot.getDate()+" Has Been Assigned", null, null, driverData, false, driver.getMobile());
            DriverNotifDTO driverNotif = new DriverNotifDTO();
            driverNotif.setTitle("Pick Up Route Assigned");
            driverNotif.setBody("Your Pick Up For Route For "+timeslot.getDate()+" Has Been Assigned");
            driverNotif.setData(new ObjectMapper().writeValueAsString(driverData));
            driverNotif.setDatetime(LocalDateTime.now());
            driverNotif.setDriverId(driver.getDriver_id());
            driverNotifService.createNotification(driverNotif);
            
        } catch (Exception e) {
            // Catches errors outside the loop, such as a failed driver lookup or a null timeslot
            // date. Pickups saved before the failure remain.
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            response.setMessage("Something Went Wrong While Scheduling Pickups, Some Pick Ups May Have Not Been Added. ("+e.hashCode()+")");
        }
        return response;

    }

    /**
     * Same flow as AssignByDate, but it selects home points by the timeslot's id instead of its
     * date, and the driver's message also names the timeslot's time range.
     */
    public AuthResponse AssignByTimeslot(Long driverId, Long offloadId, Date offloadDate, String supporter, Timeslot timeslot) {
        AuthResponse response = new AuthResponse();
        
        try {
            Driver driver = driverService.getDriverEntityById(driverId);

            OffloadLocation offloadLocation = new OffloadLocation();
            OffloadPoint offloadPoint = new OffloadPoint();
            if (offloadId != null) {
                offloadLocation.setId(offloadId);
                offloadPoint.setOffloadLocations(offloadLocation);
                offloadPoint.setDriver(driver);
                offloadPoint.setDate(offloadDate);
            }

            HashMap<String, String> driverData = new HashMap<>();
            driverData.put("screen", "/notifications");
            driverData.put("params", timeslot.getDate().toString());
            // Built from the timeslot's from and to values. It is used only for the text of the
            // driver notification after the loop.
            TimeRangeFormatter formatter = new TimeRangeFormatter(timeslot.getFrom(),timeslot.getTo());
            response.setSuccessful(true);
            response.setMessage("Pickups Successfully Scheduled, Route Assigned To Driver");
            // Each iteration catches its own exception, so one bad home point does not stop the
            // rest. It only marks the shared response unsuccessful, as in AssignByDate.
            homePointService.getHomePointByTimeslotId(timeslot.getId()).forEach(homePoint -> {
                try {
                    HomePoint hp = homePointService.getHomePointById(homePoint.getHp_id());
                    PickUp p = new PickUp();
                    p.setDriver(driver);
                    if (supporter != null) {
                        p.setSupporter(supporter);
                    }
                    p.setHp_id(hp.getHp_id());

                    HashMap<String, String> userData = new HashMap<>();
                    userData.put("screen", "/pickupSuccessful");
                    userData.put("params", hp.getHp_id().toString());

                    if (homePoint.getSms()) {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("scheduled"));
                        savePickup(p);    
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, null, true, hp.getUser().getMobile());
                        
                    } else {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("confirmed"));
                        savePickup(p);
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, userData, false, hp.getUser().getMobile());
                        
                    }

                    if (hp.getSms()==false) {
                        UserNotification usernotif = new UserNotification();
                        usernotif.setTitle("Pick Up Scheduled");
                        usernotif.setBody("Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled");
                        usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                        usernotif.setDatetime(LocalDateTime.now());
                        usernotif.setUserId(hp.getUser().getUser_id());
                        userNotificationService.createNotification(usernotif);
                    }


                } catch (Exception e) {
                    response.setSuccessful(false);
                    System.out.println(e.getMessage());
                    System.out.println(e.getLocalizedMessage());
                    response.setMessage("Something Went Wrong While Assigning Driver, Some PickUps May Have Not Been Added. ("+e.hashCode()+")");
                }

            });

            if (offloadId != null) {
                offloadPointService.saveOffloadPoint(offloadPoint);
            }

            // The push text and the stored driver notification are built from the same pieces, so
            // both read the same time range and date.
            notificationSenderService.sendNotification(driver.getNotifToken(), "Pick Up Route Assigned", "Your Pick Up For Route For "+formatter.formatTimeRange()+" ON "+timeslot.getDate()+" Has Been Scheduled", null, null, driverData, false, driver.getMobile());
            DriverNotifDTO driverNotif = new DriverNotifDTO();
            driverNotif.setTitle("Pick Up Route Assigned");
            driverNotif.setBody("Your Pick Up For Route For "+formatter.formatTimeRange()+" ON "+timeslot.getDate()+" Has Been Scheduled");
            driverNotif.setData(new ObjectMapper().writeValueAsString(driverData));
            driverNotif.setDatetime(LocalDateTime.now());
            driverNotif.setDriverId(driver.getDriver_id());
            driverNotifService.createNotification(driverNotif);

            

            
        } catch (Exception e) {
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            response.setMessage("Something Went Wrong While Scheduling Pickups, Some Pick Ups May Have Not Been Added. ("+e.hashCode()+")");
        }
        return response;

    }

    /**
     * Assigns a driver to a single home point. It saves the pickup, then the optional offload
     * point with its own driver message, then notifies the user, stores the in-app copy for
     * non-SMS users, and finally pushes and stores the driver's assignment message.
     */
    public AuthResponse AssignByPickup(Long driverId, Long offloadId, Date offloadDate, String supporter, HomePoint homePoint) {
        AuthResponse response = new AuthResponse();
        
        try {
            // The home point is reloaded by id, and the reloaded copy supplies the user, timeslot
            // and id. The incoming object's SMS flag still chooses the branch below.
            HomePoint hp = homePointService.getHomePointById(homePoint.getHp_id());
            Driver driver = driverService.getDriverEntityById(driverId);

            OffloadLocation offloadLocation = new OffloadLocation();
            OffloadPoint offloadPoint = new OffloadPoint();
            if (offloadId != null) {
                offloadLocation.setId(offloadId);
                offloadPoint.setOffloadLocations(offloadLocation);
                offloadPoint.setDriver(driver);
                offloadPoint.setDate(offloadDate);
            }

            PickUp p = new PickUp();
            p.setDriver(driver);
            if (supporter != null) {
                p.setSupporter(supporter);
            }
            p.setHp_id(hp.getHp_id());
            

            HashMap<String, String> userData = new HashMap<>();
            userData.put("screen", "/pickupSuccessful");
            userData.put("params", hp.getHp_id().toString());

            HashMap<String, String> driverData = new HashMap<>();
            driverData.put("screen", "/notifications");
            // Unlike the date and timeslot flows, the driver's data here carries the home point id
            // as its parameter.
            driverData.put("params", hp.getHp_id().toString());

            // Both branches save the pickup before touching the offload point, so an offload
            // failure leaves the pickup stored and the catch reports an error.
            if (homePoint.getSms()) {
                p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("scheduled"));
                savePickup(p); 
                // The offload message states the raw offloadDate value in its text and reuses
                // driverData.
                if (offloadId != null) {
                    offloadPointService.saveOffloadPoint(offloadPoint);
                    notificationSenderService.sendNotification(driver.getNotifToken(), "New Offload", "A Offload Point Was Set For "+offloadDate, null, null, driverData, false, driver.getMobile());
                }
                notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, null, true, hp.getUser().getMobile());
                
                response.setSuccessful(true);    
                response.setMessage("PickUp Successfully Scheduled");
                
            } else {
                p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("confirmed"));
                savePickup(p);
                if (offloadId != null) {
                    offloadPointService.saveOffloadPoint(offloadPoint);
                    notificationSenderService.sendNotification(driver.getNotifToken(), "New Offload", "A Offload Point Was Set For "+offloadDate, null, null, driverData, false, driver.getMobile());
                }
                notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, userData, false, hp.getUser().getMobile());
                
                response.setSuccessful(true);
                response.setMessage("PickUp Successfully Scheduled, User Has Been Notified");           
                
            }

            // Checked on the reloaded hp; runs after either branch has already set a successful
            // response.
            if (hp.getSms()==false) {
                UserNotification usernotif = new UserNotification();
                usernotif.setTitle("Pick Up Scheduled");
                usernotif.setBody("Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled");
                usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                usernotif.setDatetime(LocalDateTime.now());
                usernotif.setUserId(hp.getUser().getUser_id());
                userNotificationService.createNotification(usernotif);
            }

            // Sent last and stored through driverNotifService, so a failure here marks the
            // response unsuccessful even though the pickup and user messages already went out.
            notificationSenderService.sendNotification(driver.getNotifToken(), "Pick Up Assigned", "A Pick Up ON "+hp.getTimeslot().getDate()+" Has Been Assigned", null, null, driverData, false, driver.getMobile());
            DriverNotifDTO driverNotif = new DriverNotifDTO();
            driverNotif.setTitle("Pick Up Assigned");
            driverNotif.setBody("A Pick Up ON "+hp.getTimeslot().getDate()+" Has Been Assigned");
            driverNotif.setData(new ObjectMapper().writeValueAsString(driverData));
            driverNotif.setDatetime(LocalDateTime.now());
            driverNotif.setDriverId(driver.getDriver_id());
            driverNotifService.createNotification(driverNotif);
            
        } catch (Exception e) {
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            response.setMessage("Something Went Wrong While Assigning Driver, PickUp Was Added As A Pickup Request. ("+e.hashCode()+")");
        }
        return response;

    }

    /**
     * Creates a home point and, only when driverId is given, a pickup assigned to that driver.
     * Without a driver, the home point stays a plain pickup request.
     */
    public AuthResponse createHomePoint(Long driverId, HomePoint homePoint) {
        AuthResponse response = new AuthResponse();
        try {
            // The item list is saved first and set on the home point, so the home point is stored
            // pointing at a persisted list.
            ItemList itemList = itemListService.saveItemList(homePoint.getItemList());

            homePoint.setItemList(itemList);
            HomePoint savedhp = homePointService.save(homePoint);
            
            // As in updatePickUp, it flushes, clears and reads back by id, and the read-back hp
            // supplies the user, timeslot and id for notifications.
            homePointService.flush();
            homePointService.clear();

            HomePoint hp = homePointService.getHomePointById(savedhp.getHp_id());
            
            System.out.println("hp_id:"+savedhp.getHp_id());
            System.out.println(hp.toString());

            // The nested try keeps the home point when assigning the driver fails, and the
            // response reports that the pickup was added only as a request.
            if (driverId != null) {
                try {
                    Driver driver = driverService.getDriverEntityById(driverId);
                    PickUp p = new PickUp();
                    p.setDriver(driver);
                    p.setHp_id(hp.getHp_id());

                    HashMap<String, String> driverData = new HashMap<>();
                    driverData.put("screen", "/notifications");
                    driverData.put("params", "");

                    HashMap<String, String> userData = new HashMap<>();
                    userData.put("screen", "/pickupSuccessful");
                    userData.put("params", hp.getHp_id().toString());

                    // Same branching as updatePickUp. The SMS flag of the incoming object picks
                    // "scheduled" with messages to the user and driver, or "confirmed" with a user
                    // message carrying userData.
                    if (homePoint.getSms()) {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("scheduled"));
                        savePickup(p);    
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, null, true, hp.getUser().getMobile());
                        notificationSenderService.sendNotification(driver.getNotifToken(), "New Pick Up", "A Pick Up Was Scheduled For "+hp.getTimeslot().getDate(), null, null, driverData, false, driver.getMobile());

                        response.setSuccessful(true);
                        response.setMessage("PickUp Successfully Scheduled");
                    } else {
                        p.setPickupStatus(pickupStatusService.getPickupStatusByStatus("confirmed"));
                        savePickup(p);
                        notificationSenderService.sendNotification(hp.getUser().getNotifToken(), "Pick Up Scheduled", "Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled", null, null, userData, false, hp.getUser().getMobile());
                        
                        response.setSuccessful(true);
                        response.setMessage("PickUp Successfully Scheduled, User Has Been Notified");

                    }

                    if (hp.getSms()==false) {
                        UserNotification usernotif = new UserNotification();
                        usernotif.setTitle("Pick Up Scheduled");
                        usernotif.setBody("Your Pick Up For Requested For "+hp.getTimeslot().getDate()+" Has Been Scheduled");
                        usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                        usernotif.setUserId(hp.getUser().getUser_id());
                        usernotif.setDatetime(LocalDateTime.now());
                        userNotificationService.createNotification(usernotif);
                    }
                } catch (Exception e) {
                    response.setSuccessful(false);
                    System.out.println(e.getMessage());
                    System.out.println(e.getLocalizedMessage());
                    response.setMessage("Something Went Wrong While Assigning Driver, PickUp Was Added As A Pickup Request. ("+e.hashCode()+")");
                }
            }else{
                // With no driver, saving the home point and its item list is the whole job, and
                // success is reported.
                response.setSuccessful(true);
                response.setMessage("PickUp Was Successfully Added to Pickup Requests");
            }
        } catch (Exception e) {
            response.setSuccessful(false);
            System.out.println(e.getMessage());
            System.out.println(e.getLocalizedMessage());
            response.setMessage("Something Went Wrong, Please Try Again. ("+e.hashCode()+")");
        }

        return response;
    }

     /**
      * Requires driver and status to be set; if either is null, this throws
      * NullPointerException. Like the info conversions, it accepts a missing item list and then
      * leaves itemListId null.
      */
     private PickUpDTO convertToDTO(PickUp pickUp) {
        // Flattens the entity to ids: the driver and status become their ids, and the item list id
        // is taken only when a list is attached.
        PickUpDTO pickUpDTO = new PickUpDTO();
        pickUpDTO.setHp_id(pickUp.getHp_id());
        pickUpDTO.setDriverId(pickUp.getDriver().getDriver_id());
        pickUpDTO.setPoints(pickUp.getPoints());
        pickUpDTO.setPickup_time(pickUp.getPickup_time());
        pickUpDTO.setItemListId(pickUp.getItemList() == null ? null : pickUp.getItemList().getId());
        pickUpDTO.setPickupStatusId(pickUp.getPickupStatus().getId());
        pickUpDTO.setSign(pickUp.getSign());
        pickUpDTO.setSupporter(pickUp.getSupporter());
        return pickUpDTO;
    }

    /**
     * Builds an unsaved entity from a DTO and resolves each referenced id through its repository.
     * Unlike convertToDTO, it requires the item list to resolve, so a DTO with an unknown item
     * list id fails here with ResourceNotFoundException.
     */
    private PickUp convertToEntity(PickUpDTO pickUpDTO) {
        PickUp pickUp = new PickUp();
        pickUp.setHp_id(pickUpDTO.getHp_id());
        // Each lookup fails fast, in the order driver, item list, status, and the message names
        // the first id that could not be resolved.
        pickUp.setDriver(driverRepository.findById(pickUpDTO.getDriverId())
                .orElseThrow(() -> new ResourceNotFoundException("Driver not found with id " + pickUpDTO.getDriverId())));
        pickUp.setPoints(pickUpDTO.getPoints());
        pickUp.setPickup_time(pickUpDTO.getPickup_time());
        pickUp.setItemList(itemListRepository.findById(pickUpDTO.getItemListId())
                .orElseThrow(() -> new ResourceNotFoundException("ItemList not found with id " + pickUpDTO.getItemListId())));
        pickUp.setPickupStatus(pickupStatusRepository.findById(pickUpDTO.getPickupStatusId())
                .orElseThrow(() -> new ResourceNotFoundException("PickupStatus not found with id " + pickUpDTO.getPickupStatusId())));
        pickUp.setSign(pickUpDTO.getSign());
        pickUp.setSupporter(pickUpDTO.getSupporter());
        return pickUp;
    }
    /**
     * Entity counterpart of convertToInfoDTOProjection. It reads the ids off the loaded pickup and
     * fetches each linked object through its service; a missing item list is kept as null without
     * a lookup.
     */
    private PickUpInfoDTO convertToInfoDTO(PickUp pickUp) {

        PickUpInfoDTO pickUpInfoDTO = new PickUpInfoDTO(null,null,null,null,null,null,null,null);
        pickUpInfoDTO.setHome_point(homePointService.getHomePointById(pickUp.getHp_id()));
        pickUpInfoDTO.setDriver(driverService.getDriverById(pickUp.getDriver().getDriver_id()));
        pickUpInfoDTO.setPoints(pickUp.getPoints());
        pickUpInfoDTO.setPickup_time(pickUp.getPickup_time());
        pickUpInfoDTO.setSign(pickUp.getSign());
        pickUpInfoDTO.setSupporter(pickUp.getSupporter());
        pickUpInfoDTO.setPickupStatus(pickupStatusService.getPickupStatusById(pickUp.getPickupStatus().getId()));
        if (pickUp.getItemList() == null) {
            pickUpInfoDTO.setItemList(null);
        } else {
            pickUpInfoDTO.setItemList(itemListService.getItemById(pickUp.getItemList().getId()));
        }
        
        return pickUpInfoDTO;
    }

    /**
     * Unchecked, so it passes through the stream and Optional lambdas above without declarations.
     * The NOT_FOUND status applies when it leaves a Spring MVC handler unhandled.
     */
    @ResponseStatus(value = HttpStatus.NOT_FOUND)
    public static class ResourceNotFoundException extends RuntimeException {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }
}
