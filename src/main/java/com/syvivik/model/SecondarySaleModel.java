/*
 * Value object describing one secondary-sale order by its index, distributor, capture mode, user,
 * store, project and creation date. It has no getters, so its fields are used only through
 * equality and hashing, which makes it usable as a set element or map key.
 */
package com.syvivik.model;

import java.util.Objects;

public class SecondarySaleModel {
    private int orderIndex;
    private int distributerId;
    private int orderCaptureByPhone;
    private int userId;
    private int storeId;
    private int projectId;
    private String createdDate;


    public SecondarySaleModel(int orderIndex, int distributerId, int orderCaptureByPhone,
                              int userId, int storeId, int projectId, String createdDate) {
        this.orderIndex = orderIndex;
        this.distributerId = distributerId;
        this.orderCaptureByPhone = orderCaptureByPhone;
        this.userId = userId;
        this.storeId = storeId;
        this.projectId = projectId;
        this.createdDate = createdDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SecondarySaleModel that = (SecondarySaleModel) o;
        // All seven fields must match. createdDate is compared with Objects.equals, so two null
        // dates count as equal.
        return orderIndex == that.orderIndex && distributerId == that.distributerId && orderCaptureByPhone == that.orderCaptureByPhone && userId == that.userId && storeId == that.storeId && projectId == that.projectId && Objects.equals(createdDate, that.createdDate);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping equal instances in the same hash
        // bucket.
        return Objects.hash(orderIndex, distributerId, orderCaptureByPhone, userId, storeId, projectId, createdDate);
    }
}
