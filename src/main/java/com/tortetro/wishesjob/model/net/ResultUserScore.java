/*
 * Holds a user's score with its min and max bounds, level, index string and list of scores, filled
 * by Gson from the matching JSON keys.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultUserScore {

    @SerializedName("max")
    public float max;
    @SerializedName("min")
    public float min;
    @SerializedName("scoreIndex")
    public String scoreIndex;
    @SerializedName("scoreLevel")
    public int scoreLevel;
    @SerializedName("userScore")
    public float userScore;
    @SerializedName("scoreList")
    public List<Float> scoreList;


}
