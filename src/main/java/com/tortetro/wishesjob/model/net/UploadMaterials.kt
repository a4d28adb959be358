/*
 * A mutable holder for a material's name, description and unit, each defaulting to empty.
 */
package com.tortetro.wishesjob.model.net

class UploadMaterials {
    var name: String = ""
    var description: String = ""
    var unit: String = ""
}
