/*
 * Read-only getters for one pickup's flat values, with related records given as Long ids.
 */
package com.velverio.admin.dto;

import java.sql.Timestamp;

public interface PickUpInfoProjection {
    Long getHomePointId();
    Long getDriverId();
    Long getPoints();
    Timestamp getPickupTime();
    byte[] getSign();
    String getSupporter();
    Long getPickupStatusId();
    Long getItemListId();
}
