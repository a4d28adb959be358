/*
 * Gson result of a code plus a map from string keys to groups of job content entries.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ResultJobExperience {
    /**
     * Wraps the list, so each map value must be a JSON object with a jobContents array, not a bare
     * array.
     */
    public static class JobContentYear {
        public List<JobContent> jobContents;
    }
    public static class JobContent {
        /**
         * The JSON key is spelled descrpitopn; changing the annotation value would stop this field
         * from filling.
         */
        @SerializedName("descrpitopn")
        public String descrpitopn;
        @SerializedName("fkJobContent")
        public int fkJobContent;
        @SerializedName("fkUser")
        public int fkUser;
        @SerializedName("roleType")
        public int roleType;
        @SerializedName("workLoad")
        public float workLoad;
        @SerializedName("year")
        public String year;
    }
    public int code;
    public Map<String, JobContentYear> data;
}
