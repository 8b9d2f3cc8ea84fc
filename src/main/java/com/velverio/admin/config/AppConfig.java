/*
 * Registers one RestTemplate bean so other components can have a shared instance injected for
 * outbound HTTP calls.
 */
package com.velverio.admin.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class AppConfig {
	@Bean
    public RestTemplate restTemplate(){
        return new RestTemplate();
    }
}
