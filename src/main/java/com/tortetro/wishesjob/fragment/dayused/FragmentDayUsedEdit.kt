/*
 * Lets the user enter or edit a daily expense record: amount, date, description, income or
 * outgoing direction, an expense category that may tie it to a site and project, and up to three
 * photos. lazyInit sets defaults and wires every listener, and when the "edit" argument is true it
 * first copies the host activity's selected list item into the form. The radio listeners and
 * initEditValue keep tag strings that insertOrUpdateDailyExpenseRecord later turns into numeric
 * codes. Saving checks the form, compresses any photos on an io thread with Luban, uploads fields
 * and files in one call, and returns to FragmentDayUsed when the call succeeds. Photos come back
 * through startActivityForResult, keyed by three request codes, while the date picker uses the
 * registered launcher.
 */
package com.tortetro.wishesjob.fragment.dayused

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.valdalia.dialog.UniversalDialog
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.DayUsedActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDayusedAddBinding
import com.tortetro.wishesjob.dialog.ChooseProjectPopWindow
import com.tortetro.wishesjob.dialog.ChooseSitePopWindow
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultDailyPic
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.ImagePreview

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File

import top.zibin.luban.Luban

@Suppress("unused")
class FragmentDayUsedEdit : LazyFragment() {

    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires;
     * only the date field launches through it.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var mBinding: FragmentDayusedAddBinding
    /**
     * Holds the camera builder only while a capture is pending; onActivityResult reads its
     * captureFile to tell a camera result from an album result.
     */
    private var mMXCaptureBuilder: MXCaptureBuilder? = null
    private var mChooseProjectPopWindow: ChooseProjectPopWindow? = null
    private var mChooseSitePopWindow: ChooseSitePopWindow? = null
    private var mPicChoosePopWindow: PicChoosePopWindow? = null
    /**
     * Chosen in the popups or rebuilt from the edited item; saving with expense tag "1" requires
     * both mProject and mSite.
     */
    private var mProject: ResultManHour.ProjectDTO? = null
    private var mSite: ResultManHour.SiteDTO? = null
    /**
     * Read from the "edit" argument in lazyInit; it decides whether the record id is sent on save.
     */
    var edit: Boolean = false
    /**
     * Id of the record being edited, taken from the host's list item; stays 0 in add mode.
     */
    var pkId: Int = 0
    /**
     * Tag of the checked expense-type button: "0" hides the site, project and unit rows, and any
     * other tag shows them and makes site and project required.
     */
    private var mExpenseTypeTag = "0"
    /**
     * Tag of the checked apply-type button, turned into the applytype code when saving.
     */
    private var mExpenseTypeProjectTag = "0"
    /**
     * Follows the in/out radio group; the type code sent on save is read from rgTypeIn.isChecked.
     */
    private var mTypeInOut = "0"

