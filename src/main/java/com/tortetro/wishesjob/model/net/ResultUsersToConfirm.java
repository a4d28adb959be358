/*
 * Holds a result string and a list of users awaiting confirmation, each user being a Gson-mapped
 * record of account, organization, site and location fields. Neither top-level field carries
 * @SerializedName, so Gson matches them by their Java names. Each Users entry is filled from its
 * annotated JSON keys.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultUsersToConfirm {

    /**
     * Starts as an empty string rather than null. Because Gson builds this class through its
     * no-arg constructor, the value survives when the JSON has no result key.
     */
    public String result = "";


    /**
     * Stays null when the JSON has no userList key.
     */
    public List<Users> userList;

    /**
     * A single user record. Numeric keys missing from the JSON leave their int fields at 0, and a
     * missing boolean stays false.
     */
    public static class Users {

        @SerializedName("code")
        public String code;
        /**
         * Fields typed Object, like this one, receive whatever Gson's generic adapter builds for
         * the JSON value: a map for an object, a list for an array, a Double for a number, a
         * String, a Boolean, or null.
         */
        @SerializedName("codedatetime")
        public Object codedatetime;
        @SerializedName("cost")
        public float cost;
        @SerializedName("createdate")
        public String createdate;
        @SerializedName("defaultSite")
        public Object defaultSite;
        @SerializedName("devicedate")
        public String devicedate;
        @SerializedName("email")
        public String email;
        @SerializedName("enablelogin")
        public int enablelogin;
        @SerializedName("firediscount")
        public int firediscount;
        @SerializedName("fkgpsdevice")
        public int fkgpsdevice;
        @SerializedName("fkgpslog")
        public int fkgpslog;
        @SerializedName("fkidcard")
        public int fkidcard;
        @SerializedName("fkkpirole")
        public int fkkpirole;
        @SerializedName("fkorganization")
        public int fkorganization;
        @SerializedName("fksite")
        public int fksite;
        /**
         * Keys containing underscores (fksite_afternoon, fksite_extra, fksite_forenoon, login_ip,
         * session_id) reach their camelCase Java fields only through the annotation string.
         * Renaming the Java field keeps the mapping, but changing the annotation string breaks it.
         */
        @SerializedName("fksite_afternoon")
        public int fksiteAfternoon;
        @SerializedName("fksite_extra")
        public int fksiteExtra;
        @SerializedName("fksite_forenoon")
        public int fksiteForenoon;
        @SerializedName("fksiteextrapoint")
        public int fksiteextrapoint;
        @SerializedName("fksystemtype")
        public int fksystemtype;
        @SerializedName("fkuseroperator")
        public int fkuseroperator;
        @SerializedName("gpsDevice")
        public Object gpsDevice;
        @SerializedName("idcard")
        public String idcard;
        @SerializedName("idcardnumber")
        public String idcardnumber;
        @SerializedName("inNearbyPoint")
        public boolean inNearbyPoint;
        @SerializedName("inductiondate")
        public String inductiondate;
        @SerializedName("isadmin")
        public int isadmin;
        @SerializedName("isconfirmed")
        public int isconfirmed;
        @SerializedName("jobcontentSort")
        public int jobcontentSort;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("leavedate")
        public String leavedate;
        @SerializedName("level")
        public int level;
        @SerializedName("login_ip")
        public String loginIp;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("minDistance")
        public int minDistance;
        @SerializedName("name")
        public String name;
        @SerializedName("operatorId")
        public int operatorId;
        /**
         * Nested organization object, decoded with ResultOrganization's own field mapping.
         */
        @SerializedName("organization")
        public ResultOrganization organization;
        @SerializedName("password")
        public String password;
        @SerializedName("phonenumber")
        public String phonenumber;
        @SerializedName("pinyin")
        public String pinyin;
        @SerializedName("pkid")
        public int pkid;
        @SerializedName("selectedOrgId")
        public int selectedOrgId;
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("settlementstatus")
        public int settlementstatus;
        @SerializedName("site")
        public Object site;
        @SerializedName("status")
        public int status;
        @SerializedName("stoptime")
        public int stoptime;
        @SerializedName("systemType")
        public Object systemType;
        @SerializedName("updatetime")
        public Object updatetime;
        @SerializedName("userid")
        public int userid;
        @SerializedName("uuid")
        public String uuid;
        @SerializedName("waterdiscount")
        public int waterdiscount;
        /**
         * Elements of these wildcard lists are untyped, so Gson fills them the same way as the
         * Object fields, and numbers arrive as Double.
         */
        @SerializedName("roleList")
        public List<?> roleList;
        @SerializedName("nearbySiteId")
        public List<?> nearbySiteId;

    }
}
