/*
 * Plain bean pairing a Long id with a type string; its setters accept any value, null included.
 */
package com.velverio.admin.dto;

public class InviteTypeDTO {
    private Long id;
    private String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
