/*
 * Shows a menu of six help tiles, and each tile opens FragmentMineHelp inside the hosting
 * BaseFragmentActivity. A click passes goHelp a video url, a title and a bundled asset name, and
 * goHelp packs them into a Bundle. The Bundle keys match the ones FragmentMineHelp.lazyInit reads.
 * Every url here is non-empty, so FragmentMineHelp streams the url and does not take its asset
 * branch.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.FragmentMineHelpMenuBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

class FragmentMineHelpMenu :LazyFragment() {

    private lateinit var mBinding:FragmentMineHelpMenuBinding

    /**
     * Holds one video url per tile; each url is used by exactly one click listener in lazyInit.
     */
    companion object{
        val GUIDE_URL_PREVIEW = "http://vod.example/guide/preview.mp4"
        val GUIDE_URL_WORKER = "http://vod.example/guide/worker.mp4"
        val GUIDE_URL_GAFFER = "http://vod.example/guide/gaffer.mp4"
        val GUIDE_URL_MATERIALS = "http://vod.example/guide/materials.mp4"
        val GUIDE_URL_MONEY_OUT = "http://vod.example/guide/money_out.mp4"
        val GUIDE_URL_MONEY_IN = "https://vod.example/guide/money_in.mp4"
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_mine_help_menu,container,false)
        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // Tile N maps to the Nth url, its title and asset file "guildN.mp4"; e.g. iv3 passes
        // GUIDE_URL_GAFFER and "guild3.mp4".
        mBinding.iv1.setOnClickListener {
            goHelp(GUIDE_URL_PREVIEW,"概况","guild1.mp4")
        }
        mBinding.iv2.setOnClickListener {
            goHelp(GUIDE_URL_WORKER,"工人","guild2.mp4")
        }
        mBinding.iv3.setOnClickListener {
            goHelp(GUIDE_URL_GAFFER,"领班","guild3.mp4")
        }
        mBinding.iv4.setOnClickListener {
            goHelp(GUIDE_URL_MATERIALS,"材料","guild4.mp4")
        }
        mBinding.iv5.setOnClickListener {
            goHelp(GUIDE_URL_MONEY_OUT,"花钱","guild5.mp4")
        }
        mBinding.iv6.setOnClickListener {
            goHelp(GUIDE_URL_MONEY_IN,"挣钱","guild6.mp4")
        }

    }

    private fun goHelp(url:String,title:String,assetsName:String){
        // The cast throws if the host activity is not a BaseFragmentActivity, or if the fragment
        // is already detached and activity is null.
        val activity = activity as BaseFragmentActivity
        // The keys "url", "title" and "assetsName" must stay identical to the ones
        // FragmentMineHelp reads, otherwise it gets nulls.
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putString("assetsName", assetsName)
        activity.startFragment(FragmentMineHelp::class.java, bundle)
    }


}
