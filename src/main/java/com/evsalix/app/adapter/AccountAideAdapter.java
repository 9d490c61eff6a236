/*
 * Shows a user's game accounts as a list of rows, each with its remark, its game account text and
 * a "查看" button. The adapter holds the list it was given and reads it by position whenever
 * RecyclerView binds a row, and setData swaps in a new list and redraws every row. Clicking a
 * row's button opens AccountManageActivity with a Bundle that carries the row's position, the
 * account object itself and the source page "我的".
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

import com.evsalix.app.R;
import com.evsalix.app.activity.AccountManageActivity;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏账号管理页辅助展示列表
 * */
public class AccountAideAdapter extends RecyclerView.Adapter<AccountAideAdapter.AccountViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so changes the caller makes to it show up the next time a row
     * is bound.
     */
    private List<UserAccountInfo> accounts;

    public AccountAideAdapter(Context context, List<UserAccountInfo> accounts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_account_manage, viewGroup, false);
        AccountViewHolder viewHolder = new AccountViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.remarkView.setText(accounts.get(position).getRemark());
        holder.gameAccountView.setText(accounts.get(position).getGameAccount());

        /**
         * 点击“查看”，进入“账号管理页”
         */
        holder.manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Bundle bundle = new Bundle();
                bundle.putInt("account_position", position);
                // The cast needs UserAccountInfo to implement Serializable; otherwise the click
                // throws ClassCastException.
                bundle.putSerializable("account_information", (Serializable) accounts.get(position));
                bundle.putString("from_page", "我的");
                ActivityNavigator.startActivity(context, AccountManageActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setData(List<UserAccountInfo> accounts) {
        this.accounts = accounts;
        // Every row is rebound because nothing tracks which items differ between the old list and
        // the new one.
        notifyDataSetChanged();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView remarkView;
        TextView gameAccountView;
        BuriedImageView manageButton;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            remarkView = itemView.findViewById(R.id.remark_name);
            gameAccountView = itemView.findViewById(R.id.game_account);
            manageButton = itemView.findViewById(R.id.view_manage);
            // These names are set once per holder because they are the same for every row and do
            // not depend on the bound account.
            manageButton.setPageName("账号列表页_我的");
            manageButton.setBtnName("查看");
        }
    }
}
