/*
 * Holds one picture record for a device, with its weight, date, picture string and an optional
 * local File.
 */
package com.tortetro.wishesjob.model.net

import java.io.File

class ResultDevicePic {
    var pkId: Int = 0
    var fkDeviceManageId: Int = 0
    var devicePicWeight: Int = 0
    var updateDate: String = ""
    var devicePic: String = ""

    var mFile: File? = null
}
