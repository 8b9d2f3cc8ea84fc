/*
 * Covers the catalogue-style CRUD endpoints: prices, items, sectors, drop-off and offload
 * locations, notifications, lookup lists, redeems, timeslots and the append-only lists. Each test
 * starts from ApiTest's reseeded database, builds rows through the API with create or straight
 * through jdbc, and checks them both in the JSON replies and in the tables. Parameterized tests
 * run one body against pairs of endpoints that are expected to behave alike.
 */
package com.velverio.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.test.web.servlet.ResultActions;

class CatalogueApiTest extends ApiTest {

    /** Posts the body and answers the id of what was made. */
    private long create(String path, String json) throws Exception {
        ResultActions made = send(post(path), json).andExpect(status().is2xxSuccessful());
        // JsonPath yields an Integer or a Long depending on the value's size, so the id is read as
        // Number.
        return ((Number) JsonPath.read(made.andReturn().getResponse().getContentAsString(), "$.id")).longValue();
    }

    /**
     * The price list is one seeded row with id 0; an update body carrying id 7 still changes that
     * row, taking only its prices.
     */
    @Test
    void priceListIsTheSeededRowAndUpdateCopiesTheFivePrices() throws Exception {
        get("/api/price-list").andExpect(jsonPath("$.id").value(0));
        send(put("/api/price-list/update"), "{\"id\":7,\"pct\":1.5,\"papers\":2,\"gbottles\":3,\"books\":4,\"clothes\":5}")
                .andExpect(jsonPath("$.id").value(0)).andExpect(jsonPath("$.pct").value(1.5));
        // containsValues ignores column names; the prices come back as doubles, hence 2.0 rather
        // than 2.
        assertThat(jdbc.queryForMap("SELECT * FROM price_list")).containsValues(0L, 1.5, 2.0, 3.0, 4.0, 5.0);
        // The rate-list row is written through jdbc and only read back through the API.
        jdbc.update("INSERT INTO rate_list (pct, papers, gbottles, books, clothes) VALUES (1, 2, 3, 4, 5)");
        get("/api/rate-lists").andExpect(jsonPath("$[0].clothes").value(5.0));
    }

    @Test
    void itemsAreKeptAndAMissingOneIsNotFound() throws Exception {
        get("/api/items").andExpect(status().isOk()).andExpect(jsonPath("$", hasSize(0)));
        long id = create("/api/items", "{\"pct\":1,\"papers\":2,\"gbottles\":3,\"books\":4,\"clothes\":5}");
        get("/api/items").andExpect(jsonPath("$", hasSize(1)));
        send(put("/api/items/" + id), "{\"pct\":9,\"papers\":2,\"gbottles\":3,\"books\":4,\"clothes\":5}")
                .andExpect(jsonPath("$.pct").value(9.0));
        get("/api/items/" + id).andExpect(jsonPath("$.pct").value(9.0));
        send(delete("/api/items/" + id), null).andExpect(status().isNoContent());
        get("/api/items/" + id).andExpect(status().isNotFound());
        // A second delete of the same id answers 404 instead of 204.
        send(delete("/api/items/" + id), null).andExpect(status().isNotFound());
    }

