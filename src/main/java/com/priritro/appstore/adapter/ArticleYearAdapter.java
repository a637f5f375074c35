/*
 * Shows the year entries of an essay reply as single text rows, with each entry's name as the
 * line, through TextRowsAdapter.
 */
package com.priritro.appstore.adapter;

import android.content.Context;

import com.priritro.appstore.pojo.Article;

import java.util.List;

/**
 * The essay years, one name a row.
 */
public class ArticleYearAdapter extends TextRowsAdapter<Article.Result> {

    public ArticleYearAdapter(Context context, List<Article.Result> years) {
        super(context, years);
    }

    @Override
    protected String text(Article.Result year) {
        return year.getName();
    }
}
