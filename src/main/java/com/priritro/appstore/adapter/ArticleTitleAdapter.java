/*
 * Adapts a province's essay list to a list view: each row shows one essay's title, using
 * TextRowsAdapter's one-line layout.
 */
package com.priritro.appstore.adapter;

import android.content.Context;

import com.priritro.appstore.pojo.ArticleApkVo;

import java.util.List;

/**
 * The essay titles of a province, one a row.
 */
public class ArticleTitleAdapter extends TextRowsAdapter<ArticleApkVo> {

    public ArticleTitleAdapter(Context context, List<ArticleApkVo> titles, int position) {
        super(context, titles);
    }

    @Override
    protected String text(ArticleApkVo title) {
        return title.getTitle();
    }
}
