package com.velverio.admin.service;

import java.net.URI;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class OtpService {

    /**
     * Read from property otp.user.base.url. Paths below start with "/", so the value should not
     * end with one.
     */
    @Value("${otp.user.base.url}")
    private String baseUrl;

    private final RestTemplate restTemplate = new RestTemplate();

    // Method to send OTP
    public String sendOtp(String number) {
        // The number is encoded as one path segment, so characters such as / ? # stay part of it.
        // The POST has no body, and by default a non-2xx reply makes RestTemplate throw.
        URI url = UriComponentsBuilder.fromHttpUrl(baseUrl + "/otp/send/{number}").encode().buildAndExpand(number).toUri();
        ResponseEntity<String> response = restTemplate.exchange(
                url,
                HttpMethod.POST,
                null,
                String.class
        );
        return response.getBody();
    }

    // Method to verify OTP
    public Map<String, Object> verifyOtp(String number, String userOtp, Map<String, Object> requestBody) {
        // The number and the OTP each go into the path as one encoded segment. requestBody is sent
        // as JSON, and the reply is parsed into an untyped Map.
        URI url = UriComponentsBuilder.fromHttpUrl(baseUrl + "/otp/signup/verify/{number}/{otp}").encode()
                .buildAndExpand(number, userOtp).toUri();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);

        HttpEntity<Map<String, Object>> entity = new HttpEntity<>(requestBody, headers);

        ResponseEntity<Map> response = restTemplate.exchange(
                url,
                HttpMethod.POST,
                entity,
                Map.class

        );

        return response.getBody();
    }
}
