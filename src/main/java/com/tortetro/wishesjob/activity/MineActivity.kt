/*
 * Opens one of ten fragment screens in a shared container, chosen by an integer extra on the
 * launching intent. Callers put one of the MINE_ constants under the MINE_TYPE key. initViews sets
 * the layout first, then reads that key and starts the matching fragment.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.mine.FragmentMineAccount
import com.tortetro.wishesjob.fragment.mine.FragmentMineExperience2
import com.tortetro.wishesjob.fragment.mine.FragmentMineGps
import com.tortetro.wishesjob.fragment.mine.FragmentMineHelpMenu
import com.tortetro.wishesjob.fragment.mine.FragmentMineInfo
import com.tortetro.wishesjob.fragment.mine.FragmentMineMail
import com.tortetro.wishesjob.fragment.mine.FragmentMineOrder
import com.tortetro.wishesjob.fragment.mine.FragmentMinePower
import com.tortetro.wishesjob.fragment.mine.FragmentMineSetting
import com.tortetro.wishesjob.fragment.mine.FragmentMineVersion

class MineActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * Typed Any, so readers must cast it; nothing here assigns it, so it stays null until other
     * code does.
     */
    var currentItem:Any? = null

    companion object{
        /**
         * Intent extra key; the values below, numbered 1 to 10 with no gaps, are the only ones
         * initViews maps to a fragment.
         */
        const val MINE_TYPE = "MINE_TYPE"
        const val MINE_INFO = 1
        const val MINE_EXPERIENCE = 2
        const val MINE_ORDER = 3
        const val MINE_POWER = 4
        const val MINE_GPS = 5
        const val MINE_MAIL = 6
        const val MINE_HELP = 7
        const val MINE_ACCOUNT = 8
        const val MINE_SETTING = 9
        const val MINE_VERSION = 10
    }
    override fun initViews() {
        // Set before any fragment is started, so the container from this layout is in place.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        val intent = intent
        // getIntExtra's default gives MINE_INFO when the extra is missing, and the elvis gives it
        // when the intent is null; for example, no extra opens FragmentMineInfo, while an extra of
        // 5 opens FragmentMineGps.
        val mineType = intent?.getIntExtra(MINE_TYPE, MINE_INFO)?:MINE_INFO
        // There is no else branch, so a value outside 1 to 10, such as 0 or 11, matches nothing
        // and no fragment is started.
        when (mineType) {
            MINE_INFO -> {
                startFragment(FragmentMineInfo::class.java)
            }
            MINE_EXPERIENCE -> {
                startFragment(FragmentMineExperience2::class.java)
            }
            MINE_ORDER -> {
                startFragment(FragmentMineOrder::class.java)
            }
            MINE_POWER -> {
                startFragment(FragmentMinePower::class.java)
            }
            MINE_GPS -> {
                startFragment(FragmentMineGps::class.java)
            }
            MINE_MAIL -> {
                startFragment(FragmentMineMail::class.java)
            }
            MINE_HELP -> {
                startFragment(FragmentMineHelpMenu::class.java)
            }
            MINE_ACCOUNT -> {
                startFragment(FragmentMineAccount::class.java)
            }
            MINE_SETTING -> {
                startFragment(FragmentMineSetting::class.java)
            }
            MINE_VERSION -> {
                startFragment(FragmentMineVersion::class.java)
            }
        }


    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
