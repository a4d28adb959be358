/*
 * Holds a result string and a list of partitions, each carrying quantities from which the
 * remaining budget is derived.
 */
package com.tortetro.wishesjob.model.net

class ResultPartitionList {

    var result: String = ""
    var partitionList: List<Partition>? = null

    class Partition {
        var name: String = ""
        var specification: String = ""//规格
        var partitionstr: String = ""
        /**已,使用总量*/
        var usedQuantity: Float = 0F
        /**已,出库数量*/
        var deliveryQuantity: Float = 0F
        /**总预算*/
        var budgetQuantity: Float = 0F

        /**剩余预算*/
        fun availableQuantity(): Float {
            // The result goes negative once used exceeds budget: a budget of 10 with 12 used gives
            // -2. deliveryQuantity plays no part.
            return budgetQuantity - usedQuantity
        }
    }

}
