/*
 * Shows the signed-in user's membership: badge, level name, current growth, accrual period, a
 * five-slot level ladder with a progress bar, and grids of equities and growth items. Each
 * onResume asks the presenter for user info. Only a successful reply fills the header, stores the
 * user and then requests levels, equities and growth items, whose callbacks fill the ladder and
 * the two recyclers. The level callback reads the stored user, and it can because those requests
 * are only issued after the user has been stored. The rules and growth-detail buttons open their
 * pages, or the login page, depending on isLogin.
 */
package com.evsalix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evsalix.app.R;
import com.evsalix.app.adapter.VipEquityAdapter;
import com.evsalix.app.adapter.VipGrowAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.VipEquityInfo;
import com.evsalix.app.bean.VipGrowInfo;
import com.evsalix.app.bean.VipLevelInfo;
import com.evsalix.app.presenter.VipInfoPresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.VipListListener;
import com.evsalix.app.widget.BuriedConstraintLayout;
import com.evsalix.app.widget.BuriedTextView;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.DensityUtils;

import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered for ARouter path navigation under /app/vip.
 */
@Route(path = "/app/vip")
public class VIPCenterActivity extends BaseActivity<VipInfoPresenter> implements VipListListener, View.OnClickListener {
	private static final String TAG = VIPCenterActivity.class.getSimpleName();

	private ImageView backButton;                           // 返回键
	private BuriedTextView rulesButton;                        // 规则按钮
	private ImageView memberImage;                          // 会员等级图标
	private TextView memberName;                            // 会员等级名称
	private BuriedConstraintLayout growthDetailButton;            // 成长明细按钮
	private TextView growthValueText;                       // 当前成长值
	private TextView periodText;                            // 累计期
	private SeekBar growthSeekBar;                          // 会员成长值进度

	private TextView levelName1;                            // 等级一 名称
	private TextView levelName2;                            // 等级二 名称
	private TextView levelName3;                            // 等级三 名称
	private TextView levelName4;                            // 等级四 名称
	private TextView levelName5;                            // 等级五 名称
	private TextView levelGrowth1;                          // 等级一 成长值
	private TextView levelGrowth2;                          // 等级二 成长值
	private TextView levelGrowth3;                          // 等级三 成长值
	private TextView levelGrowth4;                          // 等级四 成长值
	private TextView levelGrowth5;                          // 等级五 成长值

	private RecyclerView equityRecycler;                    // 会员权益列表
	private RecyclerView growRecycler;                      // 会员成长列表

	private ConstraintLayout level3Layout;                  // 会员等级三的布局
	private ConstraintLayout level4Layout;                  // 会员等级四的布局

