/*
 * Gson result for one storage operation record. It holds an amount, material, organization,
 * project and user ids, operation and operationDes strings, and names for display.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultStorageOperate {
    /**
     * Float, so fractional amounts parse; createTime stays a plain string rather than a timestamp
     * object.
     */
    @SerializedName("amount")
    public float amount;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("description")
    public String description;
    @SerializedName("fkMaterial")
    public int fkMaterial;
    @SerializedName("fkOrg")
    public int fkOrg;
    @SerializedName("fkProject")
    public int fkProject;
    @SerializedName("fkUser")
    public int fkUser;
    @SerializedName("name")
    public String name;
    /**
     * The operation value and its description arrive as two separate strings; nothing here maps
     * one to the other.
     */
    @SerializedName("operation")
    public String operation;
    @SerializedName("operationDes")
    public String operationDes;
    @SerializedName("pkid")
    public int pkid;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("siteName")
    public String siteName;
    @SerializedName("specification")
    public String specification;
    @SerializedName("userName")
    public String userName;
}
