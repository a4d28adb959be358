/*
 * Holds a result string and an optional array of partition names.
 */
package com.tortetro.wishesjob.model.net

/**
 * 预算领用
 */
class ResultMaterialPartition {
    var result = ""
    /**
     * Stays null unless assigned, so readers must null-check it.
     */
    var partitionList: Array<String> ?= null
}
