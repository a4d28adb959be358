/*
 * Shows one role taken from RoleManageActivity.mListItem: its name, creation day and bound-user
 * count, a delete action, and a list of module permissions. The list is built after two requests
 * run in parallel and are joined by RxJava zip: the combiner stores all modules in mAllTreeMenu
 * and the role's own grants in mRoleTreeMenu, then initMenus merges them through checkPrivilegeVal
 * into the adapter's data. Tapping a child module opens a bottom popup in showPrompt, where the
 * user picks a privilege level and flags; confirming calls newEditRoleMenu, which on success
 * writes the values back into the same list entry and refreshes the adapter. onCreateView must run
 * first, since every later step reaches views through mBinding, and each subscription is added to
 * mCompositeDisposable.
 */
package com.tortetro.wishesjob.fragment.role

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RoleManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.OrgMenuChildAdapter
import com.tortetro.wishesjob.adapter.OrgMenuListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRoleDetailsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultTreeMenu
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Every access to the selected role re-reads the hosting activity, which the casts require to be a
 * RoleManageActivity and also a BaseActivity, so the fragment only works inside that host.
 */
class FragmentRoleDetail : LazyFragment() {

    /**
     * Set from the list item's pkid in initData; the request methods read pkid from the activity
     * again rather than using this field.
     */
    private var roleId: Int = 0

