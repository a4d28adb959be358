/*
 * Shows a web page in a full-screen AgentWeb view inside the layout's fragment container, loading
 * the URL from the "url" intent extra. initViews, called by BaseActivity.onCreate, builds the
 * view; the same AgentWeb instance then gets the activity's pause, resume and destroy events and
 * the first chance at key presses.
 */
package com.tortetro.wishesjob.activity

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.just.agentweb.AgentWeb
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding

class WebActivity: BaseActivity() {

    private var mAgentWeb: AgentWeb? = null
    private lateinit var mBinding: ActivityFragmentContainerBinding
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        val url = intent.getStringExtra("url")?:""
        // Both sizes are -1, which is MATCH_PARENT, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mBinding.fragmentContainer as ViewGroup,
                FrameLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb?.handleKeyEvent(keyCode, event) == true){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
