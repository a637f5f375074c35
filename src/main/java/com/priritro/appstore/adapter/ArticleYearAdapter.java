package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Article;

import java.util.List;

/**
 * The essay years, one name a row.
 */
public class ArticleYearAdapter extends BaseAdapter {

    private final Context context;
    private final List<Article.Result> years;

    public ArticleYearAdapter(Context context, List<Article.Result> years) {
        this.context = context;
        this.years = years;
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        return years.get(position);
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
        ((TextView) convertView.findViewById(R.id.tv_item_article_text)).setText(years.get(position).getName());
        return convertView;
    }
}
