/*
 * Gson result of a total price with its organization id, record id and creation time as a string.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultStoragePrice {
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("fkOrg")
    public int fkOrg;
    @SerializedName("pkid")
    public int pkid;
    @SerializedName("totalPrice")
    public float totalPrice;
}
