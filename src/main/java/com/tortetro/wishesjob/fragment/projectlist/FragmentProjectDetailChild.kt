/*
 * A screen that shows and edits one child project entry taken from the hosting
 * ProjectListActivity, and lists that entry's payment records. lazyInit wires the buttons and edit
 * fields, then calls initData, which copies the activity's mChildProjectItem into the views and
 * builds the payment list; initData then calls updateOrgDetail, which fills the organisation panel
 * and fetches the records. Typing an amount or unit price recomputes the total on the spot. Update
 * and delete call ApiService on the io scheduler, handle results on the main thread and keep their
 * subscriptions in mCompositeDisposable; on success they post MessageEvent(2, 0) and go back. The
 * casts assume the host is a ProjectListActivity.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.MoneyItemAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectDetailChildBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultLastApp
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPayHistory
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.viewmodel.projectlist.ProjectListViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 子项目详情页
 */
class FragmentProjectDetailChild : LazyFragment() {

    /**
     * Assigned in onCreateView; it is lateinit, so any use before the view is inflated throws.
     */
    private lateinit var mBinding: FragmentProjectDetailChildBinding

    /**
     * Set from item.payType in initData. 0 shows the "总包" (main contract) layout and sends isTop =
     * true; 1 shows the "分包" (subcontract) layout, relabels rbType1 and uses totalpriceOut.
     */
    private var mPayType = 0
    /**
     * A reference to the activity's item, kept here by initData. It stays null if the activity has
     * none, so the pkid reads fall back to 0.
     */
    private var mChildProjectItem: ResultProjectListDTO? = null

    /**
     * Scoped to the activity, so other screens can push an amount and unit price back here through
     * projectLiveData.
     */
    private val mViewModel by activityViewModels<ProjectListViewModel>()

