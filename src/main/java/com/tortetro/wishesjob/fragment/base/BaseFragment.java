package com.tortetro.wishesjob.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tortetro.wishesjob.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The base of every fragment, the counterpart of BaseActivity: requests that end with the
 * fragment, EventBus registration on request, the status bar, and the page privilege of the
 * hosting activity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cleared when the fragment is destroyed.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The hosting BaseActivity's mPagePrivilegeVal, read when the fragment is attached.
     */
    protected int mPagePrivilegeVal = 1;

    public CompositeDisposable getMCompositeDisposable() {
        return mCompositeDisposable;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mPagePrivilegeVal = ((BaseActivity) context).getMPagePrivilegeVal();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = setStatusBar();
        if (titleBar != null) {
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    @Override
    public void onDestroy() {
        // isRegisterEventBus must answer here as it did in onCreate, so that the two pair up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Sets the status bar for this page. A returned view (the page's title bar) is moved below
     * the status bar; null leaves the layout as it is.
     */
    @Nullable
    public View setStatusBar() {
        return null;
    }
}
