package com.evsalix.gamelib.widget;

import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.resources.ResourceIds;
import app.api.KeymapApi;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing on-screen key templates, which turns the placed buttons and rockers into a
 * keymap and saves it through KeymapApi.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();
    private CreateTemplatePopup createWindow;
    private TemplateSaveDialog saveDialog;
    private String templateUuid = "";
    private int templateId;
    /**
     * 虚拟键盘
     * */
    RelativeLayout rl_tcp_keyboard;
    /**
     * 活动参数
     */
    AppStartParam param = new AppStartParam();
    /**
     * Selects which control arrays go into the saved keymap (1 to 4) and whether saving creates or
     * updates.
     */
    int createType;
    int isDefault;
    private int layoutHeight;
    private int layoutWidth;
    private int x = 0;
    private int y = 0;
    private int a = 0;
    String keymap = "";
    private String keymapName = "";
    private EditableButton[] buttons;
    private RockerView[] surfaceView;
    private EditableButton[] textBtns;
    private RockerView[] editRockers;
    EditableButton[] loopButtons;
    RelativeLayout root_view;
    private RelativeLayout rl_edit_template_container;
    private ImageView iv_edit_template_switch;

    /**
     * Does nothing if the dialog was never shown.
     */
    private void hideSaveDialog() {
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
    }

    /**
     * 保存按键
     */
    private void showSaveDialog() {
        // The dialog is reused, and its name, type and both listeners are set again on every show.
        if (saveDialog == null) {
            saveDialog = new TemplateSaveDialog(this);
        }
        saveDialog.setDefaultName(keymapName);
        saveDialog.setType(isDefault);
        saveDialog.setSaveButton("保存", new TemplateSaveListener() {
            @Override
            public void onSave(String keyName, int isDefault) {
                if (param != null) {
                    showLoading(false);
                    if (createType == 1) {
                        saveTemplate(keyName, isDefault, 0, false);
                    } else {
                        if (param.getUuid().equals(templateUuid)) {
                            saveTemplate(keyName, isDefault, 0, false, templateId);
                        } else {
                            if (keyName.equals(keymapName)) {
                                saveTemplate(keyName, isDefault, 0, false, templateId);
                            } else {
                                saveTemplate(keyName, isDefault, 0, false);
                            }
                        }
                    }
                }
            }
        });
        saveDialog.setEnsureButton("保存使用", new TemplateEnsureListener() {
            @Override
            public void onEnsure(String keyName, int isDefault) {
                if (param != null) {
                    showLoading(false);
                    if (createType == 1) {
                        saveTemplate(keyName, isDefault, 0, true);
                    } else {
                        if (param.getUuid().equals(templateUuid)) {
                            saveTemplate(keyName, isDefault, 0, true, templateId);
                        } else {
                            if (keyName.equals(keymapName)) {
                                saveTemplate(keyName, isDefault, 0, true, templateId);
                            } else {
                                saveTemplate(keyName, isDefault, 0, true);
                            }
                        }
                    }
                }
            }
        });
        saveDialog.create().show();
    }

    /**
     * The zone id goes to the String overload of saveTemplate, which saves through
     * saveKeymapForZone.
     */
    private void showSaveDialog(int zoneId) {
        if (saveDialog == null) {
            saveDialog = new TemplateSaveDialog(this);
        }
        saveDialog.setDefaultName(keymapName);
        saveDialog.setType(isDefault);
        saveDialog.setSaveButton("保存", new TemplateSaveListener() {
            @Override
            public void onSave(String keyName, int isDefault) {
                showLoading(false);
                saveTemplate(keyName, isDefault, 0, false, String.valueOf(zoneId));
            }
        });
        saveDialog.setEnsureButton("保存使用", new TemplateEnsureListener() {
            @Override
            public void onEnsure(String keyName, int isDefault) {
                showLoading(false);
                saveTemplate(keyName, isDefault, 0, true, String.valueOf(zoneId));
            }
        });
        saveDialog.create().show();
    }

    /**
     * Saves as a new keymap. The int overload updates templateId, and the String overload saves
     * for a zone. Each call rebuilds the keymap field from the current controls first.
     */
    final void saveTemplate(final String keyName, final int isDefault, int status, final boolean isUse) {
        keymap = ConversionKeymapString();
        KeymapApi.saveKeymap(param.getUuid(), keyName, keymap, isDefault, status, new SaveTemplateCallback(this, isDefault,
                isUse, keyName));
    }

    private void saveTemplate(final String keyName, final int isDefault, int saveType, final boolean isUse, int templateId) {
        keymap = ConversionKeymapString();
        KeymapApi.updateKeymap(param.getUuid(), keyName, keymap, isDefault, saveType, templateId, new SaveTemplateByIdCallback(this,
                isDefault, isUse, keyName, templateId));
    }

    private void saveTemplate(final String keyName, final int isDefault, int saveType, final boolean isUse, String templateUuid) {
        keymap = ConversionKeymapString();
        KeymapApi.saveKeymapForZone(param.getUuid(), keyName, keymap, isDefault, saveType, templateUuid, new SaveTemplateByKeyCallback(this, isDefault, isUse, keyName, templateUuid));
    }

    /**
     * Builds the keymap JSON from the on-screen controls. createType 1 saves only textBtns and
     * editRockers, and returns "" when rl_tcp_keyboard has no children. Types 2, 3 and 4 save
     * every array. Any other createType returns "". Items are listed in array order, and null
     * entries are skipped.
     */
    private String ConversionKeymapString() {
        String shape = "";
        if (createType == 1) {
            if (rl_tcp_keyboard.getChildCount() > 0) {
                LayoutInfo layoutInfo = new LayoutInfo();
                layoutInfo.setWidth(root_view.getWidth());
                layoutInfo.setHeight(root_view.getHeight());

                List<LayoutInfo.ItemsBean> list = new ArrayList<>();
                if (textBtns != null) {
                    for (int i = 0; i < textBtns.length; i++) {
                        conversionButton(list, textBtns[i]);
                    }
                }
                if (editRockers != null) {
                    for (int i = 0; i < editRockers.length; i++) {
                        conversionRockerView(list, editRockers[i]);
                    }
                }

                layoutInfo.setItems(list);
                shape = JSON.toJSONString(layoutInfo);
                Log.i(TAG, "saveTemplate: " + shape);
            }
        } else if (createType == 2 || createType == 3 || createType == 4) {
            LayoutInfo layoutInfo = new LayoutInfo();
            layoutInfo.setWidth(root_view.getWidth());
            layoutInfo.setHeight(root_view.getHeight());

            List<LayoutInfo.ItemsBean> list = new ArrayList<>();
            if (buttons != null) {
                for (int i = 0; i < buttons.length; i++) {
                    conversionButton(list, buttons[i]);
                }
            }
            if (surfaceView != null) {
                for (int i = 0; i < surfaceView.length; i++) {
                    conversionRockerView(list, surfaceView[i]);
                }
            }
            if (loopButtons != null) {
                for (int i = 0; i < loopButtons.length; i++) {
                    conversionButton(list, loopButtons[i]);
                }
            }
            if (textBtns != null) {
                for (int i = 0; i < textBtns.length; i++) {
                    conversionButton(list, textBtns[i]);
                }
            }
            if (editRockers != null) {
                for (int i = 0; i < editRockers.length; i++) {
                    conversionRockerView(list, editRockers[i]);
                }
            }
            layoutInfo.setItems(list);
            shape = JSON.toJSONString(layoutInfo);
        }
        Log.i(TAG, "ConversionKeymapString: " + shape);
        return shape;
    }

    /**
     * Stores each button relative to its nearest corner. Layout type 1 is top-left, 0 bottom-left,
     * 3 top-right and 2 bottom-right. Horizontal and vertical are distances from that corner's
     * edges. For example, with a 1920x1080 root_view and layoutWidth 1920, a 200x100 button at
     * (1700, 900) has its centre at (1800, 950), so it gets type 2, horizontal 1920-200-1700 = 20
     * and vertical 1080-100-900 = 80.
     */
    private void conversionButton(List<LayoutInfo.ItemsBean> list, EditableButton button) {
        if (button == null) {
            return;
        }

        LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
        if (button.getText() != null) {
            itemsBean.setTitle(button.getText().toString());
        }
        itemsBean.setCode(button.getKeyCode());
        itemsBean.setClassType(button.getClassType());
        itemsBean.setEventType(button.getEventType());
        itemsBean.setFontSize((int) button.getTextSize());
        itemsBean.setLongTouch(button.getLongTouch());
        itemsBean.setLoop(button.isLoop());
        itemsBean.setWaitSecond(button.getWaitSecond());
        itemsBean.setWidth(button.getWidth());
        itemsBean.setHeight(button.getHeight());
        itemsBean.setKeyList(button.getList());
        //无缩放，处理正常
        if (button.getX() + itemsBean.getWidth() / 2 <= root_view.getWidth() / 2) {
            //左侧
            if (button.getY() + itemsBean.getHeight() / 2 <= root_view.getHeight() / 2) {
                //上方
                itemsBean.setLayoutType(1);
                itemsBean.setHorizontal((int) button.getX());
                itemsBean.setVertical((int) button.getY());
            } else {
                //下方
                itemsBean.setLayoutType(0);
                itemsBean.setHorizontal((int) button.getX());
                itemsBean.setVertical((int) (root_view.getHeight() - itemsBean.getHeight() - button.getY()));
            }
        } else {
            //右侧
            if (button.getY() + itemsBean.getHeight() / 2 <= root_view.getHeight() / 2) {
                //上方
                itemsBean.setLayoutType(3);
                itemsBean.setHorizontal((int) (layoutWidth - itemsBean.getWidth() - (button.getX())));
                itemsBean.setVertical((int) button.getY());
            } else {
                //下方
                itemsBean.setHorizontal((int) (layoutWidth - itemsBean.getWidth() - (button.getX())));
                itemsBean.setVertical( (int) (root_view.getHeight() - itemsBean.getHeight() - button.getY()));
                itemsBean.setLayoutType(2);
            }
        }

        list.add(itemsBean);
    }

    /**
     * Same corner encoding as conversionButton, but it uses the scaled size and
     * layoutWidth/layoutHeight in place of root_view.
     */
    private void conversionRockerView(List<LayoutInfo.ItemsBean> list, RockerView editRocker) {
        if (editRocker == null) {
            return;
        }

        LayoutInfo.ItemsBean itemsBean = new LayoutInfo.ItemsBean();
        itemsBean.setCode(editRocker.getCode());
        itemsBean.setClassType(editRocker.getClassType());
        itemsBean.setWidth((int) (editRocker.getWidth() * editRocker.getScaleX()));
        itemsBean.setHeight((int) (editRocker.getHeight() * editRocker.getScaleY()));
        //有缩放
        float maxX = editRocker.getX() + editRocker.getWidth() * (1 - editRocker.getScaleX()) / 2;
        float maxY =  editRocker.getY() + editRocker.getHeight() * (1 - editRocker.getScaleY()) / 2;

        if (maxX + itemsBean.getWidth() / 2 <= layoutWidth / 2) {
            //左侧
            if (maxY + itemsBean.getHeight() / 2 <= layoutHeight / 2) {
                //上方
                itemsBean.setLayoutType(1);
                itemsBean.setHorizontal((int) maxX);
                itemsBean.setVertical( (int) maxY);
            } else {
                //下方
                itemsBean.setLayoutType(0);
                itemsBean.setHorizontal( (int) maxX);
                itemsBean.setVertical( (layoutHeight - (int) (itemsBean.getHeight() + maxY)));
            }
        } else {
            //右侧
            if (maxY + itemsBean.getHeight() / 2 <= layoutHeight / 2) {
                //上方
                itemsBean.setLayoutType(3);
                itemsBean.setHorizontal( (layoutWidth - (int) (itemsBean.getWidth() + maxX)));
                itemsBean.setVertical( (int) (maxY));
            } else {
                //下方
                itemsBean.setHorizontal((layoutWidth - (int) (itemsBean.getWidth() + maxX)));
                itemsBean.setVertical( (layoutHeight - (int) (itemsBean.getHeight() + maxY)));
                itemsBean.setLayoutType(2);
            }
        }

        list.add(itemsBean);
    }

    /**
     * The switch icon points up while the edit container is visible and down while it is gone.
     */
    final void showTemplateEditLayout() {
        rl_edit_template_container.setVisibility(View.VISIBLE);
        iv_edit_template_switch.setImageResource(ResourceIds.edit_template_up);
    }

    final void hideTemplateEditLayout() {
        rl_edit_template_container.setVisibility(View.GONE);
        iv_edit_template_switch.setImageResource(ResourceIds.edit_template_down);
    }

    private void hideAddKeyModeWindow() {
        if (createWindow != null) {
            createWindow.dismiss();
        }
    }
}
