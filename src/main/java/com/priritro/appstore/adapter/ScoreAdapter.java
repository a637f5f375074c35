/*
 * Lists totalCount quiz questions, showing either a right or wrong mark or the user's chosen
 * answer per row. answers holds the correct Answer objects and answer the user's choices, both
 * indexed by question position. Both row buttons end the hosting Activity with result code 1 and
 * an Intent carrying the 1-based question number and an isanalysis flag, so the context must be an
 * Activity that expects a result.
 */
package com.priritro.appstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.pojo.Answer;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {
	private Context context;
	private List<Answer> answers;
	private int totalCount;
	private boolean isFinal;
	private String[] answer;

	public ScoreAdapter(Context context, List<Answer> answers, int totalCount, boolean isFinal, String[] answer) {
		super();
		this.context = context;
		// A null answers list becomes empty, which the final view treats as every question wrong.
		this.answers = answers==null ? new ArrayList<Answer>() : answers;
		this.totalCount = totalCount;
		this.isFinal = isFinal;
		this.answer = answer;
	}

	@Override
	public int getCount() {
		return totalCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_score_image, null);
			holder.ivAnswerScore = (ImageView) convertView.findViewById(R.id.iv_score_image);
			holder.tvAnswerText = (TextView) convertView.findViewById(R.id.tv_score_text);
			holder.tvAnswer = (TextView) convertView.findViewById(R.id.tv_score_answer);
			holder.bt_check = (Button) convertView.findViewById(R.id.bt_check);
			holder.bt_look = (Button) convertView.findViewById(R.id.bt_look);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// bt_check sends isanalysis true and bt_look false; row 0 reports position 1.
		holder.bt_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,TbWord_SelectionOfImages_Activity.class);
				intent.putExtra("position",position+1);
				intent.putExtra("isanalysis",true);
				((Activity)context).setResult(1,intent);
				((Activity)context).finish();
			}
		});
		holder.bt_look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,TbWord_SelectionOfImages_Activity.class);
				intent.putExtra("position",position+1);
				intent.putExtra("isanalysis",false);
				((Activity)context).setResult(1,intent);
				((Activity)context).finish();
			}
		});
		holder.tvAnswerText.setText("题目" + (position+1) + ":");
		// With no answer array only the question label is set; the mark, answer text and buttons
		// are left as they are.
		if (answer != null) {
			if (isFinal) {
				holder.ivAnswerScore.setVisibility(View.VISIBLE);
				holder.tvAnswer.setVisibility(View.GONE);
				if (answers.size() > 0) {
					// A row is right only if the user's choice is non-empty, a correct answer
					// exists at that index and both strings are equal, e.g. "B" against "B"; then
					// only bt_look shows, otherwise the error mark shows with both buttons.
					if (!TextUtils.isEmpty(answer[position]) && answers.size() > position && answers.get(position).getAnswer().equals(answer[position])) {
						holder.ivAnswerScore.setImageResource(R.drawable.ok);
						holder.bt_look.setVisibility(View.VISIBLE);
						holder.bt_check.setVisibility(View.GONE);
					} else {
						holder.ivAnswerScore.setImageResource(R.drawable.error);
						holder.bt_look.setVisibility(View.VISIBLE);
						holder.bt_check.setVisibility(View.VISIBLE);
					}
				} else {
					holder.ivAnswerScore.setImageResource(R.drawable.error);
					holder.bt_look.setVisibility(View.VISIBLE);
					holder.bt_check.setVisibility(View.VISIBLE);
				}
			} else {
				holder.ivAnswerScore.setVisibility(View.GONE);
				holder.tvAnswer.setVisibility(View.VISIBLE);
				// A choice of "N" is shown as empty text; any other choice is shown as stored.
				if ("N".equals(answer[position])) {
					holder.tvAnswer.setText("");
				} else {
					holder.tvAnswer.setText(answer[position]);
				}
			}
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivAnswerScore;
		private TextView tvAnswerText;
		private TextView tvAnswer;
		private Button bt_check,bt_look;
	}
}
