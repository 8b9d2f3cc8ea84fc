package com.velverio.admin.dto;

public class InvitationDTO {
    private Long id;
    private String name;
    private String email;
    private String mobile;
    /**
     * Stored exactly as given; this class does not generate the code or check that it is unique.
     */
    private String code;
    /**
     * Both ids may be null until set.
     */
    private Long inviteStatusId;
    private Long inviteTypeId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getInviteStatusId() {
        return inviteStatusId;
    }

    public void setInviteStatusId(Long inviteStatusId) {
        this.inviteStatusId = inviteStatusId;
    }

    public Long getInviteTypeId() {
        return inviteTypeId;
    }

    public void setInviteTypeId(Long inviteTypeId) {
        this.inviteTypeId = inviteTypeId;
    }
}
