/*
 * Gson result for one work approval entry, with a helper that reads the first id from a
 * comma-separated type list.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultExamineWork {
    @SerializedName("applyDate")
    public String applyDate;
    @SerializedName("applyType")
    public int applyType;
    @SerializedName("dateCount")
    public float dateCount;
    @SerializedName("examinereason")
    public String examinereason;
    @SerializedName("fkProject")
    public int fkProject;
    @SerializedName("fkSite")
    public int fkSite;
    @SerializedName("fkStatistic")
    public int fkStatistic;
    /**
     * No annotation, so it binds to the JSON key of the same name. It may hold several ids
     * separated by commas.
     */
    public String fkSystemType;
    /**
     * Takes the text before the first comma and parses it, so "12,7" gives 12. A null field or
     * non-numeric text such as " 12" lands in the catch, and the method returns 0.
     */
    public int getFirstSystemType() {
        try {
            String[] strings = fkSystemType.split(",");
            String id = strings[0];
            return Integer.parseInt(id);
        } catch (Exception e) {
        }
        return 0;
    }
    /**
     * Unannotated, bound by its own name.
     */
    public String userName;

    @SerializedName("kpiType")
    public int kpiType;
    @SerializedName("pkid")
    public int pkid; // 协同ID
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("sitename")
    public String sitename;
    @SerializedName("updateTime")
    public String updateTime;
}
