/*
 * A file record whose natural order sorts the newest files first by fileDate.
 */
package com.tortetro.wishesjob.model.lang

// 文件实体类（支持排序）
data class DocFileEntity(
    val fileName: String,
    val filePath: String,
    val fileSize: Long,
    val fileDate: Long // 用于时间排序
) : Comparable<DocFileEntity> {
    override fun compareTo(other: DocFileEntity): Int {
        return when {
            // The comparison is reversed so that sorted() puts larger timestamps first. Equal
            // dates compare as 0 whatever the other fields are.
            this.fileDate > other.fileDate -> -1 // 降序
            this.fileDate < other.fileDate -> 1
            else -> 0
        }
    }
}
