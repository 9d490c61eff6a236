/*
 * Shows help categories, each with a header and a nested list of its questions driven by a
 * QuestionAdapter kept on the view holder. On its first bind a holder builds the nested adapter
 * and layout manager. After that it only passes the new questions and type name to
 * updateQuestions, so recycled rows reuse them. Tapping a header opens QuestionActivity with the
 * category's title and type id, then records a btn_click analytics event.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.activity.QuestionActivity;
import com.evsalix.gamelib.bean.HelpInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    private List<HelpInfo> items;
    private LayoutInflater inflater;
    private Context context;

    public HelpAdapter(Context context, List<HelpInfo> cClassInfo) {
        this.context = context;
        this.items = cClassInfo;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_h_class, parent, false);
        return new HelpViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        holder.typeName.setText(items.get(position).getTypeName());
        // A type id of 9999 hides the header, so that category has no "更多" tap target; any other
        // id shows it.
        if (items.get(position).getTypeId() == 9999) {
            holder.header.setVisibility(View.GONE);
        } else {
            holder.header.setVisibility(View.VISIBLE);
        }
        holder.questions = items.get(position).getQuestionList();
        // A null adapter means this holder has never been bound. Creating the adapter and layout
        // manager only then keeps them from being rebuilt on every bind.
        if (holder.questionAdapter == null) {
            holder.questionAdapter = new QuestionAdapter(context, holder.questions, items.get(position).getTypeName());
            holder.questionList.setLayoutManager(new LinearLayoutManager(context));
            holder.questionList.setAdapter(holder.questionAdapter);
        } else {
            holder.questionAdapter.updateQuestions(holder.questions, items.get(position).getTypeName());
        }
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", items.get(position).getTypeName());
                bundle.putInt("typeId", items.get(position).getTypeId());
                // Navigation happens before tracking, and the event records the page name and the
                // "更多" button label.
                ActivityNavigator.start(context, QuestionActivity.class,bundle);
                Map<String, Object> properties = new HashMap<>();
                properties.put("page_name", "帮助与客服");
                properties.put("btn_name", "更多");
                AnalysysAgent.track(context, "btn_click", properties);
            }
        });
    }

    class HelpViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        ConstraintLayout header;
        RecyclerView questionList;
        private QuestionAdapter questionAdapter;
        /**
         * Replaced by reference on each bind; it holds nothing before the first bind.
         */
        private List<HelpInfo.QuestionListBean> questions = new ArrayList<>(); //问题列表数据集

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.tv_type_name);
            header = itemView.findViewById(R.id.cl_class_header);
            questionList = itemView.findViewById(R.id.rv_questions);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the categories by reference and rebinds them all, so each row's nested list
     * receives its new questions through updateQuestions.
     */
    public void setData(List<HelpInfo> data) {
        this.items = data;
        notifyDataSetChanged();
    }
}
