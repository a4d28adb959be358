/*
 * Result flag with a device list, a bind flag and one nested GPS device record.
 */
package com.tortetro.wishesjob.model.net;

import java.util.List;

public class ResultCheckSettlement {
    public boolean result;
    public List<ResultDevice> deviceList;
    public boolean isBind;
    public ResultManHour.GpsDeviceDTO gpsevice;
}