    @Test
    void sectorNamesAreUniqueAndOnlyKnownSectorsAreUpdated() throws Exception {
        // The sector's outline travels as a JSON string of coordinate pairs and comes back
        // unchanged from the lookup by name.
        String north = "{\"name\":\"North\",\"sector\":\"[[6.9,79.8],[6.8,79.9]]\",\"type\":\"home\"}";
        send(post("/api/sectors"), north).andExpect(jsonPath("$.successful").value(true));
        // Posting the same name again is refused with a message naming the sector, and no second
        // row appears.
        send(post("/api/sectors"), north).andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Sector with name North already exists."));
        long id = jdbc.queryForObject("SELECT id FROM sector", Long.class);
        get("/api/sectors").andExpect(jsonPath("$", hasSize(1)));
        get("/api/sectors/names").andExpect(jsonPath("$").value(contains("North")));
        get("/api/sectors/North").andExpect(jsonPath("$.sector").value("[[6.9,79.8],[6.8,79.9]]"));
        get("/api/sectors/Nowhere").andExpect(status().isNotFound());

        send(put("/api/sectors/" + id), "{\"id\":" + id + ",\"name\":\"Far North\",\"type\":\"home\"}")
                .andExpect(jsonPath("$.successful").value(true));
        // The body may leave out the id; the path id alone is enough for the update to succeed.
        send(put("/api/sectors/" + id), "{\"name\":\"Far North\",\"type\":\"home\"}").andExpect(jsonPath("$.successful").value(true));
        // An unknown id is answered with successful false rather than an HTTP error.
        send(put("/api/sectors/999"), "{\"id\":999,\"name\":\"Ghost\"}")
                .andExpect(jsonPath("$.successful").value(false)).andExpect(jsonPath("$.message").value("Sector Does Not Exist."));
        assertThat(jdbc.queryForList("SELECT name FROM sector", String.class)).containsExactly("Far North");
        send(delete("/api/sectors/" + id), null).andExpect(status().isNoContent());
        get("/api/sectors").andExpect(jsonPath("$", hasSize(0)));
    }

    /**
     * Runs once per location kind, since both controllers share paging, search and the
     * selected-item link.
     */
    @ParameterizedTest
    @ValueSource(strings = {"/api/dropoff-locations", "/api/offload-locations"})
    void locationsAreSearchedAndPagedAndKeepTheirItems(String path) throws Exception {
        long id = create(path, "{\"name\":\"Green Yard\",\"location\":\"{}\",\"address\":\"1 Lake Rd\",\"mobile\":\"0711\","
                + "\"selectedItem\":{\"pct\":true,\"papers\":false,\"gbottles\":true,\"books\":false,\"clothes\":false}}");
        // The second location sends only books, so its other flags are absent from the body.
        create(path, "{\"name\":\"Blue Bin\",\"address\":\"2 Hill St\",\"mobile\":\"0722\",\"selectedItem\":{\"books\":true}}");
        // A flag missing from the body is stored as null, not false, so the second row's pct reads
        // null.
        assertThat(jdbc.queryForList("SELECT pct FROM selected_item ORDER BY id", Boolean.class)).containsExactly(true, null);

        get(path + "?searchTerm=LAKE").andExpect(jsonPath("$.content[*].name").value(contains("Green Yard")));
        get(path + "?sortBy=name&sortDirection=asc&size=1").andExpect(jsonPath("$.content[*].name").value(contains("Blue Bin")))
                .andExpect(jsonPath("$.totalElements").value(2)).andExpect(jsonPath("$.totalPages").value(2));
        get(path + "?sortBy=name&sortDirection=desc&size=1").andExpect(jsonPath("$.content[0].name").value("Green Yard"));

        // MIN(id) is the first location's selected_item row, created first and so holding the
        // lower id.
        long items = jdbc.queryForObject("SELECT MIN(id) FROM selected_item", Long.class);
        // The update points at an existing selected_item by id only, and the reply exposes that
        // link as selectedItemId.
        send(put(path + "/" + id), "{\"id\":" + id + ",\"name\":\"Red Yard\",\"address\":\"1 Lake Rd\",\"selectedItem\":{\"id\":"
                + items + "}}").andExpect(jsonPath("$.name").value("Red Yard")).andExpect(jsonPath("$.selectedItemId").value(items));
        get(path + "/" + id).andExpect(jsonPath("$.name").value("Red Yard"));
        // The path names the row, whatever the body says
        send(put(path + "/" + id), "{\"name\":\"Pink Yard\",\"selectedItem\":{\"id\":" + items + "}}")
                .andExpect(jsonPath("$.id").value(id));
        // Even with a body id of a real row, an unknown path id answers 404 and changes nothing.
        send(put(path + "/999"), "{\"id\":" + id + ",\"name\":\"Ghost\",\"selectedItem\":{\"id\":" + items + "}}")
                .andExpect(status().isNotFound());
        get(path).andExpect(jsonPath("$.content[*].name").value(contains("Pink Yard", "Blue Bin")));
        send(delete(path + "/" + id), null).andExpect(status().isNoContent());
        get(path + "/" + id).andExpect(status().isNotFound());
    }

