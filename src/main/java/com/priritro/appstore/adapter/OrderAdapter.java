/*
 * Lists picture addresses as image cards, one per entry, with each picture loaded into its row
 * through FinalBitmap.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priritro.appstore.R;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The user centre's price cards: one picture each.
 */
public class OrderAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> pictures;

    public OrderAdapter(Context context, List<String> pictures, int position) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the image is set on every bind to point the row at
        // this card's picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        ImageView picture = (ImageView) convertView.findViewById(R.id.iv_item_order);
        // The position indexes pictures directly, so the order of the cards is the order of the
        // list.
        FinalBitmap.create(context).display(picture, pictures.get(position));
        return convertView;
    }
}
