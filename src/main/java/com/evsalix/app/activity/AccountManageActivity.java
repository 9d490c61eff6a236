/*
 * Edits or deletes one saved game account of the current user, which the caller passes in the
 * "account_information" extra. initData fills the fields from that account, puts a fixed
 * placeholder in the password field, and loads the same AccountPrefs JSON array that
 * AccountCreateActivity writes. It keeps a reference to the current user's account list inside
 * that array. Text watchers enable save when the account or remark differs from the original, or
 * once the password field has been focused, and both account and remark are non-empty. Delete
 * removes the matching account by name, save updates its fields, and both write the full array
 * back and close the page.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.BuriedButton;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;

import app.common.AccountPrefs;
import app.common.CryptoUtil;
import app.common.SpUtil;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账号管理页面（编辑、删除账号）
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AccountManageActivity.class.getSimpleName();
    private ImageView backButton;
    private BuriedImageView deleteButton;
    private EditText accountInput, passwordInput, remarkInput;
    private BuriedButton saveButton;
    /**
     * This index comes from the "account_position" extra. onClick replaces it with the position
     * found by account name when a match exists.
     */
    private int currentIndex = -1;
    private UserAccountInfo currentAccount;
    /**
     * Fixed placeholder shown in the password field; the stored password is never put into the
     * field.
     */
    private String gamePassWord = "11111111";
    /**
     * After initData this refers to the current user's list inside accountsInfoList, so changes
     * made through it reach the array that gets saved.
     */
    private List<UserAccountInfo> accountList = new ArrayList<>();
    private List<AccountsInfo> accountsInfoList = new ArrayList<>();
    /**
     * Stays true until the password field first changes focus. While it is true, save keeps the
     * stored ciphertext and keys.
     */
    private boolean isFirst = true;
    private CheckBox showPasswordCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // initData sets the field texts before setListener adds the watchers, so filling the
        // fields fires no watcher.
        initData();
        setListener();
    }

    protected void initData() {
        backButton = findViewById(R.id.manage_back_button);
        deleteButton = findViewById(R.id.delete_button);
        accountInput = findViewById(R.id.manage_account_input);
        passwordInput = findViewById(R.id.manage_password_input);
        remarkInput = findViewById(R.id.manage_remark_input);
        saveButton = findViewById(R.id.save_button);
        showPasswordCheckBox = findViewById(R.id.manage_password_check_box);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentIndex = bundle.getInt("account_position", -1);
            // This is null when the extra is missing. Then the fields stay empty and every watcher
            // below does nothing.
            currentAccount = (UserAccountInfo) bundle.getSerializable("account_information");
            String fromPage = "账号管理页_" + bundle.getString("from_page", "");
            AnalysysAgent.pageView(this, fromPage);
            deleteButton.setBtnName("删除");
            deleteButton.setPageName(fromPage);
            saveButton.setBtnName("保存");
            saveButton.setPageName(fromPage);
        }


        if (currentAccount != null) {
            // If decryption fails, only a trace is printed, and the fields are still filled below.
            try {
                HashMap<String, String> map = currentAccount.getKeys();
                CryptoUtil.decrypt(currentAccount.getGamePassword(), CryptoUtil.getPrivateKey(map));
                Log.i(TAG, "initData: password decrypted");
            } catch (Exception e) {
                e.printStackTrace();
            }

            accountInput.setText(currentAccount.getGameAccount());
            // The field shows the placeholder rather than the real password; the field's first
            // focus change clears it.
            passwordInput.setText(gamePassWord);
            remarkInput.setText(currentAccount.getRemark());
        }

        //获取账号列表
        String sp = AccountPrefs.getGameAccountInfo();

        // Same lookup as in AccountCreateActivity: the entry whose usercode equals
        // "anyGameUserCode" supplies accountList. Without a match, accountList stays a new empty
        // list that is not part of the array.
        if (!sp.equals("")) {
            accountsInfoList = JSON.parseArray(sp, AccountsInfo.class);
            if (accountsInfoList.size() > 0) {
                for (int i = 0; i < accountsInfoList.size(); i++) {
                    if (accountsInfoList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                        List<UserAccountInfo> temps = accountsInfoList.get(i).getAccountList();
                        accountList = temps;
                        break;
                    }
                }
            }
        }


    }

    private void setListener() {
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Runs on focus gain or loss, but only the first call does anything. It sets isFirst to
        // false before clearing the text, so the password watcher run caused by the clear already
        // takes the edited branch. It also shows the show-password check box.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isFirst) {
                    isFirst = false;
                    passwordInput.setText("");
                    showPasswordCheckBox.setVisibility(View.VISIBLE);
                }

            }
        });

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Same removal of 0x4E00 to 0x9FFF characters as on the create page, and the
                    // deletion calls this watcher again.
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        // unicode 值，判断是否为汉字
                        if ((temp >= 0x4E00) && (temp <= 0X9FFF)) {
                            // 删除所有汉字
                            s.delete(i, i + 1);
                        }
                    }
                }
                // Save is enabled only when the account text is non-empty and differs from the
                // original, and the remark is non-empty. For example, with original "abc", typing
                // "abcd" with remark "r" enables it. Going back to "abc" disables it, even if the
                // remark was changed.
                if (currentAccount != null) {
                    if (!s.toString().equals(currentAccount.getGameAccount()) && !s.toString().equals("")) {
                        if (!accountInput.getText().toString().equals("") && !remarkInput.getText().toString().equals("")) {

                            enableSubmit();
                        } else {
                            disableSubmit();
                        }
                    } else {
                        disableSubmit();
                    }
                }


            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (currentAccount != null) {
                    // After the first focus change, any password edit enables save when account
                    // and remark are non-empty, even if both are unchanged.
                    if (!isFirst) {
                        if (!accountInput.getText().toString().equals("") && !remarkInput.getText().toString().equals("")) {

                            enableSubmit();
                        } else {
                            disableSubmit();
                        }

                    } else {
                        // Before the first focus change, this branch only disables save, and only
                        // when both fields still equal the original values; it never enables save.
                        if (accountInput.getText().toString().equals(currentAccount.getGameAccount()) && remarkInput.getText().toString().equals(currentAccount.getRemark())) {
                            disableSubmit();
                        }
                    }
                }

            }
        });

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (currentAccount != null) {
                    // Works like the account watcher: the remark must be non-empty and differ from
                    // the original. Each watcher compares only its own field with the original, so
                    // the most recent edit decides the button state.
                    if (!s.toString().equals(currentAccount.getRemark()) && !s.toString().equals("")) {
                        if (!accountInput.getText().toString().equals("") && !remarkInput.getText().toString().equals("")) {

                            enableSubmit();
                        } else {
                            disableSubmit();
                        }
                    } else {
                        disableSubmit();
                    }
                }

            }
        });

        showPasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //设置EditText的密码为可见的
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //设置密码为隐藏的
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        disableSubmit();

    }

    private void disableSubmit() {
        // The isClickable check skips setting the background again. Android buttons start
        // clickable, so the call in setListener does disable the button.
        if (saveButton.isClickable()) {
            saveButton.setBackgroundResource(R.drawable.btn_shape_disabled);
            saveButton.setClickable(false);
        }

    }

    private void enableSubmit() {
        if (!saveButton.isClickable()) {
            saveButton.setBackgroundResource(R.drawable.btn_shape_normal);
            saveButton.setClickable(true);

        }


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manage_back_button:
                finish();
                break;
            case R.id.delete_button:
                // A press is dropped when FastClickGuard reports it as a repeat for this button
                // id.
                if (FastClickGuard.isFastDoubleClick(R.id.delete_button)) {
                    return;
                }
                if (currentAccount != null) {
                    // Only the first entry with the same account name is removed. If none matches,
                    // nothing is removed, but the array is still written.
                    for (int i = 0; i < accountList.size(); i++) {           //accountList 是当前用户保存的账号集合
                        if (accountList.get(i).getGameAccount().equals(currentAccount.getGameAccount())) {
                            accountList.remove(i);
                            break;
                        }
                    }
                }

                // accountList already points into the matching entry, so this assigns the same
                // list again. If other users have entries but this user has none, no entry is
                // added here.
                if (accountsInfoList.size() != 0) {
                    for (int i = 0; i < accountsInfoList.size(); i++) {
                        if (accountsInfoList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) { //当前用户和list中账号一致
                            //修改该账号的账号列表。
                            accountsInfoList.get(i).setAccountList(accountList);
                            break;
                        }
                    }
                } else {
                    //没有账号数据，直接将accountList填入列表
                    AccountsInfo temp = new AccountsInfo();
                    // When nothing was stored, a new entry for this user is written, and its
                    // accountList is empty.
                    temp.setAccountList(accountList);
                    temp.setUsercode(SpUtil.getString("anyGameUserCode", ""));
                    accountsInfoList.add(temp);
                }
                AccountPrefs.setGameAccountInfo(JSON.toJSONString(accountsInfoList));
                finish();
                break;
            case R.id.save_button:
                if (FastClickGuard.isFastDoubleClick(R.id.save_button)) {
                    return;
                }
                // Finds the edited account by its original name. If none matches, the index from
                // the extras is used, and the range check below skips the edit when that index is
                // -1 or too large.
                if (currentAccount != null) {
                    for (int i = 0; i < accountList.size(); i++) {
                        if (accountList.get(i).getGameAccount().equals(currentAccount.getGameAccount())) {
                            currentIndex = i;
                            break;
                        }
                    }
                }

                if (currentIndex != -1 && currentIndex < accountList.size()) {
                    // The account name is written even when it has not changed.
                    accountList.get(currentIndex).setGameAccount(accountInput.getText().toString());
                    // A new password is encrypted only after the field's first focus change and
                    // only when it is non-empty; otherwise the existing ciphertext and keys stay.
                    // The encryption works as in AccountCreateActivity: a new key pair, with the
                    // modulus and private exponent saved as the keys map.
                    if (!isFirst && !passwordInput.getText().toString().equals("")) {
                        try {
                            HashMap<String, Object> keyMap = CryptoUtil.generateKeyPair();

                            RSAPublicKey publicKey = (RSAPublicKey) keyMap.get("public");
                            RSAPrivateKey privateKey = (RSAPrivateKey) keyMap.get("private");

                            //公钥参数
                            String publicModulus = publicKey.getModulus().toString();
                            System.out.println(publicModulus);
                            String publicExponent = publicKey.getPublicExponent().toString();
                            //私钥参数
                            String privateExponent = privateKey.getPrivateExponent().toString();


                            RSAPublicKey pubKey = CryptoUtil.getPublicKey(publicModulus, publicExponent);

                            String encodedPassword = CryptoUtil.encrypt(passwordInput.getText().toString(), pubKey);
                            accountList.get(currentIndex).setGamePassword(encodedPassword);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("modulus", publicModulus);
                            map.put("private_exponent", privateExponent);
                            accountList.get(currentIndex).setKeys(map);

                        } catch (Exception e) {
                            // If encryption fails, the old password and keys remain, and the name
                            // and remark are still saved.
                            e.printStackTrace();
                        }
                    }
                    // The remark is always replaced with the field text.
                    accountList.get(currentIndex).setRemark(remarkInput.getText().toString());
                }

                // Writes the array back the same way delete does, then the page closes.
                if (accountsInfoList.size() != 0) {
                    for (int i = 0; i < accountsInfoList.size(); i++) {
                        if (accountsInfoList.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) { //当前用户和list中账号一致
                            //修改该账号的账号列表。
                            accountsInfoList.get(i).setAccountList(accountList);
                            break;
                        }
                    }
                } else {
                    //没有账号数据，直接将accountList填入列表
                    AccountsInfo temp = new AccountsInfo();
                    temp.setAccountList(accountList);
                    temp.setUsercode(SpUtil.getString("anyGameUserCode", ""));
                    accountsInfoList.add(temp);

                }
                AccountPrefs.setGameAccountInfo(JSON.toJSONString(accountsInfoList));
                finish();
            default:
                break;
        }
    }


}
