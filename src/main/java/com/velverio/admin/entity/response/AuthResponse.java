package com.velverio.admin.entity.response;

import com.velverio.admin.dto.AdminDTO;

/**
 * Outcome of an admin-side action: whether it worked, a message for the user and, where it applies, the admin.
 */
public class AuthResponse {
    private boolean successful;
    private String message;
    private AdminDTO admin;

    public boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AdminDTO getAdmin() {
        return admin;
    }

    public void setAdmin(AdminDTO admin) {
        this.admin = admin;
    }
}
