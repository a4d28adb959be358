package com.tortetro.wishesjob.model.net

class ResultTodoCount {
    var deliveryTodoCount: Int = 0
    var toApprovalCount: Int = 0
    var toInstorageCount: Int = 0
    var result: String = ""
    var data: TodoCount? = null

    class TodoCount {
        /**项目审核*/
        var projectTodoCount: Int = 0

        /**预算审核*/
        var budgetTodoCount: Int = 0

        /**领料审核*/
        var requisitionTodoCount: Int = 0
        var deliveryTodoCount: Int = 0
        var returnTodoCount: Int = 0
        var purchaseTodoCount: Int = 0
        var examineWorkCount: Int = 0

        /**借支审核*/
        var mLoanCount: Int = 0
        /**
         * Builds a new map from eight distinct fixed keys to the counts, so it always has eight
         * entries; for example, key 3 holds projectTodoCount.
         */
        fun toMenuMap(): Map<Int, Int> {
            return mutableMapOf<Int, Int>().also {
                it[3] = projectTodoCount
                it[4] = budgetTodoCount
                it[5] = requisitionTodoCount
                it[6] = deliveryTodoCount
                it[30] = returnTodoCount
                it[16] = purchaseTodoCount
                it[341] = examineWorkCount
                it[24] = mLoanCount
            }
        }

        /**
         * Sums only this object's eight counts, so the outer object's counts are not included.
         */
        fun totalCount(): Int {
            return projectTodoCount + budgetTodoCount + requisitionTodoCount + deliveryTodoCount + returnTodoCount + purchaseTodoCount + examineWorkCount + mLoanCount
        }
    }
}
