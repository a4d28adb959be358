/*
 * Gson result holding a result string and a list of picture records. Each record has a file name,
 * size, URL and related ids.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultDeliveryPic {
    /**
     * Non-static inner class, so creating one in code needs an enclosing ResultDeliveryPic
     * instance.
     */
    public class DeliveryPic {
        @SerializedName("createTime")
        public ResultLastApp.CreateTimeDTO createTime;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fkDelivery")
        public int fkDelivery;
        @SerializedName("fkProject")
        public int fkProject;
        @SerializedName("fkRequisition")
        public int fkRequisition;
        @SerializedName("fkUser")
        public int fkUser;
        @SerializedName("pkid")
        public int pkid;
        @SerializedName("url")
        public String url;
    }

    public String result;
    public List<DeliveryPic> picList;
}
