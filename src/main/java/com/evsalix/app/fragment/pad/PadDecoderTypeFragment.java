/*
 * Shows a back button and a vertical list of decoding-mode labels; the rows and whatever a tap on
 * them does come from PadDecoderTypeAdapter. This fragment uses no presenter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadDecoderTypeAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.gamelib.widget.DensityUtils;

import java.util.Objects;

/**
 * @ClassName PadDecoderTypeFragment
 * @Description 解码方式设置
 */
public class PadDecoderTypeFragment extends BaseFragment {
    private static final String TAG = PadDecoderTypeFragment.class.getSimpleName();

    private ImageButton backButton3;
    private RecyclerView modeList;
    /**
     * Labels in display order: the automatic mode first, then modes one to three. The adapter
     * receives this array as it is.
     */
    private String[] modeNames = new String[]{"自动模式", "模式一", "模式二", "模式三"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pad_fragment_decoder_type, container, false);
        initView();
        return rootView;
    }

    protected void initView() {
        backButton3 = rootView.findViewById(R.id.back_button3);
        modeList = rootView.findViewById(R.id.mode_list);
        if (context == null) {
            context = getContext();
        }
        // Back pops this fragment by TAG with POP_BACK_STACK_INCLUSIVE; requireNonNull throws if
        // no activity is attached.
        backButton3.setOnClickListener((View v) ->
            FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        );
        PadDecoderTypeAdapter typeAdapter = new PadDecoderTypeAdapter(context, modeNames);
        modeList.setLayoutManager(new LinearLayoutManager(context));
        // The 21 dp spacing is converted to pixels for the current screen density before it
        // reaches the decoration.
        modeList.addItemDecoration(new LinearItemDecoration(0, DensityUtils.dpToPx(context, 21.0f)));
        modeList.setAdapter(typeAdapter);
    }

    @Override
    protected BasePresenter onDestroy2() {
        // Returns null because this screen needs no presenter, and nothing in it calls one.
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