    /**
     * These edit fields are looked up in lazyInit. The text watchers read all three, so they must
     * be assigned before the watchers are attached.
     */
    private lateinit var mEtAmount: EditText
    private lateinit var mEtPrice: EditText
    private lateinit var mEtTotal: EditText
    /**
     * Created in initData. If it stays null, both the event reload and the add-money total skip it
     * or fall back to 0.
     */
    private var mPayLogAdapter: MoneyItemAdapter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only type-2 events reload the list. Their value, turned into a string, is used as the
        // project-org id for getPayLog.
        if (event.type == 2) {
            mPayLogAdapter?.let { getPayLog(event.value.toString(), it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_project_detail_child,
            container,
            false
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // A privilege value of 1 hides the update section, and 7 or more shows the add-payment
        // entry. For example, 7 keeps update and shows add, while 1 hides update and leaves add as
        // the layout has it.
        if ((activity as BaseActivity).mPagePrivilegeVal == 1) {
            mBinding.llUpdate.visibility = View.GONE
        }

        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.orgLayout.findViewById<View>(R.id.llAddChild).visibility = View.VISIBLE
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        arguments?.let {
            // The string template shows a missing "systemTypes" argument as the text "null".
            mBinding.ivSystemTypes.text = "${it.getString("systemTypes")}"
        }

        //添加款项
        mBinding.orgLayout.findViewById<View>(R.id.llAddChild).setOnClickListener {
            val activity = activity as ProjectListActivity
            val bundle = Bundle().apply {
                // The total passed on is the adapter's running sum of the listed records, or 0
                // when there is no adapter.
                putInt("fkProjectOrgMap", mChildProjectItem?.pkid ?: 0)
                putFloat("totalprice", mPayLogAdapter?.allMoney ?: 0f)
                putBoolean("isTop", mPayType == 0)
            }
            activity.startFragment(FragmentProjectAddMoney::class.java, bundle)
        }

        //删除
        mBinding.btnDelete.setOnClickListener {
            (activity as ProjectListActivity).showDeleteDialog(object : UniversalDialog.OnClickListener{
                override fun onClick(dialog: UniversalDialog, v: View) {
                    clickDelete()
                }
            })
        }

        //更新
        mBinding.btnUpdateProject.setOnClickListener {
            updateThisTeamProject()
        }

        //协商
        mBinding.orgLayout.findViewById<View>(R.id.btnXieShang).setOnClickListener {
            // This writes into the fragment's own arguments bundle, so the isTop flag also stays
            // in this fragment's arguments after it is passed to FragmentDiscuss.
            arguments?.putBoolean("isTop", mPayType == 0)
            (activity as ProjectListActivity).startFragment(
                FragmentDiscuss::class.java,
                arguments
            )
        }

        //user edit
        mEtAmount = mBinding.orgLayout.findViewById(R.id.etAmount)
        mEtPrice = mBinding.orgLayout.findViewById(R.id.etPrice)
        mEtTotal = mBinding.orgLayout.findViewById(R.id.etTotal)
        // Amount and price sent back through the view model replace the field values. Resetting
        // the value to null stops the same value from being applied again when the observer is
        // attached later; the null that this emits is ignored by the let.
        mViewModel.projectLiveData.observe(viewLifecycleOwner) {
            it?.let {
                mEtAmount.setText("${StringUtil.keepDecimalWipe(it.amount)}")
                mEtPrice.setText("${StringUtil.keepDecimalWipe(it.unitprice)}")
                mViewModel.projectLiveData.value = null
            }
        }

        //数据加载
        initData()
        // The watchers are attached only after initData has filled the fields, so those first
        // setText calls do not recompute the total through them.
        mEtAmount.addTextChangedListener(amountTextWatcher)
        mEtPrice.addTextChangedListener(priceTextWatcher)
    }

    private fun initData() {
        // With no item on the activity this returns early. Then no adapter is created,
        // updateOrgDetail is not called, and the panel keeps its layout defaults.
        val item = (activity as ProjectListActivity).mChildProjectItem ?: return
        this.mChildProjectItem = item
        mBinding.etAddress.setText("${item.project?.site?.siteName}")
        mBinding.etProject.setText("${item.project?.projectName}")

        mPayType = item.payType
        if (mPayType == 1) {
            mBinding.rbType1.text = "出项"
        }

        //创建日期
        item.project?.createTime?.let {
            // createTime is turned back into text and parsed again by Gson into CreateTimeDTO,
            // whose time stamp is then formatted by DateTimeUtil.
            val createTime = Gson().fromJson(it.toString(), ResultLastApp.CreateTimeDTO::class.java)
            mBinding.etDate.setText("${DateTimeUtil.getDateByStamp(createTime.time)}")
        }

        //单位
        mBinding.etUnit.setText("${item.project?.unit}")
        //工程名称
        mBinding.etProjectChild.setText("${item.project?.projectName}")

        val recyclerViewMink = mBinding.orgLayout.findViewById<RecyclerView>(R.id.recyclerViewMoney)
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerViewMink.layoutManager = layoutManager
        // The same total goes to the adapter and to the edit and approve screens opened from the
        // list, so they all see one figure.
        val totalprice = if (mPayType == 1) item.totalpriceOut else item.totalprice
        mPayLogAdapter = MoneyItemAdapter(totalprice, object : MoneyItemAdapter.MoneyItemClickListener{
            // The clicked record is stored on the activity before the add-money screen opens in
            // edit mode; that screen gets its record from there, not from the bundle.
            override fun onItemClick(view: View, position: Int) {
                (activity as ProjectListActivity).mResultPayHistory = mPayLogAdapter?.dataList?.get(position)
                (activity as BaseFragmentActivity).startFragment(FragmentProjectAddMoney::class.java, Bundle().apply {
                    putInt("fkProjectOrgMap", item.pkid)
                    putFloat("totalprice", totalprice)
                    putBoolean("edit", true)
                })
            }

            // This works like onItemClick, but opens the screen in approve mode and passes isTop
            // instead of edit.
            override fun onApproveClick(view: View, position: Int) {
                (activity as ProjectListActivity).mResultPayHistory = mPayLogAdapter?.dataList?.get(position)
                (activity as BaseFragmentActivity).startFragment(FragmentProjectAddMoney::class.java, Bundle().apply {
                    putInt("fkProjectOrgMap", item.pkid)
                    putFloat("totalprice", totalprice)
                    putBoolean("isTop", mPayType == 0)
                    putBoolean("approve", true)
                })
            }

        })

        recyclerViewMink.adapter = mPayLogAdapter
        // The 25 mm gap between records is converted to pixels for the current screen by
        // AutoSizeUtils.
        recyclerViewMink.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 25f), true))