    /**
     * Each code ties a picker result to one of the three preview slots in onActivityResult.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34
    private val requestCodeAlbum3 = 51

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                analysisActivityResult(it)
            }
    }

    private fun analysisActivityResult(it: ActivityResult) {
        // Only a result with code 16, the same number the date click passes as the REQUEST_CODE
        // extra, is read as a chosen date, and its CHOOSE_DATE extra must then be present.
        if (it.resultCode == 16) {
            val activity = it.data!!.getStringExtra("CHOOSE_DATE")!!
            mBinding.etDate.setText(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dayused_add, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // 默认消费日期是当天
        mBinding.etDate.setText(DateTimeUtil.getCurrentDate())
        // Runs after today's date is written, so in edit mode the stored date replaces it.
        arguments?.let {
            edit = it.getBoolean("edit")
            if (edit) {
                initEditValue()
            }
        }

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.etSite.setOnClickListener { clickSite() }
        mBinding.etProject.setOnClickListener { clickProject() }
        mBinding.imagePreview1.setOnClickListener { clickImagePreview(mBinding.imagePreview1, requestCodeAlbum1) }
        mBinding.imagePreview2.setOnClickListener { clickImagePreview(mBinding.imagePreview2, requestCodeAlbum2) }
        mBinding.imagePreview3.setOnClickListener { clickImagePreview(mBinding.imagePreview3, requestCodeAlbum3) }
        mBinding.btnSave.setOnClickListener { clickSave() }
        // Delete uses the pkid of the host's list item rather than pkId, and does nothing when no
        // item is selected.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    (activity as DayUsedActivity).mListItem?.let {
                        clickDelete(it.pkid.toString())
                    }
                }
            })
        }
        // Update shares the save path; the edit flag decides whether the record id is sent.
        mBinding.btnUpdate.setOnClickListener { clickSave() }

        // 费用类型
        mBinding.rgExpenseType.setOnCheckedChangeListener { group, checkedId ->
            val findViewById: View = group.findViewById(checkedId)
            // The tag is read from the checked button's view and compared as a string, so only
            // exactly "0" hides the rows.
            mExpenseTypeTag = findViewById.tag.toString()
            if (mExpenseTypeTag == "0") {
                mBinding.llSite.visibility = View.GONE
                mBinding.llProject.visibility = View.GONE
                mBinding.llUnit.visibility = View.GONE
            } else {
                mBinding.llSite.visibility = View.VISIBLE
                mBinding.llProject.visibility = View.VISIBLE
                mBinding.llUnit.visibility = View.VISIBLE
            }
        }
        // 费用类型-申请类型
        mBinding.rgApplyType.setOnCheckedChangeListener { group, checkedId ->
            val findViewById: View = group.findViewById(checkedId)
            mExpenseTypeProjectTag = findViewById.tag.toString()
        }
        // 费用类型-支出类型
        mBinding.rgTypeInOut.setOnCheckedChangeListener { group, checkedId ->
            val findViewById: View = group.findViewById(checkedId)
            mTypeInOut = findViewById.tag.toString()
        }

        // Opens ChooseActivity; the picked date comes back through analysisActivityResult.
        mBinding.etDate.setOnClickListener {
            val todayIntent = Intent(context, ChooseActivity::class.java)
            todayIntent.putExtra("REQUEST_CODE", 16)
            mActivityResultLauncher.launch(todayIntent)
        }
    }

    /**
     * Reverses the save mapping. For example, expensetype 3 checks the outgoing button and, being
     * neither 1 nor 2, sets tag "1", shows the site and project rows and rebuilds mSite and
     * mProject from fksite and fkproject, so saving again passes the checks without reopening the
     * popups. With no list item, only the title and buttons change.
     */
    private fun initEditValue() {
        (activity as DayUsedActivity).mListItem?.let { itBean ->
            mBinding.etPrice.setText("${itBean.expensecost}")
            // A null expensedate falls back to stamp 0.
            mBinding.etDate.setText("${DateTimeUtil.getDateByStamp(itBean.expensedate?.toLong() ?: 0L)}")
            mBinding.etDesc.setText("${itBean.expensedesc}")

            // Types 1 and 3 select the outgoing radio button, types 2 and 4 the incoming one.
            if (itBean.expensetype == 1 || itBean.expensetype == 3) {
                mBinding.rgTypeOut.isChecked = true
                mTypeInOut = "1"
            } else if (itBean.expensetype == 2 || itBean.expensetype == 4) {
                mBinding.rgTypeIn.isChecked = true
            }
            if (itBean.expensetype == 2 || itBean.expensetype == 1) {
                mBinding.llSite.visibility = View.GONE
                mBinding.llProject.visibility = View.GONE
                mBinding.llUnit.visibility = View.GONE
                mExpenseTypeTag = "0"
            } else {
                mExpenseTypeTag = "1"
                mBinding.rgExpenseType2.isChecked = true
                mBinding.llSite.visibility = View.VISIBLE
                mBinding.llProject.visibility = View.VISIBLE
                mBinding.llUnit.visibility = View.VISIBLE
                mBinding.etSite.setText("${itBean.sitename}")
                mBinding.etProject.setText("${itBean.projectname}")
                // applytype 1 maps back to tag "1" and 3 to tag "2". Saving writes 2 for tag "0",
                // and reading 2 leaves the tag at its default "0", so every code survives a round
                // trip.
                if (itBean.applytype == 1) {
                    mBinding.rgApplyType2.isChecked = true
                    mExpenseTypeProjectTag = "1"
                } else if (itBean.applytype == 3) {
                    mBinding.rgApplyType3.isChecked = true
                    mExpenseTypeProjectTag = "2"
                }
                mSite = ResultManHour.SiteDTO().apply {
                    pkid = itBean.fksite
                    siteName = itBean.sitename
                }
                // Only the id is copied; the project name is already shown in etProject.
                mProject = ResultManHour.ProjectDTO().apply {
                    pkid = itBean.fkproject
                }
            }
            pkId = itBean.pkid
            // Loads the stored photos into the previews once the id is known.
            findFiledetailsById("$pkId")

        }
        mBinding.titleBar.setText("详情")
        mBinding.llSave.visibility = View.GONE
        mBinding.llUpdate.visibility = View.VISIBLE
    }

