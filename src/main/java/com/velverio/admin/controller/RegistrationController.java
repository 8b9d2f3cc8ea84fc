/*
 * Handles invitation-based admin sign-up under /api/auth. Both token-taking endpoints decode the
 * token query parameter as URL-safe Base64, look up the invitation by the decoded code, and accept
 * it only if it exists and its status is "pending". GET /register only reports that check, POST
 * /otp asks AdminService for an OTP from the admin's details, and POST /register repeats the
 * invitation check before passing the invitation id, the OTP and the details to adminRegister.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.AdminDTO;
import com.velverio.admin.entity.Invitation;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.service.AdminService;
import com.velverio.admin.service.InvitationService;

import java.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/auth")
public class RegistrationController {

    @Autowired
    private InvitationService invitationService;

    @Autowired
    private AdminService adminService;


    @GetMapping("/register")
    public ResponseEntity<AuthResponse> validateToken(@RequestParam String token) {
        // Base64.getUrlDecoder rejects text outside the URL-safe alphabet with
        // IllegalArgumentException, and the decoded bytes become a String in the platform default
        // charset.
        Invitation invitation = invitationService.getInvitationByCodeAdmin(new String(Base64.getUrlDecoder().decode(token)));
        AuthResponse authResponse = new AuthResponse();
        if (invitation==null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Invitation is Expired Or Invalid");
            // Failures still go out as HTTP 200, so clients must read the successful flag; a
            // missing invitation and a non-pending one give the same message.
            return ResponseEntity.status(HttpStatus.OK).body(authResponse);

        }
        // Putting the literal first means a null status string fails the check instead of
        // throwing.
        if (!"pending".equals(invitation.getInviteStatus().getStatus())) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("Invitation is Expired Or Invalid");
            return ResponseEntity.status(HttpStatus.OK).body(authResponse);
        }

        authResponse.setSuccessful(true);
        // The message starts with the invite type text; a type of "Admin" gives "Admin Invited
        // Successfully".
        authResponse.setMessage(invitation.getInviteType().getType() + " Invited Successfully");
        return ResponseEntity.ok().body(authResponse);
    }

    @PostMapping("/otp")
    public ResponseEntity<AuthResponse> sendOTP(@RequestBody AdminDTO adminDTO) {

        return ResponseEntity.ok().body(adminService.generateOTP(adminDTO));
    }


    @PostMapping("/register")
    public ResponseEntity<AuthResponse> registerAdmin(@RequestParam("otp") String otp, @RequestParam("token") String token, @RequestBody AdminDTO adminDTO) {

        Invitation invitation = invitationService.getInvitationByCodeAdmin(new String(Base64.getUrlDecoder().decode(token)));
        AuthResponse authResponse = new AuthResponse();
        if (invitation==null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Invitation is Expired Or Invalid");
            return ResponseEntity.status(HttpStatus.OK).body(authResponse);

        }
        if (!"pending".equals(invitation.getInviteStatus().getStatus())) {
            authResponse.setSuccessful(false);
            authResponse.setMessage("Invitation is Expired Or Invalid");
            return ResponseEntity.status(HttpStatus.OK).body(authResponse);
        }

        // From here adminRegister builds the entire response, status code included.
        return adminService.adminRegister(invitation.getId(), otp, adminDTO);
    }

}