	private UserInfo userInfo;                              // 当前用户信息
	private VipEquityAdapter equityAdapter;                 // 会员权益适配器
	private VipGrowAdapter growAdapter;                     // 会员成长适配器
	/**
	 * These start empty so the adapters can be built in initData before any reply arrives; the
	 * equity and growth callbacks later replace these references with the lists they receive.
	 */
	private List<VipEquityInfo> equityList = new ArrayList<>();
	private List<VipGrowInfo> growList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_center);
		// initData must run before setListener, which dereferences the views that initData looks
		// up.
		initData();
		setListener();
		// Each of the three list callbacks calls hideLoading, so the indicator stays up until the
		// first of them arrives, or until a failed user-info load.
		showLoading(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so coming back from the growth-detail or
		// login page refreshes the header and, through the user callback, all three lists.
		presenter.loadUserInfo();
	}

	protected void initData() {
		// Reports a page view to the Analysys agent; the two Buried widgets below get the same
		// page name plus their own button name.
		AnalysysAgent.pageView(this,"成长体系");
		// 获取布局控件
		backButton = findViewById(R.id.backButton);
		rulesButton = findViewById(R.id.rulesButton);
		rulesButton.setPageName("成长体系");
		rulesButton.setBtnName("规则");
		memberImage = findViewById(R.id.memberImage);
		memberName = findViewById(R.id.memberName);
		growthDetailButton = findViewById(R.id.growthDetailButton);
		growthDetailButton.setPageName("成长体系");
		growthDetailButton.setBtnName("成长明细");
		growthValueText = findViewById(R.id.growthValueText);
		periodText = findViewById(R.id.periodText);
		growthSeekBar = findViewById(R.id.growthSeekBar);

		ConstraintLayout level1Layout = findViewById(R.id.level1Layout);
		ConstraintLayout level2Layout = findViewById(R.id.level2Layout);
		level3Layout = findViewById(R.id.level3Layout);
		level4Layout = findViewById(R.id.level4Layout);
		ConstraintLayout level5Layout = findViewById(R.id.level5Layout);
		levelName1 = findViewById(R.id.levelName1);
		levelName2 = findViewById(R.id.levelName2);
		levelName3 = findViewById(R.id.levelName3);
		levelName4 = findViewById(R.id.levelName4);
		levelName5 = findViewById(R.id.levelName5);
		levelGrowth1 = findViewById(R.id.levelGrowth1);
		levelGrowth2 = findViewById(R.id.levelGrowth2);
		levelGrowth3 = findViewById(R.id.levelGrowth3);
		levelGrowth4 = findViewById(R.id.levelGrowth4);
		levelGrowth5 = findViewById(R.id.levelGrowth5);

		equityRecycler = findViewById(R.id.equityRecycler);
		growRecycler = findViewById(R.id.growRecycler);

		equityAdapter = new VipEquityAdapter(this, equityList);
		// Equities are laid out four per row; the decoration gets the same column count and a 40dp
		// gap, truncated to whole pixels by the int cast.
		equityRecycler.setLayoutManager(new GridLayoutManager(this, 4));
		equityRecycler.addItemDecoration(new GridSpacingItemDecoration(this, 4, (int) getResources().getDimension(R.dimen.dimen_40dp)));
		equityRecycler.setAdapter(equityAdapter);

		growAdapter = new VipGrowAdapter(this, growList);
		growRecycler.setLayoutManager(new LinearLayoutManager(this));
		growRecycler.addItemDecoration(new LinearItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dimen_20dp)));
		growRecycler.setAdapter(growAdapter);
	}

	private void setListener() {
		// All three buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		backButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
		growthDetailButton.setOnClickListener(this);
	}

	@Override
	protected VipInfoPresenter createPresenter() {
		return new VipInfoPresenter();
	}

	@Override
	public void onPageLoaded() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backButton:
				// Each branch asks FastClickGuard under that button's own id and acts only when it
				// reports no fast double click.
				if (!FastClickGuard.isFastDoubleClick(R.id.backButton))
					finish();
				break;
			case R.id.rulesButton:
				if (!FastClickGuard.isFastDoubleClick(R.id.rulesButton)) {
					// Signed-in users get ProtocolActivity with protocolType 9; everyone else is
					// sent to the login page instead.
					if (isLogin()) {
						Bundle bundle = new Bundle();
						bundle.putInt("protocolType", 9);
						ActivityNavigator.start(activity, ProtocolActivity.class, bundle);
					} else {
						ActivityNavigator.start(this, LoginActivity.class);
					}
				}
				break;
			case R.id.growthDetailButton:
				if (!FastClickGuard.isFastDoubleClick(R.id.growthDetailButton)) {
					if (isLogin())
						ActivityNavigator.start(this, VIPGrowActivity.class);
					else
						ActivityNavigator.start(this, LoginActivity.class);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onTokenInvalid() {
		// The page is closed after the base class has handled the invalid token.
		super.onTokenInvalid();
		finish();
	}

	@Override
	public void onVipUserLoaded(int status, String msg, UserInfo userInfo) {
		// A non-zero status ends loading and toasts msg, without touching the header or requesting
		// the lists.
		if (status == 0) {
			// A successful reply with a null user skips the header but still requests the three
			// lists, and the stored userInfo keeps its earlier value.
			if (userInfo != null) {
				this.userInfo = userInfo;
				// 判断会员图标
				if (userInfo.getMemberNeedGrowthValue() == 0) {
					memberImage.setVisibility(View.GONE);
				} else {
					memberImage.setVisibility(View.VISIBLE);
					Glide.with(activity)
							.asBitmap()
							.load(userInfo.getMemberImageUrl())
							.into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
									int bitMapHeight = resource.getHeight();
									int bitMapwidth = resource.getWidth();

									//以原图宽高的一半作为 dp 值换算出目标像素尺寸
									int newWidth = DensityUtils.dpToPx(activity, bitMapwidth * 1.0f / 2);
									int newHeight = DensityUtils.dpToPx(activity, bitMapHeight * 1.0f / 2);

									//宽和高的缩放
									float scaleWidth = (float) newWidth / bitMapwidth;
									float scaleHeight = (float) newHeight / bitMapHeight;

									Matrix matrix = new Matrix();
									// 缩放图片动作
									matrix.postScale(scaleWidth, scaleHeight);
									// The scale matrix is applied while copying the whole source
									// bitmap, with filtering on because the last argument is true.
									Bitmap newbm = Bitmap.createBitmap(resource, 0, 0, bitMapwidth, bitMapHeight, matrix, true);
									memberImage.setImageBitmap(newbm);
								}
							});
				}
				memberName.setText(userInfo.getMemberName());
				// The label before the number is six characters, counting its space, so the span
				// from index 6 colors only the number white; for example, a value of 230 makes a
				// 9-character string with characters 6 to 8 colored.
				String growNum = String.format(Locale.getDefault(), "当前成长值 %d", userInfo.getCurGrowthValue());
				SpannableString ss = new SpannableString(growNum);
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 6,
						growNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				growthValueText.setText(ss);

				// Period start and end are inserted as returned, joined by a hyphen.
				periodText.setText(String.format("累计期%s-%s", userInfo.getMemberPeriodStart(), userInfo.getMemberPeriodEnd()));
			}
			// These three requests are issued only here, after this.userInfo is set, so the level
			// callback can place the bar against the current user.
			presenter.loadVipLevels();
			presenter.loadVipEquities();
			presenter.loadVipGrowths();
		} else {
			hideLoading();
			ToastUtil.show(this, msg);
		}
	}

	@Override
	public void onVipLevelsLoaded(int status, String msg, List<VipLevelInfo> infoList) {
		// Loading is hidden on any result; a failed or null list leaves the ladder as it was and
		// shows no message.
		hideLoading();
		if (status == 0 && infoList != null) {
			int infoListSize = infoList.size();
			// The ladder has five fixed slots: the first level goes in slot one, the second in
			// slot two and the last always in slot five, while middle slots are hidden when there
			// are fewer levels. Any count other than 3, 4 or 5 leaves the ladder unchanged.
			switch (infoListSize) {
				case 3:
					// 进度条最大值（除去普通会员的成长值）
					growthSeekBar.setMax(infoList.get(1).getNeedGrowthValue() * 2);

					level3Layout.setVisibility(View.GONE);
					level4Layout.setVisibility(View.GONE);
					levelName1.setText(infoList.get(0).getDescription());
					levelGrowth1.setText(String.format(Locale.getDefault(), "%d", infoList.get(0).getNeedGrowthValue()));
					levelName2.setText(infoList.get(1).getDescription());
					levelGrowth2.setText(String.format(Locale.getDefault(), "%d", infoList.get(1).getNeedGrowthValue()));
					levelName5.setText(infoList.get(2).getDescription());
					levelGrowth5.setText(String.format(Locale.getDefault(), "%d", infoList.get(2).getNeedGrowthValue()));
					break;
				case 4:
					// With four levels, slots one, two, three and five are filled and slot four is
					// hidden.
					growthSeekBar.setMax(infoList.get(1).getNeedGrowthValue() * 3);

					level4Layout.setVisibility(View.GONE);
					levelName1.setText(infoList.get(0).getDescription());
					levelGrowth1.setText(String.format(Locale.getDefault(), "%d", infoList.get(0).getNeedGrowthValue()));
					levelName2.setText(infoList.get(1).getDescription());
					levelGrowth2.setText(String.format(Locale.getDefault(), "%d", infoList.get(1).getNeedGrowthValue()));
					levelName3.setText(infoList.get(2).getDescription());
					levelGrowth3.setText(String.format(Locale.getDefault(), "%d", infoList.get(2).getNeedGrowthValue()));
					levelName5.setText(infoList.get(3).getDescription());
					levelGrowth5.setText(String.format(Locale.getDefault(), "%d", infoList.get(3).getNeedGrowthValue()));
					break;
				case 5:
					// 进度条最大值（除去普通会员的成长值）
					growthSeekBar.setMax(infoList.get(1).getNeedGrowthValue() * 4);

					levelName1.setText(infoList.get(0).getDescription());
					levelGrowth1.setText(String.format(Locale.getDefault(), "%d", infoList.get(0).getNeedGrowthValue()));
					levelName2.setText(infoList.get(1).getDescription());
					levelGrowth2.setText(String.format(Locale.getDefault(), "%d", infoList.get(1).getNeedGrowthValue()));
					levelName3.setText(infoList.get(2).getDescription());
					levelGrowth3.setText(String.format(Locale.getDefault(), "%d", infoList.get(2).getNeedGrowthValue()));
					levelName4.setText(infoList.get(3).getDescription());
					levelGrowth4.setText(String.format(Locale.getDefault(), "%d", infoList.get(3).getNeedGrowthValue()));
					levelName5.setText(infoList.get(4).getDescription());
					levelGrowth5.setText(String.format(Locale.getDefault(), "%d", infoList.get(4).getNeedGrowthValue()));

					// A reload first puts the level highlighted before back to the layout's style.
					for (TextView level : new TextView[]{levelName1, levelName2, levelName3, levelName4, levelName5}) {
						level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						level.setTextColor(getResources().getColor(R.color.color_333333));
					}
					for (TextView growth : new TextView[]{levelGrowth1, levelGrowth2, levelGrowth3, levelGrowth4, levelGrowth5}) {
						growth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						growth.setTextColor(getResources().getColor(R.color.gray_99));
					}
					// Without a stored user, the ladder text is filled but no level is highlighted
					// and the bar keeps its previous progress; the highlighted level is drawn at
					// 12sp in textColorUserId.
					if (userInfo != null) {
						// Growth in the range starting at index 1 maps onto the second segment:
						// progress = need1 + (cur − need1) × need1 / (need2 − need1). With the
						// example levels, 300 growth gives 100 + 200 × 100 / 400 = 150.
						if (userInfo.getCurGrowthValue() >= infoList.get(1).getNeedGrowthValue()
								&& userInfo.getCurGrowthValue() < infoList.get(2).getNeedGrowthValue()) {
							levelName2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelName2.setTextColor(getResources().getColor(R.color.textColorUserId));
							levelGrowth2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelGrowth2.setTextColor(getResources().getColor(R.color.textColorUserId));
							int progress = (int) (infoList.get(1).getNeedGrowthValue()
									+ (userInfo.getCurGrowthValue() - infoList.get(1).getNeedGrowthValue())
									* (infoList.get(1).getNeedGrowthValue() * 1.0f
									/ (infoList.get(2).getNeedGrowthValue() - infoList.get(1).getNeedGrowthValue())));
							growthSeekBar.setProgress(progress);
						} else if (userInfo.getCurGrowthValue() >= infoList.get(2).getNeedGrowthValue()
								&& userInfo.getCurGrowthValue() < infoList.get(3).getNeedGrowthValue()) {
							levelName3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelName3.setTextColor(getResources().getColor(R.color.textColorUserId));
							levelGrowth3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelGrowth3.setTextColor(getResources().getColor(R.color.textColorUserId));
							int progress = (int) (infoList.get(1).getNeedGrowthValue() * 2
									+ (userInfo.getCurGrowthValue() - infoList.get(2).getNeedGrowthValue())
									* (infoList.get(1).getNeedGrowthValue() * 1.0f
									/ (infoList.get(3).getNeedGrowthValue() - infoList.get(2).getNeedGrowthValue())));
							growthSeekBar.setProgress(progress);
						} else if (userInfo.getCurGrowthValue() >= infoList.get(3).getNeedGrowthValue()
								&& userInfo.getCurGrowthValue() < infoList.get(4).getNeedGrowthValue()) {
							levelName4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelName4.setTextColor(getResources().getColor(R.color.textColorUserId));
							levelGrowth4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelGrowth4.setTextColor(getResources().getColor(R.color.textColorUserId));
							int progress = (int) (infoList.get(1).getNeedGrowthValue() * 3
									+ (userInfo.getCurGrowthValue() - infoList.get(3).getNeedGrowthValue())
									* (infoList.get(1).getNeedGrowthValue() * 1.0f
									/ (infoList.get(4).getNeedGrowthValue() - infoList.get(3).getNeedGrowthValue())));
							growthSeekBar.setProgress(progress);
						} else if (userInfo.getCurGrowthValue() >= infoList.get(4).getNeedGrowthValue()) {
							levelName5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelName5.setTextColor(getResources().getColor(R.color.textColorUserId));
							levelGrowth5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelGrowth5.setTextColor(getResources().getColor(R.color.textColorUserId));
							growthSeekBar.setProgress(userInfo.getCurGrowthValue());
						} else {
							levelName1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelName1.setTextColor(getResources().getColor(R.color.textColorUserId));
							levelGrowth1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
							levelGrowth1.setTextColor(getResources().getColor(R.color.textColorUserId));
							growthSeekBar.setProgress(userInfo.getCurGrowthValue());
						}
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onVipEquitiesLoaded(int status, String msg, List<VipEquityInfo> infoList) {
		hideLoading();
		if (status == 0 && infoList != null) {
			// The field is replaced by the returned list, and that same list is handed to the
			// adapter.
			equityList = infoList;
			equityAdapter.setData(equityList);
		}
	}

	@Override
	public void onVipGrowsLoaded(int status, String msg, List<VipGrowInfo> infoList) {
		hideLoading();
		if (status == 0 && infoList != null) {
			// As with equities, the field now refers to the list from the reply.
			growList = infoList;
			growAdapter.setData(growList);
		}
	}
}
