/*
 * Manages home pickup requests through HomePointRepository, mostly passing queries straight
 * through. Rescheduling updates the pickup's timeslot, reloads the pickup and notifies the user
 * through NotificationSenderService. When the pickup is not flagged for SMS, rescheduling also
 * stores an in-app UserNotification. Any failure becomes an unsuccessful AuthResponse. Summary
 * methods turn positional query rows into named maps, and flush and clear expose the EntityManager
 * so callers can push pending changes and detach managed entities between steps.
 */
package com.velverio.admin.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.admin.dto.HomePointDTO;
import com.velverio.admin.entity.HomePoint;
import com.velverio.admin.entity.UserNotification;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.HomePointRepository;

import java.sql.Date;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HomePointService {

    private final HomePointRepository homePointRepository;

    /**
     * Field-injected, unlike the constructor-injected collaborators; only flush and clear use it.
     */
    @Autowired
    private EntityManager entityManager;

    private final NotificationSenderService notificationSenderService;


    private final UserNotificationService userNotificationService;

    @Autowired
    public HomePointService(HomePointRepository homePointRepository, NotificationSenderService notificationSenderService, UserNotificationService userNotificationService) {
        this.homePointRepository = homePointRepository;
        this.notificationSenderService = notificationSenderService;
        this.userNotificationService = userNotificationService;
    }

    /**
     * Throws EntityNotFoundException when missing; inside rescheduleHomePoint that exception falls
     * into the catch.
     */
    @Transactional(readOnly = true)
    public HomePoint getHomePointById(Long id) {
        return homePointRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("HomePoint not found with id " + id));
    }

    public List<HomePoint> getHomePointByTimeslotId(Long id) {
        return homePointRepository.findHomePointByTimeslotId(id);
    }

    public List<HomePoint> getHomePointByDate(Date date) {
        return homePointRepository.findHomePointByDate(date);
    }

    public List<HomePoint> getUnScheduledHomePoint(Date date) {
        return homePointRepository.findUnScheduledHomePoint(date);
    }

    public List<HomePoint> getUnScheduledHomePointByTimeslot(Long id) {
        return homePointRepository.findUnScheduledHomePointByTimeslot(id);
    }


    public AuthResponse rescheduleHomePoint(Long pickupId, Long timeslotId) {
        AuthResponse response = new AuthResponse();
        try {
            // The pickup is reloaded after the update so its user, timeslot and SMS flag can be
            // read for the notification.
            homePointRepository.rescheduleHomePoint(pickupId, timeslotId);
            HomePoint hp = getHomePointById(pickupId);

            // Key-value data sent with the notification and stored as JSON in the in-app record;
            // params carries the pickup id as text.
            HashMap<String, String> userData = new HashMap<>();
            userData.put("screen", "/rescheduledPickup");
            userData.put("params", pickupId.toString());

            // The SMS flag and mobile number are passed along with the push token. The same title
            // and body are repeated below for the stored record.
            notificationSenderService.sendNotification(hp.getUser().getNotifToken(),
                    "Pick Up ReScheduled",
                    "Your Pick Up For Requested For " + hp.getTimeslot().getDate() + " Has Been ReScheduled",
                    null,
                    null,
                    userData,
                    hp.getSms(),
                    hp.getUser().getMobile());

            // An in-app record is kept only for pickups not flagged for SMS.
            if (!hp.getSms()) {
                UserNotification usernotif = new UserNotification();

                usernotif.setTitle("Pick Up ReScheduled");
                usernotif.setBody("Your Pick Up For Requested For " + hp.getTimeslot().getDate() + " Has Been ReScheduled");
                // Jackson serialisation can throw; like every failure in this block, it is caught
                // below and reported as an unsuccessful response.
                usernotif.setData(new ObjectMapper().writeValueAsString(userData));
                usernotif.setDatetime(LocalDateTime.now());
                usernotif.setUserId(hp.getUser().getUser_id());

                userNotificationService.createNotification(usernotif);
            }

            response.setSuccessful(true);
            response.setMessage("PID" + pickupId + " Rescheduled Successfully");
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
            System.out.println(e.getMessage());
            response.setSuccessful(false);
            response.setMessage("An Error Occured While Re-Scheduling Pickups, Please Try Again");
        }
        return response;
    }


    private HomePointDTO convertToDTO(HomePoint homePoint) {
        HomePointDTO homePointDTO = new HomePointDTO();
        homePointDTO.setId(homePoint.getHp_id());
        homePointDTO.setItemListId(homePoint.getItemList().getId());
        homePointDTO.setLocation(homePoint.getLocation());
        homePointDTO.setUserId(homePoint.getUser().getUser_id());
        homePointDTO.setTimeslotId(homePoint.getTimeslot().getId());
        homePointDTO.setSms(homePoint.getSms());
        return homePointDTO;
    }

    public HashMap<String, Object> getUnScheduledPickUpInfo(Date date) {
        // Only the first result row is used, and an empty result list throws
        // IndexOutOfBoundsException. Columns 0 to 3 map to pickups, kg, pieces and books in that
        // order.
        Object[] info = homePointRepository.findUnScheduledHomePointInfo(date).get(0);
        HashMap<String, Object> data = new HashMap<>();
        data.put("pickups", info[0]);
        data.put("kg", info[1]);
        data.put("pieces", info[2]);
        data.put("books", info[3]);

        return data;
    }

    public Page<Map<String, Object>> getUnScheduledHomePointDatesInfo(Pageable pageable) {
        Page<Object[]> rawDataPage = homePointRepository.findUnScheduledHomePointDatesInfo(pageable);
        List<Map<String, Object>> content = new ArrayList<>();
        // Column 0 is the date, 1 the timeslots and 2 the users; the raw page's total is kept so
        // pagination covers the whole query.
        for (Object[] record : rawDataPage.getContent()) {
            Map<String, Object> summary = new HashMap<>();
            summary.put("date", record[0]);
            summary.put("timeslots", record[1]);
            summary.put("users", record[2]);
            content.add(summary);
        }

        return new PageImpl<>(content, pageable, rawDataPage.getTotalElements());
    }

    public HomePoint save(HomePoint homePoint) {
        return homePointRepository.save(homePoint);
    }

    public void deleteHomePoint(Long id) {
        // Deletes by id without a prior lookup, unlike getHomePointById.
        homePointRepository.deleteById(id);
    }

    public List<HomePoint> getAllHomePoints() {
        return homePointRepository.findAll();
    }

    /**
     * Writes pending entity changes to the database inside a transaction.
     */
    @Transactional
    public void flush() {
        entityManager.flush();
    }

    /**
     * Detaches every managed entity and discards changes not yet flushed, so call flush first when
     * those changes must be saved.
     */
    @Transactional
    public void clear() {
        entityManager.clear();
    }
}
