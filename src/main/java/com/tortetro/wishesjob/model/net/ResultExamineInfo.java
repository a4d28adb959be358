/*
 * Gson result carrying an organization's approval settings: int switches, day counts, a step
 * count, and role and user info strings.
 */
package com.tortetro.wishesjob.model.net;

import com.google.gson.annotations.SerializedName;

public class ResultExamineInfo {
    /**
     * The fields ending in open are ints, so JSON true or false will not parse into them.
     */
    @SerializedName("daysopen")
    public int daysopen;
    @SerializedName("examineRoleInfo")
    public String examineRoleInfo;
    @SerializedName("examineUserInfo")
    public String examineUserInfo;
    @SerializedName("examinedays")
    public int examinedays;  //最长审批天数
    @SerializedName("examinestepnum")
    public int examinestepnum;
    @SerializedName("organizationId")
    public int organizationId;
    @SerializedName("posrepeateopen")
    public int posrepeateopen;  //审批人岗位不能重复，开启后，同一个岗位下的员工不能重复被指定为考核人。
    @SerializedName("stepnumopen")
    public int stepnumopen;  //===有序多人审批，如果开启后，审批流程中的审批人存在顺序。同时一步中的多人审批人有顺序，其中一人通过即可；====
}
