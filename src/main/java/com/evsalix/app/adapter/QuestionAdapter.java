/*
 * Lists help questions and opens a detail screen for the tapped one. Each tap packs the question
 * bean under "the_answer" and the current title under "questionTitle", then starts
 * QuestionDetailActivity through ActivityNavigator. The title also decides whether hot questions
 * get a marker, so updateQuestions changes the list and the title together before rebinding.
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

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>{
    private List<HelpInfo.QuestionListBean> questions;
    private Context context;
    private String title;
    private LayoutInflater inflater;
    public QuestionAdapter(Context context, List<HelpInfo.QuestionListBean> list, String title) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = list;
        this.title = title;
    }
    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(2131493086, viewGroup, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder questionViewHolder, final int position) {
        // The divider is hidden only for the row at index 2, and every other row shows it.
        questionViewHolder.divider.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        questionViewHolder.questionView.setText(questions.get(position).getQuestion());
        // The title must be non-null, because equals is called on it. The hot marker appears only
        // when the item's hot flag is 1 and the title equals this exact literal. Otherwise it is
        // hidden, which also clears it on a recycled row.
        if(questions.get(position).getHot() == 1 && title.equals("热门问题")) {
            questionViewHolder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            questionViewHolder.hotIcon.setVisibility(View.GONE);
        }
        questionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException if the bean is not Serializable. The bean is
                // read at tap time using the index bound earlier.
                bundle.putSerializable("the_answer", (Serializable) questions.get(position));
                bundle.putString("questionTitle", title);
                ActivityNavigator.startActivity(context, QuestionDetailActivity.class, bundle);
            }
        });

    }

    public void updateQuestions(List<HelpInfo.QuestionListBean> newQuestions, String newTitle){
        // List and title are replaced together, so the next rebind tests the hot flag against the
        // new title.
        this.questions = newQuestions;
        this.title = newTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        ImageView hotIcon;
        View divider;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            hotIcon = itemView.findViewById(R.id.iv_hot);
            questionView = itemView.findViewById(R.id.dq_tv_question);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
