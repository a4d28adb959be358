/*
 * Gson request body for an order. It holds header fields plus a list of per-device detail entries.
 * Each field is written under the JSON key named in its annotation.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGpsOrder {
    /**
     * Static nested class, so it can be built without an enclosing RequestGpsOrder. Each entry
     * carries its own days, time, device, organization, user, amount and payment number.
     */
    public static class GpsOrderDetail {
        @SerializedName("applyDays")
        public int applyDays;
        @SerializedName("applyTime")
        public String applyTime;
        @SerializedName("fkDevice")
        public int fkDevice;
        @SerializedName("fkOrg")
        public int fkOrg;
        @SerializedName("fkUser")
        public int fkUser;
        @SerializedName("payAmount")
        public float payAmount;
        @SerializedName("paymentNo")
        public String paymentNo;
    }
    @SerializedName("address")
    public String address;
    @SerializedName("addressee")
    public String addressee;
    @SerializedName("applyCount")
    public int applyCount;
    @SerializedName("applyDays")
    public int applyDays;
    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("applyType")
    public int applyType;
    @SerializedName("fkOrg")
    public int fkOrg;
    @SerializedName("fkUser")
    public int fkUser;
    /**
     * Stays null unless the caller sets it; an empty list serializes as an empty JSON array.
     */
    @SerializedName("gpsOrderDetailReqs")
    public List<GpsOrderDetail> gpsOrderDetailReqs;
    /**
     * Boxed Float, unlike the detail's primitive float, so it can be left null. With Gson's
     * default settings a null field is left out of the JSON.
     */
    @SerializedName("payAmount")
    public Float payAmount;
    @SerializedName("paymentNo")
    public String paymentNo;
    @SerializedName("phone")
    public String phone;
}