    /**
     * The site popup is built once and reused on later taps.
     */
    private fun clickSite() {
        if (mChooseSitePopWindow == null) {
            mChooseSitePopWindow = ChooseSitePopWindow(requireContext(), false, "1",
                object : ChooseSitePopWindow.SiteCallBack {
                    override fun onSelected(site: ResultManHour.SiteDTO) {
                        // A new site makes the old project invalid, so the project is cleared and
                        // the project popup opens for the new site.
                        mSite = site
                        mBinding.etSite.setText("${site.siteName}")
                        // 清空单位信息
                        mBinding.etProject.setText("")
                        mProject = null
                        // 自动弹出第二个框
                        clickProject()
                    }

                    override fun onCreated(description: String, pkid: String) {
                    }
                })
        }
        mChooseSitePopWindow?.show()
    }

    /**
     * Needs a site first, because the project list is built from the site's pkid; a new popup is
     * made on each call so it always uses the current site.
     */
    private fun clickProject() {
        if (mSite == null) {
            SingleToast.show(requireContext(), R.string.app_toast_choose_site)
        } else {
            mChooseProjectPopWindow = ChooseProjectPopWindow(
                requireContext(),
                mSite!!.pkid, "${mSite!!.siteName}",
                object : ChooseProjectPopWindow.ProjectCallBack {
                    override fun onSelected(project: ResultManHour.ProjectDTO) {
                        mProject = project
                        mBinding.etProject.setText(project.projectName)
                    }
                })
            mChooseProjectPopWindow!!.show()
        }
    }

    /**
     * Opens the picker only for an empty slot, so tapping a shown photo does not replace it.
     */
    private fun clickImagePreview(iv: ImagePreview, requestCodeAlbum: Int) {
        // 展示模式下 点击图片不能修改
        if (requestCodeAlbum == requestCodeAlbum1) {
            if (mBinding.imagePreview1.picPath.isNullOrEmpty()) {
                clickImagePreview(requestCodeAlbum)
            }
        } else if (requestCodeAlbum == requestCodeAlbum2) {
            if (mBinding.imagePreview2.picPath.isNullOrEmpty()) {
                clickImagePreview(requestCodeAlbum)
            }
        } else if (requestCodeAlbum == requestCodeAlbum3) {
            if (mBinding.imagePreview3.picPath.isNullOrEmpty()) {
                clickImagePreview(requestCodeAlbum)
            }
        }
    }

