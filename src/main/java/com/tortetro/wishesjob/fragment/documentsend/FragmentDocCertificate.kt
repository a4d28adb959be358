/*
 * Shows the certificate pictures of one delivery in a grid and runs their upload and deletion on
 * the server. lazyInit reads the delivery id, builds the adapter and loads the list. The add
 * button checks camera permission and opens the choice popup, which starts the album picker or the
 * camera under requestCodePicture. onActivityResult turns the result into file paths for
 * uploadDeliveryPic. A delete tap asks for confirmation before delDeliveryPic runs. Both uploads
 * and deletes end by calling getDeliveryPicList, which clears and refills the adapter.
 * mMXCaptureBuilder links the choice to the result: it is set only for the camera, so a capture
 * can be told apart from an album pick.
 */
package com.tortetro.wishesjob.fragment.documentsend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DocSendPicAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.ActivityFilePreviewBinding
import com.tortetro.wishesjob.dialog.DocCertificateContenter
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultDeliveryPic
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.valdalia.dialog.UniversalDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File

/**
 * The certificate pictures of one delivery (argument "destinationid"): view, add and delete.
 * The delivery details reload their pictures on resume, so changes made here show up there.
 */
class FragmentDocCertificate : LazyFragment() {

    private lateinit var mBinding: ActivityFilePreviewBinding
    private lateinit var mPictureAdapter: DocSendPicAdapter
    /**
     * Stays 0 when the argument is missing, and getDeliveryPicList then loads nothing.
     */
    private var destinationid = 0

