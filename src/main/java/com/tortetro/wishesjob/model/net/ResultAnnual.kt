/*
 * Holds one annual period as in the sample JSON: year, organization id, dotted start and end
 * dates, and key.
 */
package com.tortetro.wishesjob.model.net

class ResultAnnual {
    /**
     * {
     *   "year": 2021,
     *   "fkorganization": 0,
     *   "startdate": "2021.01.01",
     *   "enddate": "2021.12.31",
     *   "pkid": 2018
     * }
     */

    var year = ""
    var fkorganization = 0
    var startdate = ""
    var enddate = ""
    var pkid = 0
}
