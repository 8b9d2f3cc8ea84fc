/*
 * Exercises the routes reachable without credentials. The OTP check answers from the local user
 * table. OTP send and sign-up verify are forwarded to the user app's back end and read back from
 * calls. The API description and Swagger page open freely, while other API paths expect
 * credentials.
 */
package com.velverio.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class OpenRoutesApiTest extends ApiTest {

    @Test
    void userOtpIsCheckedLocallyAndForwardedToTheUserAppsBackEnd() throws Exception {
        jdbc.update("INSERT INTO user (user_id, name, mobile) VALUES (1, 'Ann', '0771234567')");
        // Only the number seeded just above is known, so the check answers true for it and false
        // for any other number.
        mvc.perform(MockMvcRequestBuilders.get("/ttc/otp/check/0771234567")).andExpect(content().string("true"));
        mvc.perform(MockMvcRequestBuilders.get("/ttc/otp/check/0770000000")).andExpect(content().string("false"));

        mvc.perform(post("/ttc/otp/send/0771234567")).andExpect(content().string("sent"));
        String form = "{\"name\":\"Ann\",\"email\":\"ann@x.test\"}";
        mvc.perform(post("/ttc/otp/signup/verify/0771234567/123456").contentType(MediaType.APPLICATION_JSON).content(form))
                .andExpect(jsonPath("$.matched").value(true));
        mvc.perform(post("/ttc/otp/signup/verify/0771234567/999999").contentType(MediaType.APPLICATION_JSON).content(form))
                .andExpect(jsonPath("$.matched").value(false));
        // Each recorded call is method, path, a space and the body, so the bodiless send ends in a
        // trailing space while each verify carries the form unchanged.
        assertThat(calls).containsExactly("POST /otp/send/0771234567 ",
                "POST /otp/signup/verify/0771234567/123456 " + form, "POST /otp/signup/verify/0771234567/999999 " + form);

        // A dialled prefix stays part of the number instead of cutting the path short
        calls.clear();
        // Passing the number as a URI template variable lets MockMvc percent-encode the '#', which
        // would otherwise begin a fragment.
        mvc.perform(post("/ttc/otp/send/{number}", "#31#0771234567")).andExpect(content().string("sent"));
        mvc.perform(post("/ttc/otp/signup/verify/{number}/123456", "#31#0771234567").contentType(MediaType.APPLICATION_JSON)
                .content(form)).andExpect(jsonPath("$.matched").value(true));
        assertThat(calls).containsExactly("POST /otp/send/#31#0771234567 ", "POST /otp/signup/verify/#31#0771234567/123456 " + form);
    }

    @Test
    void apiDescriptionIsOpenAndTheRestAsksForCredentials() throws Exception {
        // The generated description is expected to list the pick-up assignment route.
        mvc.perform(MockMvcRequestBuilders.get("/v3/api-docs")).andExpect(status().isOk())
                .andExpect(content().string(containsString("/api/pickups/assign/ByPickup")));
        mvc.perform(MockMvcRequestBuilders.get("/v3/api-docs/springshop-public")).andExpect(status().isOk());
        mvc.perform(MockMvcRequestBuilders.get("/swagger-ui.html")).andExpect(status().is3xxRedirection());
        // Without the inherited get helper the same path expects 401, so the test relies on that
        // helper to supply credentials.
        mvc.perform(MockMvcRequestBuilders.get("/api/items")).andExpect(status().isUnauthorized());
        get("/api/items").andExpect(status().isOk());
    }
}
