/*
 * Lets the current user add a game account with a password and a remark to the account list stored
 * on the device. Text watchers on the account and remark fields decide when submit is enabled. The
 * account field also removes characters in the range 0x4E00 to 0x9FFF as they are typed. On
 * submit, the JSON stored in AccountPrefs is parsed into per-user AccountsInfo entries, and the
 * new account is added to the list of the entry whose usercode matches the "anyGameUserCode"
 * preference. The password is encrypted with a newly generated RSA key pair, and the whole array
 * is written back before the page closes.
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
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;

import app.common.AccountPrefs;
import app.common.CryptoUtil;
import app.common.SpUtil;
import app.common.ToastUtil;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建账号页面
 */
public class AccountCreateActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AccountCreateActivity.class.getSimpleName();
    private ImageView backButton;
    private EditText accountInput, passwordInput, remarkInput;
    private BuriedButton submitButton;
    /**
     * Holds the current user's accounts. It starts as a new empty list, and onClick replaces it
     * with the matching entry's own list, so adding to it also changes that entry.
     */
    private List<UserAccountInfo> accountList = new ArrayList<>();
    private List<String> accountStateList = new ArrayList<>();
    private CheckBox showPasswordCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_create);
        // initData must run before setListener, because setListener registers listeners on the
        // views that initData looks up.
        initData();
        setListener();
    }

    protected void initData() {
        backButton = findViewById(R.id.back_button);
        accountInput = findViewById(R.id.account_input);
        passwordInput = findViewById(R.id.password_input);
        remarkInput = findViewById(R.id.remark_input);
        showPasswordCheckBox = findViewById(R.id.password_check_box);
        submitButton = findViewById(R.id.submit_button);

        // The extras are optional. Without them no page view is recorded and the button gets no
        // page or button name. The page name is the fixed prefix plus the caller's "from_page"
        // value, or only the prefix when that key is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String fromPage = "新增账号页_" + bundle.getString("from_page", "");
            AnalysysAgent.pageView(this, fromPage);
            submitButton.setPageName(fromPage);
            submitButton.setBtnName("新增账号");
        }
    }

    private void setListener() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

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
                    // Deleting from the Editable inside afterTextChanged makes Android call the
                    // watchers again on the shortened text, and that call scans the text again.
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        // unicode 值，判断是否为汉字
                        if ((temp >= 0x4E00) && (temp <= 0X9FFF)) {
                            // 删除所有汉字
                            s.delete(i, i + 1);
                        }
                    }
                }
                // Submit is enabled only when both the account and the remark are non-empty, and
                // the password may be empty. For example, account "abc" with an empty remark keeps
                // submit disabled.
                if (!s.toString().equals("")) {
                    if (!remarkInput.getText().toString().equals("")) {
                        enableSubmit();
                    } else {
                        disableSubmit();
                    }
                } else {
                    disableSubmit();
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
                // A password edit never enables submit by itself. It only checks the account and
                // remark fields again.
                if (!remarkInput.getText().toString().equals("") && !accountInput.getText().toString().equals("")) {
                    enableSubmit();
                } else {
                    disableSubmit();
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
                if (!s.toString().equals("")) {
                    if (!accountInput.getText().toString().equals("")) {
                        enableSubmit();
                    } else {
                        disableSubmit();
                    }
                } else {
                    disableSubmit();
                }
            }
        });

        // Only the display transformation changes; the text itself stays the same.
        showPasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //设置EditText的密码为可见的
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //设置密码为隐藏的
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        // Submit starts disabled because every field is empty when the page opens.
        disableSubmit();
    }

    private void disableSubmit() {
        submitButton.setBackgroundResource(R.drawable.btn_shape_disabled);
        // Turning off clickable stops taps from reaching onClick, and the background shows the
        // disabled state.
        submitButton.setClickable(false);
    }

    private void enableSubmit() {
        submitButton.setBackgroundResource(R.drawable.btn_shape_normal);
        submitButton.setClickable(true);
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
            case R.id.back_button:
                finish();
                break;
            case R.id.submit_button:
                // A press is dropped when FastClickGuard reports it as a repeat for this button
                // id, so one tap saves one account.
                if (FastClickGuard.isFastDoubleClick(R.id.submit_button)) {
                    return;
                }
                // The account field is checked again here; when it is empty, a toast is shown and
                // nothing is saved.
                if (accountInput.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入游戏账号");
                    return;
                }
                // The stored value is a JSON array of AccountsInfo, one per user code. An empty
                // string means nothing has been saved yet, and then the empty list created on the
                // next line is kept.
                String sp = AccountPrefs.getGameAccountInfo();
                List<AccountsInfo> accountsInfos = new ArrayList<>();
                if (!sp.equals("")) {
                    accountsInfos = JSON.parseArray(sp, AccountsInfo.class);
                    if (accountsInfos.size() > 0) {
                        for (int i = 0; i < accountsInfos.size(); i++) {
                            // The current user is identified by the "anyGameUserCode" string
                            // preference, which is read again at each comparison.
                            if (accountsInfos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                                List<UserAccountInfo> temps = accountsInfos.get(i).getAccountList();
                                accountList = temps;
                                break;
                            }
                        }
                    }
                }

                UserAccountInfo userAccountInfo = new UserAccountInfo();
                userAccountInfo.setGameAccount(accountInput.getText().toString());
                try {
                    // Each saved account gets a new key pair. The password is encrypted with a
                    // public key rebuilt from the modulus and exponent strings.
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
                    userAccountInfo.setGamePassword(encodedPassword);
                    // The modulus and private exponent are stored as decimal strings next to the
                    // ciphertext. AccountManageActivity passes this map to
                    // CryptoUtil.getPrivateKey when it decrypts.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("modulus", publicModulus);
                    map.put("private_exponent", privateExponent);
                    userAccountInfo.setKeys(map);

                    Log.i(TAG, "encode: " + userAccountInfo.getGamePassword());


                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                userAccountInfo.setRemark(remarkInput.getText().toString());
                // New accounts are saved as not default, with the value 0.
                userAccountInfo.setDefaultAccount(0);

                // Nothing checks for an existing entry with the same account name, so a repeated
                // name is added as another entry.
                accountList.add(userAccountInfo);
                Log.i(TAG, "onClick: accountsInfos.size:" + accountsInfos.size());

                // Worked case: the stored codes are A and B and the current code is C. At i=1 the
                // last-index branch appends an entry for C and the size becomes 3. The loop then
                // visits i=2, which now matches C, sets the same list again and breaks.
                if (accountsInfos.size() != 0) {
                    for (int i = 0; i < accountsInfos.size(); i++) {
                        if (accountsInfos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) { //当前用户和list中账号一致
                            //修改该账号的账号列表。
                            accountsInfos.get(i).setAccountList(accountList);
                            break;
                        } else {
                            if (i == accountsInfos.size() - 1) {
                                AccountsInfo accountsInfo = new AccountsInfo();
                                accountsInfo.setAccountList(accountList);
                                accountsInfo.setUsercode(SpUtil.getString("anyGameUserCode", ""));
                                accountsInfos.add(accountsInfo);
                            }
                        }
                    }
                } else { //没有账号数据
                    // When nothing was stored, the first entry for this user holds only the new
                    // account.
                    AccountsInfo temp = new AccountsInfo();
                    temp.setAccountList(accountList);
                    temp.setUsercode(SpUtil.getString("anyGameUserCode", ""));
                    accountsInfos.add(temp);
                }

                Log.i(TAG, "onClick: " + SpUtil.getString("anyGameUserCode", ""));
                Log.i(TAG, "onClick: saved accountsInfos.size:" + accountsInfos.size());
                // The whole array, including other users' entries, is written again on every save.
                AccountPrefs.setGameAccountInfo(JSON.toJSONString(accountsInfos));
                finish();
                break;
            default:
                break;
        }
    }

}
