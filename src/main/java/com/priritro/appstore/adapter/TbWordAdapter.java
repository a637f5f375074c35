/*
 * Builds list rows for Coursekind entries, with the entry's kind name on the left and its unit
 * name on the right. When a row is first inflated, it also fills a LinearLayout with one clickable
 * TextView per CourseResultRes in list. Each of these TextViews shows its kind name in yellow
 * through HTML and carries its item's sourceid. Tapping one starts
 * TbWord_SelectionOfImages_Activity with that sourceid as an extra. The row count follows
 * coursekindList, while the entries inside a row follow the whole of list.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Coursekind;

import java.util.List;

public class TbWordAdapter extends BaseAdapter {
    /**
     * Items that become clickable entries inside each row. Each needs a Coursekind for the names
     * it shows and a sourceid for its click.
     */
    private List<CourseResultRes> list;
    /**
     * Drives the row count and the two titles of each row.
     */
    private List<Coursekind> coursekindList;
    private Context mContext; //上下文

    /**
     * 构造函数
     * @param mContext
     * @param list
     * @param coursekindList
     */
    public TbWordAdapter(Context mContext,List<CourseResultRes> list,List<Coursekind> coursekindList){
        this.mContext=mContext;
        this.list=list;//课本内容外层数据
        this.coursekindList=coursekindList;//课本内容一级菜单
    }

    @Override
    public int getCount() {
        return coursekindList.size();
    }

    @Override
    public Object getItem(int position) {
        return coursekindList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Only newly inflated rows get their inner entries built. A recycled row reuses its
            // holder and keeps the entries that were added when it was first made.
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tb_word_adapter, viewGroup,false);
            holder.tv_item_tb_word_lefttitle = (TextView) view.findViewById(R.id.tv_item_tb_word_lefttitle);
            holder.tv_item_tb_word_righttitle = (TextView) view.findViewById(R.id.tv_item_tb_word_righttitle);
            holder.ll_item_tb_word_content = (LinearLayout) view.findViewById(R.id.ll_item_tb_word_content);

            //设置二级菜单的内容
            if(list!=null&&list.size()>0&&coursekindList!=null&&coursekindList.size()>0){
                //根据数据集合的长度来创建二级菜单内容按钮控件数组（TextView控件）
                TextView[] tv_item_tb_word_content=new TextView[list.size()];
                //增加二级菜单
                for(int j=0;j<list.size();j++){
                    // One TextView is built per item of list, in list order; for example, a list
                    // of 3 items gives every new row 3 entries.
                    tv_item_tb_word_content[j]=new TextView(mContext);
                    //设置二级菜单选择背景
                    tv_item_tb_word_content[j].setBackgroundResource(R.drawable.tb_word_tv_content_selector_bg);
                    //设置二级菜单内容，黄色标题：单位名称
                    String textStr=" <font color=\"#EEEE11\">"+list.get(j).getCoursekind().getKindname()+"</font>        "+list.get(j).getCoursekind().getUnit_name();
                    // Html.fromHtml turns the font tag into a coloured span, so only the kind name
                    // is yellow and the unit name follows after the spaces.
                    tv_item_tb_word_content[j].setText(Html.fromHtml(textStr));
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    tv_item_tb_word_content[j].setLayoutParams(params);
                    // The padding comes from dimension resources, and the int cast drops any
                    // fraction of a pixel.
                    tv_item_tb_word_content[j].setPadding((int)mContext.getResources().getDimension(R.dimen.w_40),(int)mContext.getResources().getDimension(R.dimen.w_22),(int)mContext.getResources().getDimension(R.dimen.w_40),(int)mContext.getResources().getDimension(R.dimen.w_22));
                    // The dimension is in pixels, so it is given as such.
                    tv_item_tb_word_content[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.w_22));
                    tv_item_tb_word_content[j].setTextColor(Color.WHITE);
                    tv_item_tb_word_content[j].setClickable(true);
                    tv_item_tb_word_content[j].setFocusable(true);
                    // Each listener captures its own item's sourceid, so a click opens the page
                    // for that particular entry.
                    tv_item_tb_word_content[j].setOnClickListener(new TvContentClickListener(list.get(j).getSourceid()));
                    //文本剧中显示样式
                    tv_item_tb_word_content[j].setGravity(Gravity.CENTER);
                    //把二级菜单按钮添加到线性布局中显示
                    holder.ll_item_tb_word_content.addView(tv_item_tb_word_content[j]);
                }

            }

            // Storing the holder lets recycled rows skip both the lookups and the building of
            // entries above.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Titles are set on every call, for new and recycled rows alike, so they always match
        // position i. The bar and the spaces are plain text separators.
        holder.tv_item_tb_word_lefttitle.setText(coursekindList.get(i).getKindname()+"    |");
        holder.tv_item_tb_word_righttitle.setText("     "+coursekindList.get(i).getUnit_name());


        return view;
    }

    /**
     * Keeps the sourceid given at creation, so each entry sends the value bound to it when
     * clicked.
     */
    public class TvContentClickListener implements View.OnClickListener {

        String sourceid;
        public TvContentClickListener(String sourceid) {
            this.sourceid =sourceid;
        }

        @Override
        public void onClick(View view) {
            //跳到下一级的页面
            Intent intent = new Intent(mContext, TbWord_SelectionOfImages_Activity.class);
            //可以在跳转前向下一个activity传递一些数据
            intent.putExtra("sourceid",sourceid);
            // The id travels under the key "sourceid", which the started activity has to use to
            // read it.
            mContext.startActivity(intent);
        }
    }

    /**
     * 优化listView
     */

    static class ViewHolder{
        TextView tv_item_tb_word_lefttitle,tv_item_tb_word_righttitle;
        LinearLayout ll_item_tb_word_content;

    }
}
