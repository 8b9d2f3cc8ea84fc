/*
 * Maps a merchant, keyed by username, with a brand name and a brand image string.
 */
package com.velverio.admin.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "merchant")
public class Merchant {

    /**
     * No generator is declared, so the caller must set username before saving. Because it is the
     * primary key, two merchants cannot share one, and Redeem joins on it.
     */
    @Id
    private String username;

    private String brandName;

    private String brandImage;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }
}
