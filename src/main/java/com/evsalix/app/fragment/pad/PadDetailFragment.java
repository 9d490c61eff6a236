/*
 * Shows one game's details, looked up by the "uuid" argument, and lets the user collect or start
 * it. onResume sends the detail request. onGameDetailLoaded fills the header, the six-image strip
 * and the collect box, then clears dataPending so later box changes send collect or initTitleText
 * requests. For starting, onDetailCode either launches through PYGameSDK.fetchAppConfig with the
 * returned address or asks for run parameters, which onDetailRunParams passes to
 * PadStartGameActivity. Requests show a loading overlay that the callbacks hide, and the handlers
 * read the arguments field that onResume sets.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.adapter.PadDetailAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.GameDetailInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.GameDetailPresenter2;
import com.evsalix.app.util.DensityUtil;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.GameDetailListener;
import com.evsalix.app.widget.AbortStub;
import com.evsalix.app.widget.ExpandTextView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.XCRoundRectImageView;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.TimeUtils;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PadDetailFragment extends BaseFragment<GameDetailPresenter2> implements View.OnClickListener, GameDetailListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Back-stack name used by closeFragment, and also the log tag for every lifecycle message
     * below.
     */
    private static final String TAG = PadDetailFragment.class.getSimpleName();

    private LinearLayout contentLayout, backLayout;
    private XCRoundRectImageView gameIcon;
    private TextView nameText, typeText, companyText, publishTimeText, categoryText, ageText;
    private Button purchaseButton;
    private CheckBox collectCheck;
    private RecyclerView imageList;
    private ExpandTextView descriptionText;

    private PadDetailAdapter imageAdapter;
    /**
     * The same list object is given to imageAdapter in disposeRequests; onGameDetailLoaded clears
     * and refills it in place.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * While true, collect-box changes are ignored. It is true from view creation until the first
     * detail answer, and is raised again around the programmatic setChecked.
     */
    private boolean dataPending = true;
    /**
     * Last successful detail; null before one arrives, in which case both start paths send no app
     * name.
     */
    private GameDetailInfo gameDetail;
    /**
     * Assigned in onResume and read by the click handlers and callbacks; it is null when the
     * fragment has no arguments.
     */
    private Bundle arguments;

    private AbortStub overlayHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Loading shows straight away because onResume will request the details;
        // onGameDetailLoaded hides it.
        rootView = inflater.inflate(R.layout.pad_fragment_detail, container, false);
        disposeRequests();
        initListeners();
        showLoading(false);
        Log.i(TAG,"onCreateView");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the back-stack listener added in initListeners, so onBackStackChanged stops
        // being called once the view is gone. getFragmentManager can be null after detaching,
        // hence the check.
        if (getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This and the other transition and lifecycle overrides below only log the call and defer to
     * the superclass.
     */
    @Nullable
    @Override
    public Object getExitTransition() {
        Log.i(TAG,"getExitTransition");
        return super.getExitTransition();
    }

    @Override
    public Object getReenterTransition() {
        Log.i(TAG,"getReenterTransition");
        return super.getReenterTransition();
    }

    @Nullable
    @Override
    public Object getEnterTransition() {
        Log.i(TAG,"getEnterTransition");
        return super.getEnterTransition();
    }

    @Nullable
    @Override
    public View getView() {
        Log.i(TAG,"getView");
        return super.getView();
    }

    @Nullable
    @Override
    public Object getReturnTransition() {
        Log.i(TAG,"getReturnTransition");
        return super.getReturnTransition();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On every hide and every show, overlayHelper is aborted when one is set.
        if(overlayHelper != null) {
            overlayHelper.abort();
        }
        Log.i(TAG,"onHiddenChanged");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG,"setUserVisibleHint");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG,"onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG,"onpause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
        // The width is known only after layout, so a one-shot global-layout listener removes
        // itself on its first pass. It then gives the measured width to descriptionText and limits
        // that view to two lines. A new listener is added on each resume.
        ViewTreeObserver vto = contentLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = contentLayout.getWidth();
                descriptionText.initWidth(measuredWidth);
                descriptionText.setMaxLines(2);
            }

        });
        // The detail request repeats on every resume, so returning from another screen refreshes
        // the collect state. A missing uuid is sent as an empty string.
        arguments = getArguments();
        if (arguments != null) {
            presenter.getGameDetail(arguments.getString("uuid", ""));
        }
    }

    protected void disposeRequests() {
        contentLayout = rootView.findViewById(R.id.content_layout);
        backLayout = rootView.findViewById(R.id.back_layout);
        ImageButton collectBtn = rootView.findViewById(R.id.collect_button);
        gameIcon = rootView.findViewById(R.id.game_icon);
        nameText = rootView.findViewById(R.id.game_name);
        typeText = rootView.findViewById(R.id.game_type);
        purchaseButton = rootView.findViewById(R.id.purchase_button);
        collectCheck = rootView.findViewById(R.id.collect_check);
        imageList = rootView.findViewById(R.id.pic_list);
        descriptionText = rootView.findViewById(R.id.description_text);
        companyText = rootView.findViewById(R.id.company_text);
        publishTimeText = rootView.findViewById(R.id.publish_date_text);
        categoryText = rootView.findViewById(R.id.category_text);
        ageText = rootView.findViewById(R.id.category_age);

        FrameLayout frameLayout = rootView.findViewById(R.id.loginfrag);
        PadLoginFragment padLoginFragment = new PadLoginFragment();

        if (context == null) {
            context = getContext();
        }

        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so the 22 by 21
        // dp size must be applied first. The icon sits above the box's text.
        Drawable drawable_store = context.getResources().getDrawable(R.drawable.ic_store_icon);
        drawable_store.setBounds(0, 0, DensityUtil.dpToPx(context, 22f), DensityUtil.dpToPx(context, 21f));
        collectCheck.setCompoundDrawables(null, drawable_store, null, null);

        // The adapter holds the imageUrls list that onGameDetailLoaded later clears and refills.
        imageAdapter = new PadDetailAdapter(context, imageUrls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Screenshots scroll sideways, with 20 dp of decoration spacing converted to pixels.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.setLayoutManager(linearLayoutManager);
        imageList.addItemDecoration(new LinearItemDecoration(DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 20f), 0));
        imageList.setAdapter(imageAdapter);

        // Blocks the collect listener until the first detail answer has set the box from server
        // data.
        dataPending = true;
    }

    private void initListeners() {
        gameIcon.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        if (getFragmentManager() != null) {
            getFragmentManager().addOnBackStackChangedListener(this);
        }
        // Programmatic setChecked calls also reach this listener, hence the dataPending guard. If
        // loadMore() returns false, the box is reset; that re-enters this listener with isChecked
        // false and sends initTitleText, and collectGame below still runs afterwards. Both
        // branches read the arguments field set in onResume.
        collectCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!dataPending) {
                if (isChecked) {
                    if (!loadMore()) {
                        collectCheck.setChecked(false);
                    }
                    presenter.collectGame(arguments.getString("uuid", ""));
                    showLoading(false);
                } else {
                    presenter.initTitleText(arguments.getString("uuid", ""));
                    showLoading(false);
                }
            }
        });
    }

    @Override
    protected GameDetailPresenter2 onDestroy2() {
        return new GameDetailPresenter2();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.purchase_button:
                presenter.getGameStatus(arguments.getString("uuid", ""));
                showLoading(false);
                break;
        }
    }

    @Override
    public void onGameDetailLoaded(String message, GameDetailInfo gameDetailInfo) {
        hideLoading();
        // On a null detail only the message is shown and dataPending is cleared, so the collect
        // box becomes live without having been set from server data.
        if (gameDetailInfo != null) {
            Glide.with(this).load(gameDetailInfo.getIconSrc()).into(gameIcon);
            nameText.setText(gameDetailInfo.getAppName());
            typeText.setText(gameDetailInfo.getType());
            descriptionText.setCloseText(gameDetailInfo.getContent());
            companyText.setText(gameDetailInfo.getCompany());
            categoryText.setText(gameDetailInfo.getType());
            publishTimeText.setText(gameDetailInfo.getPublishTimes());
            ageText.setText(gameDetailInfo.getAgeClassification());

            imageUrls.clear();
            // Always exactly six entries, in a to f order and added as returned, so the strip
            // holds six items after each load.
            imageUrls.add(gameDetailInfo.getImgaUrl());
            imageUrls.add(gameDetailInfo.getImgbUrl());
            imageUrls.add(gameDetailInfo.getImgcUrl());
            imageUrls.add(gameDetailInfo.getImgdUrl());
            imageUrls.add(gameDetailInfo.getImgeUrl());
            imageUrls.add(gameDetailInfo.getImgfUrl());
            imageAdapter.setData(imageUrls);
            // Each load resets the strip to its first image.
            imageList.scrollToPosition(0);
            // Runs while dataPending is true, so the listener ignores this change. Swapping
            // this line with the one below would send a collect request on every load.
            dataPending = true;
            collectCheck.setChecked(gameDetailInfo.isCollections());

            dataPending = false;
            // Kept for the app name that the two start paths below send.
            gameDetail = gameDetailInfo;
        } else {
            ToastUtil.show(context, message);
            dataPending = false;
        }
    }

    @Override
    public void onDetailAction(int code, String message) {
        hideLoading();
        // Shows a toast and broadcasts STORE_ACTION whatever the code. getContext must be non-null
        // here, unlike the context field used elsewhere.
        ToastUtil.show(context, message);
        Intent intent = new Intent("STORE_ACTION");
        Objects.requireNonNull(getContext()).sendBroadcast(intent);
    }

    @Override
    public void onDetailCode(int code, String ip) {
        // Code 0 with no usable address (null or the literal text "null") asks for run parameters
        // and leaves the loading for onDetailRunParams to hide. Code 0 with an address starts the
        // game through fetchAppConfig. Any other code only hides the loading.
        if (code == 0) {
            if (ip == null || ip.equals("null")) {
                presenter.loadRunParams(arguments.getString("uuid", ""));
            } else {
                hideLoading();
                PYGameSDK pyGameSDK = PYGameSDK.getInstance(context);
                AppStartParam appStartParam = new AppStartParam();
                appStartParam.setUuid(arguments.getString("uuid", ""));
                // Set only when an earlier detail load succeeded.
                if (gameDetail != null) {
                    appStartParam.setAppName(gameDetail.getAppName());
                }
                appStartParam.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(ip, appStartParam);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onDetailRunParams(int code, RunParamsInfo runParamsInfo) {
        // A non-zero code only hides the loading. On code 0 the bundle sent to
        // PadStartGameActivity carries gameName (null without an earlier detail), start parameters
        // holding uuid and codec, and the run parameters.
        hideLoading();
        if(code == 0) {
            AppStartParam appStartParam = new AppStartParam();
            appStartParam.setUuid(arguments.getString("uuid", ""));
            appStartParam.setCodec(GWEApplication.codec);
            Bundle bundle = new Bundle();
            bundle.putString("gameName", gameDetail != null ? gameDetail.getAppName() : null);
            bundle.putSerializable("startParams", appStartParam);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, PadStartGameActivity.class, bundle);
        }

    }

    @Override
    public void onTokenInvalid() {
        hideLoading();
        // Only the toast depends on loadMore(); the TOKEN_OFF broadcast and the exit report
        // stamped with the current time are sent in every case.
        if(loadMore()) {
            ToastUtil.show(context, "账号已失效");
        }
        Intent offIntent =new Intent("TOKEN_OFF");
        context.sendBroadcast(offIntent);
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(getActivity())
                .reportExitClient(exitClientInfo);
    }

    /**
     * Registered in initListeners and removed in onDestroyView; the only work done here is
     * logging.
     */
    @Override
    public void onBackStackChanged() {
        Log.i(TAG,"onBackStackChanged");
    }
}
