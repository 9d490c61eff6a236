/*
 * Builds a side popup that lists the current user's stored game accounts and logs in with the one
 * tapped. create() reads a JSON string of accounts from preferences and finds the entry whose user
 * code matches the one saved under "anyGameUserCode". It reverses that entry's account list and
 * feeds it to a RecyclerView. With no stored data or no accounts, a default layout is shown
 * instead. Tapping an account decrypts its password, sends the credentials through Client,
 * notifies the listener and dismisses the popup, which is sized to the full real screen height.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.adapter.AccountSelectAdapter;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.tcp.Client;

import app.game.base.AnimationIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.AppPrefs;
import app.common.CryptoUtil;
import app.common.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountSelectPopup {
    private static final String TAG = AccountSelectPopup.class.getSimpleName();

    static String getTag() {
        return TAG;
    }

    /**
     * Called after a tap on an account, whether or not the credentials were actually sent.
     */
    public interface AccountSelectedListener {
        void onSelected();
    }

    /**
     * Holds one PopupWindow made in the constructor; create() fills and returns that same
     * instance, so calling create() twice reconfigures the same window.
     */
    public static class AccountSelectPopupBuilder {
        private PopupWindow popupWindow;
        private Context context;
        private AccountSelectedListener listener;

        public AccountSelectPopupBuilder(Context context) {
            this.context = context;
            popupWindow = new PopupWindow(context);
        }

        public AccountSelectPopupBuilder setListener(AccountSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindow create() {
            View view = LayoutInflater.from(context).inflate(LayoutIds.pop_account_select, null);
            RecyclerView rv_account_select_pop = view.findViewById(ViewIds.rv_account_select_pop);
            ConstraintLayout cl_account_select_default = view.findViewById(ViewIds.cl_account_select_default);
            // An empty string means nothing was stored; that case and a user with no accounts both
            // end in the default layout.
            String info = AppPrefs.getGameAccountInfo();
            if (!info.equals("")) {
                List<AccountsInfo> accountsInfos = JSON.parseArray(info, AccountsInfo.class);
                List<UserAccountInfo> list = new ArrayList<>();
                // Only the first entry with a matching user code is used; if none matches, list
                // stays the empty ArrayList and the default layout is shown.
                for (int i = 0; i < accountsInfos.size(); i++) {
                    if (accountsInfos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                        list = accountsInfos.get(i).getAccountList();
                        break;
                    }
                }
                // getAccountList() may yield null, hence both checks. The list is reversed in
                // place, so the last stored entry appears at the top, e.g. stored [A, B, C] shows
                // as C, B, A.
                if (list != null)
                    Collections.reverse(list);
                if (list != null && list.size() > 0) {
                    AccountSelectAdapter adapter = new AccountSelectAdapter(context, list);
                    rv_account_select_pop.setLayoutManager(new LinearLayoutManager(context));
                    rv_account_select_pop.addItemDecoration(new LinearItemDecoration(0, DensityUtils.dpToPx(context, 16.0F)));
                    rv_account_select_pop.setAdapter(adapter);
                    adapter.setOnAccountSelectListener(new AccountSelectAdapter.OnAccountSelectListener() {
                        @Override
                        public void onAccountSelected(UserAccountInfo info) {
                            if (info != null) {
                                // The password is decrypted with the key decoded from the same
                                // record. If decrypting or sending throws, the stack trace is
                                // printed and nothing is sent, yet the listener still fires and
                                // the popup still closes.
                                try {
                                    String password = CryptoUtil.decrypt(info.getGamePassword(), CryptoUtil.decodeKey(info.getKeys()));
                                    Log.i(getTag(), "itemSelected");
                                    Client.SendUserInfo(1, info.getGameAccount(), password);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (listener != null) {
                                listener.onSelected();
                            }
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    cl_account_select_default.setVisibility(View.VISIBLE);
                }
            } else {
                cl_account_select_default.setVisibility(View.VISIBLE);
            }
            // getRealMetrics reports the full display height, including system bar areas, and that
            // height is applied to the popup below.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
            // 得到屏幕的高度
            int height = dm.heightPixels;
            if (popupWindow != null) {
                popupWindow.setContentView(view);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not focusable but outside-touchable with a background set, so a tap outside can
                // dismiss it while the window underneath keeps input focus.
                popupWindow.setFocusable(false);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setClippingEnabled(false);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(height);
                popupWindow.setAnimationStyle(AnimationIds.popRightAnimation);
                popupWindow.update();
            }
            return popupWindow;
        }
    }
}
