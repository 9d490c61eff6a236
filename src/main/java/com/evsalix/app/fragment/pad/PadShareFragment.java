/*
 * Stands in a share-and-sign page whose ShareListener callbacks all have empty bodies, so any
 * result delivered to it changes nothing. View creation is left entirely to BaseFragment.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ShareContinuousInfo;
import com.evsalix.app.bean.ShareInfo;
import com.evsalix.app.bean.SignInfo;
import com.evsalix.app.presenter.ShareSignPresenter;
import com.evsalix.app.view.ShareListener;

import java.util.List;

public class PadShareFragment extends BaseFragment<ShareSignPresenter> implements ShareListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns whatever BaseFragment builds. No layout is inflated and no views are looked up
        // here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    protected ShareSignPresenter onDestroy2() {
        // Returns null instead of a ShareSignPresenter. No method in this class calls a presenter.
        return null;
    }

    @Override
    public void onShareCount(int code, String msg, int count) {

    }

    @Override
    public void onShareListLoaded(int code, String msg, List<ShareInfo> shareInfoList) {

    }

    @Override
    public void onShareContinuous(int code, String msg, ShareContinuousInfo shareContinuousInfo) {

    }

    @Override
    public void onShareSubmitted(int code, String msg) {

    }

    @Override
    public void onSignInResult(int code, String msg, SignInfo signInfo) {

    }

    @Override
    public void onShareTaskDone(int code, String msg) {

    }

    @Override
    public void onShareRewarded(int code, String msg) {

    }

    @Override
    public void onShareMarked(int code, String msg) {

    }
}
