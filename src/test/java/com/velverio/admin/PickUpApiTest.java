/*
 * Drives the pick-up and home-point endpoints end to end, checking the JSON replies, the rows left
 * in the tables and the notification calls recorded in calls. Setup seeds two users, two drivers,
 * three timeslots and an offload location before each test. Tests then create home points through
 * /pAdd and schedule them by pick-up, timeslot or date, or update, cancel, reschedule or delete
 * them. The helpers read new ids back with MAX queries, so they rely on each insert getting the
 * highest id.
 */
package com.velverio.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class PickUpApiTest extends ApiTest {

    /**
     * Timeslots 1 and 2 fall on this date and timeslot 3 on the next day, so per-day reads see
     * only the first two.
     */
    private static final String DAY = "2027-01-10";

    @BeforeEach
    void usersDriversAndTimeslots() {
        jdbc.update("INSERT INTO user_status (id, status) VALUES (1, 'active')");
        // User 1 has a push token and user 2 has none and an international mobile. Tests add user
        // 2 with sms true, and they expect SMS calls to +94772 and pushes to user-token.
        jdbc.update("INSERT INTO user (user_id, name, mobile, notif_token, available_points, user_status_id) VALUES "
                + "(1, 'App User', '0771', 'user-token', 0, 1), (2, 'Sms User', '+94772', NULL, 0, 1)");
        jdbc.update("INSERT INTO driver_status (id, status) VALUES (1, 'active')");
        // Driver 1 takes every assignment; driver 2 is only the target of the update test.
        jdbc.update("INSERT INTO driver (driver_id, name, mobile, notif_token, driver_status_id) VALUES "
                + "(1, 'Dan', '0779', 'driver-token', 1), (2, 'Eve', '0778', 'eve-token', 1)");
        jdbc.update("INSERT INTO sector (id, name) VALUES (1, 'North')");
        // from, to and max are quoted with backticks because they are SQL reserved words.
        jdbc.update("INSERT INTO timeslot (id, date, `from`, `to`, `max`, sector_id) VALUES "
                + "(1, '2027-01-10', '09:00', '11:00', 5, 1), (2, '2027-01-10', '13:00', '15:00', 5, 1), "
                + "(3, '2027-01-11', '09:00', '11:00', 5, 1)");
        jdbc.update("INSERT INTO offload_location (id, name) VALUES (1, 'Yard')");
    }

    /** Adds a home point through /pAdd and answers its id. */
    private long addHomePoint(long user, long timeslot, boolean sms, String driver) throws Exception {
        // The driver argument is a whole query suffix, empty or ?driverId=1. Location is a JSON
        // string nested in the body, hence the doubled escaping. The expected day totals match kg
        // as pct+papers+gbottles (1+2+3 = 6) and pieces as clothes (5) per point.
        send(post("/api/pickups/pAdd" + driver), "{\"user\":{\"user_id\":" + user + "},\"timeslot\":{\"id\":" + timeslot + "},"
                + "\"itemList\":{\"pct\":1,\"papers\":2,\"gbottles\":3,\"books\":4,\"clothes\":5},"
                + "\"location\":\"{\\\"lat\\\":6.9,\\\"long\\\":79.8}\",\"sms\":" + sms + "}")
                .andExpect(jsonPath("$.successful").value(true));
        // Takes the largest home_point id as the one just added, which holds only while nothing
        // else inserts in between.
        return jdbc.queryForObject("SELECT MAX(hp_id) FROM home_point", Long.class);
    }

    /**
     * Always assigns driver 1, so any extra query must begin with & to follow driverId.
     */
    private ResultActions assignByPickup(long hp, boolean sms, String query) throws Exception {
        return send(post("/api/pickups/assign/ByPickup?driverId=1" + query), "{\"hp_id\":" + hp + ",\"sms\":" + sms + "}")
                .andExpect(jsonPath("$.successful").value(true));
    }

    private String statusOf(long hp) {
        // queryForObject throws unless exactly one pick_up row exists for the home point, so this
        // fails before assignment.
        return jdbc.queryForObject("SELECT s.status FROM pick_up p JOIN pickup_status s ON s.id = p.pickup_status_id "
                + "WHERE p.hp_id = ?", String.class, hp);
    }

    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void addedHomePointIsUnscheduledUntilItHasAPickUp() throws Exception {
        // first is user 1's app point on timeslot 1 and second is user 2's SMS point on timeslot
        // 2, both on DAY.
        long first = addHomePoint(1, 1, false, "");
        long second = addHomePoint(2, 2, true, "");
        // Without a driver, /pAdd creates only the home point: no pick_up row and no notification
        // call.
        assertThat(count("SELECT COUNT(*) FROM pick_up")).isZero();
        // The reads that follow expect both points unscheduled on DAY: 2 pick-ups over 2 timeslots
        // and 2 users, 12 kg, 10 pieces and 4+4 = 8 books.
        assertThat(calls).isEmpty();

        get("/api/home-points").andExpect(jsonPath("$", hasSize(2)));
        get("/api/home-points/" + first).andExpect(jsonPath("$.user.user_id").value(1))
                .andExpect(jsonPath("$.itemList.books").value(4.0));
        get("/api/home-points/unscheduled/timeslot/1").andExpect(jsonPath("$[*].hp_id").value(contains((int) first)));
        get("/api/home-points/unscheduled/" + DAY).andExpect(jsonPath("$", hasSize(2)));
        get("/api/home-points/unscheduled/info/" + DAY).andExpect(jsonPath("$.pickups").value(2))
                .andExpect(jsonPath("$.kg").value(12.0)).andExpect(jsonPath("$.pieces").value(10.0))
                .andExpect(jsonPath("$.books").value(8.0));
        get("/api/home-points/unscheduled/dates").andExpect(jsonPath("$.content[0].date").value(DAY))
                .andExpect(jsonPath("$.content[0].timeslots").value(2)).andExpect(jsonPath("$.content[0].users").value(2));

        // Assigning first drops it from timeslot 1 and from DAY's list and count, while second, on
        // timeslot 2, stays.
        assignByPickup(first, false, "");
        get("/api/home-points/unscheduled/timeslot/1").andExpect(jsonPath("$", hasSize(0)));
        get("/api/home-points/unscheduled/" + DAY).andExpect(jsonPath("$[*].hp_id").value(contains((int) second)));
        get("/api/home-points/unscheduled/info/" + DAY).andExpect(jsonPath("$.pickups").value(1));
    }

    @Test
    void addingWithADriverSchedulesThePickUpAndNotifiesTheUser() throws Exception {
        // Passing a driver to /pAdd creates the pick-up at once.
        long app = addHomePoint(1, 1, false, "?driverId=1");
        long sms = addHomePoint(2, 1, true, "?driverId=1");

        // The app user's pick-up becomes confirmed while the SMS user's stays scheduled.
        assertThat(statusOf(app)).isEqualTo("confirmed");
        assertThat(statusOf(sms)).isEqualTo("scheduled");
        // The app user is reached by a push to its token, the SMS user by GET /sendNotif with the
        // mobile, and the driver by a push titled New Pick Up.
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=user-token&title=Pick Up Scheduled"));
        assertThat(calls).anyMatch(c -> c.startsWith("GET /sendNotif?mobileNo=+94772&title=Pick Up Scheduled"));
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=driver-token&title=New Pick Up"));
        // Only the app user's push is stored as a user notification; the SMS leaves no row.
        assertThat(jdbc.queryForList("SELECT user_id FROM user_notification", Long.class)).containsExactly(1L);
    }

    @Test
    void assignByPickupTextsSmsUsersAndPushesToAppUsers() throws Exception {
        long sms = addHomePoint(2, 1, true, "");
        long app = addHomePoint(1, 1, false, "");

        // The offload parameters add an offload_point for driver 1 on the given date, and
        // supporter is stored on the pick_up.
        assignByPickup(sms, true, "&offloadId=1&offloadDate=2027-01-12&supporter=Sam");
        assertThat(statusOf(sms)).isEqualTo("scheduled");
        assertThat(jdbc.queryForObject("SELECT supporter FROM pick_up WHERE hp_id = ?", String.class, sms)).isEqualTo("Sam");
        assertThat(calls).anyMatch(c -> c.startsWith("GET /sendNotif?mobileNo=+94772&title=Pick Up Scheduled"));
        // An SMS user gets no push and no stored notification.
        assertThat(calls).noneMatch(c -> c.contains("token=user-token"));
        assertThat(count("SELECT COUNT(*) FROM user_notification")).isZero();
        // containsValues ignores column names, so only the three values are compared.
        assertThat(jdbc.queryForMap("SELECT date, driver_id, offload_location_id FROM offload_point"))
                .containsValues(java.sql.Date.valueOf("2027-01-12"), 1L, 1L);

        calls.clear();
        // No offload parameters are sent here, so the count below must stay at 1.
        assignByPickup(app, false, "");
        assertThat(statusOf(app)).isEqualTo("confirmed");
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=user-token&title=Pick Up Scheduled"));
        assertThat(calls).noneMatch(c -> c.startsWith("GET /sendNotif"));
        assertThat(jdbc.queryForList("SELECT user_id FROM user_notification", Long.class)).containsExactly(1L);
        // Each assignment stores one driver notification, however the user is reached, giving two
        // rows.
        assertThat(jdbc.queryForList("SELECT title FROM driver_notif", String.class))
                .containsExactly("Pick Up Assigned", "Pick Up Assigned");
        assertThat(count("SELECT COUNT(*) FROM offload_point")).isEqualTo(1);
    }

    @Test
    void assignByTimeslotCoversEveryHomePointOfTheSlot() throws Exception {
        long a = addHomePoint(1, 1, false, "");
        long b = addHomePoint(2, 1, true, "");
        long other = addHomePoint(1, 2, false, "");

        // Every home point of timeslot 1 should get a pick-up, while other, on timeslot 2 of the
        // same day, should not.
        send(post("/api/pickups/assign/ByTimeslot?driverId=1&offloadId=1&offloadDate=2027-01-12"),
                "{\"id\":1,\"date\":\"2027-01-10\",\"from\":\"09:00:00\",\"to\":\"11:00:00\"}")
                .andExpect(jsonPath("$.successful").value(true));
        assertThat(jdbc.queryForList("SELECT hp_id FROM pick_up ORDER BY hp_id", Long.class)).containsExactly(a, b);
        assertThat(count("SELECT COUNT(*) FROM pick_up WHERE hp_id = ?", other)).isZero();
        // One driver notification covers the whole slot, showing 09:00 and 11:00 as 9:00 AM -
        // 11:00 AM.
        assertThat(jdbc.queryForList("SELECT body FROM driver_notif", String.class))
                .containsExactly("Your Pick Up For Route For 9:00 AM - 11:00 AM ON 2027-01-10 Has Been Scheduled");
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=driver-token&title=Pick Up Route Assigned"));
        assertThat(count("SELECT COUNT(*) FROM offload_point WHERE offload_location_id = 1")).isEqualTo(1);
    }

    @Test
    void assignByDateCoversEveryHomePointOfTheDateAndReportsOneThatFails() throws Exception {
        long a = addHomePoint(1, 1, false, "");
        long b = addHomePoint(2, 2, true, "");
        long nextDay = addHomePoint(1, 3, false, "");
        long userless = addHomePoint(1, 2, false, "");
        // userless stays on DAY but loses its user, so its assignment fails while the others
        // proceed.
        jdbc.update("UPDATE home_point SET user_id = NULL WHERE hp_id = ?", userless);

        // The reply reports failure, yet a and b still get pick-ups, so one failing home point
        // does not undo the rest.
        send(post("/api/pickups/assign/ByDate?driverId=1"), "{\"date\":\"2027-01-10\"}")
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value(startsWith("Something Went Wrong While Assigning")));
        // userless is left out because whether it got a row is not asserted.
        assertThat(jdbc.queryForList("SELECT hp_id FROM pick_up WHERE hp_id <> ? ORDER BY hp_id", Long.class, userless))
                .containsExactly(a, b);
        assertThat(count("SELECT COUNT(*) FROM pick_up WHERE hp_id = ?", nextDay)).isZero();
        // A date assignment sends one driver notification naming the date, not a timeslot.
        assertThat(jdbc.queryForList("SELECT body FROM driver_notif", String.class))
                .containsExactly("Your Pick Up For Route For 2027-01-10 Has Been Assigned");
        assertThat(count("SELECT COUNT(*) FROM offload_point")).isZero();
    }

    @Test
    void completedCancelledAndAssignedAreToldApartByStatus() throws Exception {
        long done = addHomePoint(1, 1, false, "");
        long cancelled = addHomePoint(2, 1, true, "");
        long assigned = addHomePoint(2, 2, true, "");
        send(post("/api/items"), "{\"pct\":10,\"papers\":0,\"gbottles\":0,\"books\":1,\"clothes\":2}");
        long weighed = jdbc.queryForObject("SELECT MAX(id) FROM item_list", Long.class);
        // pickup_status rows are not seeded by this setup, so the completed id is looked up by
        // name.
        long completed = jdbc.queryForObject("SELECT id FROM pickup_status WHERE status = 'completed'", Long.class);
        // done is created as completed with the weighed list, so completed totals read 10 kg and 2
        // pieces. Cancelled and assigned totals read the home point's own list: 6 kg and 4 books.
        send(post("/api/pickups"), "{\"hp_id\":" + done + ",\"driverId\":1,\"points\":12,\"itemListId\":" + weighed
                + ",\"pickupStatusId\":" + completed + "}").andExpect(jsonPath("$.hp_id").value(done));
        assignByPickup(cancelled, true, "");
        assignByPickup(assigned, true, "");
        // Cancelling keeps the row, so all three pick-ups are still listed afterwards.
        send(put("/api/pickups/cancelled/" + cancelled), null).andExpect(jsonPath("$.successful").value(true));
        send(put("/api/pickups/cancelled/999"), null).andExpect(jsonPath("$.successful").value(false));

        get("/api/pickups").andExpect(jsonPath("$", hasSize(3)));
        get("/api/pickups/" + done).andExpect(jsonPath("$.driverId").value(1)).andExpect(jsonPath("$.points").value(12))
                .andExpect(jsonPath("$.itemListId").value(weighed));
        get("/api/pickups/" + assigned).andExpect(jsonPath("$.hp_id").value(assigned))
                .andExpect(jsonPath("$.itemListId").doesNotExist());
        get("/api/pickups/completed/" + DAY).andExpect(jsonPath("$[*].home_point.hp_id").value(contains((int) done)))
                .andExpect(jsonPath("$[0].itemList.pct").value(10.0));
        get("/api/pickups/cancelled/" + DAY).andExpect(jsonPath("$[*].home_point.hp_id").value(contains((int) cancelled)));
        get("/api/pickups/assigned/" + DAY).andExpect(jsonPath("$[*].home_point.hp_id").value(contains((int) assigned)))
                .andExpect(jsonPath("$[0].pickupStatus.status").value("scheduled"));
        get("/api/pickups/completed/info/" + DAY).andExpect(jsonPath("$.pickups").value(1))
                .andExpect(jsonPath("$.kg").value(10.0)).andExpect(jsonPath("$.pieces").value(2.0));
        get("/api/pickups/cancelled/info/" + DAY).andExpect(jsonPath("$.pickups").value(1))
                .andExpect(jsonPath("$.kg").value(6.0));
        get("/api/pickups/assigned/info/" + DAY).andExpect(jsonPath("$.pickups").value(1))
                .andExpect(jsonPath("$.books").value(4.0));
        // Each state has one pick-up on DAY, so each dates page lists one date with one timeslot
        // and one user.
        for (String state : new String[] {"completed", "cancelled", "assigned"}) {
            get("/api/pickups/" + state + "/dates").andExpect(jsonPath("$.content", hasSize(1)))
                    .andExpect(jsonPath("$.content[0].date").value(DAY))
                    .andExpect(jsonPath("$.content[0].timeslots").value(1))
                    .andExpect(jsonPath("$.content[0].users").value(1));
        }
    }

    @Test
    void deleteRemovesThePickUpItsHomePointAndItemLists() throws Exception {
        long hp = addHomePoint(1, 1, false, "");
        send(post("/api/items"), "{\"pct\":1,\"papers\":1,\"gbottles\":1,\"books\":1,\"clothes\":1}");
        long weighed = jdbc.queryForObject("SELECT MAX(id) FROM item_list", Long.class);
        send(post("/api/pickups"), "{\"hp_id\":" + hp + ",\"driverId\":1,\"itemListId\":" + weighed + ",\"pickupStatusId\":1}");

        send(delete("/api/pickups/" + hp), null).andExpect(jsonPath("$.successful").value(true));
        // Summing the three counts checks that the pick-up, its home point and both item lists
        // (its own and the weighed one) are all gone.
        assertThat(count("SELECT COUNT(*) FROM pick_up") + count("SELECT COUNT(*) FROM home_point")
                + count("SELECT COUNT(*) FROM item_list")).isZero();
        // The failure message embeds the id after PID.
        send(delete("/api/pickups/999"), null).andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("PID999 Does Not Exist. Reload, And Try Again"));
    }

    @Test
    void updateChangesTheHomePointAndReassignsTheDriver() throws Exception {
        // Adding with driver 1 stores a Pick Up Scheduled notification, which the last check
        // expects first.
        long hp = addHomePoint(1, 1, false, "?driverId=1");
        // The item list id is kept to show that update rewrites that list in place.
        long items = jdbc.queryForObject("SELECT item_list_id FROM home_point WHERE hp_id = ?", Long.class, hp);
        calls.clear();

        // driverId=2 moves the pick-up to the other driver, while the body changes timeslot,
        // location and every item count to 7.
        send(put("/api/pickups/update?driverId=2"), "{\"hp_id\":" + hp + ",\"timeslot\":{\"id\":2},\"location\":\"{}\","
                + "\"sms\":false,\"itemList\":{\"pct\":7,\"papers\":7,\"gbottles\":7,\"books\":7,\"clothes\":7}}")
                .andExpect(jsonPath("$.successful").value(true));
        assertThat(jdbc.queryForMap("SELECT timeslot_id, item_list_id, location FROM home_point WHERE hp_id = ?", hp))
                .containsValues(2L, items, "{}");
        assertThat(jdbc.queryForObject("SELECT books FROM item_list WHERE id = ?", Double.class, items)).isEqualTo(7.0);
        assertThat(jdbc.queryForObject("SELECT driver_id FROM pick_up WHERE hp_id = ?", Long.class, hp)).isEqualTo(2L);
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=user-token&title=Pick Up Updated"));
        assertThat(jdbc.queryForList("SELECT title FROM user_notification", String.class))
                .containsExactly("Pick Up Scheduled", "Pick Up Updated");
    }

    @Test
    void rescheduleMovesTheHomePointAndNotifiesTheUser() throws Exception {
        long hp = addHomePoint(1, 1, false, "");

        // pickupId carries the home point id; timeslot 3 is the next day, 2027-01-11, which the
        // push must show.
        send(put("/api/home-points/reschedule?pickupId=" + hp + "&timeslotId=3"), null)
                .andExpect(jsonPath("$.successful").value(true));
        assertThat(jdbc.queryForObject("SELECT timeslot_id FROM home_point WHERE hp_id = ?", Long.class, hp)).isEqualTo(3L);
        assertThat(calls).anyMatch(c -> c.startsWith("POST /toToken?token=user-token&title=Pick Up ReScheduled")
                && c.contains("2027-01-11"));
        assertThat(jdbc.queryForList("SELECT title FROM user_notification", String.class)).containsExactly("Pick Up ReScheduled");
    }
}
