/*
 * Base fragment that hands view creation to the subclass's initView and turns visibility hints
 * into onVisible/onInvisible calls, with onVisible triggering lazyLoad. onResumePage is an empty
 * hook fired on resume or when the hidden state changes, but only while the framework reports the
 * fragment visible.
 */
package com.zaldetec.mdcclient.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected LayoutInflater layoutInflater;
    protected ViewGroup viewGroup;
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so lazyLoad implementations must cope with a
        // missing view; every true hint loads again.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is Fragment.isVisible() from the framework, not the isVisible field set above.
        if (isVisible()) {
            onResumePage();
        }
    }

    public void onResumePage() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible() && isResumed()) {
            onResumePage();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected abstract View initView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.viewGroup = container;
        return initView(layoutInflater, viewGroup);
    }
    protected void onInvisible() {

    }
}
