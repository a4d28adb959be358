/*
 * Gson result for one job experience entry. It holds high, middle, low and total day counts and a
 * sort percentage. It also links to its annual period, a job content record and an organization.
 * The nested job content type reuses operator and system type classes from ResultContentList and
 * ResultManHour. Instances order by totalDays from largest to smallest through compareTo, so
 * sorting a list puts the biggest totals first.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comparable gives lists of these a natural order. Because equals is not overridden, two entries
 * with equal totals compare as 0 while staying unequal.
 */
public class ResultJobExperience2  implements Comparable<ResultJobExperience2> {

    /**
     * Static nested class, so it can be built without an enclosing instance. Its start and end
     * dates stay raw strings.
     */
    public static class AnnualInfoDTO {
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("fkorganization")
        public int fkorganization;
        @SerializedName("pkid")
        public int pkid;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("year")
        public String year;
    }

    /**
     * Wide record of string and int fields. pkid and fkorganization are strings here, while the
     * outer class keeps its ids as ints.
     */
    public static class JobContentsDTO {
        @SerializedName("attrAll")
        public String attrAll;
        @SerializedName("attrPhyscal")
        public String attrPhyscal;
        @SerializedName("attrSkill")
        public String attrSkill;
        @SerializedName("attrWisdom")
        public String attrWisdom;
        @SerializedName("code")
        public String code;
        @SerializedName("codedatetime")
        public String codedatetime;
        @SerializedName("contents")
        public String contents;
        @SerializedName("createdate")
        public String createdate;
        @SerializedName("createoperator")
        public ResultContentList.CreateoperatorDTO createoperator;
        @SerializedName("createtime")
        public String createtime;
        @SerializedName("email")
        public String email;
        @SerializedName("enablelogin")
        public int enablelogin;
        @SerializedName("fkcreateoperator")
        public int fkcreateoperator;
        @SerializedName("fkidcard")
        public int fkidcard;
        @SerializedName("fkorganization")
        public String fkorganization;
        @SerializedName("fksystemtype")
        public String fksystemtype;
        @SerializedName("fkupdateoperator")
        public int fkupdateoperator;
        /**
         * Declared Object, so Gson fills it with whatever generic form the JSON holds, such as a
         * map, list, string, number or null.
         */
        @SerializedName("handler")
        public Object handler;
        @SerializedName("idcard")
        public String idcard;
        @SerializedName("isadmin")
        public int isadmin;
        @SerializedName("isdel")
        public String isdel;
        /**
         * The field name differs from the key login_ip, so only the annotation binds them.
         */
        @SerializedName("login_ip")
        public String loginIp;
        @SerializedName("logoff")
        public int logoff;
        @SerializedName("name")
        public String name;
        @SerializedName("operatorId")
        public int operatorId;
        @SerializedName("password")
        public String password;
        @SerializedName("phonenumber")
        public String phonenumber;
        @SerializedName("pinyin")
        public String pinyin;
        @SerializedName("pkid")
        public String pkid;
        /**
         * Wildcard list, so Gson fills it with generic objects such as maps rather than a typed
         * class.
         */
        @SerializedName("roleList")
        public List<?> roleList;
        @SerializedName("roleType")
        public int roleType;
        @SerializedName("selectedOrgId")
        public int selectedOrgId;
        /**
         * The field name differs from the key session_id; the annotation does the binding.
         */
        @SerializedName("session_id")
        public String sessionId;
        @SerializedName("status")
        public int status;
        @SerializedName("systemType")
        public ResultManHour.SystemTypeDTO systemType;
        @SerializedName("type")
        public String type;
        @SerializedName("updateoperator")
        public ResultContentList.CreateoperatorDTO updateoperator;
        @SerializedName("updatetime")
        public String updatetime;
        @SerializedName("userid")
        public int userid;
    }
    @SerializedName("annualInfo")
    public AnnualInfoDTO annualInfo;
    @SerializedName("fkJobContent")
    public int fkJobContent;
    @SerializedName("fkOrg")
    public int fkOrg;
    @SerializedName("fkUser")
    public int fkUser;
    /**
     * Object like the nested handler, so it takes any generic JSON form or null.
     */
    @SerializedName("handler")
    public Object handler;
    @SerializedName("highDays")
    public float highDays;
    /**
     * The key spelling Precent must match the JSON exactly or the value stays 0.
     */
    @SerializedName("jobContentSortPrecent")
    public float jobContentSortPrecent;
    @SerializedName("jobContents")
    public JobContentsDTO jobContents;
    @SerializedName("lowDays")
    public float lowDays;
    @SerializedName("middleDays")
    public float middleDays;
    @SerializedName("organization")
    public ResultOrganization organization;
    @SerializedName("pkid")
    public int pkid;
    @SerializedName("totalDays")
    public float totalDays;
    @SerializedName("years")
    public String years;


    /**
     * Compares o against this, which reverses the usual order. With this at 5 and o at 3,
     * Float.compare(3, 5) is negative, so 5 sorts before 3. Float.compare ranks NaN above every
     * value, so NaN totals come first.
     */
    @Override
    public int compareTo(ResultJobExperience2 o) {
        return Float.compare(o.totalDays, totalDays);
    }
}
