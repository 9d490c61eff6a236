/*
 * Builds a non-focusable PopupWindow whose message, optional tappable link and analytics page view
 * are chosen by an integer guide type. Callers set the type and listeners through chainable
 * setters, then call createPopupWindow. That call inflates the layout, styles the text, wires the
 * close icon, and configures and returns the single window made in the constructor; showing it is
 * left to the caller. The type must be set first because only that call reads it. dismiss closes
 * the window and then notifies the dismiss listener; hide closes it silently.
 */
package com.evsalix.gamelib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.analysys.AnalysysAgent;

import app.resources.ids.ColorIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.ids.StringIds;

public class PayGuidePopup {
    /**
     * Created once in the constructor and reused; each createPopupWindow call swaps in a new
     * content view instead of making another window.
     */
    private PopupWindow popupWindow;
    private PayGuideClickListener clickListener;
    private PayGuideDismissListener dismissListener;
    private Context context;
    // 弹框类型，决定显示的文案与点击行为
    private int guideType = -1;

    public PayGuidePopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    /**
     * The default -1 matches no case, so the layout's own text shows without a link or page view.
     */
    public PayGuidePopup setGuideType(int guideType) {
        this.guideType = guideType;
        return this;
    }

    /**
     * Each span reads this field at tap time, so it can be set before or after createPopupWindow.
     */
    public PayGuidePopup setClickListener(PayGuideClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Called only from dismiss(); hide() and closing the window by any other route do not reach
     * it.
     */
    public PayGuidePopup setDismissListener(PayGuideDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public PopupWindow createPopupWindow() {
        // Inflating with a null root drops the root's XML layout params, which is why they are set
        // explicitly further down.
        View view = LayoutInflater.from(context).inflate(LayoutIds.pop_pay_guide, null);
        TextView tv_pay_guide = view.findViewById(ViewIds.tv_pay_guide);
        ImageView iv_pay_guide_close = view.findViewById(ViewIds.iv_pay_guide_close);
        // A transparent highlight keeps a tapped link from flashing a selection background.
        tv_pay_guide.setHighlightColor(context.getResources().getColor(ColorIds.transparent));
        switch (guideType) {
            case 1:
                // 畅玩卡15分钟弹框
                AnalysysAgent.pageView(context, "游戏中畅玩卡15分钟弹框");
                tv_pay_guide.setText(StringIds.card_15min_remains);
                // The text is read back after setText(resId) so span offsets come from the
                // resolved string. The link covers its last four characters, so a 20-character
                // message gets indices 16 to 20, and the message must be at least four characters
                // long.
                SpannableString spannableString = new SpannableString(tv_pay_guide.getText().toString());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline and paints the link with the
                        // blue_2ce6d9 colour resource.
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(ColorIds.blue_2ce6d9));
                    }
                }, tv_pay_guide.getText().length() - 4, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString);
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod;
                // without it the link text stays inert.
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 2:
                // 畅玩卡0分钟弹框
                AnalysysAgent.pageView(context, "游戏中畅玩卡0分钟弹框");
                tv_pay_guide.setText(StringIds.card_no_time);
                // Same four-character link pattern as case 1, under its own page view name; cases
                // 3, 6 and 7 repeat it.
                SpannableString spannableString2 = new SpannableString(tv_pay_guide.getText().toString());
                spannableString2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(ColorIds.blue_2ce6d9));
                    }
                }, tv_pay_guide.getText().length() - 4, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString2);
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 3:
                // 金币15分钟弹框
                AnalysysAgent.pageView(context, "游戏中金币15分钟弹框");
                tv_pay_guide.setText(StringIds.gold_15_remains);
                SpannableString spannableString3 = new SpannableString(tv_pay_guide.getText().toString());
                spannableString3.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(ColorIds.blue_2ce6d9));
                    }
                }, tv_pay_guide.getText().length() - 4, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString3);
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 4:
                // 无免费时长弹框
                tv_pay_guide.setText(StringIds.have_no_freetime);
                break;
            case 5:
                // 免费时长3分钟弹框
                tv_pay_guide.setText(StringIds.free_3min_remain);
                break;
            case 6:
                // 游戏中金币3分钟弹框
                AnalysysAgent.pageView(context, "游戏中金币3分钟弹框");
                tv_pay_guide.setText(StringIds.gold_3_remain);
                SpannableString spannableString4 = new SpannableString(tv_pay_guide.getText().toString());
                spannableString4.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(ColorIds.blue_2ce6d9));
                    }
                }, tv_pay_guide.getText().length() - 4, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString4);
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 7:
                // 游戏中畅玩卡3分钟弹框
                AnalysysAgent.pageView(context, "游戏中畅玩卡3分钟弹框");
                tv_pay_guide.setText(StringIds.card_3min_remain);
                SpannableString spannableString7 = new SpannableString(tv_pay_guide.getText().toString());
                spannableString7.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(ColorIds.blue_2ce6d9));
                    }
                }, tv_pay_guide.getText().length() - 4, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString7);
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 8:
                // The only case that closes itself: dismiss() runs 3000 ms later, so the dismiss
                // listener fires just as with the close icon.
                tv_pay_guide.setText(StringIds.pay_card_success);
                // A no-argument Handler binds to the calling thread's Looper, so createPopupWindow
                // must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 3000);
                break;
            case 9:
                // 手机性能不足弹框
                tv_pay_guide.setText(StringIds.phone_poor);
                // The link spans the last nine characters, so a 30-character message gives indices
                // 21 to 30, and the message must be at least nine long.
                SpannableString spannableString9 = new SpannableString(tv_pay_guide.getText().toString());
                spannableString9.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null)
                            clickListener.onClick();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        // Unlike the other cases, the link is drawn white rather than blue.
                        ds.setColor(context.getResources().getColor(ColorIds.white));
                    }
                }, tv_pay_guide.getText().length() - 9, tv_pay_guide.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Layers #2ce6d9 over the first four of those nine characters, indices 21 to 25 in
                // the 30-character example, leaving the last five white.
                spannableString9.setSpan(new ForegroundColorSpan(Color.parseColor("#2ce6d9")), tv_pay_guide.getText().length() - 9, tv_pay_guide.getText().length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_pay_guide.setText(spannableString9);
                tv_pay_guide.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            // Any other type, including the default -1, leaves the layout's text untouched.
            default:
                break;
        }
        // The close icon goes through dismiss(), so it also notifies the dismiss listener.
        iv_pay_guide_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing UNSPECIFIED as the spec lets the view take its natural size, so its measured
        // width and height exist before the window is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (popupWindow != null) {
            // Replacing the content view means a repeated createPopupWindow call rebuilds the
            // message on the same window.
            popupWindow.setContentView(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Not focusable, so the window behind keeps input focus; touchable, so the link and
            // close icon respond; outside touches do not dismiss it.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            // 允许弹窗超出屏幕边界
            popupWindow.setClippingEnabled(false);
        }
        // The same instance getPopupWindow returns; showing and positioning it is up to the
        // caller.
        return popupWindow;
    }

    public void dismiss() {
        // The window is closed before the listener runs, so the listener sees it as no longer
        // showing.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Closes the window without notifying the dismiss listener.
     */
    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }

        return false;
    }

    /**
     * Available before createPopupWindow too, when the window has no content view yet.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
