/*
 * Draws an answer sheet of totalCount rows, each titled with its question number. The answer array
 * holds the chosen options by index, answers holds the correct Answer objects, and isFinal picks
 * the mode. In the final mode each row shows an ok or error image from comparing the two.
 * Otherwise each row shows the chosen option text, with "N" shown as blank. The adapter sets
 * itself as the click listener of each row's check button.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Answer;

import java.util.ArrayList;
import java.util.List;

public class TbWordSheetAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Correct answers by question index. A null list becomes an empty one, so the size checks
     * below can run.
     */
    private List<Answer> answers;
    /**
     * Number of rows, independent of the lengths of answers and answer.
     */
    private int totalCount;
    private boolean isFinal;
    /**
     * Chosen options, one per question. When not null, this array is indexed by row position, so
     * it needs at least totalCount entries.
     */
    private String[] answer;

    public TbWordSheetAdapter(Context mContext,List<Answer> answers, int totalCount,boolean isFinal,String[] answer){
        this.mContext = mContext;
        this.answers=answers==null?new ArrayList<Answer>():answers;
        this.totalCount=totalCount;
        this.isFinal=isFinal;
        this.answer=answer;
    }

    @Override
    public int getCount() {
        return this.totalCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sheet_tbword_adapter, viewGroup,false);
            holder.item_sheet_tbword_title = (TextView) view.findViewById(R.id.tv_item_sheet_tbword_title);
            holder.item_sheet_tbword_options = (TextView) view.findViewById(R.id.tv_item_sheet_tbword_options);
            holder.item_sheet_tbword_okorerror = (ImageView) view.findViewById(R.id.iv_item_sheet_tbword_okorerror);
            holder.item_sheet_tbword_check = (Button) view.findViewById(R.id.bt_iv_item_sheet_tbword_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Numbering starts at 1, so row 0 is titled 题目1:.
        holder.item_sheet_tbword_title.setText("题目"+(i+1)+":");

        // With a null answer array, only the title is set.
        if(answer!=null){
            if(isFinal){
                holder.item_sheet_tbword_okorerror.setVisibility(View.VISIBLE);
                holder.item_sheet_tbword_options.setVisibility(View.GONE);
                if(answers.size()>0){
                    // A row counts as correct only when the choice is non-empty, a correct answer
                    // exists at that index, and the two strings are equal. For example, answer[2]
                    // = "B" against a correct "B" shows ok, while an empty choice or a missing
                    // entry shows error.
                    if(!TextUtils.isEmpty(answer[i])&&answers.size()>i&&answers.get(i).getAnswer().equals(answer[i])){
                        holder.item_sheet_tbword_okorerror.setImageResource(R.drawable.ok);
                    }else {
                        holder.item_sheet_tbword_okorerror.setImageResource(R.drawable.error);
                    }
                }else {
                    // An empty answers list marks every row as error.
                    holder.item_sheet_tbword_okorerror.setImageResource(R.drawable.error);
                }


            }else {
                holder.item_sheet_tbword_okorerror.setVisibility(View.GONE);
                holder.item_sheet_tbword_options.setVisibility(View.VISIBLE);
                // "N" is shown as an empty option; any other value, including null, is passed to
                // setText as it is.
                if ("N".equals(answer[i])){
                    holder.item_sheet_tbword_options.setText("");
                }else {
                    holder.item_sheet_tbword_options.setText(answer[i]);
                }

            }
        }

        holder.item_sheet_tbword_check.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_iv_item_sheet_tbword_check:

                break;
        }
    }

    static class ViewHolder{
        TextView item_sheet_tbword_title,item_sheet_tbword_options;
        Button item_sheet_tbword_check;
        ImageView item_sheet_tbword_okorerror;
    }
}