    /**
     * Runs for driver notifications and user notifications, with owner naming the field that holds
     * the recipient's id.
     */
    @ParameterizedTest
    @CsvSource({"/api/notifications, driverId", "/api/user-notifications, userId"})
    void notificationsAreKept(String path, String owner) throws Exception {
        // Driver 1 is inserted first because a driver notification needs an existing driver, as
        // aDriverNotificationNeedsAKnownDriver shows.
        jdbc.update("INSERT INTO driver (driver_id, name) VALUES (1, 'Dan')");
        long id = create(path, "{\"title\":\"Hello\",\"body\":\"Your pick-up\",\"data\":\"{}\",\"" + owner + "\":1,"
                + "\"datetime\":\"2027-01-01T10:00:00\"}");
        get(path).andExpect(jsonPath("$[0]." + owner).value(1));
        // The datetime round-trips as a local date-time string with no zone.
        send(put(path + "/" + id), "{\"title\":\"Bye\",\"body\":\"b\",\"" + owner + "\":1,\"datetime\":\"2027-01-02T10:00:00\"}")
                .andExpect(jsonPath("$.title").value("Bye"));
        get(path + "/" + id).andExpect(jsonPath("$.title").value("Bye")).andExpect(jsonPath("$.datetime").value("2027-01-02T10:00:00"));
        send(put(path + "/999"), "{\"title\":\"x\"}").andExpect(status().isNotFound());
        send(delete(path + "/" + id), null).andExpect(status().isNoContent());
        get(path + "/" + id).andExpect(status().isNotFound());
    }

    @Test
    void aDriverNotificationNeedsAKnownDriver() throws Exception {
        // Driver 9 does not exist, so creation answers 404 and the list stays empty.
        send(post("/api/notifications"), "{\"title\":\"Hello\",\"driverId\":9}").andExpect(status().isNotFound());
        get("/api/notifications").andExpect(status().isOk()).andExpect(jsonPath("$", hasSize(0)));
    }

    /**
     * Runs for invite statuses and invite types, each checked against a value that data.sql seeds.
     */
    @ParameterizedTest
    @CsvSource({"/api/invite-statuses, status, used", "/api/invite-types, type, staff"})
    void inviteStatusesAndTypesAreUpdatedOnlyWhenPathAndBodyIdsAgree(String path, String field, String seeded) throws Exception {
        get(path).andExpect(jsonPath("$[*]." + field).value(hasItem(seeded)));
        long id = create(path, "{\"" + field + "\":\"expired\"}");
        get(path + "/" + id).andExpect(jsonPath("$." + field).value("expired"));
        // An update is refused with 400 when the body id differs from the path id.
        send(put(path + "/" + id), "{\"id\":" + (id + 1) + ",\"" + field + "\":\"late\"}").andExpect(status().isBadRequest());
        // A body without an id is also refused with 400, unlike sectors and user statuses.
        send(put(path + "/" + id), "{\"" + field + "\":\"late\"}").andExpect(status().isBadRequest());
        // Only a body id equal to the path id lets the change through.
        send(put(path + "/" + id), "{\"id\":" + id + ",\"" + field + "\":\"late\"}").andExpect(jsonPath("$." + field).value("late"));
        send(delete(path + "/" + id), null).andExpect(status().isNoContent());
        get(path + "/" + id).andExpect(status().isNotFound());
    }

