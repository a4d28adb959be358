package com.tortetro.wishesjob.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One remembered search word per name and type; the columns are those MIGRATION_1_2 creates.
 */
@Entity
class SearchHistory {

    @PrimaryKey(autoGenerate = true)
    var id = 0
    var name = ""
    var type = ""
    var count = 0
    var time = ""

}
