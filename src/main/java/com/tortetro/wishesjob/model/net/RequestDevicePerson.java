/*
 * Plain request body of four public string fields, sent as set.
 */
package com.tortetro.wishesjob.model.net;

public class RequestDevicePerson {
    //设备编号
    public String fkGpsDevice;
    public String newfkGpsDevice;
    public String bindAction;
    public String pkId;
}
