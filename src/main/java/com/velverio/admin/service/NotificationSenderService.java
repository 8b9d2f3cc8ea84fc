/*
 * Sends notifications by calling a remote HTTP service rooted at the configured main.base.url.
 * sendNotification chooses between two paths. One is a POST to /toToken with title, body and
 * optional image and sound as query parameters and the data map as a JSON body. The other is a GET
 * to /sendNotif carrying the mobile number, title and body. Both use the injected RestTemplate and
 * return text built from the remote reply.
 */
package com.velverio.admin.service;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;
import org.springframework.web.util.UriUtils;

@Service
public class NotificationSenderService {

    @Autowired
    private RestTemplate restTemplate;

    @Value("${main.base.url}")
    private String baseUrl;

    /**
     * When sms is true only mobileNo, title and body are used; otherwise mobileNo is ignored and
     * token, imageUrl, sound and data are sent.
     */
    public String sendNotification(String token,String title, String body, String imageUrl, String sound,Map<String,String> data,boolean sms, String mobileNo) {
        // Call different methods based on the sms flag
        if (!sms) {
            return sendNotificationToToken(token,title, body, imageUrl, sound,data);
        }else{
            return sendOTP(mobileNo,title, body);
        }

    }

    private String sendNotificationToToken(String token,String title, String body, String imageUrl, String sound,Map<String,String> data) {

        // baseUrl must be an absolute http or https URL, because fromHttpUrl rejects anything
        // else. Each value is fully encoded, so & = + and the like stay part of it.
        UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(baseUrl + "/toToken")
                .queryParam("token", UriUtils.encode(token, StandardCharsets.UTF_8))
                .queryParam("title", UriUtils.encode(title, StandardCharsets.UTF_8))
                .queryParam("body", UriUtils.encode(body, StandardCharsets.UTF_8));

        // A null imageUrl or sound leaves its parameter out of the URL entirely rather than
        // sending an empty value.
        if (imageUrl != null) {
            uriBuilder.queryParam("imageUrl", UriUtils.encode(imageUrl, StandardCharsets.UTF_8));
        }
        if (sound != null) {
            uriBuilder.queryParam("sound", UriUtils.encode(sound, StandardCharsets.UTF_8));
        }

         // build(true) tells the builder the values are already encoded, so a title "A&B", encoded
         // above to "A%26B", is not encoded again into "A%2526B".
         URI uri = uriBuilder.build(true).toUri();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The data map becomes the request body, serialised to JSON by the RestTemplate's message
        // converters.
        HttpEntity<Map<String,String>> entity = new HttpEntity<>(data, headers);

        // Send POST request
        ResponseEntity<String> responseEntity = restTemplate.exchange(uri, HttpMethod.POST, entity, String.class);
        // Returns the response body as text without checking its content.
        return  responseEntity.getBody();

    }

    private String sendOTP(String mobileNo, String title, String body) {

        // Define the request params
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("mobileNo", mobileNo);
        requestParams.put("title", title);
        requestParams.put("body", body);

        // Send GET request, each value fully encoded so that & = + and the like stay part of it
        URI uri = UriComponentsBuilder.fromHttpUrl(baseUrl + "/sendNotif?mobileNo={mobileNo}&title={title}&body={body}")
                .encode().buildAndExpand(requestParams).toUri();
        // getForObject maps the reply body onto SMSResponse; when there is no body it gives null,
        // which is reported as the fixed failure text.
        SMSResponse response = restTemplate.getForObject(uri, SMSResponse.class);

        // Handle response
        return response != null ? response.toString() : "SMS sending failed";
    }


    /**
     * Holds the status and message read from the SMS reply; its toString output, such as
     * SMSResponse{status='ok', message='sent'}, is what sendOTP returns.
     */
    public static class SMSResponse {
        private String status;
        private String message;

        // Getters and setters
        String getStatus() {
            return status;
        }

        void setStatus(String status) {
            this.status = status;
        }

        String getMessage() {
            return message;
        }

        void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "SMSResponse{" +
                    "status='" + status + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
