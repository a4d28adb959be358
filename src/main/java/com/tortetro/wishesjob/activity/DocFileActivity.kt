/*
 * Lists the files in the app's external "doc" folder and lets the user open one in another app or
 * save a copy to the phone. initViews builds the binding and the adapter, installs the refresh
 * listener and then calls autoRefresh. A refresh cancels any scan still running, empties the
 * adapter, then scans the folder on an IO thread with RxJava and hands the sorted list to the
 * adapter on the main thread. Opening builds a viewing intent, and saving hands the path to
 * SaveUtils on a coroutine.
 */
package com.tortetro.wishesjob.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DocFileAdapter
import com.tortetro.wishesjob.databinding.ActivityDocFileBinding
import com.tortetro.wishesjob.model.lang.DocFileEntity
import com.tortetro.wishesjob.util.SaveUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocFileActivity : BaseActivity() {

    private lateinit var mBinding: ActivityDocFileBinding

    private lateinit var mAdapter: DocFileAdapter

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_doc_file)
        mBinding.titleBar.setOnBackListener { onBackPressed() }
        // Both callbacks look the item up in mAdapter.mDataList by position and cast it to
        // DocFileEntity. Opening always uses the Word .docx MIME type, whatever the file's real
        // extension is.
        mAdapter = DocFileAdapter(object : DocFileAdapter.DocFileListener {
            override fun onItemClick(view: View, postion: Int) {
                val docFile = mAdapter.mDataList[postion] as DocFileEntity
                goApp(docFile.filePath, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
            }

            override fun onSaveClick(view: View, postion: Int) {
                val docFile = mAdapter.mDataList[postion] as DocFileEntity
                saveWordFile(docFile.filePath)
            }
        })
        // This must come after mAdapter is assigned, because initRefreshLayout passes mAdapter to
        // setAdapter; autoRefresh is called only once the listener and adapter are in place.
        initRefreshLayout()
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView
            .setRefreshListener(object : RefreshRecyclerView.RefreshListener {
                override fun loadDataFromRefresh() {
                    // Clearing first disposes any earlier scan that is still running, so its late
                    // result cannot fill the adapter after it has been emptied.
                    // CompositeDisposable.clear leaves the container usable for the add in
                    // loadData.
                    resetPageRepository()
                    loadData()
                }

                override fun loadDataToMore() {
                }
            })
        // The whole folder is loaded as one list, so load-more stays off and its callback is left
        // empty.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun loadData() {
        // getExternalFilesDir can return null when external storage is unavailable, and then the
        // method returns without touching the adapter or calling loadFinish.
        val dir = getExternalFilesDir("doc")?.absolutePath?: return
        mCompositeDisposable.add(
            Observable.fromCallable {
                val file = File(dir)
                val list = arrayListOf<DocFileEntity>()
                // listFiles returns null if the folder is missing or cannot be read, and ?. turns
                // that into an empty list. Every entry is added, subdirectories included, with no
                // extension filter.
                file.listFiles()?.forEach {
                    val filename = it.name
                    val filePath = it.absolutePath
                    val fileSize = it.length()
                    val lastModified = it.lastModified()
                    list.add(DocFileEntity(filename, filePath, fileSize, lastModified))
                }
                // sorted() returns a new list ordered by DocFileEntity's own compareTo.
                list.sorted()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<DocFileEntity>>() {
                    override fun onNext(p0: List<DocFileEntity>) {
                        // The whole folder is treated as page 1, with the list size passed twice;
                        // for 7 files the call is setPageNumber(1, 7, 7).
                        mAdapter.setPageNumber(1, p0.size, p0.size)
                        mAdapter.setData(p0)
                    }

                    // Errors go through the same finish path as success, so the loading flag is
                    // reset and the refresh ends either way. The list stays empty after a failure.
                    override fun onError(p0: Throwable) {
                        onComplete()
                    }

                    override fun onComplete() {
                        mAdapter.isLoading = false
                        mBinding.refreshRecyclerView.loadFinish()
                    }

                })
        )
    }

    private fun saveWordFile(filePath: String) {
        showLoading("文档生成中")
        // GlobalScope is not tied to the activity, so the save keeps running even if the screen is
        // closed. The loading dialog is dismissed and the toast is shown only after
        // saveWordDocumentToMediaStore returns, back on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            SaveUtils.saveWordDocumentToMediaStore(this@DocFileActivity, filePath)
            withContext(Dispatchers.Main) {
                dismissLoading()
                SingleToast.show(this@DocFileActivity, "文档已保存到手机")
            }
        }
    }

    private fun goApp(filePath: String, mime: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider.getUriForFile(
                this,
                "com.tortetro.wishesjob.fileProvider",
                File(filePath)
            )
            intent.setDataAndType(uri, mime)
        } else {
            val uri = Uri.fromFile(File(filePath))
            intent.setDataAndType(uri, mime)
        }

        // startActivity throws ActivityNotFoundException when no installed app handles the MIME
        // type. It is caught and only printed, so the app does not crash but the user gets no
        // message.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
