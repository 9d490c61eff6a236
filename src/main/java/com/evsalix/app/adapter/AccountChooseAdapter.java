/*
 * Lists a user's game accounts on the zone-selection page and lets the user make one account the
 * default for the game identified by uuid. An account counts as default for that game when its
 * default flag is 1 and its used-games list holds the uuid, and binding shows a mark and a checked
 * image for such rows. Clicking "设为默认" first strips the uuid from the default accounts that list
 * it. It then adds the uuid to the clicked account, writes the changed accounts back to the JSON
 * stored in AppPrefs, moves that account to the top of the shared list and tells the selection
 * listener. Clicking "查看" opens AccountManageActivity, and clicking the row reports an analytics
 * event through AnalysysAgent and then calls the item-click listener.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.activity.AccountManageActivity;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppPrefs;
import app.common.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选区页帐号列表适配
 * */
public class AccountChooseAdapter extends RecyclerView.Adapter<AccountChooseAdapter.ChooseViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<UserAccountInfo> accounts;
    private OnSelectionChangeListener selectionListener;
    private OnItemClickListener clickListener;
    /**
     * Identifies the current game; it is compared with each account's used-games entries both to
     * show the default mark and to change which account holds it.
     */
    private String uuid;

    public AccountChooseAdapter(Context context, List<UserAccountInfo> accounts, String uuid) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.accounts = accounts;
        this.uuid = uuid;
    }

    @NonNull
    @Override
    public ChooseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_account_choose, viewGroup, false);
        ChooseViewHolder viewHolder = new ChooseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseViewHolder holder, int position) {
        holder.remarkView.setText(accounts.get(position).getRemark());
        holder.gameAccountView.setText(accounts.get(position).getGameAccount());

        /**回显默认跳转帐号记忆*/
        if (accounts.get(position).getDefaultAccount() == 1) {
            if (accounts.get(position).getUsedGames() != null) {
                // The loop stops at the first match. Each earlier non-matching entry calls hide
                // first, but a match still ends with the mark shown.
                for (String gameUuid : accounts.get(position).getUsedGames()) {
                    if (gameUuid.equals(uuid)) {
                        showDefaultIndicator(holder);
                        break;
                    } else {
                        hideDefaultIndicator(holder);
                    }
                }
            } else {
                hideDefaultIndicator(holder);
            }
        } else if (accounts.get(position).getDefaultAccount() == 0) {
            hideDefaultIndicator(holder);
        }

        /**点击"设为默认"，默认跳转为帐号，置顶列表展示*/
        holder.defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                /**处理uuid重复情况*/
                for (int i = 0; i < accounts.size(); i++) {
                    if (accounts.get(i).getDefaultAccount() == 1 && accounts.get(i).getUsedGames() != null) {
                        for (int j = 0; j < accounts.get(i).getUsedGames().size(); j++) {
                            if (accounts.get(i).getUsedGames().get(j) == null) {
                                // A null entry in any used-games list ends the click here, before
                                // the clicked account is updated or anything is stored, moved or
                                // redrawn.
                                return;
                            } else if (accounts.get(i).getUsedGames().get(j).equals(uuid)) {
                                accounts.get(i).getUsedGames().remove(j);
                                if (accounts.get(i).getUsedGames().size() == 0) {
                                    accounts.get(i).setDefaultAccount(0);
                                }
                                // Only the first matching entry per account is removed; the outer
                                // loop then goes on to the next account.
                                break;
                            }
                        }
                    }
                }

                if (accounts.get(position).getDefaultAccount() == 0) {
                    /**若该帐号非“默认帐号”，则设置为默认帐号，置顶显示*/
                    accounts.get(position).setDefaultAccount(1);
                    // The used-games list is created only when missing, so the add below never
                    // sees null.
                    if (accounts.get(position).getUsedGames() == null) {
                        accounts.get(position).setUsedGames(new ArrayList<>());
                    }
                    accounts.get(position).getUsedGames().add(uuid);

                    /**持久化帐号数据后置顶*/
                    persistAccounts();
                    // This moves the account to the front. With [A, B, C, D] and position 2, the
                    // add gives [C, A, B, C, D], and removing index 3 leaves [C, A, B, D]. Storage
                    // was already written, and persistAccounts keeps the stored order, so the move
                    // changes only what is shown.
                    if (accounts != null) {
                        accounts.add(0, accounts.get(position));
                        accounts.remove(position + 1);
                    }
                } else if (accounts.get(position).getDefaultAccount() == 1){
                    /**若该帐号已为“默认帐号”，则记录当前游戏并置顶显示*/
                    if (accounts.get(position).getUsedGames() == null) {
                        accounts.get(position).setUsedGames(new ArrayList<>());
                    }
                    accounts.get(position).getUsedGames().add(uuid);

                    /**持久化帐号数据后置顶*/
                    persistAccounts();
                    if (accounts != null) {
                        accounts.add(0, accounts.get(position));
                        accounts.remove(position + 1);
                    }
                }
                /**通知选择变化*/
                if (selectionListener != null) {
                    // The position passed is the row's index before the move; the account itself
                    // is now at index 0 of the list passed along.
                    selectionListener.onSelectionChanged(position, accounts);
                }
                // A full redraw is needed because the move shifts every row above the old position
                // and may change indicators on other rows.
                notifyDataSetChanged();
            }
        });

        /**点击“查看”，进入“账号管理页”*/
        holder.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Bundle bundle = new Bundle();
                bundle.putInt("account_position", position);
                bundle.putSerializable("account_information", (Serializable) accounts.get(position));
                bundle.putString("from_page", "选区");
                ActivityNavigator.startActivity(context, AccountManageActivity.class, bundle);
            }
        });

        /**点击条目，上报埋点并回调*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Map<String, Object> params = new HashMap<>();
                params.put("page_name", "账号列表页_选区");
                params.put("btn_name", "选择账号");
                // The click is recorded as a btn_click event before any listener runs, so it is
                // reported even when no listener is set.
                AnalysysAgent.track(context, "btn_click", params);
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Reads the stored JSON account lists, finds the entry whose usercode equals the value saved
     * under anyGameUserCode, and in that entry replaces each stored account whose game account
     * matches one in this adapter. Stored entries keep their order, and accounts that are not
     * already stored are not added. An empty stored string leaves an empty list, so nothing
     * matches and an empty array is written back.
     */
    private void persistAccounts() {
        List<AccountsInfo> infos = new ArrayList<>();
        List<UserAccountInfo> accountsInfos = new ArrayList<>();
        String gameAccountInfo = AppPrefs.getGameAccountInfo();
        if (!gameAccountInfo.equals("")) {
            infos = JSON.parseArray(gameAccountInfo, AccountsInfo.class);
        }
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                accountsInfos = infos.get(i).getAccountList();
                for (int k = 0; k < accountsInfos.size(); k++) {
                    for (int j = 0; j < accounts.size(); j++) {
                        // Matching is by game account text, so if two adapter accounts share one,
                        // the later of them replaces the stored entry.
                        if (accountsInfos.get(k).getGameAccount().equals(accounts.get(j).getGameAccount())) {
                            accountsInfos.set(k, accounts.get(j));
                        }
                    }
                }
                infos.get(i).setAccountList(accountsInfos);
                break;
            }
        }
        AppPrefs.setGameAccountInfo(JSON.toJSONString(infos));
    }

    /**
     * The method acts only when the visibility actually changes, so the mark and the button image
     * switch together and the image is never set on its own.
     */
    private void showDefaultIndicator(@NonNull ChooseViewHolder holder) {
        if (holder.defaultMarkView.getVisibility() == View.GONE) {
            holder.defaultMarkView.setVisibility(View.VISIBLE);
            holder.defaultButton.setImageResource(R.drawable.dialog_checkmark_choose);
        }
    }

    /**
     * Mirrors showDefaultIndicator: it hides the mark and restores the unchecked image only while
     * the mark is showing.
     */
    private void hideDefaultIndicator(@NonNull ChooseViewHolder holder) {
        if (holder.defaultMarkView.getVisibility() == View.VISIBLE) {
            holder.defaultMarkView.setVisibility(View.GONE);
            holder.defaultButton.setImageResource(R.drawable.dialog_checkmark_default);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Only the list reference is replaced; a later default click edits and reorders this new list
     * directly.
     */
    public void setData(List<UserAccountInfo> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }


    /**
     * Called after a default change with the clicked row's old position and the reordered list.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(int position, List<UserAccountInfo> data);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Called on a plain row click with the position the row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        TextView remarkView;
        TextView defaultMarkView;
        TextView gameAccountView;
        BuriedImageView chooseButton;
        BuriedImageView defaultButton;

        public ChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            remarkView = itemView.findViewById(2131297722);
            defaultMarkView = itemView.findViewById(R.id.default_account);
            gameAccountView = itemView.findViewById(2131297724);
            chooseButton = itemView.findViewById(2131296883);
            defaultButton = itemView.findViewById(R.id.set_default);
            // These names are fixed per holder because they are the same for every row.
            chooseButton.setBtnName("查看");
            chooseButton.setPageName("账号列表页_选区");
            defaultButton.setPageName("账号列表页_选区");
            defaultButton.setBtnName("设为默认");
        }
    }
}
