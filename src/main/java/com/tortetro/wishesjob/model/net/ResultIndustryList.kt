package com.tortetro.wishesjob.model.net

/** The industries that an organisation may choose (getAllIndustry). */
class ResultIndustryList {
    var industryList: List<IndustryListDTO>? = null

    class IndustryListDTO {
        var pkid = 0
        var name: String = ""
    }
}
