/*
 * Exposes admin account operations under /api/admins by passing request parameters or JSON bodies
 * straight to AdminService and returning its results unchanged. Most answers are AuthResponse
 * objects built by the service, and the controller adds no checks of its own. Since the whole path
 * sits under /api, every call, login included, must carry the Basic credentials set up in
 * SecurityConfig.
 */
package com.velverio.admin.controller;

import com.velverio.admin.dto.AdminDTO;
import com.velverio.admin.entity.response.AuthResponse;
import com.velverio.admin.service.AdminService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admins")
public class AdminController {
	@Autowired
	private AdminService adminService;
	
	@GetMapping
    public List<AdminDTO> getAllAdmins() {
        return adminService.getAllAdmins();
    }
	
	/**
	 * The three edit checks send the admin's id along with the candidate value, while the plain
	 * checks below send only the value; what counts as taken is decided in AdminService.
	 */
	@PostMapping("/check/edit/username")
    public AuthResponse checkUsernameByAdmin(@RequestParam("id") Long id, @RequestParam("username") String username) {
        return adminService.findByUsernameAdmin(id, username);
    }
	
	@PostMapping("/check/edit/mobile")
    public AuthResponse checkMobileByAdmin(@RequestParam("id") Long id, @RequestParam("mobile") String mobile) {
        return adminService.findByMobileAdmin(id, mobile);
    }
	
	@PostMapping("/check/edit/email")
    public AuthResponse checkEmailByAdmin(@RequestParam("id") Long id, @RequestParam("email") String email) {
        return adminService.findByEmailAdmin(id, email);
    }
	
	@PostMapping("/check/username")
    public AuthResponse checkUsername(@RequestParam("username") String username) {
        return adminService.findByUsername(username);
    }
	
	@PostMapping("/check/mobile")
    public AuthResponse checkMobile(@RequestParam("mobile") String mobile) {
        return adminService.findByMobile(mobile);
    }
	
	@PostMapping("/check/email")
    public AuthResponse checkEmail(@RequestParam("email") String email) {
        return adminService.findByEmail(email);
    }
	
	/**
	 * Old and new passwords arrive as request parameters rather than in a body; both are required,
	 * so a request missing either is rejected with 400 before the service runs.
	 */
	@PutMapping("/pass/{id}")
	public AuthResponse adminPassEdit(@PathVariable Long id, 
			@RequestParam("password") String password, 
			@RequestParam("newPassword") String newPassword) {
		return adminService.adminPassEdit(id, password, newPassword);
	}
	
	@PutMapping("/{id}")
	public AuthResponse adminEdit(@PathVariable Long id, @RequestBody AdminDTO adminDTO) {
		return adminService.adminEdit(id, adminDTO);
	}
	
	@PostMapping("/login")
	public AuthResponse adminLogin(@RequestBody AdminDTO adminDTO) {
		return adminService.adminLogin(adminDTO);
	}
}
