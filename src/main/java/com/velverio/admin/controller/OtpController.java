/*
 * Backs a mobile-number sign-up flow under /ttc/otp. One endpoint reports whether a mobile number
 * is already registered, one asks OtpService to send a code, and one passes the number, the code
 * the user typed and the request body to OtpService for verification. Each handler returns the
 * service result directly as the response body.
 */
package com.velverio.admin.controller;

import com.velverio.admin.entity.User;
import com.velverio.admin.service.OtpService;
import com.velverio.admin.service.UserService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ttc/otp")
public class OtpController {

    @Autowired
    private UserService userService;

    @Autowired
    private OtpService otpService;

    @GetMapping("/check/{mobile}")
    public boolean checkIfUserExistsByMobile(@PathVariable String mobile) {
        // Call the service to check if a user exists by the given mobile number
        List<User> users = userService.findUserByMobile(mobile);
        // Any match counts: true when one or more users have this mobile, false for an empty list.
        return !users.isEmpty();
    }

    // API endpoint to send OTP
    @PostMapping("/send/{number}")
    public String sendOtp(@PathVariable String number) {
        return otpService.sendOtp(number);
    }

    // API endpoint to verify OTP
    @PostMapping("/signup/verify/{number}/{userOtp}")
    public Map<String, Object> verifyOtp(@PathVariable String number,
                                         @PathVariable String userOtp,
                                         @RequestBody Map<String, Object> requestBody) {
        // The body map is handed over as received; its keys are whatever verifyOtp reads.
        return otpService.verifyOtp(number, userOtp, requestBody);
    }

}
