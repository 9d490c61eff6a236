/*
 * Runs a shop screen that lists purchasable cards and gold packages in two horizontal lists. Both
 * lists are reloaded from the presenter on every resume and on pull-to-refresh. Picking an item in
 * one list clears the other, so at most one of selectedCardIndex and selectedGoldIndex is not -1,
 * and that choice decides the order requested, the growth tip shown and the analytics event sent.
 * Alipay orders run the SDK on a worker thread and return through PayResultHandler, which queries
 * the order by outTradeNo. WeChat orders return through a "WX_PAY" broadcast that requests a pay
 * sign, and onPayUrl turns the charge result into a toast, analytics and a reload.
 */
package com.evsalix.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.MallCard1Adapter;
import com.evsalix.app.adapter.MallGoldAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.CardPayInfo;
import com.evsalix.app.bean.PayListInfo;
import com.evsalix.app.bean.QueryChargeInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.presenter.PayPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.PayListener;
import com.evsalix.app.widget.BuriedTextView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.ToastUtil;
import app.common.WeakHandler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 商城
 */
@Route(path = "/app/mall")
public class MallActivity extends BaseActivity<PayPresenter> implements PayListener, View.OnClickListener {
    private static final String TAG = MallActivity.class.getSimpleName();
    private BuriedTextView ruleText;//规则
    private TextView goldText;//金币
    private BuriedTextView consumeDetailText;//购卡消费明细
    private BuriedTextView rechargeDetailText;//充值消费明细
    private RecyclerView cardRecycler;
    private TextView growthTipText;
    private RecyclerView goldRecycler;
    private Button wechatPayButton, alipayPayButton;//微信支付按钮, 支付宝支付按钮
    private TextView agreementText;
    private ImageView backImage3;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Order number from the last Alipay order. PayResultHandler reads it to query the order status
     * once the SDK reports a completed payment.
     */
    private String outTradeNo;
    private List<CardPayInfo.CardsBean> cards = new ArrayList<>();
    private List<PayListInfo.GiveLlistBean> goldList = new ArrayList<>();
    private MallCard1Adapter cardAdapter;//折扣卡
    private MallGoldAdapter goldAdapter;//金币适配器
    private IWXAPI wxApi;
    /**
     * Selected positions in the card and gold lists, where -1 means nothing is selected. The two
     * selection listeners keep at most one of these fields set at any time.
     */
    private int selectedCardIndex = -1;
    private int selectedGoldIndex = -1;
    /**
     * Alipay results posted from the payment thread arrive in this handler's handleMessage. It
     * holds the activity through reference, so messages that arrive after the activity is gone are
     * dropped.
     */
    private PayResultHandler payResultHandler = new PayResultHandler(MallActivity.this);
    /**
     * Last successful card list response. The pay buttons use its channel list to refuse payment
     * when no channel is open, and they skip that check while this field is still null.
     */
    private CardPayInfo cardPayInfo;
    //支付成功 自定义广播
    private BroadcastReceiver payResultReceiver;
    /**
     * Last WeChat order, kept so the "WX_PAY" receiver can pass its timestamp to getPaySign. While
     * it is null the broadcast is ignored.
     */
    private WeiXinPayInfo weiXinPayInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initData();
        setListener();
        // The loading indicator stays up until the first card list response calls hideLoading in
        // onCardPayOrder.
        showLoading(false);
    }

    @Override
    public void onResume() {
        // Both lists reload each time the screen comes back, for example after returning from the
        // login screen or from a payment app, so prices and growth values stay current.
        super.onResume();
        //支持卡种
        presenter.getCardPayInfo();
        //礼包列表
        presenter.getPayList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created and registered in initData. The null check covers the case where
        // the activity is destroyed before that ran.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    protected void initData() {
        AnalysysAgent.pageView(this, "商城页");
        backImage3 = findViewById(R.id.back_image_3);
        refreshLayout = findViewById(R.id.refresh_layout);
        ruleText = findViewById(R.id.rule_text);
        ruleText.setPageName("商城页");
        ruleText.setBtnName("规则");
        TextView titleText = findViewById(R.id.title_text);
        consumeDetailText = findViewById(R.id.consume_detail_text);
        consumeDetailText.setPageName("商城页");
        consumeDetailText.setBtnName("购卡消费明细");
        goldText = findViewById(R.id.gold_text);
        rechargeDetailText = findViewById(R.id.recharge_detail_text);
        rechargeDetailText.setPageName("商城页");
        rechargeDetailText.setBtnName("充值消费明细");
        cardRecycler = findViewById(R.id.card_recycler);
        goldRecycler = findViewById(R.id.gold_recycler);
        alipayPayButton = findViewById(R.id.alipay_pay_button);
        wechatPayButton = findViewById(R.id.wechat_pay_button);
        agreementText = findViewById(R.id.agreement_text);
        growthTipText = findViewById(R.id.growth_tip_text);
        // Shrinks the last seven characters of the gold label to 70% size and greys them. For a
        // 10-character text the spans cover indices 3 to 10. Labels of seven characters or fewer
        // are left plain.
        if (goldText.getText().length() > 7) {
            SpannableString ss = new SpannableString(goldText.getText());
            ss.setSpan(new RelativeSizeSpan(0.7f), goldText.getText().length() - 7, goldText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), goldText.getText().length() - 7, goldText.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goldText.setText(ss);
        }
        // Colours the last six characters of the agreement label, which onClick opens as protocol
        // type 4. Text of six characters or fewer is left unstyled.
        if (agreementText.getText().length() > 6) {
            SpannableString ss = new SpannableString(agreementText.getText());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2ce6d9")), agreementText.getText().length() - 6, agreementText.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setText(ss);
        }
        cardAdapter = new MallCard1Adapter(this, cards);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardRecycler.setLayoutManager(manager);
        // Card items are spaced by dp_15 and gold items by dp_20, both passed to
        // LinearItemDecoration with 0 as the second value.
        cardRecycler.addItemDecoration(new LinearItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_15), 0));
        cardRecycler.setAdapter(cardAdapter);


        goldAdapter = new MallGoldAdapter(this, goldList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        goldRecycler.setLayoutManager(linearLayoutManager2);
        goldRecycler.addItemDecoration(new LinearItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_20), 0));
        goldRecycler.setAdapter(goldAdapter);

        // WeChat API handle. onWeiXinPayOrder uses it to check that the client is installed and to
        // send the pay request.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);

        // Listens for the "WX_PAY" broadcast. When AppPrefs holds a WeChat result of 0 and an
        // order is stored, it asks the presenter for the pay sign using that order's timestamp.
        // Any other stored result leaves the payment unconfirmed on this screen.
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), "WX_PAY")) {
                    if (AppPrefs.getWxPayResult() == 0 && weiXinPayInfo != null) {
                        presenter.getPaySign(weiXinPayInfo.getTimestamp());
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WX_PAY");
        // Stays registered until onDestroy unregisters it.
        registerReceiver(payResultReceiver, intentFilter);
    }


    private void setListener() {
        backImage3.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        rechargeDetailText.setOnClickListener(this);
        alipayPayButton.setOnClickListener(this);
        wechatPayButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        consumeDetailText.setOnClickListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh issues the same two loads as onResume. onCardPayOrder stops the refresh
        // spinner when the card list arrives.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.getCardPayInfo();
            presenter.getPayList();
        });
        // Records the card position and clears any gold selection, both in the field and in the
        // adapter, then writes the growth tip from the chosen card. A nonzero discounted price
        // puts that price in the tip, prefixed by the member name when there is one. Otherwise the
        // tip shows only the growth value, and position -1 hides it.
        cardAdapter.setOnItemSelectedListener(position -> {
            selectedCardIndex = position;
            if (selectedGoldIndex != -1 && goldAdapter != null) {
                selectedGoldIndex = -1;
                goldAdapter.selectPosition(-1);
            }
            if (position != -1) {
                growthTipText.setVisibility(View.VISIBLE);
                if (cards.get(position).getEquityDiscountMoney() != 0) {
                    if (cards.get(position).getMemberName() != null) {
                        growthTipText.setText(String.format(Locale.getDefault(), "%s折后价%s元 获得%d点成长值", cards.get(position).getMemberName(), cards.get(position).getEquityDiscountMoney(),
                            cards.get(position).getGrowthValue()));
                    } else {
                        growthTipText.setText(String.format(Locale.getDefault(), "折后价%s元 获得%d点成长值", cards.get(position).getEquityDiscountMoney(),
                            cards.get(position).getGrowthValue()));
                    }
                } else {
                    growthTipText.setText(String.format(Locale.getDefault(), "获得%d点成长值", cards.get(position).getGrowthValue()));
                }
            } else {
                growthTipText.setVisibility(View.GONE);
            }
        });
        // Mirrors the card listener for the gold list, clearing any card selection instead and
        // building the tip from the chosen package.
        goldAdapter.setOnSelectedListener(position -> {
            selectedGoldIndex = position;
            if (selectedCardIndex != -1 && cardAdapter != null) {
                selectedCardIndex = -1;
                cardAdapter.setSelectedPosition(-1);
            }
            if (position != -1) {
                growthTipText.setVisibility(View.VISIBLE);
                if (goldList.get(position).getEquityDiscountMoney() != 0) {
                    if (goldList.get(position).getMemberName() != null) {
                        growthTipText.setText(String.format(Locale.getDefault(), "%s折后价%s元 获得%d点成长值", goldList.get(position).getMemberName(),
                            goldList.get(position).getEquityDiscountMoney(),
                            goldList.get(position).getGrowthValue()));
                    } else {
                        growthTipText.setText(String.format(Locale.getDefault(), "折后价%s元 获得%d点成长值", goldList.get(position).getEquityDiscountMoney
                            (), goldList.get(position).getGrowthValue()));
                    }
                } else {
                    growthTipText.setText(String.format(Locale.getDefault(), "获得%d点成长值", goldList.get(position).getGrowthValue()));
                }
            } else {
                growthTipText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        // Every branch except the two pay buttons first drops repeated taps through
        // FastClickGuard, keyed by the view id.
        switch (view.getId()) {
            case R.id.back_image_3:
                if (FastClickGuard.isFastDoubleClick(R.id.back_image_3)) {
                    return;
                }
                finish();
                break;
            case R.id.rule_text://规则
                if (FastClickGuard.isFastDoubleClick(R.id.rule_text)) {
                    return;
                }
                Bundle b6 = new Bundle();
                b6.putInt("protocolType", 7);
                ActivityNavigator.navigate(this, ProtocolActivity.class, b6);
                break;
            case R.id.consume_detail_text:
                if (FastClickGuard.isFastDoubleClick(R.id.consume_detail_text)) {
                    return;
                }
                // The consumption history needs a login, so a guest is sent to the login screen
                // instead.
                if (!isLogin()) {
                    ActivityNavigator.navigate(this, LoginActivity.class);
                    return;
                }
                ActivityNavigator.navigate(this, MallConsumeActivity.class);
                break;
            case R.id.recharge_detail_text:
                if (FastClickGuard.isFastDoubleClick(R.id.recharge_detail_text)) {
                    return;
                }
                if (isLogin()) {
                    ActivityNavigator.navigate(this, WalletActivity.class);
                } else {
                    ActivityNavigator.navigate(this, LoginActivity.class);
                }
                break;
            case R.id.wechat_pay_button:
                if (!isLogin()) {
                    ActivityNavigator.navigate(this, LoginActivity.class);
                    return;
                }
                // Payment checks run in a fixed order: login, then an item selected, then at least
                // one open channel. Each failed check stops with navigation or a toast before any
                // order request.
                if (selectedCardIndex == -1 && selectedGoldIndex == -1) {
                    ToastUtil.show(this, "请选择一种类型支付");
                    return;
                }
                if (cardPayInfo != null && cardPayInfo.getChannellist().size() == 0) {
                    ToastUtil.show(this, "暂未开放充值渠道");
                    return;
                }
                // The card choice is used when it is set; otherwise the gold package id is used.
                // Because of the selection listeners, only one of the two is set.
                if (selectedCardIndex != -1) {
                    if (cards.size() > 0) {
                        presenter.getWeiXinPayInfo(cards.get(selectedCardIndex).getId());
                    }
                } else {
                    if (selectedGoldIndex != -1 && goldList.size() > 0) {
                        presenter.getWeiXinGiftInfo(goldList.get(selectedGoldIndex).getId());
                    }
                }
                // The spinner shows while the order request runs and is hidden again in
                // onWeiXinPayOrder.
                showLoading(false);
                break;
            case R.id.alipay_pay_button:
                if (!isLogin()) {
                    ActivityNavigator.navigate(this, LoginActivity.class);
                    return;
                }
                if (selectedCardIndex == -1 && selectedGoldIndex == -1) {
                    ToastUtil.show(this, "请选择一种类型支付");
                    return;
                }
                if (cardPayInfo != null && cardPayInfo.getChannellist().size() == 0) {
                    ToastUtil.show(this, "暂未开放充值渠道");
                    return;
                }
                // Uses the same card-first selection to request an Alipay order. The spinner is
                // hidden in onAliPayOrder.
                if (selectedCardIndex != -1) {
                    presenter.getAliPayInfo(cards.get(selectedCardIndex).getId());
                } else {
                    if (selectedGoldIndex != -1) {
                        presenter.getAliPayGiftInfo(goldList.get(selectedGoldIndex).getId());
                    }
                }
                showLoading(false);
                break;
            case R.id.agreement_text://协议
                if (FastClickGuard.isFastDoubleClick(R.id.agreement_text)) {
                    return;
                }
                Bundle b4 = new Bundle();
                b4.putInt("protocolType", 4);
                ActivityNavigator.navigate(this, ProtocolActivity.class, b4);
                break;
        }
    }

    /**
     * On code 0 with data, this stores the response, replaces the card list and the adapter data,
     * and clears a selection that now falls past the end. For example, with index 4 selected and a
     * new list of 3 cards, the selection and the tip are cleared. It then sets the pay buttons
     * from the channel list.
     */
    @Override
    public void onCardPayOrder(int code, String msg, CardPayInfo info) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        if (code == 0 && info != null) {
            cardPayInfo = info;
            // cards now points at the response's list, so later cards.get calls read the new data.
            cards = info.getCards();
            cardAdapter.setData(cards);
            if (selectedCardIndex >= cards.size()) {
                selectedCardIndex = -1;
                cardAdapter.setSelectedPosition(-1);
                growthTipText.setVisibility(View.GONE);
            }
            if (info.getChannellist() != null) {
                // With exactly one channel, the button for the other method is hidden. A name
                // containing 支付宝 hides the WeChat button, a name containing 微信 hides the Alipay
                // button, and a name with neither hides nothing. An empty or null list hides both
                // buttons. Two or more channels leave visibility as it was, so a button hidden by
                // an earlier response stays hidden.
                if (info.getChannellist().size() < 2) {
                    if (info.getChannellist().size() > 0) {
                        if (info.getChannellist().get(0).getName().contains("支付宝")) {
                            wechatPayButton.setVisibility(View.GONE);
                        } else if (info.getChannellist().get(0).getName().contains("微信")) {
                            alipayPayButton.setVisibility(View.GONE);
                        }
                    } else {
                        wechatPayButton.setVisibility(View.GONE);
                        alipayPayButton.setVisibility(View.GONE);
                    }
                }
            } else {
                wechatPayButton.setVisibility(View.GONE);
                alipayPayButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On code 0 with an order, this starts the Alipay SDK on a new thread because payV2 waits for
     * the user's result. The result map is then posted to PayResultHandler with what 17. A
     * non-zero code shows the server message instead.
     */
    @Override
    public void onAliPayOrder(int code, String msg, AliPayInfo info) {
        hideLoading();
        if (code == 0) {
            if (info != null) {
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(MallActivity.this);
                    Map<String, String> result = alipay.payV2(info.getBody(), true);
                    Message message = new Message();
                    message.what = 17;
                    message.obj = result;
                    payResultHandler.sendMessage(message);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // Stored for the order-status query that PayResultHandler issues.
                outTradeNo = info.getQutTradeNo();
            }
        } else {
            ToastUtil.show(this, msg);
        }
    }

    /**
     * On code 0, this stores the order for the "WX_PAY" receiver. If the WeChat client is
     * installed, it sends a PayReq filled from the order; otherwise it asks the user to install
     * the client. A non-zero code shows the server message.
     */
    @Override
    public void onWeiXinPayOrder(int code, String msg, WeiXinPayInfo info) {
        hideLoading();
        if (code == 0) {
            if (info != null) {
                weiXinPayInfo = info;
                if (wxApi.isWXAppInstalled()) {
                    PayReq request = new PayReq();
                    request.appId = weiXinPayInfo.getAppid();
                    request.nonceStr = weiXinPayInfo.getNonce_str();
                    // Fixed package value sent with every WeChat pay request. The other fields
                    // come from the server order.
                    request.packageValue = "Sign=WXPay";
                    request.sign = weiXinPayInfo.getSign();
                    request.partnerId = weiXinPayInfo.getPartnerid();
                    request.prepayId = weiXinPayInfo.getPrepay_id();
                    request.timeStamp = weiXinPayInfo.getTimestamp();
                    wxApi.sendReq(request);
                } else {
                    ToastUtil.show(this, "请先安装微信客户端");
                }
            }
        } else {
            ToastUtil.show(this, msg);
        }
    }

    /**
     * Parses data as QueryChargeInfo into two analytics maps, one for the purchased item and one
     * for the price. It then shows success or failure and sends the events.
     */
    @Override
    public void onPayUrl(int code, String msg, String data) {
        hideLoading();
        Map<String, Object> cardMap = new HashMap<>();
        Map<String, Object> priceMap = new HashMap<>();
        QueryChargeInfo queryChargeInfo = new Gson().fromJson(data, QueryChargeInfo.class);
        if (queryChargeInfo != null) {
            // The current selection decides which fields are filled: card fields with price type
            // 购卡, or coin fields with 充值. A charge method of 1 becomes 支付宝 and 2 becomes 微信; any
            // other value adds no method key.
            if (selectedCardIndex != -1) {
                cardMap.put("card_type", queryChargeInfo.getCardType());
                cardMap.put("card_price", queryChargeInfo.getCardPrice());
                cardMap.put("card_discount", queryChargeInfo.getCardDiscount());
                cardMap.put("card_charge_amount", queryChargeInfo.getCardChargeAmount());
                if (queryChargeInfo.getCardChargeMethod() == 1) {
                    cardMap.put("card_charge_method", "支付宝");
                } else if (queryChargeInfo.getCardChargeMethod() == 2) {
                    cardMap.put("card_charge_method", "微信");
                }
                priceMap.put("price_total", queryChargeInfo.getCardChargeAmount());
                priceMap.put("price_type", "购卡");
                priceMap.put("card_type", queryChargeInfo.getCardType());
            } else if (selectedGoldIndex != -1) {
                cardMap.put("coin_count", queryChargeInfo.getCoinCount());
                cardMap.put("coin_price", queryChargeInfo.getCoinPrice());
                if (queryChargeInfo.getCoinChargeMethod() == 1) {
                    cardMap.put("coin_charge_method", "支付宝");
                } else if (queryChargeInfo.getCoinChargeMethod() == 2) {
                    cardMap.put("coin_charge_method", "微信");
                }
                priceMap.put("price_total", queryChargeInfo.getCoinPrice());
                priceMap.put("price_type", "充值");
            }
        }
        if (code == 0) {
            // Success needs both code 0 and "success" somewhere in data, ignoring case, so
            // "SUCCESS" also counts. Anything else is reported as a failure.
            if (data.toLowerCase().contains("success")) {
                cardMap.put("is_success", true);
                priceMap.put("is_success", true);
                // Only a gold purchase sends the PHONE_PAY_SUCCESS broadcast, but both kinds of
                // purchase reload the two lists.
                if (selectedGoldIndex != -1) {
                    Intent intent = new Intent("PHONE_PAY_SUCCESS");
                    sendBroadcast(intent);
                }
                ToastUtil.show(this, "支付成功！");
                presenter.getCardPayInfo();
                presenter.getPayList();
            } else {//支付失败
                cardMap.put("is_success", false);
                priceMap.put("is_success", false);
                ToastUtil.show(this, "支付失败！");
            }
        } else {//支付失败
            cardMap.put("is_success", false);
            priceMap.put("is_success", false);
            ToastUtil.show(this, "支付失败！");
        }
        // The event name follows the selection: card_charge for a card, coin_charge for gold, and
        // none when nothing is selected. The price event is always sent, even when its map holds
        // only is_success.
        if (selectedCardIndex != -1) {
            AnalysysAgent.track(this, "card_charge", cardMap);
        } else if (selectedGoldIndex != -1) {
            AnalysysAgent.track(this, "coin_charge", cardMap);
        }
        AnalysysAgent.track(this, "price", priceMap);
    }

    /**
     * On code 0 with data, this replaces the gold list and the adapter data and clears a selection
     * past the new end. It then refreshes the growth tip. Unlike onCardPayOrder, it does not hide
     * loading or stop the refresh spinner.
     */
    @Override
    public void onPayList(int code, String msg, PayListInfo info) {
        if (code == 0 && info != null) {
            goldList = info.getGiveLlist();
            goldAdapter.setData(goldList);
            if (selectedGoldIndex >= goldList.size()) {
                selectedGoldIndex = -1;
                goldAdapter.selectPosition(-1);
            }
            // An empty list returns here and leaves the tip as it was.
            if (goldList.size() == 0) return;
            if (selectedGoldIndex != -1) {
                growthTipText.setVisibility(View.VISIBLE);
                if (goldList.get(selectedGoldIndex).getEquityDiscountMoney() != 0) {
                    if (goldList.get(selectedGoldIndex).getMemberName() != null) {
                        growthTipText.setText(String.format(Locale.getDefault(), "%s折后价%s元 获得%d点成长值", goldList.get(selectedGoldIndex).getMemberName()
                            , goldList.get(selectedGoldIndex).getEquityDiscountMoney(), goldList.get(selectedGoldIndex).getGrowthValue()));
                    } else {
                        growthTipText.setText(String.format(Locale.getDefault(), "折后价%s元 获得%d点成长值", goldList.get(selectedGoldIndex).getEquityDiscountMoney()
                            , goldList.get(selectedGoldIndex).getGrowthValue()));
                    }
                } else {
                    growthTipText.setText(String.format(Locale.getDefault(), "获得%d点成长值", goldList.get(selectedGoldIndex).getGrowthValue()));
                }
            } else if (selectedCardIndex != -1) {
                growthTipText.setVisibility(View.VISIBLE);
            } else {
                growthTipText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        // Closes the shop after the base class has handled the invalid token.
        finish();
    }

    /**
     * Receives the Alipay result map from the payment thread and reaches the activity through
     * reference. When the activity has been collected, the message is ignored.
     */
    private static class PayResultHandler extends WeakHandler<MallActivity> {

        PayResultHandler(MallActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MallActivity activity = reference.get();
            if (activity == null) return;
            if (msg.what == 17) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                String resultStatus = payResult.get("resultStatus");
                // A resultStatus of "9000" triggers an order-status query with the stored
                // outTradeNo. "6001" shows a cancel toast, and any other value shows a failure
                // toast.
                if (resultStatus.equals("9000")) {
                    activity.presenter.queryOrderStatus(activity.outTradeNo);
                } else if (resultStatus.equals("6001")) {
                    ToastUtil.show(activity, "支付取消");
                } else {
                    ToastUtil.show(activity, "支付失败");
                }
            }
        }
    }
}
