/*
 * Gson result for a position report, with coordinates and update time kept as strings.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultKpiGpsInfo {
    @SerializedName("kpiSiteInfo")
    public String kpiSiteInfo;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("positionType")
    public String positionType;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * Unannotated and not filled by any code here. Gson binds it only from an updateTimestamp key;
     * otherwise it stays 0.
     */
    public long updateTimestamp;
}
