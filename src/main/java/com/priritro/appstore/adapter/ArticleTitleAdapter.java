package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.ArticleApkVo;

import java.util.List;

/**
 * The essay titles of a province, one a row.
 */
public class ArticleTitleAdapter extends BaseAdapter {

    private final Context context;
    private final List<ArticleApkVo> titles;

    public ArticleTitleAdapter(Context context, List<ArticleApkVo> titles, int position) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_article_text)).setText(titles.get(position).getTitle());
        return convertView;
    }
}
