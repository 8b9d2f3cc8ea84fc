/*
 * Manages admin accounts: availability checks for username, email and mobile, OTP-gated
 * registration, login, profile and password edits, and listing. Registration takes two calls in
 * order: generateOTP stores a six-digit code in the "otpCache" under the email and mails it, then
 * adminRegister checks it through verifyOTP before saving the admin and marking the invitation
 * used. The find* methods report a taken value as successful=false, and firstInUse picks the first
 * such report so the public methods can return it unchanged. Passwords are stored as BCrypt hashes
 * made and checked through passwordEncoder, and admins sent back go through convertToDTO with a
 * blank password.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.AdminDTO;
import com.velverio.admin.entity.Admin;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.repository.AdminRepository;

import java.security.SecureRandom;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class AdminService {
    @Autowired
    private AdminRepository adminRepository;

    /**
     * Supplies the "otpCache", which holds each pending OTP under the email and its wrong-guess
     * count under the email plus ":failures".
     */
    @Autowired
    private CacheManager cacheManager;

    /**
     * Used only to mark an invitation used after a successful registration.
     */
    @Autowired
    private InvitationService invitationService;

    /**
     * Delivers the OTP to the address in generateOTP.
     */
    @Autowired
    private EmailService emailService;

    // Wrong guesses an OTP takes before it is dropped and a new one must be requested
    private static final int OTP_ATTEMPTS = 3;

    /**
     * Loads every admin and maps each through convertToDTO, so the listing carries no password
     * hashes.
     */
    public List<AdminDTO> getAllAdmins() {
        return adminRepository.findAll().stream()
                .map(this::convertToDTO)
                .collect(Collectors.toList());
    }
    /**
     * successful=true means the username is free ("Available"), and false means an admin already
     * has it; callers read successful as "free to use", not as "found".
     */
    public AuthResponse findByUsername(String username){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByUsername(username).orElse(null);
        if(adminCheck != null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Username Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }
    /**
     * Same contract as findByUsername, for the mobile number.
     */
    public AuthResponse findByMobile(String mobile){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByMobile(mobile).orElse(null);
        if(adminCheck != null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Mobile Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }
    public AuthResponse findByEmail(String email){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByEmail(email).orElse(null);
        if(adminCheck !=null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Email Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }

    /**
     * Edit-time variant: the repository query also receives an admin id and decides which match
     * counts as taken; adminEdit calls these three with the id of the admin being edited.
     */
    public AuthResponse findByUsernameAdmin(Long id, String username){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByUsernameAdmin(id,username).orElse(null);
        if(adminCheck !=null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Username Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }
    public AuthResponse findByMobileAdmin(Long id, String mobile){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByMobileAdmin(id,mobile).orElse(null);
        if(adminCheck !=null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Mobile Number Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }
    public AuthResponse findByEmailAdmin(Long id, String email){
        AuthResponse authResponse = new AuthResponse();
        Admin adminCheck = adminRepository.findByEmailAdmin(id,email).orElse(null);
        if(adminCheck !=null){
            authResponse.setSuccessful(false);
            authResponse.setMessage("Email Is Already In Use");
            return authResponse;
        } else {
            authResponse.setSuccessful(true);
            authResponse.setMessage("Available");
            return authResponse;
        }
    }
    
    /**
     * Returns the first in-use response, checked in the order username, email, mobile, before any
     * code is created or sent; otherwise it replaces any pending OTP for this email and mails the
     * new one.
     */
    public AuthResponse generateOTP(AdminDTO adminDTO) {
        AuthResponse inUse = firstInUse(findByUsername(adminDTO.getUsername()),
                findByEmail(adminDTO.getEmail()),
                findByMobile(adminDTO.getMobile()));
        if (inUse != null) {
            return inUse;
        }

        AuthResponse authResponse = new AuthResponse();

        Cache cache = cacheManager.getCache("otpCache");

        // Any earlier OTP for this email is dropped and its wrong-guess count cleared, so the new
        // code starts with the full OTP_ATTEMPTS.
        Cache.ValueWrapper valueWrapper = cache.get(adminDTO.getEmail());
        if (valueWrapper != null && valueWrapper.get() != null) {
            cache.evict(adminDTO.getEmail());
        }
        cache.evict(adminDTO.getEmail() + ":failures");

        // Generate random OTP
        String otp = generateRandomOTP();

        // Store OTP in the cache
        cache.put(adminDTO.getEmail(), otp);

        // Send email using the OTP
        emailService.sendOTPEmail(adminDTO.getEmail(), otp);

        // Reached only if sendOTPEmail returned; if it throws, the exception leaves this method
        // with the new OTP already cached.
        authResponse.setSuccessful(true);
        authResponse.setMessage("Mail Send Successfully");
        return authResponse;
    }

    /**
     * Returns true at most once per OTP, because a match evicts it. Example with OTP_ATTEMPTS = 3:
     * wrong guesses store counts 1 and 2; the third stores 3 and evicts the OTP, after which even
     * the right code returns false until generateOTP issues a new one.
     */
    public boolean verifyOTP(String email, String userInputOTP) {
        // Retrieve OTP from the cache based on email
        Cache cache = cacheManager.getCache("otpCache");
        Cache.ValueWrapper valueWrapper = cache.get(email);
        if (valueWrapper != null && valueWrapper.get() != null) {
            // A null or different input fails the equals test and counts as a wrong guess.
            String storedOTP = (String) valueWrapper.get();
    
            // Compare user input OTP with stored OTP. A matching OTP is used up; a wrong guess
            // counts, and after OTP_ATTEMPTS of them the OTP is dropped.
            if (storedOTP.equals(userInputOTP)) {
                cache.evict(email);
                return true;
            }
            // A null count means this is the first miss since generateOTP cleared the key.
            Integer failures = cache.get(email + ":failures", Integer.class);
            int failed = failures == null ? 1 : failures + 1;
            cache.put(email + ":failures", failed);
            if (failed >= OTP_ATTEMPTS) {
                cache.evict(email);
            }
            return false;
        }
        return false; // OTP not found
    }

    /**
     * Uses a new SecureRandom per call; the lowest value, 100000, already has six digits, so
     * String.valueOf needs no zero padding.
     */
    private String generateRandomOTP() {
        // Six-digit OTP in the range 100000-999999
        return String.valueOf(new SecureRandom().nextInt(900000) + 100000);
    }

    /**
     * Changes the password only when the current one matches the stored BCrypt hash, and stores
     * the new one hashed. An exception from encode or save is caught and reported as
     * successful=false, without saying whether the row was written.
     */
    public AuthResponse adminPassEdit(Long id, String password, String newPassword) {
        Admin admin = adminRepository.findById(id).orElse(null);
        AuthResponse loginResponse = new AuthResponse();
        if (admin == null) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("Admin Does Not Exist");
                loginResponse.setAdmin(null);
            return loginResponse;
        }
    
        if (passwordEncoder().matches(password, admin.getPassword())) {
            try {
                admin.setPassword(passwordEncoder().encode(newPassword));
                adminRepository.save(admin);
                loginResponse.setSuccessful(true);
                loginResponse.setMessage("Password Changed Successfully");
                loginResponse.setAdmin(convertToDTO(admin));
                return loginResponse;
            } catch (Exception e) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("Something Went Wrong, Changes Might Not Be Saved");
                loginResponse.setAdmin(null);
                return loginResponse;
            }
        } else {
            loginResponse.setSuccessful(false);
            loginResponse.setMessage("Wrong Password");
            loginResponse.setAdmin(null);
            return loginResponse;
        }
    }

    /**
     * Availability is checked with the id-aware variants in the order username, mobile, email,
     * before the admin is loaded, so an unknown id with a taken value reports that value rather
     * than "Admin Does Not Exist".
     */
    public AuthResponse adminEdit(Long id, AdminDTO adminDTO) {
        AuthResponse inUse = firstInUse(findByUsernameAdmin(id,adminDTO.getUsername()),
                findByMobileAdmin(id,adminDTO.getMobile()),
                findByEmailAdmin(id,adminDTO.getEmail()));
        if (inUse != null) {
            return inUse;
        }
        Admin admin = adminRepository.findById(id).orElse(null);
        
        AuthResponse loginResponse = new AuthResponse();
        if (admin == null) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("Admin Does Not Exist");
                loginResponse.setAdmin(null);
            return loginResponse;
        }
        try {
            admin.setFname(adminDTO.getFname());
            admin.setLname(adminDTO.getLname());
            admin.setEmail(adminDTO.getEmail());
            admin.setMobile(adminDTO.getMobile());
            admin.setUsername(adminDTO.getUsername());
            admin.setAddress_line1(adminDTO.getAddress_line1());
            admin.setAddress_line2(adminDTO.getAddress_line2());
            // Profile picture link and password keep their stored values; the DTO's values for
            // them are not read here.
            admin.setPfp_link(admin.getPfp_link());
            admin.setPassword(admin.getPassword());
            adminRepository.save(admin);
            loginResponse.setSuccessful(true);
            loginResponse.setMessage("Changes Saved Successfully");
            loginResponse.setAdmin(convertToDTO(admin));
            return loginResponse;
        } catch (Exception e) {
            loginResponse.setSuccessful(false);
            loginResponse.setMessage("Something Went Wrong, Changes Might Not Be Saved");
            loginResponse.setAdmin(null);
            return loginResponse;
        }
    }
    
    
    /**
     * Finds the admin by username only and checks the raw password against the stored hash; the
     * two failure messages tell a missing username apart from a wrong password.
     */
    public AuthResponse adminLogin(AdminDTO adminDTO){
        Admin admin = adminRepository.findByUsername(adminDTO.getUsername()).orElse(null);
        AuthResponse loginResponse = new AuthResponse();
        if (admin == null) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("Admin Does Not Exist");
                loginResponse.setAdmin(null);
            return loginResponse;
        }
        if (!passwordEncoder().matches(adminDTO.getPassword(), admin.getPassword())) {
            loginResponse.setSuccessful(false);
            loginResponse.setMessage("Password Is Incorrect");
            loginResponse.setAdmin(null);
            return loginResponse;
        }

        admin.setPassword("");
        loginResponse.setSuccessful(true);
        loginResponse.setMessage("Successfully Logged In");
        loginResponse.setAdmin(convertToDTO(admin));
        return loginResponse;
    }


    /**
     * Every outcome is sent with HTTP 200, so clients must read successful rather than the status
     * code. Availability is checked before verifyOTP, so a taken value uses up no OTP attempt,
     * while a correct OTP is consumed even if the save then fails, and a retry then needs a fresh
     * generateOTP.
     */
    public ResponseEntity<AuthResponse> adminRegister(Long inviteId, String otp, AdminDTO adminDTO) {
        AuthResponse inUse = firstInUse(findByUsername(adminDTO.getUsername()),
                findByEmail(adminDTO.getEmail()),
                findByMobile(adminDTO.getMobile()));
        if (inUse != null) {
            return ResponseEntity.status(HttpStatus.OK).body(inUse);
        }
        boolean isOTPValid = verifyOTP(adminDTO.getEmail(), otp);
    
        AuthResponse loginResponse = new AuthResponse();
        if (isOTPValid == true) 
        {
            // Re-reads the username after the OTP check; an admin can only be found here if it was
            // saved after the availability check above.
            Admin adminCheck = adminRepository.findByUsername(adminDTO.getUsername()).orElse(null);
            Admin admin = new Admin();
            if (adminCheck != null) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("Admin Already Exist");
                loginResponse.setAdmin(null);
                return ResponseEntity.status(HttpStatus.OK).body(loginResponse);
            }
            admin.setFname(adminDTO.getFname());
            admin.setLname(adminDTO.getLname());
            admin.setEmail(adminDTO.getEmail());
            admin.setMobile(adminDTO.getMobile());
            admin.setUsername(adminDTO.getUsername());
            // Only the hash is stored.
            admin.setPassword(passwordEncoder().encode(adminDTO.getPassword()));
            // Save the new admin to the database
            try {
                adminRepository.save(admin);
                loginResponse.setSuccessful(true);
                loginResponse.setMessage("Admin Added Successfully");
                // The reply carries the incoming DTO rather than a convertToDTO copy of the saved
                // admin.
                loginResponse.setAdmin(adminDTO);
                // Runs after the save inside the same try, so an exception here also produces the
                // error reply.
                invitationService.updateInvitationStatus(inviteId, "used");
                return ResponseEntity.ok().body(loginResponse);
            } catch (Exception e) {
                loginResponse.setSuccessful(false);
                loginResponse.setMessage("There Was An Error Adding Admin, Try Again");
                loginResponse.setAdmin(null);
                return ResponseEntity.status(HttpStatus.OK).body(loginResponse);
            }
        } else {
            loginResponse.setSuccessful(false);
            loginResponse.setMessage("OTP Is Incorrect");
            loginResponse.setAdmin(null);
            return ResponseEntity.status(HttpStatus.OK).body(loginResponse);
        }
    }

 
    /**
     * Builds a new BCryptPasswordEncoder on each call; this works across calls because a BCrypt
     * hash carries its own salt and cost, so any instance can check it.
     */
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder(); 
    }

    // The first availability check that found its value taken, or null when all are available
    private AuthResponse firstInUse(AuthResponse... checks) {
        // All checks already ran when the arguments were built, so every query executes even when
        // the first value is taken; argument order only decides which message is reported.
        for (AuthResponse check : checks) {
            if (!check.getSuccessful()) {
                return check;
            }
        }
        return null;
    }
 

    /**
     * Copies fields one by one; every admin this service returns passes through here except the
     * echoed DTO in adminRegister.
     */
    private AdminDTO convertToDTO(Admin admin) {
        AdminDTO adminDTO = new AdminDTO();
        adminDTO.setId(admin.getId());
        adminDTO.setFname(admin.getFname());
        adminDTO.setLname(admin.getLname());
        adminDTO.setEmail(admin.getEmail());
        adminDTO.setMobile(admin.getMobile());
        adminDTO.setUsername(admin.getUsername());
        // The stored hash never leaves the service: the password goes out blank, as at login
        adminDTO.setPassword("");
        adminDTO.setAddress_line1(admin.getAddress_line1());
        adminDTO.setAddress_line2(admin.getAddress_line2());
        adminDTO.setPfp_link(admin.getPfp_link());
        return adminDTO;
    }


}
