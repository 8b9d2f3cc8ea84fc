/*
 * Starts the admin service as a Spring Boot application, with caching and scheduled tasks turned
 * on for the whole context.
 */
package com.velverio.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableCaching
@EnableScheduling
public class AdminApplication {

    /**
     * Passes the command-line arguments through to Spring.
     */
    public static void main(String[] args) {
        SpringApplication.run(AdminApplication.class, args);
    }
}
