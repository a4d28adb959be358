/*
 * Edits a man-hour approval configuration kept in an activity-scoped view model: step-count and
 * day-count limits, each with a switch, a repeat-position switch, and a list of approver roles and
 * approver people. When examineInfo emits, its observer fills the fields and switches and parses
 * the role and person strings into two ordered maps. From those maps refreshPeoples rebuilds two
 * index-aligned lists for the adapter. Roles come from a popup and people from ChooseActivity
 * through a launcher registered in onCreate. Saving serializes the fields and map keys, sends them
 * through ApiService and, on success, asks the view model to query again, which re-runs the
 * observer.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentManHourApprovesetBinding
import com.tortetro.wishesjob.dialog.ApprovePointWitchPopWindow
import com.tortetro.wishesjob.dialog.ChooseRolePopWindow
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

@SuppressLint("NotifyDataSetChanged")
class FragmentManHourApproveSet : LazyFragment() {

    /**
     * Set in onCreateView; lazyInit and every handler read it, so they must run after the view
     * exists.
     */
    private lateinit var mBinding: FragmentManHourApprovesetBinding
    /**
     * Display names shown by the adapter, roles first and people after, kept index-aligned with
     * mTempData.
     */
    val mData: MutableList<String> = mutableListOf()
    /**
     * Ids in the same order as mData, used when a row is deleted to find which map key to remove.
     */
    val mTempData: MutableList<String> = mutableListOf()
    /**
     * Person id to name; a LinkedHashMap keeps the order in which ids were parsed or added, and
     * re-adding an id replaces the name without moving it.
     */
    val mPeopleMap: LinkedHashMap<String, String> = linkedMapOf()
    /**
     * Role id to name, ordered and overwritten the same way as mPeopleMap.
     */
    val mRoleMap: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * Scoped to the host activity, so this fragment sees the same examineInfo the activity and its
     * other fragments use.
     */
    private val mViewModel: ManHourViewModel by activityViewModels()
    private var mChooseRolePopWindow: ChooseRolePopWindow? = null
    private var mApprovePointWitchPopWindow: ApprovePointWitchPopWindow? = null

    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>
    internal var mAdapter: CommonSimpleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started.
        mActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                analysisActivityResult(it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_man_hour_approveset, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnSave.setOnClickListener { clickSave() }
        // Toggling any switch saves the whole configuration at once, not only that switch.
        // Setting a switch to the loaded value (its animation ends later) saves nothing.
        mBinding.switchButton1.setOnCheckedChangeListener { _, checked -> if (checked != (mViewModel.examineInfo.value?.stepnumopen == 1)) clickSave() }
        mBinding.switchButton2.setOnCheckedChangeListener { _, checked -> if (checked != (mViewModel.examineInfo.value?.daysopen == 1)) clickSave() }
        mBinding.switchButton3.setOnCheckedChangeListener { _, checked -> if (checked != (mViewModel.examineInfo.value?.posrepeateopen == 1)) clickSave() }
        mBinding.tvCasePeople.setOnClickListener { clickAdd() }

        // Tapping a row opens a confirm dialog; confirming removes that role or person locally,
        // and nothing reaches the server until a save.
        mAdapter = CommonSimpleAdapter("DATA_PERSON_APPROVE", mData, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val builder: UniversalDialog.Builder = UniversalDialog.Builder(childFragmentManager)
                builder.setContent(
                    ConfirmContenter(
                        mData[position],
                        object : ConfirmContenter.OnConfirmClickListener {
                            override fun onClick(isConfirm: Boolean) {
                                if (isConfirm) {
                                    // Rows below mRoleMap.size are roles because refreshPeoples
                                    // adds roles first; with 2 roles and 3 people, position 2
                                    // fails 2 <= 1 and is removed from mPeopleMap.
                                    if (position <= mRoleMap.size - 1) {
                                        mRoleMap.remove(mTempData[position])
                                    } else {
                                        mPeopleMap.remove(mTempData[position])
                                    }
                                    // Both lists drop the same index so mData and mTempData stay
                                    // aligned for later deletions.
                                    mData.removeAt(position)
                                    mTempData.removeAt(position)
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        },
                        "取消", "删除"
                    )
                ).setBackgroundDimAmount(0.5f)
                    .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                    .setCancelable(false)
                    .setBackgroundResource(R.drawable.shape_white_20dp)
                    .build()
                    .show()
            }
        })
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Attached after the adapter is set, so the first refreshPeoples has an adapter to notify.
        initObserver()
    }

    private fun initObserver() {
        mViewModel.examineInfo.observe(this) {
            if (it == null) return@observe
            mBinding.tvStepNum.setText(it.examinestepnum.toString())
            mBinding.tvDays.setText(it.examinedays.toString())
            mBinding.switchButton1.setChecked(it.stepnumopen == 1)
            mBinding.switchButton2.setChecked(it.daysopen == 1)
            mBinding.switchButton3.setChecked(it.posrepeateopen == 1)
            // Runs after the switches are set, so field editability and colour follow the loaded
            // state.
            refreshSwitchButton()

            // Rebuilding from the server strings discards any additions or deletions not yet
            // saved.
            mPeopleMap.clear()
            mRoleMap.clear()
            try {
                // Entries are comma-separated "id_name" pairs; "12_Li,15_Wang" gives 12→Li and
                // 15→Wang. An entry without an underscore throws, and the catch leaves whatever
                // was parsed before it, skipping the role string if the person string threw.
                it?.examineUserInfo?.split(",")?.forEach { info ->
                    val split = info.split("_")
                    mPeopleMap[split[0]] = split[1]
                }
                it?.examineRoleInfo?.split(",")?.forEach { info ->
                    val split = info.split("_")
                    mRoleMap[split[0]] = split[1]
                }
            } catch (e: Exception) {
            }
            refreshPeoples()
        }
    }

    /**
     * Roles go first, then people; the index test in the delete handler depends on this order.
     */
    private fun refreshPeoples() {
        mData.clear()
        mTempData.clear()
        mRoleMap.entries.forEach {
            mData.add(it.value)
            mTempData.add(it.key)
        }

        mPeopleMap.entries.forEach {
            mData.add(it.value)
            mTempData.add(it.key)
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * A switched-on limit makes its field editable with dark text, and a switched-off one makes it
     * unfocusable with grey text.
     */
    private fun refreshSwitchButton() {
        if (mBinding.switchButton1.isChecked) {
            mBinding.tvStepNum.isFocusable = true
            mBinding.tvStepNum.isFocusableInTouchMode = true
            mBinding.tvStepNum.setTextColor(Color.parseColor("#333333"))
        } else {
            mBinding.tvStepNum.isFocusable = false
            mBinding.tvStepNum.setTextColor(Color.parseColor("#999999"))
        }

        if (mBinding.switchButton2.isChecked) {
            mBinding.tvDays.isFocusable = true
            mBinding.tvDays.isFocusableInTouchMode = true
            mBinding.tvDays.setTextColor(Color.parseColor("#333333"))
        } else {
            mBinding.tvDays.isFocusable = false
            mBinding.tvDays.setTextColor(Color.parseColor("#999999"))
        }
    }


    /**
     * 分析选择界面返回的选择结果
     */
    private fun analysisActivityResult(result: ActivityResult) {
        // Only result code 18 is handled, the value sent as REQUEST_CODE when ChooseActivity is
        // launched; a cancel or any other code is ignored. The !! calls throw if either extra is
        // absent.
        if (result.resultCode == 18) {
            val name: String = result.data!!.getStringExtra("CHOOSE_PERSON_NAME")!!
            val id: String = result.data!!.getStringExtra("CHOOSE_PERSON_ID")!!
            // Added locally only; the person is sent on the next save.
            mPeopleMap[id] = name
            refreshPeoples()
        }
    }


    /**
     * Builds every parameter from the current UI and maps, so a save always sends the whole
     * configuration.
     */
    private fun clickSave() {
        var examinedays = mBinding.tvDays.text.toString()
        // An empty field is sent as "0".
        if (examinedays.isEmpty()) examinedays = "0"
        var examinestepnum = mBinding.tvStepNum.text.toString()
        if (examinestepnum.isEmpty()) examinestepnum = "0"
        val daysopen = if (mBinding.switchButton2.isChecked) "1" else "0"
        val stepnumopen = if (mBinding.switchButton1.isChecked) "1" else "0"
        val posrepeateopen = if (mBinding.switchButton3.isChecked) "1" else "0"

        var examineusers = ""
        // Appends "id," per key and then drops the final comma, so keys 12 and 15 give "12,15"; an
        // empty map stays "" because it has no comma to trim.
        mPeopleMap.keys.forEach { examineusers += "$it," }
        if (examineusers.contains(",")) examineusers = examineusers.substring(0, examineusers.length - 1)
        var examineroles = ""
        mRoleMap.keys.forEach { examineroles += "$it," }
        if (examineroles.contains(",")) examineroles = examineroles.substring(0, examineroles.length - 1)

        updateExamineInfo(
            examinedays,
            examinestepnum,
            examineusers,
            examineroles,
            daysopen,
            stepnumopen,
            posrepeateopen,
        )
    }

    /**
     * 更新详情信息
     */
    private fun updateExamineInfo(
        examinedays: String? = null,
        examinestepnum: String? = null,
        examineusers: String? = null,
        examineroles: String? = null,
        daysopen: String,
        stepnumopen: String,
        posrepeateopen: String,
    ) {
        (activity as BaseActivity).showLoading()
        // The request runs on the IO scheduler and its result is handled on the main thread; the
        // disposable is added to the fragment's composite disposable.
        getMCompositeDisposable().add(
            ApiService.updateExamineInfo(
                examinedays,
                examinestepnum,
                examineusers,
                examineroles,
                daysopen,
                stepnumopen,
                posrepeateopen,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // The server message is toasted whatever the outcome, and only the string
                    // "true" counts as success.
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${result.message}")
                        if (result.result == "true") {
                            // The sent values are written back, which turns an empty field into
                            // "0". The following query re-runs the observer and replaces both maps
                            // with the saved state.
                            mBinding.tvStepNum.setText("$examinestepnum")
                            mBinding.tvDays.setText("$examinedays")
                            mViewModel.queryExamineInfo()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateExamineInfo -- $e")
                        // RxJava calls either onError or onComplete, never both, so onError calls
                        // onComplete itself to dismiss the loading view.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    private fun clickAdd() {
        // Created once and reused for later taps.
        if (mApprovePointWitchPopWindow == null)
            mApprovePointWitchPopWindow = ApprovePointWitchPopWindow(
                requireContext(),
                true,
                object : ApprovePointWitchPopWindow.PointWitchCallBack {
                    override fun onSelect(who: Int) {
                        // 2 picks by role and 3 picks by person; any other value does nothing.
                        if (who == 2) {
                            // 按角色
                            clickRole()
                        } else if (who == 3) {
                            // 按人
                            val intent = Intent(context, ChooseActivity::class.java)
                            intent.putExtra("REQUEST_CODE", 18)
                            mActivityResultLauncher.launch(intent)
                        }
                    }
                })

        mApprovePointWitchPopWindow?.show()
    }

    /**
     * 选择角色
     */
    private fun clickRole() {
        // Created once, like the approver-type popup, and reused on later calls.
        if (mChooseRolePopWindow == null)
            mChooseRolePopWindow = ChooseRolePopWindow(
                requireContext(),
                object : ChooseRolePopWindow.RoleCallBack {
                    override fun onSelected(role: ResultManHour.RoleListDTO) {
                        // The role's pkid, as a string, is the key, so choosing the same role
                        // again only replaces its name.
                        mRoleMap[role.pkid.toString()] = role.name
                        refreshPeoples()
                    }
                }
            )
        mChooseRolePopWindow?.show()
    }


}
