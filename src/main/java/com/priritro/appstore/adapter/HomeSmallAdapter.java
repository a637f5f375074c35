/*
 * Shows a home tab's entries from the third one onward as small pictures. List positions are
 * offset by BIG_IMAGES into configs, and each row's picture is loaded with FinalBitmap.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priritro.appstore.R;
import com.priritro.appstore.pojo.Config;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The small posters of a home tab: every entry after the first two, which the tab shows big.
 */
public class HomeSmallAdapter extends BaseAdapter {

    /**
     * The number of leading entries left out of this list, so position 0 here is configs index 2.
     */
    private static final int BIG_IMAGES = 2;
    private final Context context;
    private final List<Config> configs;

    public HomeSmallAdapter(Context context, Config tabConfig, List<Config> configs, int position, int numColumns) {
        this.context = context;
        this.configs = configs;
    }

    @Override
    public int getCount() {
        // Never negative: with 0, 1 or 2 configs the list is empty, and with 5 configs it has 3
        // rows.
        return Math.max(0, configs.size() - BIG_IMAGES);
    }

    @Override
    public Object getItem(int position) {
        return configs.get(position + BIG_IMAGES);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when none is recycled, and the picture is set again on every
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_small, parent, false);
        }
        FinalBitmap.create(context).display(convertView.findViewById(R.id.iv_item_home_small),
                configs.get(position + BIG_IMAGES).getPicture());
        return convertView;
    }
}