    /**
     * Used for both the album and the camera launch, so onActivityResult handles only these two
     * results.
     */
    private val requestCodePicture = 41
    /**
     * Non-null only after the camera was chosen; onActivityResult reads its captureFile to find
     * the new photo.
     */
    private var mMXCaptureBuilder: MXCaptureBuilder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_file_preview, container, false)
        mBinding.titleBar.setText("证书")
        mBinding.btnUpdate.text = "添加图片"
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Both a missing bundle and a missing key give 0.
        destinationid = arguments?.getInt("destinationid") ?: 0

        mPictureAdapter = DocSendPicAdapter(object : DocSendPicAdapter.DocPicClickListener {
            override fun onItemClick(view: View, position: Int) {
                showPic(position)
            }

            override fun onDeleteClick(view: View, position: Int) {
                // The picture is read when the icon is tapped, so the dialog deletes that object
                // even if a reload later moves the positions.
                val pic = mPictureAdapter.mDataList[position]
                (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                    override fun onClick(dialog: UniversalDialog, v: View) {
                        delDeliveryPic(pic)
                    }
                })
            }
        })
        // Pictures are shown three per row, as on the delivery details.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = mPictureAdapter

        mBinding.btnUpdate.setOnClickListener {
            AppUtil.checkCameraPermission(this) {
                // The popup opens only when the permission callback reports true; a denial does
                // nothing.
                if (it) showPicChoosePop()
            }
        }

        // First load; later reloads come only from uploads and deletes.
        getDeliveryPicList()
    }

    private fun showPic(position: Int) {
        UniversalDialog.Builder(childFragmentManager, "showPic")
            .setContent(DocCertificateContenter(mPictureAdapter.mDataList, position))
            .setNoPadding()
            .setWidth(-1)
            .setBackgroundResource(R.color.transparent)
            .setBackgroundDimAmount(.5f)
            .build()
            .show()
    }

    private fun showPicChoosePop() {
        PicChoosePopWindow(requireContext(), object : PicChoosePopWindow.PicChooseCallBack {
            override fun onSelect(album: Boolean) {
                // Cleared on every choice, so an old capture file cannot stand in for an album pick.
                mMXCaptureBuilder = null
                val intent = if (album) {
                    // Up to 9 images. The camera is turned off inside the album, so photos are
                    // only taken through MXCaptureBuilder.
                    MXPickerBuilder().setMaxSize(9).setCameraEnable(false)
                        .setType(MXPickerType.Image).createIntent(requireContext())
                } else {
                    mMXCaptureBuilder = MXCaptureBuilder().setType(MXPickerType.Image)
                    // The builder is kept in the field because its captureFile is needed after the
                    // camera returns.
                    mMXCaptureBuilder!!.createIntent(requireContext())
                }
                // The fragment's own startActivityForResult is used, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(intent, requestCodePicture)
            }
        }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, and the capture builder stays as
        // it was.
        if (resultCode != Activity.RESULT_OK || requestCode != requestCodePicture) return
        val cameraFile = mMXCaptureBuilder?.captureFile
        // A capture counts only if its file was written. Otherwise the album result is read. For
        // example, choosing the album clears the builder, so cameraFile is null and
        // getPickerResult supplies the paths.
        val paths = if (cameraFile != null && cameraFile.exists()) {
            listOf(cameraFile.absolutePath)
        } else {
            MXPickerBuilder.getPickerResult(data)
        }
        // An empty selection starts no upload and shows no loading dialog.
        if (paths.isNotEmpty()) uploadDeliveryPic(paths)
    }

    /**
     * Compresses each picture with Luban (the original is sent if that fails) and uploads them one
     * after another, then reloads the list.
     */
    private fun uploadDeliveryPic(paths: List<String>) {
        // Counts uploads that failed. It is raised in doOnError for each picture and read once in
        // onComplete.
        var failed = 0
        (activity as BaseActivity).showLoading("上传中..")
        mCompositeDisposable.add(
            Observable.fromIterable(paths)
                .map { path ->
                    val file = File(path)
                    try {
                        // get() returns a list of compressed files. A null or empty list, like an
                        // exception, falls back to the file as picked.
                        Luban.with(requireContext()).load(file).get()?.firstOrNull() ?: file
                    } catch (e: Exception) {
                        file
                    }
                }
                .concatMap {
                    // concatMap sends one file at a time, in order. Each error is turned into an
                    // empty stream, so the next files still go. For example, with 3 pictures where
                    // the second fails, onNext runs twice, failed becomes 1 and the toast reads
                    // "上传失败 1 张".
                    ApiService.uploadDeliveryPic(it, destinationid.toString())
                        .doOnError { e -> Logger.i("uploadDeliveryPic -- $e"); failed++ }
                        .onErrorResumeNext(Observable.empty<ResultBean<String>>())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // A reply that arrives but is not "success" shows the server message, or
                        // the result text when there is no message.
                        if (result.result != "success") {
                            SingleToast.show(requireContext(), (result.message ?: result.result).toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("uploadDeliveryPic -- $e")
                        // Ends like a normal completion, so the loading dialog is closed and the
                        // list reloaded even after an error.
                        onComplete()
                    }

                    override fun onComplete() {
                        // This runs only once, after every file has been tried.
                        if (failed > 0) SingleToast.show(requireContext(), "上传失败 $failed 张")
                        (activity as BaseActivity).dismissLoading()
                        getDeliveryPicList()
                    }
                })
        )
    }

    private fun delDeliveryPic(pic: ResultDeliveryPic.DeliveryPic) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.delDeliveryPic(pic.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The server's message, or its result when no message is given, is shown
                        // whether the delete worked or not.
                        SingleToast.show(requireContext(), (result.message ?: result.result).toString())
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("delDeliveryPic -- $e")
                        // Falls through to onComplete so the loading dialog is closed and the list
                        // reloaded after a failure too.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        getDeliveryPicList()
                    }
                })
        )
    }

    private fun getDeliveryPicList() {
        // Without a delivery id nothing is cleared and the empty view is left unchanged.
        if (destinationid == 0) return
        // The adapter is cleared before the request, so a failed reload ends with an empty grid
        // and the empty view showing.
        mPictureAdapter.clearData()
        mCompositeDisposable.add(
            ApiService.getDeliveryPicList(destinationid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultDeliveryPic>() {
                    override fun onNext(result: ResultDeliveryPic) {
                        // A null picList leaves the cleared adapter empty.
                        result.picList?.let { mPictureAdapter.setData(it) }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getDeliveryPicList -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        // The grid is refreshed here, after both success and error, and the empty
                        // view follows the final list size.
                        mPictureAdapter.notifyDataSetChanged()
                        mBinding.layoutEmpty.visibility =
                            if (mPictureAdapter.mDataList.isEmpty()) View.VISIBLE else View.GONE
                    }
                })
        )
    }
}
