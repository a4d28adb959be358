/*
 * Holds shared intent extra keys and request codes for activities that start one another for a
 * result.
 */
package com.tortetro.wishesjob.constant

object ActivityRequest {
    const val KEY_CODE = "REQUEST_CODE"

    const val KEY_PRIVILEGE = "KEY_PRIVILEGE"
    const val KEY_PAGE_TITLE = "KEY_PAGE_TITLE"
    const val KEY_CODE_CHOOSE_PERSON_TYPE = "REQUEST_CODE_CHOOSE_PERSON_TYPE"

    const val KEY_PRIVILEGE_ALL = "KEY_PRIVILEGE_ALL"

    /**
     * Codes 16 to 21 are all distinct, so each returned result can be matched to its request.
     */
    const val REQUEST_CODE_CHOOSE_DATE_BEGIN = 16
    const val REQUEST_CODE_CHOOSE_DATE_END = 17
    const val REQUEST_CODE_CHOOSE_PERSON = 18
    const val REQUEST_CODE_CHOOSE_SITE = 19
    const val REQUEST_CODE_CHOOSE_PROJECT = 20
    const val REQUEST_CODE_CHOOSE_CONTENT = 21
}
