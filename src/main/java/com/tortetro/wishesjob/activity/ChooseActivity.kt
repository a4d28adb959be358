/*
 * Shows one filter chooser picked by request code and returns the chosen value to the caller.
 * initData maps the REQUEST_CODE extra to a title and a fragment and puts that fragment in the
 * container. save later asks the same fragment for a result Intent and returns it with the request
 * code as the result code. Codes 16 and 17 share the date fragment and differ only in title. For
 * 19 to 21 the save bar is hidden. IKey names the extra keys for chosen values.
 */
package com.tortetro.wishesjob.activity

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityChooseBinding
import com.tortetro.wishesjob.fragment.choose.FragmentChooseDate
import com.tortetro.wishesjob.fragment.choose.FragmentChoosePerson
import com.tortetro.wishesjob.fragment.choose.FragmentChooseProject
import com.tortetro.wishesjob.fragment.choose.FragmentChooseProjectContent
import com.tortetro.wishesjob.fragment.choose.FragmentChooseSite

class ChooseActivity : BaseActivity() {

    private lateinit var mBinding: ActivityChooseBinding
    private var mFragment: Fragment? = null
    private var mRequestCode: Int = 0

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose)
        mBinding.titleBar.setOnBackListener {
            onBackPressed()
        }
        mBinding.btnSave.setOnClickListener {
            save()
        }
        initData()
    }

    private fun initData() {
        // A missing extra keeps the field's default of 0, which matches no branch below. In that
        // case no fragment is shown, and save does nothing because mFragment stays null.
        mRequestCode = intent.getIntExtra("REQUEST_CODE", mRequestCode)
        when (mRequestCode) {
            16 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_date_start)
                mFragment = FragmentChooseDate()
            }

            17 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_date_end)
                mFragment = FragmentChooseDate()
            }

            18 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_people)
                // The title is set twice for code 18. It becomes the site-manager title only when
                // the type extra equals "siteManage"; any other or missing value keeps the generic
                // person title.
                intent?.run {
                    val stringExtra = getStringExtra("REQUEST_CODE_CHOOSE_PERSON_TYPE")
                    when (stringExtra) {
                        "siteManage" -> {
                            mBinding.titleBar.setText("工地负责人")
                        }
                    }
                }
                mFragment = FragmentChoosePerson()
            }

            19 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_address)
                mFragment = FragmentChooseSite()
                // With the save bar gone, btnSave cannot be pressed for codes 19 to 21, so this
                // activity's save path is not reached through the button for them.
                mBinding.flSave.setVisibility(View.GONE)
            }

            20 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_project)
                mFragment = FragmentChooseProject()
                mBinding.flSave.setVisibility(View.GONE)
            }

            21 -> {
                mBinding.titleBar.setText(R.string.man_hour_filter_content)
                mFragment = FragmentChooseProjectContent()
                mBinding.flSave.setVisibility(View.GONE)
            }
        }

        mFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                // The fixed tag is the activity's class name. commitAllowingStateLoss lets the
                // transaction go ahead even after the activity state has been saved, where a plain
                // commit would throw.
                replace(R.id.fragmentContainer, it, ChooseActivity::class.java.name)
                commitAllowingStateLoss()
            }
        }
    }

    private fun save() {
        mFragment?.let {
            var intent: Intent? = null
            // Each cast depends on initData having created the matching fragment type for the same
            // mRequestCode. The two when blocks must stay in step, or the cast throws
            // ClassCastException; for example, code 16 must still map to FragmentChooseDate.
            when (mRequestCode) {
                16, 17 -> {
                    intent = (it as FragmentChooseDate).getIntent()
                }

                18 -> {
                    intent = (it as FragmentChoosePerson).getIntent()
                }

                19 -> {
                    intent = (it as FragmentChooseSite).getIntent()
                }

                20 -> {
                    intent = (it as FragmentChooseProject).getIntent()
                }

                21 -> {
                    intent = (it as FragmentChooseProjectContent).getIntent()
                }
            }

            // If the fragment returns null, no result is set and the screen stays open.
            if (intent != null) {
                // The request code doubles as the result code, so the caller can tell results
                // apart by resultCode; for example, 17 comes back for the end-date chooser.
                setResult(mRequestCode, intent)
                finish()
            }
        }
    }

    object IKey {
        //选择时间
        const val DATE = "CHOOSE_DATE"

        // 选择人名字
        const val PERSON = "CHOOSE_PERSON"

        //选择人id
        const val PERSON_ID = "CHOOSE_PERSON_ID"
        const val PERSON_NAME = "CHOOSE_PERSON_NAME"
        const val PERSON_MULTI = "CHOOSE_PERSON_MULTI"

        //地址id
        const val SITE_PKID = "CHOOSE_SITE_PKID"

        //地址名字
        const val SITE_NAME = "CHOOSE_SITE_NAME"

        //工程id
        const val PROJECT_PKID = "CHOOSE_PROJECT_PKID"

        //工程名字
        const val PROJECT_NAME = "CHOOSE_PROJECT_NAME"

        //工程内容id
        const val PROJECT_CONTENT_PKID = "CHOOSE_PROJECT_CONTENT_PKID"

        //工程内容名字
        const val PROJECT_CONTENT_NAME = "CHOOSE_PROJECT_CONTENT_NAME"

        const val PROJECT_CONTENT_ROLE_TYPE = "CHOOSE_PROJECT_CONTENT_ROLE_TYPE"
    }
}
