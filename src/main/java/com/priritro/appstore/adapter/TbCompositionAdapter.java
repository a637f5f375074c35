/*
 * Supplies list rows for the ResultBack entries of a QuestionPage. Each row shows a title, an
 * indented description, a marker driven by the is_free flag, and a focus marker on one selected
 * row. The caller moves the highlight with changeSelected, which stores the new position and asks
 * the list to redraw; getView then compares each row's position with that stored value. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.QuestionPage;
import com.priritro.appstore.pojo.ResultBack;

import java.util.List;

public class TbCompositionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Position of the highlighted row. It starts at 0, so the first row shows the focus marker
     * before changeSelected is ever called.
     */
    private int selected = 0;
    private List<ResultBack> rList;

    public TbCompositionAdapter(Context mContext, QuestionPage qp) {
        this.mContext = mContext;
        // A null page is replaced by a new QuestionPage so that a result list can still be read
        // from it.
        if(qp == null){
            qp = new QuestionPage();
        }
        rList = qp.getResult();

    }

    public void changeSelected(int positon){ //刷新方法

        // The list is redrawn only when the position really changes, so repeated calls with the
        // same position do no work.
        if(positon != selected){

            selected = positon;

            notifyDataSetChanged();

        }

    }


    @Override
    public int getCount() {
        return rList.size();
    }

    @Override
    public Object getItem(int position) {
        return rList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler viewHodler;
        if(convertView == null){
            viewHodler = new ViewHodler();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tb_composition_adapter, null);
            viewHodler.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_tb_composition_item_title);
            viewHodler.mTextViewContent = (TextView) convertView.findViewById(R.id.tv_tb_composition_item_content);
            viewHodler.mImageViewFocus = (ImageView) convertView.findViewById(R.id.iv_tb_composition_focus_img);
            viewHodler.mImageViewFree = (ImageView) convertView.findViewById(R.id.iv_tb_composition_item_free);
            // The holder is stored in the tag so that a recycled row takes the else branch and
            // skips the findViewById lookups.
            convertView.setTag(viewHodler);

        }else{

            viewHodler = (ViewHodler) convertView.getTag();

        }
        viewHodler.mTextViewTitle.setText(rList.get(position).getTitle());

        // The leading spaces act as a first-line indent before the description text.
        viewHodler.mTextViewContent.setText("        "+rList.get(position).getDescribes());


        // An is_free value of exactly 1 hides the marker; any other value shows it.
        if(rList.get(position).getIs_free() == 1){
            viewHodler.mImageViewFree.setVisibility(View.GONE);
        }else{
            viewHodler.mImageViewFree.setVisibility(View.VISIBLE);
        }

        // Only the row whose position equals selected shows the focus marker. Both branches set
        // visibility because a recycled row keeps the state from its previous position.
        if(selected == position){
            viewHodler.mImageViewFocus.setVisibility(View.VISIBLE);
        }else{
            viewHodler.mImageViewFocus.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHodler{
        private TextView mTextViewTitle, mTextViewContent;
        private ImageView mImageViewFocus,mImageViewFree;
    }
}
