/*
 * Gson result for one purchase history row. It holds project and site names, name, specification
 * and units, two prices, quantities and logistics fields. Add and arrival times use the
 * ResultLastApp timestamp type.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultPurchaseHistory {
    @SerializedName("projectName")
    public String projectName;

    @SerializedName("siteName")
    public String siteName;
    @SerializedName("addtime")
    public ResultLastApp.CreateTimeDTO addtime;
    @SerializedName("arrivaldate")
    public ResultLastApp.CreateTimeDTO arrivaldate;
    @SerializedName("arrivallog")
    public String arrivallog;
    /**
     * Counts here are ints. ResultPurchaseHistoryDetail declares arrivalnumber, arrived and
     * quantity as floats, so only that class accepts fractional values.
     */
    @SerializedName("arrivalnumber")
    public int arrivalnumber;
    @SerializedName("arrived")
    public int arrived;
    /**
     * Object, so Gson leaves a generic map or list here, or null, alongside the int fkdistributor.
     */
    @SerializedName("distributor")
    public Object distributor;
    @SerializedName("fkProject")
    public int fkProject;
    @SerializedName("fkRequisitionDetail")
    public int fkRequisitionDetail;
    @SerializedName("fkSite")
    public int fkSite;
    @SerializedName("fkdistributor")
    public int fkdistributor;
    @SerializedName("fkmaterialrequisition")
    public int fkmaterialrequisition;
    @SerializedName("fkorg")
    public int fkorg;
    @SerializedName("fkpurchase")
    public int fkpurchase;
    @SerializedName("instoragenumber")
    public int instoragenumber;
    /**
     * latestPrice and price arrive as separate floats; this class derives nothing from either.
     */
    @SerializedName("latestPrice")
    public float latestPrice;
    @SerializedName("logisticnumber")
    public String logisticnumber;
    @SerializedName("logistictype")
    public int logistictype;
    @SerializedName("name")
    public String name;
    @SerializedName("pkid")
    public int pkid;

    @SerializedName("price")
    public float price;
    @SerializedName("purchaseStatus")
    public int purchaseStatus;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("specification")
    public String specification;
    @SerializedName("status")
    public int status;
    @SerializedName("units")
    public String units;
}