    /**
     * Runs for user statuses and support issues, whose endpoints behave alike.
     */
    @ParameterizedTest
    @CsvSource({"/api/user-statuses, status", "/api/support-issues, issue"})
    void userStatusesAndSupportIssuesAreKept(String path, String field) throws Exception {
        long id = create(path, "{\"" + field + "\":\"new\"}");
        // The body has no id, yet the reply keeps the path id, so the update lands on the existing
        // row; a lookup of a missing id answers 200 with an empty body rather than 404.
        send(put(path + "/" + id), "{\"" + field + "\":\"changed\"}").andExpect(jsonPath("$.id").value(id));
        get(path + "/" + id).andExpect(jsonPath("$." + field).value("changed"));
        get(path + "/999").andExpect(status().isOk()).andExpect(content().string(""));
        get(path).andExpect(jsonPath("$", hasSize(1)));
        send(delete(path + "/" + id), null).andExpect(status().isNoContent());
        get(path).andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    void redeemsArePointsAUserSpent() throws Exception {
        // User 1 is inserted through jdbc so the redeem has a user to point at.
        jdbc.update("INSERT INTO user (user_id, name) VALUES (1, 'Ann')");
        long id = create("/api/redeems", "{\"userId\":1,\"points\":5,\"redeemDate\":\"2027-01-01\"}");
        get("/api/redeems").andExpect(jsonPath("$[0].points").value(5));
        send(put("/api/redeems/" + id), "{\"userId\":1,\"points\":7}").andExpect(jsonPath("$.points").value(7));
        get("/api/redeems/" + id).andExpect(jsonPath("$.userId").value(1)).andExpect(jsonPath("$.points").value(7));
        // Deleting a redeem answers 200, not the 204 the other endpoints give.
        send(delete("/api/redeems/" + id), null).andExpect(status().isOk());
        get("/api/redeems").andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    void predefinedTimeslotsAreKept() throws Exception {
        long id = create("/api/predef-timeslots", "{\"from\":\"08:00:00\",\"to\":\"09:30:00\",\"max\":4}");
        get("/api/predef-timeslots").andExpect(jsonPath("$[0].to").value("09:30:00")).andExpect(jsonPath("$[0].max").value(4));
        send(delete("/api/predef-timeslots/" + id), null).andExpect(status().isNoContent());
        get("/api/predef-timeslots").andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    void skipReasonsAndSkippedPickUpsAreListed() throws Exception {
        // Both lists are only read in this test, so their rows are written through jdbc with fixed
        // ids.
        jdbc.update("INSERT INTO skip_reason (id, reason) VALUES (1, 'Nobody home')");
        // pick_up_hp_id 9 is stored as given and comes back as pickUpHpId; id 4 is found and id 5
        // is not.
        jdbc.update("INSERT INTO skipped_pickup (id, pick_up_hp_id, skip_reason_id, description) VALUES (4, 9, 1, 'Gate shut')");
        get("/api/skip-reasons").andExpect(jsonPath("$[0].reason").value("Nobody home"));
        get("/api/skipped-pickups").andExpect(jsonPath("$[0].pickUpHpId").value(9));
        get("/api/skipped-pickups/4").andExpect(jsonPath("$.description").value("Gate shut"));
        get("/api/skipped-pickups/5").andExpect(status().isNotFound());
    }

    /**
     * Each row pairs a path, a create body and a JSON path that must exist in the list afterwards;
     * these endpoints are only created and listed here.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "/api/deactivated-reasons | {\"reason\":\"Moved away\"} | $[0].reason",
            "/api/deactivated-users | {\"userId\":2,\"deactivatedReason\":{\"id\":1}} | $[0].deactivatedReason.reason",
            "/api/machine-points | {\"userId\":2,\"points\":30} | $[0].points",
            "/api/saved-loc | {\"userId\":2,\"location\":\"{}\"} | $[0].userId"})
    void listsThatOnlyGrow(String path, String json, String field) throws Exception {
        // Reason 1 is inserted first because the deactivated-users body refers to it by id, and
        // that list then shows its reason text nested.
        jdbc.update("INSERT INTO deactivated_reason (id, reason) VALUES (1, 'Spam')");
        send(post(path), json).andExpect(status().isCreated());
        get(path).andExpect(jsonPath(field).exists());
    }
}
