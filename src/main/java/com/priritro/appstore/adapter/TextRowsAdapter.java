/*
 * Base for single-line text lists. Subclasses supply only text(item); this class handles the
 * count, lookup by index, view recycling and the shared row layout.
 */
package com.priritro.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritro.appstore.R;

import java.util.List;

/**
 * A list of items shown as one line of text each.
 */
public abstract class TextRowsAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * The list is kept by reference, so each bind shows the list as it is at that moment.
     */
    private final List<T> items;

    protected TextRowsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** The line shown for the item. */
    protected abstract String text(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when none is recycled, and the text is rewritten on every
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_article_text)).setText(text(items.get(position)));
        return convertView;
    }
}
