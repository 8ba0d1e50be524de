/*
 * Shows the history as two-line rows of word and place. It reads History on each call, so the
 * count and rows follow the static list whenever the view asks. A recycled row keeps its holder in
 * the view tag, so its text views are found only once.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The history's words, newest first, each with its place in the history.
 */
final class HistoryAdp extends BaseAdapter {
    private final LayoutInflater inflater;

    HistoryAdp(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return History.size();
    }

    @Override
    public Object getItem(int position) {
        return History.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HistoryRowHolder holder;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            // The holder caches the two text views of the platform's two-line row layout.
            holder = new HistoryRowHolder(this);
            holder.firstText = (TextView) view.findViewById(android.R.id.text1);
            holder.secondText = (TextView) view.findViewById(android.R.id.text2);
            view.setTag(holder);
        } else {
            holder = (HistoryRowHolder) view.getTag();
        }
        holder.firstText.setText(History.get(position));
        // The place is counted from one: position 0, the newest word, shows "1".
        holder.secondText.setText(String.valueOf(position + 1));
        return view;
    }
}
