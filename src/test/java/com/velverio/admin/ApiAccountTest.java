/*
 * Checks that when spring.security.user.name and password are set in the properties, HTTP Basic
 * access to the API follows them and no longer accepts the account ApiTest sends.
 */
package com.velverio.admin;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** A deployment that sets its own account in the settings. */
@TestPropertySource(properties = {"spring.security.user.name=ops", "spring.security.user.password=Night-Shift-7"})
class ApiAccountTest extends ApiTest {

    // Uses mvc directly rather than send, since send would add ApiTest's own Authorization header;
    // the account is given as name:password.
    private void expect(String account, int status) throws Exception {
        String basic = "Basic " + Base64.getEncoder().encodeToString(account.getBytes());
        mvc.perform(MockMvcRequestBuilders.get("/api/items").header(HttpHeaders.AUTHORIZATION, basic))
                .andExpect(status().is(status));
    }

    @Test
    void theApiAsksForTheAccountInTheSettings() throws Exception {
        expect("ops:Night-Shift-7", 200);
        expect("root:CHANGE_ME", 401);
    }
}
