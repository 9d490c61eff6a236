/*
 * A plain list of help questions that shows only the question text, without QuestionAdapter's hot
 * marker or divider handling. A tap sends the same two extras, "questionTitle" and "the_answer",
 * to QuestionDetailActivity through ActivityNavigator. The title is fixed at construction, and
 * setData replaces only the list.
 */
package com.evsalix.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.activity.QuestionDetailActivity;
import com.evsalix.gamelib.bean.HelpInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.io.Serializable;
import java.util.List;

public class QuestionMoreAdapter extends RecyclerView.Adapter<QuestionMoreAdapter.QuestionMoreViewHolder>{
    private List<HelpInfo.QuestionListBean> questions;
    private Context context;
    private String title;
    private LayoutInflater inflater;
    public QuestionMoreAdapter(Context context, List<HelpInfo.QuestionListBean> list, String title) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = list;
        this.title = title;
    }
    @NonNull
    @Override
    public QuestionMoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493114, viewGroup, false);
        return new QuestionMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionMoreViewHolder questionViewHolder, final int position) {
        questionViewHolder.questionView.setText(questions.get(position).getQuestion());
        questionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("questionTitle", title);
                // The cast throws ClassCastException if the bean is not Serializable.
                bundle.putSerializable("the_answer", (Serializable) questions.get(position));
                ActivityNavigator.startActivity(context, QuestionDetailActivity.class, bundle);
            }
        });

    }

    public void setData(List<HelpInfo.QuestionListBean> list) {
        this.questions = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class QuestionMoreViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        public QuestionMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must define tv_question, or questionView is null and binding throws.
            questionView = itemView.findViewById(R.id.tv_question);
            ImageView rightArrow = itemView.findViewById(R.id.iv_right_arrow);
        }
    }
}
