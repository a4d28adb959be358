/*
 * Holds one log entry for a material budget, with material and operation text fields and integer
 * keys that default to 0.
 */
package com.tortetro.wishesjob.model.net

class ResultMaterialBudgetLog {
    var content: String? = null
    var partitionstr: String? = null
    var specification: String? = null
    var name: String? = null
    var units: String? = null
    var operateTime: String? = null
    var operatorName: String? = null
    var orgName: String? = null
    var fkMaterialBudget = 0
    var fkorg = 0
    var fkuser = 0
    var pkid = 0
}
