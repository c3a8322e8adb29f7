// Stand-in for the Batch SDK (com.batch.android:batch-sdk), which is not served here: the debug view's list of tag
// collections, one row per collection: its name over its tags.
package com.batch.android.debug.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CollectionAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names = new ArrayList<>();
    private final List<Set<String>> tags = new ArrayList<>();

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    public void addCollection(String name, Set<String> collection) {
        names.add(name);
        tags.add(collection);
    }

    public void clearCollections() {
        names.clear();
        tags.clear();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(names.get(position));
        ((TextView) row.findViewById(android.R.id.text2)).setText(TextUtils.join(", ", tags.get(position)));
        return row;
    }
}
