/*
 * Shows the members bound to a role as a scrolling list with an A–Z plus # index bar for jumping
 * between initials. lazyInit wires the title, index bar, recycler view and sticky layout, then
 * calls getUserByRoleId, whose result fills RolePersonAdapter. The adapter records the first
 * position of each initial, and onLetterChanged looks that position up and scrolls to it in one of
 * three ways. When the target lies below the visible range, onLetterChanged and the scroll
 * listener share mSectionP and mMoved so the item is aligned to the top on the following scroll
 * callback.
 */
package com.tortetro.wishesjob.fragment.role

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.widget.indexbar.IndexBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RoleManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRolePersonBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultRolePerson
import com.tortetro.wishesjob.widget.TextViewNature
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 角色-->成员管理
 */
class FragmentRolePerson : LazyFragment(), IndexBar.OnIndexLetterChangedListener {

    private lateinit var mBinding: FragmentRolePersonBinding
    /**
     * The trailing "#" matches the key resetDataNotify gives to people with an empty pinyin, so
     * that bar entry can find those rows.
     */
    private val mIndexBarArray = arrayOf<CharSequence>(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    )

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: RolePersonAdapter
    /**
     * Adapter position of the last section jumped to; the scroll listener reads it only while
     * mMoved is set.
     */
    private var mSectionP: Int = 0
    /**
     * Set only when scrollToPosition was used for a target below the visible items, and cleared by
     * the first onScrolled that follows.
     */
    private var mMoved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_role_person,
            container,
            false
        )
        return mBinding.root
    }

    /**
     * getUserByRoleId runs last, after the adapter is attached, because its result is pushed
     * straight into mAdapter.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        (activity as RoleManageActivity).mListItem?.let { item ->
            mBinding.titleBar.setText(item.name + "(" + item.bindusernum + ")")
        }
        mBinding.indexBar.setTextArray(mIndexBarArray)
        mBinding.indexBar.setOnIndexLetterChangedListener(this)

        mLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.layoutManager = mLayoutManager
        // Converts 3 mm to pixels for the spacing decoration, so the gap between rows keeps its
        // physical size across screen densities.
        val size = AutoSizeUtils.mm2px(requireContext(), 3f)
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(size, true))
        mAdapter = RolePersonAdapter()
        mBinding.recyclerView.adapter = mAdapter

        mBinding.stickyLayout.attachToRecyclerView(mBinding.recyclerView)
        // After jumping to a section below the visible range, align it to the top once scrolling settles
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mMoved) {
                    mMoved = false
                    // Turns the adapter position into a child index, e.g. mSectionP 40 with first
                    // visible 35 gives child 5, whose top offset is then scrolled away.
                    val n = mSectionP - mLayoutManager.findFirstVisibleItemPosition()
                    // The range check skips the correction when the target is not among the
                    // laid-out children, avoiding a null child.
                    if (n in 0 until mBinding.recyclerView.childCount) {
                        val top = mBinding.recyclerView.getChildAt(n).top
                        mBinding.recyclerView.scrollBy(0, top)
                    }
                }
            }
        })
        getUserByRoleId()
    }

    override fun onTouched(touched: Boolean) {
        mBinding.tvIndicate.visibility = if (touched) View.VISIBLE else View.GONE
    }

    /**
     * Letters with no matching person return -1 and leave the list where it is; only the indicator
     * text changes.
     */
    override fun onLetterChanged(indexChar: CharSequence, index: Int, y: Float) {
        mBinding.tvIndicate.text = indexChar
        mAdapter.getSectionP(indexChar.toString()).let {
            if (it != -1) {
                mSectionP = it
                val firstItem = mLayoutManager.findFirstVisibleItemPosition()
                val lastItem = mLayoutManager.findLastVisibleItemPosition()
                when {
                    // A target at or above the first visible item is brought to the top by
                    // scrollToPosition alone, since LinearLayoutManager places an item that is
                    // above the viewport at the top edge.
                    it <= firstItem -> {
                        mBinding.recyclerView.scrollToPosition(it)
                    }
                    it <= lastItem -> {
                        // A visible target is aligned by scrolling by its child's top, e.g. target
                        // 12 with first visible 10 uses child 2.
                        val top = mBinding.recyclerView.getChildAt(it - firstItem).top
                        mBinding.recyclerView.scrollBy(0, top)
                    }
                    else -> {
                        // scrollToPosition leaves an item that is below the viewport at the bottom
                        // edge, so mMoved requests the top alignment from onScrolled.
                        mBinding.recyclerView.scrollToPosition(it)
                        mMoved = true
                    }
                }
            }
        }
    }

    private fun getUserByRoleId() {
        // Without a selected list item nothing is requested and no loading dialog is shown.
        val pkid = (activity as RoleManageActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService
                .getUserByRoleId(pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultRolePerson>() {
                    override fun onNext(t: ResultRolePerson) {
                        t.data?.let {
                            // An empty or null member list keeps whatever the adapter already
                            // shows.
                            if (it.isNotEmpty()) {
                                mAdapter.resetDataNotify(t.data!!)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getUserByRoleId -- ${e.toString()}")
                        // Calls onComplete so the loading dialog is dismissed on failure as well.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    inner class RolePersonAdapter : RecyclerView.Adapter<PersonListHolder>() {

        private val data: MutableList<ResultRolePerson.Person> = mutableListOf()
        /**
         * Maps an uppercase initial or "#" to the first adapter position having it.
         */
        private val indexCharMap: MutableMap<String, Int> = mutableMapOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonListHolder {
            return PersonListHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_list_item_person_manage, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PersonListHolder, position: Int) {
            val item = data[position]
            if (item.name.isNotEmpty()) {
                holder.tvName.text = item.name
                // The tag shows the last two characters of the name, e.g. "abcd" gives "cd"; names
                // of one or two characters are shown whole.
                holder.tvTag.text =
                    if (item.name.length > 2) item.name.substring(item.name.length - 2) else item.name
            } else {
                holder.tvName.text = ""
                holder.tvTag.text = ""
            }
            // Assigning flags replaces all existing paint flags, which is why anti-aliasing is
            // switched back on afterwards.
            holder.tvNumber.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            holder.tvNumber.paint.isAntiAlias = true
            holder.tvNumber.text = item.phonenumber.toString()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        fun getSectionP(index: String): Int {
            indexCharMap[index]?.let {
                return it
            }
            return -1
        }

        fun resetDataNotify(data: List<ResultRolePerson.Person>) {
            indexCharMap.clear()
            this.data.clear()
            this.data.addAll(data)
            // For an empty list the range 0..-1 is empty, so the map stays cleared.
            for (n in 0..data.size - 1) {
                val index = if (data[n].pinyin.isNotEmpty())
                    // Takes the first pinyin character in upper case, e.g. "zhang" gives "Z"; an
                    // empty pinyin falls into "#".
                    data[n].pinyin[0].toString().uppercase(Locale.getDefault()) else "#"
                // Only the first occurrence of each initial is stored, so a jump lands on the
                // earliest row with that initial.
                if (!indexCharMap.containsKey(index)) {
                    indexCharMap[index] = n
                }
            }
            notifyDataSetChanged()
        }
    }

    inner class PersonListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSystemType: TextViewNature = itemView.findViewById(R.id.tvSystemType)
        val tvRole: TextView = itemView.findViewById(R.id.tvRole)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)

        /**
         * Every row hides the system type and role views.
         */
        init {
            tvSystemType.visibility = View.GONE
            tvRole.visibility = View.GONE
        }
    }
}
