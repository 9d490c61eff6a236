/*
 * Inflates the fragment_game_in layout and does nothing more: it has no presenter, no listeners
 * and no data callbacks.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.base.BasePresenter;

public class GameInFragment extends BaseFragment {

    private static final String TAG = GameInFragment.class.getSimpleName();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_in, container, false);

        return rootView;
    }

    @Override
    protected BasePresenter onDestroy2() {
        // Supplies no presenter instance, and nothing in this class calls one.
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

}
