package com.velverio.admin;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class CatalogueApiTest extends ApiTest {

    @Test
    void itemsAreListed() throws Exception {
        get("/api/items").andExpect(status().isOk()).andExpect(content().json("[]"));
    }
}
