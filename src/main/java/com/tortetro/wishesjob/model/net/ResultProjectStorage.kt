/*
 * Wraps a nullable list of project entries, and null differs from empty.
 */
package com.tortetro.wishesjob.model.net

class ResultProjectStorage{
    var projects: List<ResultManHour.ProjectDTO>? = null
}
