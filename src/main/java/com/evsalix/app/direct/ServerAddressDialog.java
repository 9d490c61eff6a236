/*
 * Builds the dialog for picking or adding a server address. Addresses are stored in AppPrefs as a
 * JSON list in the order they were added, and the list is reversed so the newest shows first.
 * ServerAddressAdapter reports a clicked position, which is mapped back to a string by reloading
 * and reversing the same stored list. The add button opens a second prompt that appends an entry
 * and refreshes the adapter. The back button passes the last picked address to the
 * AddressSelectListener, which is read at click time, and then closes the dialog.
 */
package com.evsalix.app.direct;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.util.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerAddressDialog {

    private Context context;
    private AddressSelectListener listener;
    /**
     * Last address picked in the list. It stays null until a row is clicked and is what the back
     * button reports.
     */
    private String selectedAddress;

    public ServerAddressDialog(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    public ServerAddressDialog setListener(AddressSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog buildDialog() {

        // Without a context no views can be inflated, so the caller gets null instead of a dialog.
        if (context == null) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        final View contentView = LayoutInflater.from(context).inflate(
                R.layout.setting_serveip_layout, null);
        Button bt_server_address_back = contentView.findViewById(R.id.bt_server_address_back);
        Button bt_server_address_add = contentView.findViewById(R.id.bt_server_address_add);
        RecyclerView rv_server_address = contentView.findViewById(R.id.rv_server_address);
        String value = AppPrefs.getServerAddress();
        // A stored value that parses to null leaves the adapter with a null list, which it shows
        // as empty.
        List<String> addresses = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
        if (addresses != null) {
            // Reversing puts the most recently added address at row 0: stored ["a:1","b:2"] shows
            // b:2 then a:1.
            Collections.reverse(addresses);
        }
        ServerAddressAdapter addressAdapter = new ServerAddressAdapter(context, addresses);
        rv_server_address.setLayoutManager(new LinearLayoutManager(context));
        rv_server_address.setAdapter(addressAdapter);
        addressAdapter.setOnItemSelectListener(new ServerAddressAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Repeating the same load-and-reverse as the displayed list keeps positions
                // aligned. Clicking row 0 of b:2, a:1 picks "b:2".
                String value = AppPrefs.getServerAddress();
                List<String> addresses = new Gson().fromJson(value, new TypeToken<List<String>>() {
                }.getType());
                if (addresses != null) {
                    Collections.reverse(addresses);
                }
                if (addresses != null) {
                    selectedAddress = addresses.get(position);
                }
            }
        });

        bt_server_address_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View serverDialog = LayoutInflater.from(context).inflate(R.layout.direct_dialog, null);
                final EditText et_server_addr = serverDialog.findViewById(R.id.et_server_addr);
                final EditText et_server_port = serverDialog.findViewById(R.id.et_server_port);
                new AlertDialog.Builder(context)
                        .setTitle("请输入服务器地址")
                        .setView(serverDialog)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("TAG", "server address:" + et_server_addr.getText().toString() + "\tserver port:" + et_server_port.getText().toString());
                                // Both fields must be non-empty. Each empty case shows its own
                                // toast and stores nothing.
                                if (et_server_addr.getText().toString().equals("")) {
                                    ToastUtil.show(context, "IP地址为空");
                                    return;
                                }
                                if (et_server_port.getText().toString().equals("")) {
                                    ToastUtil.show(context, "端口号为空");
                                    return;
                                }
                                String value = AppPrefs.getServerAddress();
                                List<String> addresses = new Gson().fromJson(value, new TypeToken<List<String>>() {
                                }.getType());
                                if (addresses == null) {
                                    addresses = new ArrayList<>();
                                }
                                // The entry is built as "addr:port" and appended, so an address
                                // added twice appears twice.
                                addresses.add(et_server_addr.getText().toString() + ":" + et_server_port.getText().toString());
                                // Saving comes before the reverse, so storage keeps the order of
                                // adding while the adapter gets the newest first.
                                AppPrefs.saveServerAddress(new Gson().toJson(addresses));
                                Collections.reverse(addresses);
                                addressAdapter.setData(addresses);


                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).setCancelable(false).create().show();
            }
        });
        bt_server_address_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // selectedAddress may still be null here; DirectActivity's listener ignores
                    // null and empty values.
                    listener.onAddressSelected(selectedAddress);
                }
                dialog.dismiss();
            }
        });


        // The no-title feature has to be requested before content is set on the window, which is
        // why this step comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Touches outside the window do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
        window.setContentView(contentView);

        WindowManager.LayoutParams windowparams = dialog.getWindow()
                .getAttributes();
        windowparams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // A transparent window background leaves the inflated layout alone to draw the dialog's
        // look.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Setting the attributes back applies the WRAP_CONTENT width.
        dialog.getWindow().setAttributes(windowparams);
        return dialog;
    }
}
