/*
 * Declares the storage operations for SubDownloadModel records: lookup by url and save file, plus
 * insert, update and delete.
 */
package com.tortetro.wishesjob.lib_download.core

import com.tortetro.wishesjob.lib_download.model.SubDownloadModel

interface DownloadDbHelper {

    /**
     * 根据回调Tag 查询下载数据库信息
     */
    fun queryByTaskTag(url: String, saveFile: String): List<SubDownloadModel>

    fun insert(model: SubDownloadModel)

    fun update(model: SubDownloadModel)

    fun delete(model: SubDownloadModel)
}
