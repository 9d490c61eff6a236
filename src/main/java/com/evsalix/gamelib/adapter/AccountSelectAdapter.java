/*
 * Binds a list of user accounts into rows showing each account's remark and game account. A tapped
 * row's account object, not its index, goes to the listener set by setOnAccountSelectListener.
 */
package com.evsalix.gamelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.bean.UserAccountInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.List;

/**
 * 账号列表适配器
 *
 */
public class AccountSelectAdapter extends RecyclerView.Adapter<AccountSelectAdapter.AccountSelectViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held as given rather than copied, so changes the caller makes to this list appear after the
     * adapter is notified.
     */
    private List<UserAccountInfo> accounts;
    private OnAccountSelectListener itemClickListener;

    public AccountSelectAdapter(Context context, List<UserAccountInfo> accounts) {
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AccountSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(LayoutIds.item_account_select, viewGroup, false);
        return new AccountSelectAdapter.AccountSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountSelectViewHolder holder, int position) {
        holder.remarkText.setText(accounts.get(position).getRemark());
        holder.userText.setText(accounts.get(position).getGameAccount());
        // The listener gets the account at the position captured when this row was bound. With no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onAccountSelected(accounts.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    class AccountSelectViewHolder  extends RecyclerView.ViewHolder{

        TextView remarkText;
        TextView userText;

        public AccountSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            remarkText = itemView.findViewById(ViewIds.tv_account_select_item_remark);
            userText = itemView.findViewById(ViewIds.tv_account_select_item_user);


        }
    }

    /**
     * Can be set or replaced at any time; rows read the field when tapped, so rows that are
     * already bound use the new listener too.
     */
    public void setOnAccountSelectListener(OnAccountSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 回调接口
     */
    public interface OnAccountSelectListener {
        void onAccountSelected(UserAccountInfo account);
    }
}
