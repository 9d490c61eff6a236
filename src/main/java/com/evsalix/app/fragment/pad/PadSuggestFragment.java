/*
 * Shows a static page from the fragment_pad_suggest layout whose only behavior is a back button
 * that closes this fragment. onCreateView inflates the layout into the inherited rootView before
 * calling initViews, so the button lookup there finds a view.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.FragmentSwitcher;

import java.util.Objects;

public class PadSuggestFragment extends BaseFragment {

    private static final String logTag = PadSuggestFragment.class.getSimpleName();

    private ImageButton backButton11;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_suggest, container, false);
        initViews();
        return rootView;
    }

    protected void initViews() {
        backButton11 = rootView.findViewById(R.id.back_btn_11);
        backButton11.setOnClickListener(view -> {
            // Closes by the simple class name held in logTag with POP_BACK_STACK_INCLUSIVE;
            // requireNonNull throws if the fragment is no longer attached to an activity when the
            // click arrives.
            FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), logTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        });
    }

    @Override
    protected BasePresenter onDestroy2() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