        updateOrgDetail()
    }

    private fun updateOrgDetail() {
        val item = mChildProjectItem ?: return
        // The org type label is always cleared, whichever branch follows.
        mBinding.orgLayout.findViewById<TextView>(R.id.tvOrgType).text = ""
        mBinding.orgLayout.visibility = View.VISIBLE
        //分类
        if (mPayType == 0) {
            //type tag
            mBinding.orgLayout.findViewById<TextView>(R.id.tvTag).text = "总包"
            mBinding.orgLayout.findViewById<TextView>(R.id.tvTag)
                .setBackgroundResource(R.drawable.shape_project_org_top)
            //姓名 + 电话
            if (item.parentOrg != null) {
                val orgName = "${item.parentOrg?.name}"
                // Any null name or phone part is shown as the text "null", for example "主管理员：null
                // (null)".
                val orgMaster = "主管理员：${item.parentOrg?.topLeader?.name} (${item.parentOrg?.topLeader?.phonenumber})"

                mBinding.orgLayout.findViewById<TextView>(R.id.tvOrgName).text    = orgName
                mBinding.orgLayout.findViewById<TextView>(R.id.tvMaster).text     = orgMaster
            }
        } else {
            //type tag
            mBinding.orgLayout.findViewById<TextView>(R.id.tvTag).text = "分包"
            mBinding.orgLayout.findViewById<TextView>(R.id.tvTag)
                .setBackgroundResource(R.drawable.shape_project_org_bottom)
            //姓名 + 电话
            if (item.childOrg != null) {
                val orgName = "${item.childOrg?.name}"
                val orgMaster = "主管理员：${item.childOrg?.topLeader?.name} (${item.childOrg?.topLeader?.phonenumber})"

                mBinding.orgLayout.findViewById<TextView>(R.id.tvOrgName).text    = orgName
                mBinding.orgLayout.findViewById<TextView>(R.id.tvMaster).text     = orgMaster
            }
            // Only the subcontract branch changes the total label and the record header text.
            mBinding.orgLayout.findViewById<TextView>(R.id.tvTotal).setText(R.string.project_list_detail_allout)
            mBinding.orgLayout.findViewById<TextView>(R.id.llMoney).text = "付款记录"
        }

        // For example, amount 3 and unitprice 12.5 give 37.5. The amount and price are shown
        // through keepDecimalWipe, the total through keepDecimalFill with a ￥ prefix.
        val total = item.amount * item.unitprice
        //共同的条件
        mBinding.orgLayout.findViewById<EditText>(R.id.etAmount).setText("${StringUtil.keepDecimalWipe(item.amount)}")
        mBinding.orgLayout.findViewById<EditText>(R.id.etPrice ).setText("${StringUtil.keepDecimalWipe(item.unitprice)}")
        mBinding.orgLayout.findViewById<EditText>(R.id.etTotal ).setText("￥${StringUtil.keepDecimalFill(total)}")

        //get billing records data
        getPayLog(item.pkid.toString(), mPayLogAdapter!!)
    }

    //删除项目
    internal fun clickDelete() {
        // With no item, the delete is sent for id "0".
        val pkid = mChildProjectItem?.pkid ?: 0

        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.deleteMap("${pkid}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>?>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), "${result.result}")
                        // The toast shows the raw result either way. Only the exact text "success"
                        // notifies listeners and leaves the screen.
                        if (result.result == "success") {
                            EventBus.getDefault().post(MessageEvent(2, 0))
                            (activity as BaseActivity).onBackPressed()
                        }
                    }

                    // On a network error the failure is only logged and the loading view hidden;
                    // no toast is shown.
                    override fun onError(e: Throwable) {
                        Logger.i("addChildOrg -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * The values are sent as raw strings. Empty amount or price fields are sent as "0", and other
     * text is not checked here.
     */
    private fun updateThisTeamProject() {
        val pkid = mChildProjectItem?.pkid ?: 0
        val projectName = mBinding.etProjectChild.text.toString()
        val unit    = mBinding.etUnit.text.toString()
        var amount  = mBinding.orgLayout.findViewById<EditText>(R.id.etAmount).text.toString()
        if (amount.isEmpty()) {
            amount = "0"

        }
        var price  = mBinding.orgLayout.findViewById<EditText>(R.id.etPrice).text.toString()
        if (price.isEmpty()) {
            price = "0"

        }
        (activity as BaseActivity).showLoading("保存中..")
        mCompositeDisposable.add(
            ApiService.updateThisTeamProject2("${pkid}", projectName, unit, amount, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>?>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${result.result}")
                        // On success the screen goes back without dismissing the loading view. On
                        // any other result the loading view is hidden and the screen stays.
                        if (result.result == "success") {
                            EventBus.getDefault().post(MessageEvent(2, 0))
                            (activity as BaseActivity).onBackPressed()
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addProject -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * The adapter's data is replaced on each call. A null or empty rows list is passed as null.
     */
    private fun getPayLog(fkProjectOrgMap: String, adapter: MoneyItemAdapter) {
        mCompositeDisposable.add(
            ApiService.getPayLog(fkProjectOrgMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<ResultPage<ResultPayHistory>?>() {
                    override fun onNext(result: ResultPage<ResultPayHistory>) {
                        if (result.rows.isNullOrEmpty()) {
                            adapter.setData(null)
                        } else {
                            adapter.setData(result.rows!!)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPayLog -- $e")
                        // onComplete is empty, so an error just leaves the list as it was.
                        onComplete()
                    }

                    override fun onComplete() {}

                })
        )
    }

    /**
     * Returning true opts this fragment in to EventBus, which delivers onMessageEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    /**
     * The total is recomputed from both fields whenever the amount changes. For example, amount
     * "4" and price "2.5" give 10.0. Empty fields count as 0, and text that cannot be parsed, such
     * as ".", throws, so the total is left unchanged.
     */
    private val amountTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {//！！在文本发生变化之后进行回调
            // This is skipped while the price field has focus; the price watcher still recomputes
            // when the price text itself changes.
            if (mEtPrice.isFocused) {
                return
            }
            try {
                val edit1 = if (mEtAmount.text.isEmpty()) 0.0 else mEtAmount.text.toString().toDouble()
                val edit2 = if (mEtPrice.text.isEmpty()) 0.0 else mEtPrice.text.toString().toDouble()
                val total = edit1 * edit2
                mEtTotal.setText("${StringUtil.keepDecimalFill(total)}")
            } catch (e: Exception) {}
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * This mirrors amountTextWatcher for the unit price field, with the same formula and the same
     * handling of empty or unparsable text.
     */
    private val priceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {//！！在文本发生变化之后进行回调
            // This is skipped while the amount field has focus, so only the watcher for the field
            // being typed in recomputes.
            if (mEtAmount.isFocused) {
                return
            }

            try {
                val edit1 = if (mEtAmount.text.isEmpty()) 0.0 else mEtAmount.text.toString().toDouble()
                val edit2 = if (mEtPrice.text.isEmpty()) 0.0 else mEtPrice.text.toString().toDouble()
                val total = edit1 * edit2
                mEtTotal.setText("${StringUtil.keepDecimalFill(total)}")
            } catch (e: Exception) {}
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


}
