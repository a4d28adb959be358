/*
 * Holds one cart entry in mutable fields. Int keys and the quantity default to 0, links to related
 * objects are nullable, and the material text fields default to empty strings. Each entry can
 * carry a nullable list of Distributor objects.
 */
package com.tortetro.wishesjob.model.net

class ResultShoppingCart {
    var addTime: ResultLastApp.CreateTimeDTO? = null
    var confirmed: Int = 0
    var distributorList: MutableList<Distributor>? = null
    var fkDistributor: Int = 0
    var fkMaterial: Int = 0
    var fkMaterialRequisition: Int = 0
    var fkorg: Int = 0
    var materialRequisition: ResultDocReceive? = null
    var organization: ResultOrganization? = null
    var pkid: Int = 0
    var project: ResultManHour.ProjectDTO? = null
    var quantity: Int = 0
    var site: ResultManHour.SiteDTO? = null

    //*****************************************物料信息
    var name: String = ""
    var specification: String = ""
    var units: String = ""
    var description: String = ""//备注

    var partitionstr: String = ""
    //*********************************************


    class Distributor {
        var address: String? = null
        var description: String? = null
        var fkorganization: Int = 0
        var name: String = ""
        var phonenumber: String? = null
        var pkid: Int = 0
        /**
         * The price is kept as a String defaulting to "0", so it must be parsed before any
         * arithmetic.
         */
        var price: String = "0"
        var priority: Int = 0
        /**
         * Builds a new Distributor and assigns every field from this one. After that, setting a
         * field on the copy leaves the original unchanged.
         */
        fun copy(): Distributor {
            return Distributor().also {
                it.address = address
                it.description = description
                it.fkorganization = fkorganization
                it.name = name
                it.phonenumber = phonenumber
                it.pkid = pkid
                it.price = price
                it.priority = priority
            }
        }
    }
}