    /**
     * Price and date must be non-empty, and tag "1" also needs site and project; if a check fails,
     * a toast is shown and nothing is sent.
     */
    private fun clickSave() {
        var price = mBinding.etPrice.text
        var date = mBinding.etDate.text
        if (price.isEmpty() || date.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        if (mExpenseTypeTag == "1" && (mSite == null || mProject == null)) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        // Read on the main thread before the background work; the lambda below swaps each one for
        // its compressed copy.
        var file1: File? = mBinding.imagePreview1.getImageFile()
        var file2: File? = mBinding.imagePreview2.getImageFile()
        var file3: File? = mBinding.imagePreview3.getImageFile()

        (activity as BaseActivity).showLoading("保存中..")
        // The observable emits no items and only completes, so onComplete is the one place the
        // upload starts, on the main thread after observeOn.
        mCompositeDisposable.add(Observable.create<String> {
            if (file1 != null) {
                val list = Luban.with(requireContext()).load(file1).get()
                // If Luban returns null, the slot becomes null and that photo is not sent.
                file1 = list?.get(0)
            }
            if (file2 != null) {
                val list = Luban.with(requireContext()).load(file2).get()
                file2 = list?.get(0)
            }
            if (file3 != null) {
                val list = Luban.with(requireContext()).load(file3).get()
                file3 = list?.get(0)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {}
                // A compression failure still leads to the upload, with any file already swapped
                // sent in compressed form and the rest sent as picked.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    insertOrUpdateDailyExpenseRecord(file1, file2, file3)
                }
            })
        )
    }

