/*
 * Shows a form for adding or editing one payment record for a user, reached from
 * SelfSalaryActivity and reading that activity's mListItem and mListItemUser. lazyInit fills the
 * header and progress bar, prefills the form in edit mode, then loads the user's pay accounts,
 * which feed an autocomplete popup on the pay-info field. Saving checks the form, then calls
 * addLoan or updateLoan. When the server answers "true", getGroupListAfterPay reloads the group,
 * copies the new totals into the activity's shared mListItem, posts an EventBus event and switches
 * to FragmentSalaryDetail. Each request shows the activity's loading dialog and hides it on its
 * own error or completion path.
 */
package com.tortetro.wishesjob.fragment.selfsalary

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentSalaryAddBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.Autocomplete
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteCallback
import com.tortetro.wishesjob.widget.autocomplete.presenter.TextPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class FragmentSalaryAdd : LazyFragment() {
    /**
     * Read from the "edit" argument in lazyInit. It selects the edit-mode labels and prefill, and
     * whether save calls updateLoan or addLoan.
     */
    private var edit: Boolean = false

    private lateinit var mBinding: FragmentSalaryAddBinding
    /**
     * Stays null until the pay accounts load, so the focus and click handlers do nothing before
     * then.
     */
    private var mAutocomplete: Autocomplete<*>? = null

    /**
     * Holds the accounts in server order. The autocomplete strings are built in this same order,
     * so a popup position is also an index into this list.
     */
    private var mPayAccount: List<ResultSalary.PayAccountDTO>? = null
    /**
     * Set from the edited record's payaccount in lazyInit, or from the picked row in the popup.
     */
    private var mCurrentPayAccount: ResultSalary.PayAccountDTO? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_salary_add,
            container,
            false
        )

        return mBinding.root
    }

    /**
     * Dismisses the popup anchored to etBackInfo and hides the keyboard before the view is torn
     * down.
     */
    override fun onDestroyView() {
        mAutocomplete?.dismissPopup()
        KeyboardUtils.hideSoftInput(requireActivity())
        super.onDestroyView()
    }

    /**
     * Fragment arguments are read first, so edit is known before the views are set up. Casting
     * activity to SelfSalaryActivity throws if the host is any other activity.
     */
    override fun lazyInit() {
        arguments?.let {
            edit = it.getBoolean("edit")
        }

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.etBackInfo.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mAutocomplete?.showPopup(mBinding.etBackInfo.text.toString())
            }
        }
        mBinding.etBackInfo.setOnClickListener {
            mAutocomplete?.showPopup(mBinding.etBackInfo.text.toString())
        }
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
        // Edit mode prefills amount, description and pay info from mListItemUser. A missing
        // payaccount leaves the pay-info field empty.
        if (edit) {
            mBinding.titleBar.setText("结算中")
            mBinding.btnSave.setText("更新")

            val activity = (activity as SelfSalaryActivity)
            val mListItemUser = activity.mListItemUser
            if (mListItemUser != null) {
                mBinding.etMoney.setText(mListItemUser.amount.toString())
                mBinding.etDesc.setText(mListItemUser.description.toString())
                mBinding.etBackInfo.setText(mListItemUser.payaccount?.otherpayinfo ?: "")
                mCurrentPayAccount = mListItemUser.payaccount
            }
        }
        val activity = (activity as SelfSalaryActivity)
        val mListItem = activity.mListItem
        if (mListItem != null) {
            mBinding.tvName.setText((mListItem.user?.name).toString())
            mBinding.tvShouKun.setText("已支出：¥" + mListItem.totalFinishAmount)
            mBinding.tvJiHua.setText("¥" + mListItem.precost)

            // Percent of the plan already paid. For example, totalFinishAmount 300 and precost
            // 1200 give 300 / 1200 * 100 = 25. A precost of exactly 0 is mapped to 0 so the bar
            // never gets a division by zero. Paying more than planned gives more than 100.
            val hourSalaryProgress = mListItem.precost
            val progress = when (hourSalaryProgress) {
                0.0f -> 0
                else -> {
                    (mListItem.totalFinishAmount / mListItem.precost * 100).toInt()
                }
            }
            mBinding.progress.setProgress(progress)

            // Pay accounts are only fetched when mListItem exists, so without it the autocomplete
            // is never built.
            getAllPayAccountByUser()
        }
    }

    /**
     * list must keep the order of mPayAccount, because onPopupItemClicked maps the clicked
     * position straight back into it.
     */
    private fun initAutoText(list: List<String?>) {
        mAutocomplete = Autocomplete.on<String>(mBinding.etBackInfo)
            .with(6F)
            .with(ColorDrawable(Color.WHITE))
            .with(TextPresenter(requireContext(), list))
            .with(object : AutocompleteCallback<String> {
                override fun onPopupItemClicked(
                    editable: Editable,
                    item: String,
                    position: Int
                ): Boolean {
                    // If mPayAccount is still null, this sets mCurrentPayAccount to null.
                    // Otherwise get throws when the position is out of range.
                    mCurrentPayAccount = mPayAccount?.get(position)
                    mBinding.etBackInfo.setText(item)
                    mAutocomplete?.dismissPopup()
                    // Returning true reports the click as handled.
                    return true
                }

                override fun onPopupVisibilityChanged(shown: Boolean) {
                }
            })
            .build()
    }

    /**
     * Only the amount and the pay-info text are required. An empty description is still sent.
     */
    private fun clickSave() {
        if (mBinding.etMoney.text.toString().isEmpty()
            || mBinding.etBackInfo.text.toString().isEmpty()
        ) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }

        if (edit) {
            updateLoan()
        } else {
            addLoan()
        }

    }


    private fun addLoan() {
        // With no mListItem, this returns before any loading dialog is shown.
        val mListItem = (activity as SelfSalaryActivity).mListItem ?: return

        (activity as BaseActivity).showLoading("保存中..")

        val promoter = mListItem.fkuser.toString()
        val description = mBinding.etDesc.text.toString()
        val amount = mBinding.etMoney.text.toString()
        val payeename = mListItem.user?.name ?: ""
        val otherpayinfo = mBinding.etBackInfo.text.toString()

        val disposable = ApiService.addLoan("5", promoter, description, amount, payeename, otherpayinfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.message.toString())

                    // result is compared as the string "true". On success the dialog stays up,
                    // because getGroupListAfterPay shows it again and later dismisses it. Any
                    // other value hides it right away, after the server message has been shown.
                    when (result.result) {
                        "true" -> {
                            getGroupListAfterPay()
                        }

                        else -> {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }
                }

                // A network or parse error only logs and hides the dialog. The form stays filled
                // so the user can try again.
                override fun onError(e: Throwable) {
                    Logger.i("addLoan -- $e")

                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            })

        mCompositeDisposable.add(disposable)
    }

    private fun updateLoan() {
        // An update needs both the group item and the existing record's pkid. If either is
        // missing, this returns before the dialog is shown.
        val mListItem = (activity as SelfSalaryActivity).mListItem ?: return
        val mListItemUser = (activity as SelfSalaryActivity).mListItemUser
        val pkid = mListItemUser?.pkid ?: return

        (activity as BaseActivity).showLoading("更新中..")

        val promoter = mListItem.fkuser.toString()
        val description = mBinding.etDesc.text.toString()
        val amount = mBinding.etMoney.text.toString()
        val payeeName = mListItem.user?.name ?: ""
        val otherPayInfo = mBinding.etBackInfo.text.toString()

        // The arguments go in a different order than in addLoan, so the form values must be
        // matched to these positions.
        val disposable = ApiService.updateLoan(promoter, payeeName, description, pkid.toString(), "5", amount, otherPayInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.message.toString())

                    when (result.result) {
                        "true" -> {
                            getGroupListAfterPay()
                        }

                        else -> {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("addLoan -- $e")

                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            })

        mCompositeDisposable.add(disposable)
    }

    /**
     * The dialog shown here is hidden only through onComplete, which onError also calls.
     */
    private fun getAllPayAccountByUser() {
        (activity as BaseActivity).showLoading()

        val mListItem = (activity as SelfSalaryActivity).mListItem
        // A missing mListItem falls back to fkuser 0.
        val disposable = ApiService.getAllPayAccountByUser((mListItem?.fkuser ?: 0).toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<ResultSalary.PayAccountDTO>>() {
                // Stores the accounts and builds one string per account, null included, in the
                // same order, then builds the popup from them.
                override fun onNext(result: List<ResultSalary.PayAccountDTO>) {
                    mPayAccount = result
                    val list = mutableListOf<String?>()
                    for (item in result) {
                        list.add(item.otherpayinfo)
                    }
                    initAutoText(list)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllPayAccountByUser -- $e")

                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })

        mCompositeDisposable.add(disposable)
    }

    private fun getGroupListAfterPay() {
        val mListItem = (activity as SelfSalaryActivity).mListItem ?: return

        (activity as BaseActivity).showLoading()

        // The group list is requested with the current item's pkid. Its result is only delivered
        // after the delay below.
        val disposable = ApiService.getGroupList(
            null,
            mListItem.pkid.toString(),
            "0",
            "1",
            "1"
        )
            .delay(1500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultSalary>>() {
                override fun onNext(result: ResultPage<ResultSalary>) {
                    result.rows?.let {
                        for (item in it) {
                            // Only the row whose pkid matches the current item is used. Its user
                            // and amounts are copied into the activity's shared mListItem, so
                            // screens that read it see the new totals.
                            if (item.pkid == mListItem.pkid) {
                                with((activity as SelfSalaryActivity).mListItem) {
                                    this?.user = item.user
                                    this?.totalAmount = item.totalAmount
                                    this?.totalFinishAmount = item.totalFinishAmount
                                    this?.precost = item.precost
                                }
                                // The event is posted once per matching row, after the copy, so
                                // receivers read values that are already updated.
                                EventBus.getDefault().post(MessageEvent(9, 0))
                            }
                        }

                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getGroupList -- $e")

                    // Errors go through onComplete, so the dialog is hidden and the detail screen
                    // opens even when the refresh fails.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    (activity as SelfSalaryActivity).replaceTopFragment(FragmentSalaryDetail::class.java)
                }
            })

        mCompositeDisposable.add(disposable)
    }

}
