package com.evsalix.gamelib.widget;

import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.common.ToastUtil;
import com.evsalix.gamelib.adapter.CombineTemplateAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.WebrtcClient;
import java.util.ArrayList;
import java.util.List;

/**
 * A template-editing screen. It builds editable buttons and joysticks into 30-slot arrays, with
 * most add paths also capped by the child count of rl_tcp_keyboard.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();

    private CreateTemplatePopup createWindow;
    private ConstraintLayout cl_edit_template, cl_edit_template_try, cl_edit_template_combine;
    private Button bt_edit_template_add;
    private RecyclerView rv_edit_template_combine;
    private TextView tv_edit_template_combine;
    private KeyCreatePopup.Builder keyWindow;
    private RockerView[] surfaceView, editRockers;
    private EditableButton textBtns[],buttons[];
    private CombineTemplateAdapter combineAdapter;
    private List<LayoutInfo.ItemsBean> combineTexts;
    RelativeLayout rl_tcp_keyboard, root_view;
    AppStartParam param = new AppStartParam();

    private int a = 0, b = 0, showHighLight, combineType = 1, combineIndex;

    private void showAddKeyModeWindow() {
        // This does nothing while the popup is missing or already showing, so a second tap cannot
        // stack another popup.
        if (createWindow.getPopupWindow() == null
                || createWindow.getPopupWindow().isShowing()) {

        } else {
            createWindow.setParams(param);
            createWindow.setListener(new PositionSelectedListener() {
                @Override
                public void onPositionSelected(int position) {
                    switch (position) {
                        case 1:
                            // A new builder is made on each choice, so showKeyCreateWindow binds
                            // its listeners to a popup that has none yet.
                            keyWindow = new KeyCreatePopup.Builder(TCPClientActivity.this);
                            showKeyCreateWindow();
                            break;
                        case 2:
                            AddViewPopup addViewPopupBuilder = new AddViewPopup(TCPClientActivity.this);
                            addViewPopupBuilder.setKeyType(3);
                            addViewPopupBuilder.setListener(new KeyButtonListener() {
                                @Override
                                public void onKeyChosen(int type, int code) {
                                    // The array is allocated lazily on the first add and then
                                    // reused, so filled slots survive later adds.
                                    if (textBtns == null) {
                                        textBtns = new EditableButton[30];
                                    }
                                    float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                    // New buttons are 237*scale square and placed at (127*scale,
                                    // 164*scale). At scale 0.5 that is 118 px wide at (63.5, 82).
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                    // This takes the first free slot of the 30. The toast fires
                                    // only when the last slot is also taken, so it appears once,
                                    // after all 30 are full. This path has no child-count cap,
                                    // unlike the other add paths.
                                    for (int k = 0; k < textBtns.length; k++) {
                                        if (textBtns[k] == null) {
                                            textBtns[k] = new EditableButton(TCPClientActivity.this);
                                            textBtns[k].setLayoutParams(params);
                                            textBtns[k].setEditable(true);
                                            textBtns[k].setClassType(5);
                                            textBtns[k].setX(127 * scale);
                                            textBtns[k].setY(164 * scale);
                                            // Class 5 pairs with createMouseButton. Like every add
                                            // path except class 1 and the joystick, it sets
                                            // showHighLight to 1.
                                            showHighLight = 1;
                                            createMouseButton(textBtns[k], code);
                                            editTextKey(textBtns[k], textBtns, type, k, scale);
                                            break;
                                        } else {
                                            if (k == (textBtns.length - 1)) {
                                                ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                            }
                                        }
                                    }
                                }
                            });
                            addViewPopupBuilder.create().showAtLocation(root_view, Gravity.CENTER, 0, 0);
                            break;
                        case 3:
                            AddViewPopup addTextPopupBuilder = new AddViewPopup(TCPClientActivity.this);
                            addTextPopupBuilder.setKeyType(1);
                            addTextPopupBuilder.setListener(new KeyButtonListener() {
                                @Override
                                public void onKeyChosen(int type, int code) {
                                    // Type 1 adds a long-press mouse key as class 1, type 2 a
                                    // joystick as class 2, type 4 a class-4 button. Other types
                                    // are ignored.
                                    if (type == 1) {
                                        if (textBtns == null) {
                                            textBtns = new EditableButton[30];
                                        }
                                        float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                        for (int k = 0; k < textBtns.length; k++) {
                                            if (textBtns[k] == null) {
                                                textBtns[k] = new EditableButton(TCPClientActivity.this);
                                                textBtns[k].setLayoutParams(params);
                                                textBtns[k].setEditable(true);
                                                textBtns[k].setClassType(1);
                                                textBtns[k].setX(127 * scale);
                                                textBtns[k].setY(164 * scale);
                                                createLongPressMouse(textBtns[k], code);
                                                editTextKey(textBtns[k], textBtns, 2, k, scale);
                                                break;
                                            } else {
                                                if (k == (textBtns.length - 1)) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                                }
                                            }
                                        }
                                    } else if (type == 2) {
                                        // At most one joystick. Any entry already in editRockers
                                        // blocks a new one, even though the array has 30 slots.
                                        if (editRockers == null) {
                                            editRockers = new RockerView[30];
                                        }
                                        for (int i = 0; i < editRockers.length; i++) {
                                            if (editRockers[i] != null) {
                                                ToastUtil.showToast(TCPClientActivity.this, "只能创建一个摇杆");
                                                return;
                                            }
                                        }
                                        // Editable rockers in surfaceView count toward the same
                                        // single-joystick limit. A non-editable one does not block
                                        // creation.
                                        if (surfaceView != null && surfaceView.length > 0) {
                                            for (int i = 0; i < surfaceView.length; i++) {
                                                if (surfaceView[i] != null && surfaceView[i].getEditable()) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "只能创建一个摇杆");
                                                    return;
                                                }
                                            }
                                        }
                                        // The cap counts children of rl_tcp_keyboard, not array
                                        // slots. If every editRockers slot is full, the loop below
                                        // adds nothing and shows no toast.
                                        if (rl_tcp_keyboard.getChildCount() < 30) {
                                            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                            // Joysticks are 328*scale square. The same width and
                                            // height go to createRocker below.
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (328 * scale), (int) (328 * scale));
                                            for (int k = 0; k < editRockers.length; k++) {
                                                if (editRockers[k] == null) {
                                                    editRockers[k] = new RockerView(TCPClientActivity.this);
                                                    editRockers[k].setLayoutParams(params);
                                                    editRockers[k].setEditable(true);
                                                    editRockers[k].setClassType(2);
                                                    editRockers[k].setX(127 * scale);
                                                    editRockers[k].setY(164 * scale);
                                                    createRocker(editRockers[k], params.width, params.height, 1.0f, code);
                                                    editRockerView(editRockers[k], editRockers, k, scale);
                                                    break;
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                        }
                                    } else if (type == 4) {
                                        if (textBtns == null) {
                                            textBtns = new EditableButton[30];
                                        }
                                        for (int i = 0; i < textBtns.length; i++) {
                                            // At most one class-type-4 button. Both textBtns and
                                            // buttons are searched, so a loaded one and a newly
                                            // added one cannot coexist.
                                            if (textBtns[i] != null && textBtns[i].getClassType() == 4) {
                                                ToastUtil.showToast(TCPClientActivity.this, "只能创建一个鼠标模式切换按钮");
                                                return;
                                            }
                                        }
                                        if (buttons != null && buttons.length > 0) {
                                            for (int i = 0; i < buttons.length; i++) {
                                                if (buttons[i] != null && buttons[i].getClassType() == 4) {
                                                    ToastUtil.showToast(TCPClientActivity.this, "只能创建一个鼠标模式切换按钮");
                                                    return;
                                                }
                                            }
                                        }
                                        if (rl_tcp_keyboard.getChildCount() < 30) {
                                            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
                                            for (int k = 0; k < textBtns.length; k++) {
                                                if (textBtns[k] == null) {
                                                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                                                    textBtns[k].setLayoutParams(params);
                                                    textBtns[k].setEditable(true);
                                                    textBtns[k].setClassType(4);
                                                    textBtns[k].setX(127 * scale);
                                                    textBtns[k].setY(164 * scale);
                                                    showHighLight = 1;
                                                    createMouseModeKey(textBtns[k], code);
                                                    editTextKey(textBtns[k], textBtns, 2, k, scale);
                                                    break;
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                                        }
                                    }
                                }
                            });
                            addTextPopupBuilder.create().showAtLocation(root_view, Gravity.CENTER, 0, 0);
                            break;
                    }
                }
            });
            // The x offset centres the popup under the add button: -(contentWidth/2 -
            // buttonWidth/2). A 400 px popup over a 100 px button gives -150, so the popup starts
            // 150 px left of the button.
            createWindow.create().showAsDropDown(bt_edit_template_add, -(int) (createWindow.getContentWidth() * 1.0f / 2.0f - bt_edit_template_add.getWidth() * 1.0f / 2.0f), 0);
        }
    }

    private void showKeyCreateWindow() {
        // keyWindow is set only by the position-1 choice. Without it there is nothing to show.
        if (keyWindow == null) return;
        keyWindow.setKeyPressListener(new KeyCreatePopup.KeyPressListener() {
            @Override
            public void onKeyPressed(int keyCode, String keyLabel, int keyMode) {
                Log.i(TAG, "keyCode:" + keyCode + "\tkeyLabel:" + keyLabel);
                // keyMode 1 adds one button at once. keyMode 2 only collects keys into
                // combineTexts for a later combination button.
                if(keyMode == 1) {
                    addTextButton(keyCode, keyLabel);
                } else if(keyMode == 2){
                    if (rl_tcp_keyboard.getChildCount() < 30) {
                        // A combination holds at most four keys. The child-count check above runs
                        // even though adding to the list creates no view yet.
                        if (combineTexts.size() < 4) {
                            LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
                            itemsBean.setCode(keyCode);
                            itemsBean.setTitle(keyLabel);
                            combineTexts.add(itemsBean);
                            combineAdapter.setData(combineTexts);
                        } else {
                            ToastUtil.showMessage(TCPClientActivity.this, "最多可选四个按键");
                        }
                        // This runs after both the add and the rejected branch, so the list and
                        // its empty placeholder always match combineTexts.
                        updateEditMenuUi();
                    } else {
                        ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
                        return;
                    }
                }
            }
        });

        keyWindow.setModeSelectListener(new KeyCreatePopup.ModeSelectListener() {

            @Override
            public void onModeSelected(int mode) {
                // combineType is stored before the menu switch. Choosing single mode also drops
                // any keys picked for a pending combination.
                combineType = mode;
                if(mode == 1) {//单个按键
                    showEditMenu();
                    clearCombineKey();
                } else if(mode == 2){
                    showCombineMenu();
                }
            }
        });

        keyWindow.create().showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    private void clearCombineKey() {
        // combineAdapter must be set whenever combineTexts is. updateEditMenuUi reads combineTexts
        // without a null check, so that call stays inside this guard.
        if(combineTexts != null) {
            combineTexts.clear();
            combineAdapter.setData(combineTexts);
            updateEditMenuUi();
        }
    }

    private void hideKeyCreateWindow() {
        if(keyWindow != null) {
            keyWindow.dismiss();
        }
    }

    /**
     * The three menu panels are exclusive. Each show method makes exactly one of them visible.
     */
    private void showCombineMenu() {
        cl_edit_template_try.setVisibility(View.GONE);
        cl_edit_template.setVisibility(View.GONE);
        cl_edit_template_combine.setVisibility(View.VISIBLE);
    }

    final void showEditMenu() {
        cl_edit_template.setVisibility(View.VISIBLE);
        cl_edit_template_combine.setVisibility(View.GONE);
        cl_edit_template_try.setVisibility(View.GONE);
    }

    private void showTryMenu() {
        cl_edit_template.setVisibility(View.GONE);
        cl_edit_template_combine.setVisibility(View.GONE);
        cl_edit_template_try.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: combineTexts is non-null. An empty list hides the recycler and shows the
     * placeholder text instead.
     */
    private void updateEditMenuUi() {
        if(combineTexts.size() > 0) {
            rv_edit_template_combine.setVisibility(View.VISIBLE);
            tv_edit_template_combine.setVisibility(View.GONE);
        } else {
            rv_edit_template_combine.setVisibility(View.GONE);
            tv_edit_template_combine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This builds a class-6 combination button from the keys collected in combineTexts. An empty
     * list gives a button with no key codes.
     */
    private void addCombineButton() {
        if (textBtns == null) {
            textBtns = new EditableButton[30];
        }
        // The child-count cap is checked first. If every textBtns slot is taken, the loop adds
        // nothing and shows no toast.
        if (rl_tcp_keyboard.getChildCount() < 30) {
            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
            for (int k = 0; k < textBtns.length; k++) {
                if (textBtns[k] == null) {
                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                    List<LayoutInfo.ItemsBean.KeyListBean> list = new ArrayList<>();
                    textBtns[k].setLayoutParams(params);
                    textBtns[k].setEditable(true);
                    textBtns[k].setLoop(false);
                    textBtns[k].setEventType(1);
                    textBtns[k].setClassType(6);
                    textBtns[k].setX(127 * scale);
                    textBtns[k].setY(164 * scale);
                    // Each chosen key becomes one KeyListBean carrying only its event code, in the
                    // order picked.
                    for(int i=0; i<combineTexts.size(); i++) {
                        LayoutInfo.ItemsBean.KeyListBean keyListBean = new LayoutInfo.ItemsBean.KeyListBean();
                        keyListBean.setEventCode(combineTexts.get(i).getCode());
                        list.add(keyListBean);
                    }
                    showHighLight = 1;
                    // The combination button is created with the fixed title "未命名" and
                    // non-looping, matching setLoop(false) above.
                    createLoopCombineKey(textBtns[k], "未命名", 37, false, list, scale, k, 0, 0);
                    editTextKey(textBtns[k], textBtns, 3, k, scale);
                    // This remembers which slot holds the latest combination button, so it can be
                    // found again after this loop.
                    combineIndex = k;
                    break;
                }
            }
        }else {
            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
        }
    }

    private void addTextButton(int code, String text) {
        if (textBtns == null) {
            textBtns = new EditableButton[30];
        }
        if (rl_tcp_keyboard.getChildCount() < 30) {
            float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (237 * scale), (int) (237 * scale));
            for (int k = 0; k < textBtns.length; k++) {
                if (textBtns[k] == null) {
                    textBtns[k] = new EditableButton(TCPClientActivity.this);
                    textBtns[k].setLayoutParams(params);
                    textBtns[k].setClassType(0);
                    textBtns[k].setEditable(true);
                    // Only plain text keys record their starting size here, taken from the same
                    // 237*scale params.
                    textBtns[k].setOriginWidth(params.width);
                    textBtns[k].setOriginHeight(params.height);
                    textBtns[k].setX(127 * scale);
                    textBtns[k].setY(164 * scale);
                    showHighLight = 1;
                    createTextKey(textBtns[k], 37, text, code, 0, 0, scale);
                    editTextKey(textBtns[k], textBtns, 3, k, scale);
                    break;
                }
            }
        } else {
            ToastUtil.showToast(TCPClientActivity.this, "按键太多，无法继续添加", true);
        }
    }

}