    private fun insertOrUpdateDailyExpenseRecord(
        file1: File?, file2: File?, file3: File?
    ) {
        // Expense tag "0" is sent as type 2 when 收入 is ticked and type 1 otherwise, and "1" as
        // type 4 or 3. initEditValue reads types 1 and 2 back as tag "0", and any other type as tag "1".
        val income = mBinding.rgTypeIn.isChecked
        var expensetype = if (mExpenseTypeTag == "0") {
            if (income) 2 else 1
        } else {
            if (income) 4 else 3
        }
        var beizhu = mBinding.etDesc.text.toString()
        var price = mBinding.etPrice.text.toString()
        var date = mBinding.etDate.text.toString()
        // applytype, fksite and fkproject stay null for tag "0", so only category "1" records
        // carry them.
        var applytype: String? = null
        if (mExpenseTypeTag == "1") {
            // Apply tag "0" is sent as "2", "1" as "1", and "2" or any other tag as "3".
            applytype = when (mExpenseTypeProjectTag) {
                "0" -> "2"
                "1" -> "1"
                else -> "3"
            }
        }
        var fksite: String? = null
        var fkproject: String? = null
        if (mExpenseTypeTag == "1") {
            // clickSave has already required mSite and mProject for tag "1", so these hold real
            // ids.
            fksite = "${mSite?.pkid}"
            fkproject = "${mProject?.pkid}"
        }
        // The record id is passed only in edit mode; in add mode that argument is null.
        mCompositeDisposable.add(
            ApiService.insertOrUpdateDailyExpenseRecord(
                if (edit) "${pkId}" else null,
                "${expensetype}", beizhu, price,
                date, applytype, fksite, fkproject,
                file1, file2, file3
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(t: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        // The toast shows the result string itself, and the screen goes back to
                        // the list only when it equals "success".
                        SingleToast.show(requireContext(), "${t.result}")
                        if (t.result == "success") {
                            (activity as DayUsedActivity).topFragment(FragmentDayUsed::class.java)
                        }
                    }

                    // A failure only logs and hides the loader; the form keeps its values, so the
                    // user can try again.
                    override fun onError(e: Throwable) {
                        Logger.i("insertOrUpdateDailyExpenseRecord -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }

                })
        )
    }

    /**
     * Checks the host's list item before the network call; the loader is hidden on both success
     * and error.
     */
    internal fun clickDelete(pkid: String) {
        if ((activity as DayUsedActivity).mListItem == null) {
            return
        }
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.deleteDailyExpenseRecord(pkid)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(t: ResultBean<String>) {
                    (activity as BaseActivity).dismissLoading()
                    // Unlike save, this toast shows the server's message rather than its result.
                    SingleToast.show(requireContext(), "${t.message}")
                    if (t.result == "success") {
                        (activity as DayUsedActivity).topFragment(FragmentDayUsed::class.java)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("deleteDailyExpenseRecord -- $e")
                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * Fetches the record's photos. Only a response whose result is the string "true" fills the
     * previews, and only non-empty file strings fill a slot; errors are just logged and the slots
     * stay empty.
     */
    private fun findFiledetailsById(pkid: String) {
        if ((activity as DayUsedActivity).mListItem == null) {
            return
        }
        mCompositeDisposable.add(
            ApiService.findFiledetailsById(pkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultDailyPic>() {
                    override fun onNext(t: ResultDailyPic) {
                        if (t.result == "true") {
                            t.file1?.let {
                                if (!it.isNullOrEmpty()) {
                                    mBinding.imagePreview1.setImageByUrlOrBase64(it)
                                }
                            }
                            t.file2?.let {
                                if (!it.isNullOrEmpty()) {
                                    mBinding.imagePreview2.setImageByUrlOrBase64(it)
                                }
                            }
                            t.file3?.let {
                                if (!it.isNullOrEmpty()) {
                                    mBinding.imagePreview3.setImageByUrlOrBase64(it)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("findFiledetailsById -- $e")
                    }

                    override fun onComplete() {
                    }

                })
        )
    }


    // 图片选择器
    private fun clickImagePreview(requestCode: Int) {
        // The picker opens only after camera permission is granted; a denial does nothing.
        AppUtil.checkCameraPermission(this) {
            if (it) {
                showPicChoosePop(requestCode)
            }
        }
    }

    private fun showPicChoosePop(requestCode: Int) {
        mPicChoosePopWindow = PicChoosePopWindow(requireContext(),
            object : PicChoosePopWindow.PicChooseCallBack {
                override fun onSelect(album: Boolean) {
                    // Cleared first so that an earlier capture file is not taken for this album
                    // result in onActivityResult.
                    mMXCaptureBuilder = null
                    val intent = if (album) {
                        // The album allows up to three images and turns the camera off.
                        MXPickerBuilder().setMaxSize(3).setCameraEnable(false)
                            .setType(MXPickerType.Image).createIntent(requireContext())
                    } else {
                        mMXCaptureBuilder = MXCaptureBuilder().setType(MXPickerType.Image)
                        mMXCaptureBuilder!!.createIntent(requireContext())
                    }
                    // The slot's request code goes with the intent, so a camera result lands in
                    // the slot that was tapped.
                    startActivityForResult(intent, requestCode)
                }
            })
        mPicChoosePopWindow!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            /** 如果是相机拍照返回 */
            val cameraFile = mMXCaptureBuilder?.captureFile
            // A camera result fills only the tapped slot and returns early.
            if (cameraFile != null && cameraFile.exists()) {
                if (requestCode == requestCodeAlbum1) {
                    mBinding.imagePreview1.setImagePath(cameraFile.absolutePath)
                } else if (requestCode == requestCodeAlbum2) {
                    mBinding.imagePreview2.setImagePath(cameraFile.absolutePath)
                } else if (requestCode == requestCodeAlbum3) {
                    mBinding.imagePreview3.setImagePath(cameraFile.absolutePath)
                }
                return
            }
            /** 如果是相册选择返回 */
            var pkRList: List<String> = ArrayList()
            MXPickerBuilder.getPickerResult(data).apply {
                pkRList = this
            }
            // Album results ignore the tapped slot. All three previews are cleared and filled in
            // order, so picking two images fills slots 1 and 2 and empties slot 3, and entries
            // past the third are dropped. An empty list leaves the previews as they were.
            if (pkRList.isNotEmpty()) {
                mBinding.imagePreview1.clearImage()
                mBinding.imagePreview2.clearImage()
                mBinding.imagePreview3.clearImage()
                for (i in pkRList.indices) {
                    when (i) {
                        0 -> mBinding.imagePreview1.setImagePath(pkRList[i])
                        1 -> mBinding.imagePreview2.setImagePath(pkRList[i])
                        2 -> mBinding.imagePreview3.setImagePath(pkRList[i])
                    }
                }
            } else {
                return
            }
        }
    }
}