    /**
     * All modules from the first request; stays null if the server returns null or empty rows, and
     * then checkPrivilegeVal yields an empty list.
     */
    private var mAllTreeMenu: List<ResultTreeMenu>? = null
    /**
     * Modules the role already holds, with their privilege values and switches; copied onto
     * matching children by pkid. If it stays null, no child gets a preset value.
     */
    private var mRoleTreeMenu: List<ResultMenuList>? = null
    /**
     * Assigned in onCreateView; every other method assumes that has already run, otherwise the
     * lateinit access throws.
     */
    private lateinit var mBinding: FragmentRoleDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentRoleDetailsBinding>(inflater,
            R.layout.fragment_role_details,
            container,
            false)
        this.mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the buttons are hidden by page privilege before lazyInit
        // attaches any listeners.
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // Any value other than 1, 3 or 7 leaves both buttons as inflated. For example, 3 hides
        // delete and moves the update button in by page_register_margin, which would otherwise
        // start at the row's edge.
        when ((activity as BaseActivity).mPagePrivilegeVal) {
            1 -> {      //只有查看权限
                mBinding.llUpdate.visibility = View.GONE
            }
            3, 7 -> {   //有编辑或新增权限
                mBinding.btnDelete.visibility = View.GONE
                (mBinding.btnUpdate.layoutParams as LinearLayout.LayoutParams)
                    .leftMargin =
                    resources.getDimensionPixelSize(R.dimen.page_register_margin)
            }
        }
    }

    /**
     * Wires the listeners first and loads data last, so the handlers already exist when the
     * requests start.
     */
    override fun lazyInit() {
        //返回
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        //删除角色
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    clickDelete()
                }
            })
        }
        //编辑
        mBinding.btnUpdate.setOnClickListener {

        }
        mBinding.clLayout.setOnClickListener {
            val listItem = (activity as RoleManageActivity).mListItem
            // With no selected role or a bound-user count of 0, the tap does nothing; the person
            // list opens only for a count above 0.
            val bindUserNum = listItem?.bindusernum ?: return@setOnClickListener
            if (bindUserNum > 0) {
                (activity as RoleManageActivity).startFragment(FragmentRolePerson::class.java)
            }
        }
        initData()
    }

    private fun initData() {
        // Fills the header from the activity's item; with no item the views keep their layout
        // text.
        val listItem = (activity as RoleManageActivity).mListItem
        listItem?.let {
            this.roleId = it.pkid
            mBinding.tvName.text = "${it.name}"
            // The avatar text is at most the first two characters of the name: "ABCD" gives "AB",
            // while "A" stays "A".
            mBinding.tvHeader.text = if (it.name.length > 2) it.name.substring(0, 2) else it.name
            // Keeps the part of createtime before its first space, so "x y" shows "x"; a null
            // createtime shows the unknown text instead.
            mBinding.tvDate.text = "新建日期：${it.createtime?.split(" ")?.get(0) ?: "未知"}"
            mBinding.tvCount.text = "${it.bindusernum}人"

            // The two administrator role names hide the update/delete row whatever checkPrivilege
            // decided.
            if (it.name == "主管理员" || it.name == "子管理员") {
                mBinding.llUpdate.visibility = View.GONE
            }
        }
        // Called even when the item is null; the request method then returns early because it
        // reads pkid itself.
        getAllTreeMenuAndRoleMenu()
    }

    /**
     * 获取所有模块权限和角色拥有权限
     */
    private fun getAllTreeMenuAndRoleMenu() {
        // No selected role means no loading indicator and no request.
        val lRoleId = (activity as RoleManageActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        val observable1 = ApiService.getAllTreeMenu()
        val observable2 = ApiService.getMenusByRole(lRoleId.toString())
        //合并两个网络请求
        val disposable = Observable.zip(observable1, observable2,
            BiFunction<ResultPage<ResultTreeMenu>, ResultPage<ResultMenuList>, String> { menusPage, menuListPage ->
                menusPage.rows?.let {
                    // An empty list leaves the field's previous value in place, which is null on
                    // the first load.
                    if (it.isNotEmpty()) {
                        //所有模块权限数据
                        mAllTreeMenu = menusPage.rows
                    }
                }
                menuListPage.rows?.let {
                    if (it.isNotEmpty()) {
                        //角色拥有权限的数据
                        mRoleTreeMenu = menuListPage.rows
                    }
                }
                // The string is only a signal that both fields are filled; onNext ignores its
                // value.
                return@BiFunction "ok"
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    // Runs on the main thread, after the combiner has stored both lists.
                    initMenus()
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllTreeMenuAndRoleMenu -- $e")
                    SingleToast.show(requireContext(), "操作失败")
                    // RxJava never calls onComplete after onError, so the loading indicator is
                    // dismissed here by hand on the failure path.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })
        // Kept in mCompositeDisposable, the same container every request in this class uses.
        mCompositeDisposable.add(disposable)
    }

    /**
     * Sets a new layout manager and adapter on each call, with data rebuilt from the two fields.
     */
    private fun initMenus() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            .apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        // A tap on a child passes the parent module's id and the child entry itself to showPrompt,
        // so edits made there change the object the adapter holds.
        mBinding.recyclerView.adapter = OrgMenuListAdapter(true, checkPrivilegeVal(), object : OrgMenuChildAdapter.MenuChildClickListener {
            override fun onMenuChildClick(parentId: Int, menu: ResultMenuList) {
                //显示权限
                showPrompt(parentId, menu)
            }
        })
        // The 35 mm-unit gap is turned into pixels by AutoSizeUtils for the current screen.
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
    }

    /**
     * 组合模块菜单，并带上角色已有的权限
     */
    private fun checkPrivilegeVal(): MutableList<ResultMenuList> {
        // Builds a two-level list: one parent entry for each top module that has children, each
        // holding copies of its children minus four excluded ids.
        val mMenusList = mutableListOf<ResultMenuList>()
        mAllTreeMenu?.let {
            for (entity1 in it) {
                entity1.chaildNode?.let {
                    // Top modules with a null or empty chaildNode are left out of the list
                    // entirely.
                    if (it.isNotEmpty()) {
                        val menuList = ResultMenuList()    //模块一级
                        menuList.pkid = entity1.id
                        menuList.name = entity1.name
                        menuList.childMenuList = mutableListOf<ResultMenuList>()
                        //遍历二级模块
                        entity1.chaildNode?.let {
                            for (entity2 in it) {
                                //排除部分二级模块
                                if (entity2.id != 5 && entity2.id != 6 && entity2.id != 16 && entity2.id != 30) {
                                    val childMenuList = ResultMenuList()
                                    childMenuList.pkid = entity2.id
                                    childMenuList.name = entity2.name
                                    //设置选中状态
                                    mRoleTreeMenu?.let {
                                        for (menuSubList in it) {
                                            if (childMenuList.pkid == menuSubList.pkid) {
                                                childMenuList.privilegeVal = menuSubList.privilegeVal
                                                childMenuList.isAllData = menuSubList.isAllData
                                                childMenuList.isAllSiteData = menuSubList.isAllSiteData
                                                childMenuList.moneyviewswitch = menuSubList.moneyviewswitch
                                                childMenuList.persionalmoneyviewswitch =
                                                    menuSubList.persionalmoneyviewswitch
                                                childMenuList.projectmoneyviewswitch =
                                                    menuSubList.projectmoneyviewswitch
                                                childMenuList.settlemoneyviewswitch =
                                                    menuSubList.settlemoneyviewswitch
                                                childMenuList.workloadchangeswitch =
                                                    menuSubList.workloadchangeswitch
                                            }
                                        }
                                    }
                                    (menuList.childMenuList as MutableList<ResultMenuList>).add(childMenuList)
                                }
                            }
                        }
                        mMenusList.add(menuList)
                    }
                }
            }
        }
        // A fresh list on each call; its child objects are the ones later changed by showPrompt
        // and newEditRoleMenu, so notifyDataSetChanged shows those changes.
        return mMenusList
    }

    //确认删除
    internal fun clickDelete() {
        val listItem = (activity as RoleManageActivity).mListItem
        listItem?.let {
            (activity as BaseActivity).showLoading("删除中..")
            val disposable = ApiService.delRole(it.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The toast shows the raw result text, whatever it is.
                        SingleToast.show(requireContext(), "${result.result}")
                        // Only the exact text "success" leads back to FragmentRoleMange; any other
                        // result keeps this page open.
                        if (result.result == "success") {    //成功
                            (activity as RoleManageActivity).topFragment(FragmentRoleMange::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("delRole -- $e")
                        // RxJava skips onComplete after an error, so it is called here to dismiss
                        // the loading indicator.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
            mCompositeDisposable.add(disposable)
        }
    }

    //显示权限
    private fun showPrompt(parentId: Int, menu: ResultMenuList) {
        //主管理员没权限修改
        val listItem = (activity as RoleManageActivity).mListItem
        // Only the main administrator name blocks the popup; other roles, including the
        // sub-administrator, can still open it.
        if (listItem?.name == "主管理员") {
            return
        }
        // Inflated without a parent because the PopupWindow below sets its size: full width,
        // content height.
        val promptView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_prompt, null)
        val tvTitle = promptView.findViewById<TextView>(R.id.tvTitle)
        val ivCheck = promptView.findViewById<ImageView>(R.id.ivCheck)//全部数据
        val ivCheck2 = promptView.findViewById<ImageView>(R.id.ivCheck2)//全部市场方
        val ivCheck3 = promptView.findViewById<ImageView>(R.id.ivCheck3)//全部金额
        val ivCheck4 = promptView.findViewById<ImageView>(R.id.ivCheck4)//全部工时
        val rbClose = promptView.findViewById<RadioButton>(R.id.rbClose)
        val rbLook = promptView.findViewById<RadioButton>(R.id.rbLook)
        val rbUpdate = promptView.findViewById<RadioButton>(R.id.rbUpdate)
        val rbNew = promptView.findViewById<RadioButton>(R.id.rbNew)
        val rbDelete = promptView.findViewById<RadioButton>(R.id.rbDelete)
        val promptWindow = PopupWindow(promptView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        promptWindow.animationStyle = R.style.AnimBottom
        promptWindow.setBackgroundDrawable(ColorDrawable())
        promptWindow.isTouchable = true
        promptWindow.isOutsideTouchable = false
        // A focusable popup takes key input, and with outside touch off it closes only through the
        // close, cancel or confirm buttons or the back key.
        promptWindow.isFocusable = true
        // Dims the page to half alpha while shown; the dismiss listener restores full alpha
        // however the popup closes.
        promptWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        utils.setBackgroundAlpha(context, 0.5f)
        promptWindow.showAtLocation(promptView, Gravity.BOTTOM, 0, 0)
        tvTitle.text = "${menu.name}-选择权限"
        promptView.findViewById<View>(R.id.ivClose).setOnClickListener { promptWindow.dismiss() }
        promptView.findViewById<View>(R.id.btnCancel).setOnClickListener { promptWindow.dismiss() }

        //判断显示全部数据
        when (menu.pkid) {
            3, 4, 5, 6 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
                promptView.findViewById<TextView>(R.id.tvAllData).text = "展示全部项目数据"
            }
            11 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
            }
            16 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
                promptView.findViewById<TextView>(R.id.tvAllData).text = "展示全部项目数据"
            }
            24 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
            }
            27 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
            }
            30 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
                promptView.findViewById<TextView>(R.id.tvAllData).text = "展示全部项目数据"
            }
            341 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
            }
            342 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
                promptView.findViewById<TextView>(R.id.tvAllData).text = "展示全部项目数据"
            }
            51 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
            }
            60 -> {
                promptView.findViewById<View>(R.id.rlAllData).visibility = View.VISIBLE
                promptView.findViewById<TextView>(R.id.tvAllData).text = "展示全部项目数据"
            }
        }

        //全部数据
        var isAllDateChecked = false
        // isAllDateChecked is captured by this lambda and read later by the confirm handler; it
        // starts false each time the popup opens, and the initial state from menu.isAllData is
        // applied further down by performClick.
        promptView.findViewById<View>(R.id.rlAllData).setOnClickListener {
            isAllDateChecked = !isAllDateChecked
            when (isAllDateChecked) {
                true -> {
                    ivCheck.setImageResource(R.drawable.ic_square_selected_green)
                }
                false -> {
                    ivCheck.setImageResource(R.drawable.ic_square_normal)
                }
            }
        }

        //全部市场方
        var isAllDateChecked2 = false
        // Same toggle for the market-side row, whose state the confirm handler sends as
        // isAllSiteDate.
        promptView.findViewById<View>(R.id.rlAllData2).setOnClickListener {
            isAllDateChecked2 = !isAllDateChecked2
            when (isAllDateChecked2) {
                true -> {
                    ivCheck2.setImageResource(R.drawable.ic_square_selected_green)
                }
                false -> {
                    ivCheck2.setImageResource(R.drawable.ic_square_normal)
                }
            }
        }

        //全部金额
        promptView.findViewById<View>(R.id.rlAllData3).setOnClickListener {
            // Unlike the two rows above, this row writes straight into menu on every tap, before
            // confirm: pkid 3 flips projectmoneyviewswitch, 60 moneyviewswitch, 27
            // persionalmoneyviewswitch and 29 settlemoneyviewswitch; a flip maps 1 to 0 and any
            // other value to 1. Other ids only show the unchecked icon.
            val checked = when (menu.pkid) {
                3 -> {
                    menu.projectmoneyviewswitch = if (menu.projectmoneyviewswitch == 1) 0 else 1
                    menu.projectmoneyviewswitch == 1
                }
                60 -> {
                    menu.moneyviewswitch = if (menu.moneyviewswitch == 1) 0 else 1
                    menu.moneyviewswitch == 1
                }
                27 -> {
                    menu.persionalmoneyviewswitch = if (menu.persionalmoneyviewswitch == 1) 0 else 1
                    menu.persionalmoneyviewswitch == 1
                }
                29 -> {
                    menu.settlemoneyviewswitch = if (menu.settlemoneyviewswitch == 1) 0 else 1
                    menu.settlemoneyviewswitch == 1
                }
                else -> {
                    false
                }
            }
            when (checked) {
                true -> {
                    ivCheck3.setImageResource(R.drawable.ic_square_selected_green)
                }
                false -> {
                    ivCheck3.setImageResource(R.drawable.ic_square_normal)
                }
            }
        }

        //全部工时
        var isAllTime = false
        // Also writes straight into menu, setting workloadchangeswitch to 1 or 0 on each tap.
        promptView.findViewById<View>(R.id.rlAllData4).setOnClickListener {
            isAllTime = !isAllTime
            when (isAllTime) {
                true -> {
                    ivCheck4.setImageResource(R.drawable.ic_square_selected_green)
                    menu.workloadchangeswitch = 1
                }
                false -> {
                    ivCheck4.setImageResource(R.drawable.ic_square_normal)
                    menu.workloadchangeswitch = 0
                }
            }
        }

        // Only pkid 341 shows the market-side and hours rows. The hours state is set here directly
        // rather than by performClick, which would flip the stored switch instead of keeping it.
        if (menu.pkid == 341) {
            promptView.findViewById<View>(R.id.rlAllData2).visibility = View.VISIBLE
            promptView.findViewById<View>(R.id.rlAllData4).visibility = View.VISIBLE
            if (menu.workloadchangeswitch == 1) {
                isAllTime = true
                ivCheck4.setImageResource(R.drawable.ic_square_selected_green)
            }
        }
        //判断显示全部金额
        if (menu.pkid == 3 || menu.pkid == 60 || menu.pkid == 27 || menu.pkid == 29) {
            promptView.findViewById<View>(R.id.rlAllData3).visibility = View.VISIBLE
            val img = when (menu.pkid) {
                3 -> menu.projectmoneyviewswitch == 1
                60 -> menu.moneyviewswitch == 1
                27 -> menu.persionalmoneyviewswitch == 1
                29 -> menu.settlemoneyviewswitch == 1
                else -> false
            }
            if (img) {
                ivCheck3.setImageResource(R.drawable.ic_square_selected_green)
            }
        }
        //判断显示站点项目
        if (menu.pkid == 60) {
            promptView.findViewById<RadioGroup>(R.id.rgSite)?.let {
                it.visibility = View.VISIBLE
                // A missing item or null value counts as 1; values other than 1, 2 or 3 leave all
                // buttons unchecked. The initial check is set before the listener is attached, so
                // opening the popup does not send a save.
                val siteprojectrole = (activity as RoleManageActivity).mListItem?.siteprojectrole ?: 1
                when (siteprojectrole) {
                    1 -> {
                        promptView.findViewById<RadioButton>(R.id.rb1).isChecked = true
                    }
                    2 -> {
                        promptView.findViewById<RadioButton>(R.id.rb2).isChecked = true
                    }
                    3 -> {
                        promptView.findViewById<RadioButton>(R.id.rb3).isChecked = true
                    }
                }
                // Each change is saved at once through bindsiteProject, separately from the
                // confirm button.
                it.setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        R.id.rb1 -> {
                            bindsiteProject("1")
                        }
                        R.id.rb2 -> {
                            bindsiteProject("2")
                        }
                        R.id.rb3 -> {
                            bindsiteProject("3")
                        }
                    }
                }
            }
        }
        //isAllDateChecked
        if (menu.isAllData == 1) {
            // performClick runs the listener above, which flips false to true, so the icon and the
            // local flag stay in step; this only works because the listener is already attached.
            promptView.findViewById<View>(R.id.rlAllData).performClick()
        }
        //isAllDateChecked2
        if (menu.isAllSiteData == 1) {
            promptView.findViewById<View>(R.id.rlAllData2).performClick()
        }

        //确定
        promptView.findViewById<View>(R.id.btnUpdate).setOnClickListener {
            promptWindow.dismiss()
            val valStr = when {
                rbClose.isChecked -> 0
                rbLook.isChecked -> 1
                rbUpdate.isChecked -> 3
                rbNew.isChecked -> 7
                rbDelete.isChecked -> 15
                else -> 0
            }
            val isAllDate = when (isAllDateChecked) {
                true -> "1"
                false -> "0"
            }
            val isAllSiteDate = when (isAllDateChecked2) {
                true -> "1"
                false -> "0"
            }
            //保存修改数据
            newEditRoleMenu(menu.pkid.toString(), valStr.toString(), isAllDate, isAllSiteDate, parentId.toString(), menu)
        }
        //关闭
        promptView.findViewById<View>(R.id.rlClose).setOnClickListener {
            // The five rows act as a radio group by hand: each one checks its own button and
            // clears the other four.
            rbClose.isChecked = true
            rbLook.isChecked = false
            rbUpdate.isChecked = false
            rbNew.isChecked = false
            rbDelete.isChecked = false
        }
        //查看
        promptView.findViewById<View>(R.id.rlLook).setOnClickListener {
            rbClose.isChecked = false
            rbLook.isChecked = true
            rbUpdate.isChecked = false
            rbNew.isChecked = false
            rbDelete.isChecked = false
        }
        //更新
        promptView.findViewById<View>(R.id.rlUpdate).setOnClickListener {
            rbClose.isChecked = false
            rbLook.isChecked = false
            rbUpdate.isChecked = true
            rbNew.isChecked = false
            rbDelete.isChecked = false
        }
        //新建
        promptView.findViewById<View>(R.id.rlNew).setOnClickListener {
            rbClose.isChecked = false
            rbLook.isChecked = false
            rbUpdate.isChecked = false
            rbNew.isChecked = true
            rbDelete.isChecked = false
        }
        //删除
        promptView.findViewById<View>(R.id.rlDelete).setOnClickListener {
            rbClose.isChecked = false
            rbLook.isChecked = false
            rbUpdate.isChecked = false
            rbNew.isChecked = false
            rbDelete.isChecked = true
        }
        // Preselects through the row listeners above, so it must come after them; any privilegeVal
        // other than 1, 3, 7 or 15, including 0, selects close.
        when (menu.privilegeVal) {
            1 -> {
                promptView.findViewById<View>(R.id.rlLook).performClick()
            }
            3 -> {
                promptView.findViewById<View>(R.id.rlUpdate).performClick()
            }
            7 -> {
                promptView.findViewById<View>(R.id.rlNew).performClick()
            }
            15 -> {
                promptView.findViewById<View>(R.id.rlDelete).performClick()
            }
            else -> {
                promptView.findViewById<View>(R.id.rlClose).performClick()
            }
        }
    }

    /**
     * 修改保存模块权限
     */
    private fun newEditRoleMenu(
        pkPrivilegeId: String,
        valStr: String,
        isAllDate: String,
        isAllSiteDate: String,
        parentId: String,
        menu: ResultMenuList,
    ) {
        // Saves one module's privilege for the role; with no selected role nothing is sent and no
        // loading indicator is shown.
        val lRoleId = (activity as RoleManageActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading("保存中..")
        val disposable = ApiService.newEditRoleMenu(lRoleId.toString(),
            pkPrivilegeId,
            valStr,
            isAllDate,
            isAllSiteDate,
            parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), "${result.result}")
                    // Only the exact text "success" updates the entry; the three strings are
                    // parsed back to Int, since they were built from Int values and the "1"/"0"
                    // literals in showPrompt, and the adapter is then redrawn.
                    if (result.result == "success") {    //成功
                        menu.privilegeVal = Integer.parseInt(valStr)
                        menu.isAllData = Integer.parseInt(isAllDate)
                        menu.isAllSiteData = Integer.parseInt(isAllSiteDate)
                        mBinding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("newEditRoleMenu -- $e")
                    SingleToast.show(requireContext(), "操作失败")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    // Runs after success and also through onError, so for these five ids all five
                    // switches are sent from menu whether or not the privilege save worked.
                    if (menu.pkid == 3 || menu.pkid == 60 || menu.pkid == 27 || menu.pkid == 29 || menu.pkid == 341) {
                        bindMoneyView(
                            menu.moneyviewswitch.toString(),
                            menu.persionalmoneyviewswitch.toString(),
                            menu.settlemoneyviewswitch.toString(),
                            menu.projectmoneyviewswitch.toString(),
                            menu.workloadchangeswitch.toString()
                        )
                    }
                }
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * 设置是否有显示全部金额权限
     */
    private fun bindMoneyView(
        moneyviewswitch: String,
        persionalmoneyviewswitch: String,
        settlemoneyviewswitch: String,
        projectmoneyviewswitch: String,
        workloadchangeswitch: String,
    ) {
        // Sends every switch at once; it shows no loading indicator and acts on neither result
        // code, so only a failure gives any feedback.
        val lRoleId = (activity as RoleManageActivity).mListItem?.pkid ?: return
        val disposable =
            ApiService.bindMoneyView(lRoleId.toString(),
                moneyviewswitch,
                persionalmoneyviewswitch,
                settlemoneyviewswitch,
                projectmoneyviewswitch,
                workloadchangeswitch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        when (result.code) {
                            "0" -> {
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("bindMoneyView -- $e")
                        SingleToast.show(requireContext(), "操作失败")
                        // Calls the empty onComplete below, so nothing further happens after the
                        // toast.
                        onComplete()
                    }

                    override fun onComplete() {

                    }
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * 设置站点管理部门项目权限
     */
    private fun bindsiteProject(siteprojectrole: String) {
        // Saves the site option for the role on its own request, with its own loading indicator.
        val lRoleId = (activity as RoleManageActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading("保存中..")
        val disposable = ApiService.bindsiteProject(lRoleId.toString(), siteprojectrole)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), "${result.message}")
                    // Success here means code "0" rather than the "success" text checked
                    // elsewhere; the activity's item then keeps the new value, so the next popup
                    // opens with it.
                    if (result.code == "0") {
                        (activity as RoleManageActivity).mListItem?.siteprojectrole =
                            Integer.parseInt(siteprojectrole)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("bindsiteProject -- $e")
                    SingleToast.show(requireContext(), "操作失败")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })
        mCompositeDisposable.add(disposable)
    }
}
