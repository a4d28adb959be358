/*
 * Lists the languages from language_array, marks the stored choice and lets the user switch to
 * another. Tapping a row puts a save action on the title bar only when that row differs from the
 * stored index; tapping the stored row removes the action. Saving maps the row index to an app
 * locale, persists the index, shows a restart toast and calls reLoginIn on the application
 * singleton. The list reuses a refreshable recycler view with refresh and load-more both turned
 * off.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.SettingLanguageAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.SpUtil
import com.tortetro.wishesjob.widget.RefreshRecyclerView

import java.util.Locale

class FragmentMineSettingLanguage:LazyFragment() {
    private lateinit var mBinding: FragmentCommonListTitleBinding
    private lateinit var mAdapter:SettingLanguageAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_title, container, false)
        mBinding.titleBar.setText(R.string.language)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // The listener reads mAdapter inside its click callback, which runs only after lazyInit
        // has assigned the field.
        mAdapter = SettingLanguageAdapter(object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                if(mAdapter.selectIndex == position){
                    mBinding.titleBar.setOnAddTextListener("",null)
                }else{
                    mBinding.titleBar.setOnAddTextListener(getString(R.string.man_hour_update_save)){
                        clickSave(position)
                    }
                }
            }
        })
        initRefreshLayout()
        initData()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object :RefreshRecyclerView.RefreshListener{
            override fun loadDataFromRefresh() {
               resetPageRepository()
            }

            override fun loadDataToMore() {
            }
        })
        mBinding.refreshRecyclerView.setEnableRefresh(false)
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    /**
     * 重置页码仓库
     */
    private fun resetPageRepository() {
        // Drops the subscriptions held in the base fragment's disposable container before emptying
        // the adapter.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }
    private fun initData() {
        val arrayLan = resources.getStringArray(R.array.language_array)
        // selectIndex holds the saved position, the same value that the click listener and
        // clickSave compare against.
        mAdapter.selectIndex = SpUtil.getLanguage(requireContext())
        mAdapter.setData(arrayLan.toList())
    }
    private fun clickSave(index:Int){
        if(index == mAdapter.selectIndex){
            return
        }
        // Row 0 clears the app language, row 1 uses simplified Chinese and row 2 uses the locale
        // built from "bo" and "CN". Any other index changes no locale but is still saved below.
        when(index){
            0->{
                MultiLanguages.clearAppLanguage(requireContext())
            }
            1-> {
                MultiLanguages.setAppLanguage(requireContext(), LocaleContract.getSimplifiedChineseLocale())
            }
            2->{
                MultiLanguages.setAppLanguage(requireContext(), Locale("bo", "CN"))
            }
        }
        SpUtil.setLanguage(requireContext(),index)
        SingleToast.show(requireContext(), R.string.setting_general_restart)
        App.AppContext.INSTANCE.reLoginIn()
    }
}
