/*
 * Gson result for budget usage: an integer material expense beside float price and percent figures
 * for used-in, used-out and total.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultBudgetStat {
    /**
     * Declared int, so a fractional JSON value here makes Gson fail to parse.
     */
    @SerializedName("materialExpense")
    public int materialExpense;
    @SerializedName("usedInPercent")
    public float usedInPercent;
    @SerializedName("usedInPrice")
    public float usedInPrice;
    @SerializedName("usedOutPercent")
    public float usedOutPercent;
    @SerializedName("usedOutPrice")
    public float usedOutPrice;
    @SerializedName("usedPriceTotal")
    public float usedPriceTotal;
}
