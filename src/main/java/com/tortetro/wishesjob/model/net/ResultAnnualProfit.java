/*
 * Gross profit and its percent, each starting at zero until set.
 */
package com.tortetro.wishesjob.model.net;

public class ResultAnnualProfit {
    public float grossProfit = 0.000000f;
    public float grossProfitPercent=0.000000f;
}
