/*
 * Implements a fragment that creates, shows, copies, updates and deletes one material record, with
 * up to three ranked suppliers and a list of child materials. In edit mode it reads the record
 * from the host MaterialManageActivity's mListItem, and initEditValue must run before loadData so
 * that pkId is set for the follow-up requests. loadData fetches the active supplier list, and in
 * edit mode it then chains getEditData and getPurchaseHistory. Those calls fill the shared
 * mDistributors and mMaterials lists, which the two adapters display. clickSave validates the form
 * and sends either addMaterial or updateMaterial. Both build the same JSON payloads from the two
 * lists, and a successful add switches the screen into edit mode.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.DistributorAdapter
import com.tortetro.wishesjob.adapter.MaterialChildAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMaterialNewBinding
import com.tortetro.wishesjob.dialog.ChooseSimplePopWindow
import com.tortetro.wishesjob.dialog.MaterialEditContenter
import com.tortetro.wishesjob.dialog.MaterialPurchaseContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.fragment.documentbuy.FragmentDocBuyDetailPrice
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultAddMaterial
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPurchaseHistory
import com.tortetro.wishesjob.model.net.ResultPurchaseHistoryDetail
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.Utils
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMaterialEdit : LazyFragment() {
    lateinit var mBinding: FragmentMaterialNewBinding
    private var mChooseSimplePopWindow: ChooseSimplePopWindow? = null
    /**
     * Server id of the material being edited, taken from mListItem in initEditValue and sent by
     * getEditData, getPurchaseHistory and updateMaterial. It stays 0 until a record is loaded or
     * created.
     */
    var pkId: Int = 0
    /**
     * Child materials, shared by reference with mMaterialAdapter, so every change to this list
     * needs a notifyDataSetChanged call to show on screen.
     */
    val mMaterials = mutableListOf<ResultMaterialDetail.MaterialDetail>()
    /**
     * Always holds exactly three slots, one per priority 1 to 3. A slot's list index is its
     * display position, and a slot with priority 0 counts as empty and is left out of the saved
     * payload.
     */
    private val mDistributors = mutableListOf<ResultMaterials.Distributor>() // 供应商
    /**
     * Active suppliers from the last loadData call. It stays null until that call succeeds, and
     * clickProvider does nothing while it is null.
     */
    private var mMaterialProvider: List<ResultMaterialProvider>? = null
    private val mPartitionList = mutableListOf<String>()
    private lateinit var mDistributorAdapter: DistributorAdapter
    lateinit var mMaterialAdapter: MaterialChildAdapter
    /**
     * True while an existing record is shown. It decides between updateMaterial and addMaterial,
     * whether child edits are saved at once, and whether the price-history view can be opened.
     */
    var edit = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_material_new,
            container,
            false
        )
        return mBinding.root
    }

    /**
     * Wires every view once, then picks the mode from the "edit" argument. In edit mode the form
     * is filled before loadData runs, because the edit-data requests read pkId.
     */
    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        val spaceDecoration =
            SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 12f), true)

        // 供应商
        mBinding.recyclerViewProvider.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        // Three empty placeholders create the three fixed priority slots that getEditData later
        // overwrites by priority.
        mDistributors.add(ResultMaterials.Distributor())
        mDistributors.add(ResultMaterials.Distributor())
        mDistributors.add(ResultMaterials.Distributor())
        mDistributorAdapter =
            DistributorAdapter(mDistributors, object : DistributorAdapter.DistributorListener {
                override fun onClickProvider(index: Int) {
                    clickProvider(index)
                }

                // Moves the slot at index up one place and adjusts both priorities so they follow
                // the new order. For example, with priorities [1,2,3], onTop(1) lowers slot 1 to 1
                // and raises slot 0 to 2, then swaps them, so the list reads [1,2,3] again with
                // the two suppliers exchanged.
                override fun onTop(index: Int) {
                    if (mDistributors[index].priority > 1) {
                        mDistributors[index].priority -= 1
                    }
                    if (mDistributors[index - 1].priority < 3) {
                        mDistributors[index - 1].priority += 1
                    }
                    val t = mDistributors[index - 1]
                    mDistributors[index - 1] = mDistributors[index]
                    mDistributors[index] = t
                    mDistributorAdapter.notifyDataSetChanged()
                }

                // Mirror of onTop: moves the slot down one place, so priorities [1,2,3] with
                // onDown(0) become 2 and 1 before the swap and read [1,2,3] after it.
                override fun onDown(index: Int) {
                    if (mDistributors[index].priority < 3) {
                        mDistributors[index].priority += 1
                    }
                    if (mDistributors[index + 1].priority > 1) {
                        mDistributors[index + 1].priority -= 1
                    }
                    val t = mDistributors[index + 1]
                    mDistributors[index + 1] = mDistributors[index]
                    mDistributors[index] = t
                    mDistributorAdapter.notifyDataSetChanged()
                }
            })
        mBinding.recyclerViewProvider.apply {
            adapter = mDistributorAdapter
            addItemDecoration(spaceDecoration)
        }

        // Child
        mBinding.recyclerViewChild.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        mMaterialAdapter = MaterialChildAdapter(mMaterials,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Opens the editor on the existing object, so the dialog's changes go straight
                    // into mMaterials.
                    showMaterialEdit(false, mMaterials[position])
                }
            })
        mBinding.recyclerViewChild.apply {
            adapter = mMaterialAdapter
            addItemDecoration(spaceDecoration)
        }

        mBinding.btnProviderNew.setOnClickListener { clickProviderNew() }
        mBinding.btnChildNew.setOnClickListener {
            // Passes a fresh object that onSave appends to mMaterials only when the dialog reports
            // an add.
            showMaterialEdit(true, ResultMaterialDetail.MaterialDetail())
        }
        mBinding.btnSave.setOnClickListener { clickSave() }
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    (activity as MaterialManageActivity).mListItem?.let {
                        clickDelete(it.pkid.toString())
                    }
                }
            })
        }
        mBinding.btnUpdate.setOnClickListener { clickSave() }
        // Opening the purchase-price view needs a saved record, so it is ignored in add mode or
        // when mListItem or its name, specification or pkid is null.
        mBinding.vHolder.setOnClickListener {
            if (!edit) return@setOnClickListener
            val name = (activity as MaterialManageActivity).mListItem?.name ?: return@setOnClickListener
            val specification = (activity as MaterialManageActivity).mListItem?.specification ?: return@setOnClickListener
            val pkId = (activity as MaterialManageActivity).mListItem?.pkid ?: return@setOnClickListener
            (activity as BaseFragmentActivity).startFragment(
                FragmentDocBuyDetailPrice::class.java, Bundle().apply {
                    putString("name", name.toString())
                    putString("specification", specification.toString())
                    putString("fkMaterial", pkId.toString())
                }
            )
        }
        // Without arguments the fragment stays in add mode.
        arguments?.run {
            edit = getBoolean("edit")
            if (edit) initEditValue()
        }
        initUnits()
        loadData(edit)
        AutocompleteUtil.initMaterialUnitAutoPop(mBinding.etUnit)
    }

    /**
     * An event of type 5 reloads the suppliers, plus the edit data and price chart when in edit
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            5 -> loadData(edit)
        }
    }

    /**
     * Sets up the unit chips that help with typing the specification. Tapping a chip inserts its
     * text at the cursor of the specification field, for example "DN" before the cursor in "100"
     * gives "DN100".
     */
    private fun initUnits() {
        val unitList = mutableListOf("Φ", "DN", "De")
        mBinding.tagFlowLayout.onlyChecked = true
        mBinding.tagFlowLayout.adapter =
            object : TagAdapter<String>(unitList) {
                override fun getView(parent: FlowLayout, position: Int, unit: String): View {
                    val view = LayoutInflater.from(activity).inflate(
                        R.layout.layout_tag_roles,
                        mBinding.tagFlowLayout, false
                    ) as TextView
                    view.text = unit
                    view.setBackgroundResource(R.drawable.shape_manhour_tag_gray)
                    view.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    return view
                }
            }
        mBinding.tagFlowLayout.setOnTagClickListener { _, position, _ ->
            val start = mBinding.etSpecification.selectionStart
            mBinding.etSpecification.text.insert(start, unitList[position])
        }
        // The chip row is shown only while the specification field has focus.
        mBinding.etSpecification.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.llSpecificationChars.visibility = View.VISIBLE
            } else {
                mBinding.llSpecificationChars.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the form from mListItem, stores its pkid in pkId and switches the buttons to update
     * mode. It is called both on first load and after a successful addMaterial.
     */
    fun initEditValue() {
        (activity as MaterialManageActivity).mListItem?.run {
            mBinding.etName.setText(name.toString())
            mBinding.etSpecification.setText(specification.toString())
            mBinding.etUnit.setText(units.toString())
            pkId = pkid
        }
        mBinding.titleBar.setText("材料详情")
        mBinding.llSave.visibility = View.GONE
        mBinding.llUpdate.visibility = View.VISIBLE
        // The copy action turns the screen back into add mode. It keeps the typed fields and child
        // materials but clears the three supplier slots, so saving creates a new record through
        // addMaterial.
        mBinding.titleBar.setOnAddTextListener("复制", View.OnClickListener {
            edit = false
            mBinding.titleBar.setText("新增材料")
            mBinding.llSave.visibility = View.VISIBLE
            mBinding.llChildBuy.visibility = View.GONE
            mBinding.combinedChart.visibility = View.GONE
            mBinding.llUpdate.visibility = View.GONE
            mBinding.titleBar.setOnAddTextListener("", null)
            mDistributors.clear()
            mDistributors.add(ResultMaterials.Distributor())
            mDistributors.add(ResultMaterials.Distributor())
            mDistributors.add(ResultMaterials.Distributor())
            mDistributorAdapter.notifyDataSetChanged()
        })
        mBinding.llChildBuy.visibility = View.VISIBLE
    }

    private fun clickProviderNew() {
        (activity as MaterialManageActivity).startFragment(FragmentProviderNew::class.java)
    }

    /**
     * Shows a picker whose first entry is a "none" choice, so list position p maps to
     * mMaterialProvider[p - 1]. It does nothing until loadData has filled the provider list.
     */
    private fun clickProvider(index: Int) {
        mMaterialProvider ?: return
        val list = mutableListOf("无")
        mMaterialProvider?.forEach { list.add(it.name) }
        mChooseSimplePopWindow = ChooseSimplePopWindow(
            requireContext(),
            "供应商",
            list,
            (AutoSizeConfig.getInstance().screenHeight * 0.6f).toInt(),
            object : ChooseSimplePopWindow.ChooseSimpleCallBack {
                override fun onSelected(position: Int) {
                    // Clearing sets the slot's priority to 0, which is what makes addMaterial and
                    // updateMaterial leave it out.
                    if (position == 0) {
                        mDistributors[index].run {
                            distributorName = ""
                            fkdistributor = 0
                            priority = 0
                        }
                    } else {
                        // The check covers every slot, including the one being edited, so picking
                        // the supplier a slot already holds is rejected too.
                        for (distributor in mDistributors) {
                            if (distributor.fkdistributor == mMaterialProvider!![position - 1].pkid) {
                                SingleToast.show(
                                    requireContext(),
                                    "不能绑定重复的供应商"
                                )
                                return
                            }
                        }

                        mDistributors[index].run {
                            distributorName = mMaterialProvider!![position - 1].name
                            fkdistributor = mMaterialProvider!![position - 1].pkid
                            // The priority comes from the slot position. For example, choosing
                            // picker entry 3 for slot 1 binds mMaterialProvider[2] with priority
                            // 2.
                            priority = index + 1
                        }
                    }
                    mDistributorAdapter.notifyDataSetChanged()
                }
            })
        mChooseSimplePopWindow?.show()
    }


    /**
     * Name, specification and unit must all be non-empty before any request is made.
     */
    private fun clickSave() {
        if (mBinding.etName.text.toString().isEmpty() ||
            mBinding.etSpecification.text.toString().isEmpty() ||
            mBinding.etUnit.text.toString().isEmpty()
        ) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        if (edit) {
            updateMaterial()
        } else {
            addMaterial()
        }
        // This runs as soon as the request is started, before the result is known, so it is
        // cleared even when the save later fails.
        Const.materialList = null
    }

    /**
     * Opens a full-screen editor for one child material. In edit mode each save is sent to the
     * server at once through updateMaterial, while in add mode changes stay local until clickSave.
     */
    private fun showMaterialEdit(addNew: Boolean, material: ResultMaterialDetail.MaterialDetail) {
        UniversalDialog.Builder(childFragmentManager)
            .setContent(
                MaterialEditContenter(
                    addNew, 1, mPartitionList, null, material,
                    object : MaterialEditContenter.EditCallBack {
                        override fun onSave(add: Boolean, reGroup: Boolean) {
                            if (add) mMaterials.add(material)
                            mMaterialAdapter.notifyDataSetChanged()
                            if (edit) updateMaterial()
                        }

                        override fun onDelete() {
                            (activity as BaseActivity).showDeleteDialog(object :
                                UniversalDialog.OnClickListener {
                                override fun onClick(dialog: UniversalDialog, v: View) {
                                    // Removes the child only locally. It is not sent to the server
                                    // until the next save.
                                    mMaterials.remove(material)
                                    mMaterialAdapter.notifyDataSetChanged()

                                }
                            })
                        }
                    })
            )
            .setNoPadding()
            .setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .setBackgroundResource(R.color.app_background)
            .build()
            .show()
    }

    /**
     * Creates a new record with a generated code. Supplier slots become a JSON array of
     * fkDistributor, priority and price, and children become a JSON array of name, specification
     * and count.
     */
    private fun addMaterial() {
        (activity as BaseActivity).showLoading("保存中..")
        val name = mBinding.etName.text.toString()
        val specification = mBinding.etSpecification.text.toString()
        val unit = mBinding.etUnit.text.toString()
        val code = Utils.generateCode().toString()
        val distributor = mutableListOf<ResultMaterials.UpdateDistributor>()
        for (dis in mDistributors) {
            if (dis.priority != 0) {
                val updateDis = ResultMaterials.UpdateDistributor()
                updateDis.fkDistributor = dis.fkdistributor.toString()
                updateDis.priority = dis.priority
                updateDis.price = dis.price
                distributor.add(updateDis)
            }
        }
        val jsonDis = Gson().toJson(distributor)
        val childMaterials = mutableListOf<ResultMaterials.UpdateChildMaterial>()
        for (material in mMaterials) {
            val childMaterial = ResultMaterials.UpdateChildMaterial()
            childMaterial.name = material.name
            childMaterial.specification = material.specification
            childMaterial.count = material.quantity.toString()
            childMaterials.add(childMaterial)
        }
        val jsonChild = Gson().toJson(childMaterials)
        mCompositeDisposable.add(
            ApiService.addMaterial(name, specification, unit, code, jsonDis, jsonChild)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultAddMaterial>() {
                    override fun onNext(result: ResultAddMaterial) {
                        // A pkid above 0 marks success. Any other value is treated as failure, and
                        // the result field is shown as the message.
                        if (result.pkid > 0) {
                            SingleToast.show(requireContext(), "操作成功")
                            (activity as MaterialManageActivity).mListItem =
                                ResultMaterials().apply {
                                    pkid = result.pkid
                                    this.name = name
                                    this.specification = specification
                                    this.distributor = jsonDis
                                    this.units = unit
                                    this.code = code
                                }
                            mBinding.etName.clearFocus()
                            mBinding.etSpecification.clearFocus()
                            mBinding.etUnit.clearFocus()
                            // Setting the flag before initEditValue makes later saves go through
                            // updateMaterial with the new pkId.
                            edit = true
                            initEditValue()
                            // Notifies subscribers with event type 3.
                            EventBus.getDefault().post(MessageEvent(3, 0))
                        } else {
                            SingleToast.show(requireContext(), result.result.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addMaterial -- $e")
                        // Routes errors through onComplete so the loading dialog is dismissed on
                        // both outcomes.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * Sends the form to the existing record identified by pkId, reusing the stored code instead of
     * generating a new one. It does nothing without mListItem.
     */
    private fun updateMaterial() {
        val listItem = (activity as MaterialManageActivity).mListItem ?: return
        (activity as BaseActivity).showLoading("保存中..")
        val name = mBinding.etName.text.toString()
        val specification = mBinding.etSpecification.text.toString()
        val unit = mBinding.etUnit.text.toString()
        val code = listItem.code
        val distributor = mutableListOf<ResultMaterials.UpdateDistributor>()
        for (dis in mDistributors) {
            if (dis.priority != 0) {
                val updateDis = ResultMaterials.UpdateDistributor()
                updateDis.fkDistributor = dis.fkdistributor.toString()
                updateDis.priority = dis.priority
                updateDis.price = dis.price
                distributor.add(updateDis)
            }
        }
        val jsonDis = Gson().toJson(distributor)

        val childMaterials = mutableListOf<ResultMaterials.UpdateChildMaterial>()
        for (material in mMaterials) {
            val childMaterial = ResultMaterials.UpdateChildMaterial()
            childMaterial.name = material.name
            childMaterial.specification = material.specification
            childMaterial.count = material.quantity.toString()
            childMaterials.add(childMaterial)
        }
        val jsonChild = Gson().toJson(childMaterials)
        val fk_material = pkId.toString()

        mCompositeDisposable.add(
            ApiService.updateMaterial(
                fk_material,
                name,
                specification,
                unit,
                code,
                jsonDis,
                jsonChild
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        // On success it posts event type 8 and reloads. The loading dialog stays
                        // up until the reload chain dismisses it.
                        if (result.result == "true") {
                            EventBus.getDefault().post(MessageEvent(8, 0))
                            // 刷新数据
                            loadData(edit)
                        } else {
                            // A false result goes through the same handler as a network error,
                            // which logs it and dismisses the loading dialog.
                            onError(NullPointerException())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateMaterial -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Sends the delete request with the stored record's fields and, on a "true" result, posts
     * event type 14 and leaves the screen. Unlike the other requests, it dismisses the loading
     * dialog in onNext.
     */
    fun clickDelete(pkid: String) {
        val listItem = (activity as MaterialManageActivity).mListItem ?: return
        Const.materialList = null
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.deleteMaterial(
                pkid, listItem.name, listItem.specification, listItem.distributor, listItem.price
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.result == "true") {
                            EventBus.getDefault().post(MessageEvent(14, 0))
                            requireActivity().onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("deleteMaterial -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * The parameter is captured at call time and hides the field. The request passes Int.MAX_VALUE
     * as text along with "1", and only suppliers with status 1 are kept for the picker and the
     * adapter.
     */
    private fun loadData(edit: Boolean) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getAllDistributorsByOrg(
                "2147483647",
                "1"
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultMaterialProvider>>() {
                    override fun onNext(result: ResultPage<ResultMaterialProvider>) {
                        mMaterialProvider = result.rows?.filter { it.status == 1 }
                        mMaterialProvider?.run { mDistributorAdapter.setProvider(this) }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllDistributorsByOrg -- $e")
                        // Errors also go through onComplete, so the edit data still loads when the
                        // supplier list fails.
                        onComplete()
                    }

                    override fun onComplete() {
                        // In edit mode the loading dialog is dismissed by getEditData's completion
                        // rather than here.
                        if (edit) {
                            getEditData() // 异步请求
                            getPurchaseHistory()
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }
                })
        )
    }

    /**
     * Zip waits for both the material's suppliers and its children before touching the lists. The
     * combined "ok" string only signals that the lists were filled.
     */
    private fun getEditData() {
        mCompositeDisposable.add(
            Observable.zip(
                ApiService.getDistributorsByMaterial(pkId.toString()).observeOn(AndroidSchedulers.mainThread()),
                ApiService.getChildMaterials(pkId.toString()).observeOn(AndroidSchedulers.mainThread()),
                BiFunction<ResultPage<ResultMaterials.Distributor>, ResultPage<ResultMaterials.ChildMaterial>, String>
                { t1, t2 ->
                    t1.rows?.let {
                        for (dis in it) {
                            // Each supplier goes into the slot matching its priority, so priority
                            // 2 lands at index 1. Other priorities are ignored, and slots with no
                            // match keep their current contents.
                            when (dis.priority) {
                                1 -> mDistributors[0] = dis
                                2 -> mDistributors[1] = dis
                                3 -> mDistributors[2] = dis
                            }
                        }
                    }
                    // Children are fully replaced, not merged, each time the data is loaded.
                    mMaterials.clear()
                    t2.rows?.let {
                        for (i in it) {
                            mMaterials.add(ResultMaterialDetail.MaterialDetail().apply {
                                name = i.childName
                                specification = i.childSpecification
                                quantity = i.count
                            })
                        }
                    }
                    return@BiFunction "ok"
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(result: String) {
                        mDistributorAdapter.notifyDataSetChanged()
                        mMaterialAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // A failure leaves both lists as they were and only dismisses the loading
                        // dialog.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * Requests the purchase history from a fixed early start date up to today, and reverses the
     * returned list before drawing it on the combined chart. Errors are only logged, so the chart
     * keeps whatever it showed before.
     */
    private fun getPurchaseHistory() {
        mCompositeDisposable.add(
            ApiService.getPurchaseHistory(pkId.toString(), "1740-01-01", DateTimeUtil.getCurrentDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultPurchaseHistory>>>() {
                    override fun onNext(result: ResultData<List<ResultPurchaseHistory>>) {
                        if (result.result == true) {
                            ChartUtil.setMaterialPriceChart(mBinding.combinedChart, result.data?.reversed(), 6f) {
                            }
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseHistory -- $e")
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Shows one purchase record in a dimmed dialog at 90% of the screen width.
     */
    private fun showMaterialPurchase(purchaseHistory: ResultPurchaseHistoryDetail) {
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(MaterialPurchaseContenter(purchaseHistory))
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.9f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build()
            .show()
    }


    /**
     * Fetches one purchase detail by its id and opens it with showMaterialPurchase only when the
     * result is "success" and data is present. Otherwise it shows the server message, and the
     * loading dialog is dismissed on both success and error.
     */
    private fun getPurchaseDetailByPkid(fkpurchasedetail: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseDetailByPkid(fkpurchasedetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<ResultPurchaseHistoryDetail>>() {
                    override fun onNext(result: ResultData<ResultPurchaseHistoryDetail>) {
                        if (result.result == "success") {
                            result.data?.let { showMaterialPurchase(it) }
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseDetailByPkid -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    override fun isRegisterEventBus(): Boolean = true
}
