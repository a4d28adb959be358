/*
 * Displays the logged-in user's profile, reading it from AppRoom and filling the text fields. It
 * also fetches both id card images from ApiService. initData fills the fields, then
 * getIdcardByUserId starts two independent requests keyed by the user's fkuseroperator. The
 * requests differ only in their "1" or "0" argument, and each fills its own image view. Each
 * request runs on an io thread and delivers its result on the main thread. Nothing orders the two
 * responses against each other.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentMineInfoBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultIdCard
import com.tortetro.wishesjob.room.AppRoom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentMineInfo : LazyFragment() {

    private lateinit var mBinding:FragmentMineInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_info,container,false)
        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.ivCard1.canPreview = true
        mBinding.ivCard2.canPreview = true

        initData()
    }

    private fun initData(){
        // When no user is stored, the fields stay as inflated and no id card request is made.
        val loginUser = AppRoom.getLoginUser()
        if (loginUser != null){
            mBinding.etName.setText(loginUser.name.toString())
            mBinding.etPhone.setText(loginUser.phonenumber.toString())
            mBinding.etBusiness.setText(loginUser.systemType_name.toString())
            mBinding.etIdCard.setText(loginUser.idcardnumber.toString())
            // The operator key is turned into a String with toString before it is passed to the
            // API.
            getIdcardByUserId(loginUser.fkuseroperator.toString())
        }
    }

    // Loads both sides of the id card: "1" for the first image, "0" for the second
    private fun getIdcardByUserId(fkuseroperator:String){
        mCompositeDisposable.add(
            ApiService.getIdcardByOperator(fkuseroperator,"1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<ResultIdCard>(){
                override fun onNext(t: ResultIdCard) {
                    val idcard = t.idcard
                    // Skips null, empty and the literal text "null", so a response carrying "null"
                    // as a string leaves ivCard1 unchanged rather than trying to decode it.
                    if (!idcard.isNullOrEmpty() && idcard != "null"){
                        mBinding.ivCard1.setImageByUrlOrBase64(idcard)
                    }
                }

                override fun onError(e: Throwable) {
                    // Failures are only logged; the image view keeps whatever it showed before.
                    Logger.i("getIdcardByOperator -- $e")
                }

                override fun onComplete() {

                }

            })
        )
        // This second request is subscribed right after the first without waiting for it, so
        // either response may arrive first.
        mCompositeDisposable.add(
            ApiService.getIdcardByOperator(fkuseroperator,"0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<ResultIdCard>(){
                override fun onNext(t: ResultIdCard) {
                    val idcard = t.idcard
                    if (!idcard.isNullOrEmpty() && idcard != "null"){
                        mBinding.ivCard2.setImageByUrlOrBase64(idcard)
                    }

                }

                override fun onError(e: Throwable) {
                    Logger.i("getIdcardByOperator -- $e")
                }

                override fun onComplete() {

                }

            })
        )
    }

}
