/*
 * Feeds a list view with one info entry followed by every list of the dictionary. Row 0 is a label
 * fixed at construction, and rows 1..n map to dictionary lists 0..n-1, so every position is
 * shifted by one between the adapter and the dictionary. getView reuses recycled rows through a
 * ListItemHolder stored in the view tag. It restyles the text on every bind, so a recycled row
 * never keeps the styling of an earlier use.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class DictionaryListAdapter extends BaseAdapter {
    /**
     * Supplies the default info label when no edition-specific label applies.
     */
    final Start activity;

    private Context context;
    private Dictionary dictionary;
    private LayoutInflater inflater;
    /**
     * Dictionary list count plus one, fixed at construction, so lists added to the dictionary
     * later are not counted.
     */
    private int count;
    /**
     * Label shown at position 0.
     */
    private String info;

    public DictionaryListAdapter(Start activity, Context context, Dictionary dictionary) {
        this.activity = activity;
        this.context = context;
        this.dictionary = dictionary;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = dictionary.getListCount() + 1;    // нулевой элемент - информационный пункт
        // для некоторых изданий заголовок информационного пункта отличается
        String name = context.getString(R.string.name);

        // Exact, case-sensitive comparisons against the edition name resource.
        boolean firstBrand = name.equals("Contoso");
        boolean secondBrand = name.equals("Fabrikam");

        boolean german = Locale.getDefault().getLanguage().equals("de");
        // Example: for the second edition name with device language de the label is Software-Info,
        // and with language en it falls back to R.string.info; the third edition name gets
        // Software-Info in every language.
        if ((firstBrand && german) || (secondBrand && german) || name.equals("Northwind")) {
            info = "Software-Info";
        }
        else info = activity.getString(R.string.info);
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Object getItem(int position) {
        // нулевой элемент - информационный пункт, остальные - списки словаря со смещением на единицу
        Object obj;
        if (position == 0) {
            obj = info;
        } else {
            try {
                // position - 1 undoes the info-row offset, so position 1 reads dictionary list 0.
                obj = dictionary.getListName(position - 1).toString();
            } catch (sldExceptionResource ex) {
                ex.printStackTrace();
                obj = null;
            }
        }
        return obj;
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ListItemHolder holder;
        // getItem only returns a String or null, so this cast does not fail.
        String text = (String) getItem(position);

        // A row is inflated only when no recycled row is offered; otherwise the row and its holder
        // are taken back from the tag.
        if (convertView == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);

            // Creates a ViewHolder and stores a reference to the text view
            // we want to bind data to.
            holder = new ListItemHolder(this, (TextView) view.findViewById(android.R.id.text1));
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (ListItemHolder) view.getTag();
        }
        // The appearance is applied first because a text appearance can set both color and
        // typeface; the typeface and black color set afterwards override it.
        holder.textView.setTextAppearance(context, android.R.style.TextAppearance_Large);
        holder.textView.setText(text);
        holder.textView.setTypeface(Utils.getTypeface(context));
        holder.textView.setTextColor(Color.BLACK);
        return view;
    }
}
