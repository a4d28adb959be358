/*
 * Gson result for one purchase detail. It has the purchase history fields plus organization,
 * distributor and user names, a material id and a partition string. Unlike ResultPurchaseHistory,
 * its arrival date is an untyped Object and its arrived, arrival and quantity counts are floats.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultPurchaseHistoryDetail {
    @SerializedName("orgName")
    public String orgName;

    @SerializedName("distributorName")
    public String distributorName;
    @SerializedName("addtime")
    public ResultLastApp.CreateTimeDTO addtime;
    /**
     * Object, so Gson yields a generic map for a JSON object, a string for text, or null. addtime
     * above uses the typed timestamp instead.
     */
    @SerializedName("arrivaldate")
    public Object arrivaldate;
    @SerializedName("arrivallog")
    public String arrivallog;
    /**
     * Float, so fractional arrival amounts parse. instoragenumber below stays an int and rejects
     * them.
     */
    @SerializedName("arrivalnumber")
    public float arrivalnumber;
    @SerializedName("arrived")
    public float arrived;
    /**
     * Untyped Object, while the readable name comes separately in distributorName.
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
    @SerializedName("fkmaterial")
    public int fkmaterial;
    @SerializedName("fkmaterialrequisition")
    public int fkmaterialrequisition;
    @SerializedName("fkorg")
    public int fkorg;
    @SerializedName("fkpurchase")
    public int fkpurchase;
    @SerializedName("instoragenumber")
    public int instoragenumber;
    @SerializedName("latestPrice")
    public float latestPrice;
    @SerializedName("logisticnumber")
    public String logisticnumber;
    @SerializedName("logistictype")
    public int logistictype;
    @SerializedName("name")
    public String name;
    /**
     * Kept exactly as the JSON string sends it.
     */
    @SerializedName("partitionstr")
    public String partitionstr;
    @SerializedName("pkid")
    public int pkid;
    @SerializedName("price")
    public float price;
    @SerializedName("projectName")
    public String projectName;

    @SerializedName("siteName")
    public String siteName;
    @SerializedName("purchaseStatus")
    public int purchaseStatus;
    /**
     * Float here, whereas the history row's quantity is an int.
     */
    @SerializedName("quantity")
    public float quantity;

    @SerializedName("userName")
    public String userName;

    @SerializedName("specification")
    public String specification;
    @SerializedName("status")
    public int status;
    @SerializedName("units")
    public String units;
}
