/*
 * Adapts a dictionary's word list to a ListView; subclasses supply the dictionary, the edit field
 * and the sound player. getView does not fill a row itself. It records the row's position in the
 * holder, stores the holder in the activity's pendingRows under a new rowHandler message carrying
 * dictId and position, and sends that message. fillRow later fills the holder only if that
 * position and dictionary still hold. followText and refresh move the list to the word nearest the
 * typed text. The context must be a BaseActivity whose layout has android.R.id.list.
 */
package com.evrivo.pons.premium.german_italian;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The word list of a dictionary, following the typed text.
 */
abstract class Adp extends BaseAdapter {
    protected final Context context;
    private final LayoutInflater inflater;
    /** Position of the word the list follows. */
    int selection;

    Adp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected abstract IPlaySound getPlaySound();

    protected abstract Dictionary getDictionary();

    protected abstract EditText getEditText();

    @Override
    public int getCount() {
        // With no dictionary the list is empty; for a dictionary made by findSimilar the count is
        // only its similar words.
        return getDictionary() != null ? getDictionary().getWordCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null word with the position as id makes findWord build the item straight from that
        // index, using the list's own word as its text.
        return getDictionary().findWord(null, position, false);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolderList holder;
        if (view == null) {
            view = inflater.inflate(R.layout.row, parent, false);
            holder = new ViewHolderList();
            holder.text = (TextView) view.findViewById(R.id.word);
            holder.sound = (ImageButton) view.findViewById(R.id.sound);
            holder.text.setTypeface(Utils.getTypeface(context));
            view.setTag(holder);
        } else {
            holder = (ViewHolderList) view.getTag();
        }
        // The position is set on every call, new or recycled, so the holder always names the row
        // it now shows; fillRow compares against it.
        holder.position = position;
        BaseActivity activity = (BaseActivity) context;
        // The message object itself is the key in pendingRows, so whoever handles it can find this
        // holder by it; dictId and position travel in its data for fillRow's checks.
        Message message = activity.rowHandler.obtainMessage(0);
        message.getData().putInt("dictId", getDictionary().getId());
        message.getData().putInt("position", position);
        activity.pendingRows.put(message, holder);
        message.sendToTarget();
        return view;
    }

    /** Fills the row, unless it shows another position or dictionary by now. */
    final void fillRow(int dictId, int position, ViewHolderList holder) {
        Dictionary dictionary = getDictionary();
        // Stale fills are dropped. For example, a row laid out for position 7 and recycled for 12
        // before the fill for 7 runs now holds 12, so that fill returns; a switched dictionary or
        // a shorter list also stops it.
        if (holder == null || holder.position != position || dictionary.getId() != dictId || position >= getCount()) {
            return;
        }
        WordItem item = dictionary.findWord(null, position, false);
        holder.text.setText(item.getWord());
        if (position != selection) {
            // a recycled row loses the mark of the word looked up
            holder.unmark();
        }
        // A sound index of -1 hides the button. The listener is replaced on each fill, so a
        // recycled button plays this row's word.
        holder.sound.setVisibility(item.getSoundIndex() != -1 ? View.VISIBLE : View.GONE);
        holder.sound.setOnClickListener(new PlaySoundClickListener(holder, getPlaySound(), position));
    }

    /** Moves the list to the word nearest to the field's text. */
    final void followText(EditText editText) {
        String text = editText.getText().toString();
        // Empty or blank text leaves the list position and selection as they were.
        if (getDictionary() == null || text.trim().length() == 0) {
            return;
        }
        // The nearest index also decides in fillRow which row keeps its mark.
        selection = getDictionary().nearest(text);
        ((ListView) ((Activity) context).findViewById(android.R.id.list)).setSelection(selection);
    }

    /** Refreshes the list and follows the typed text. */
    final void refresh() {
        // Notifying first lets the list take the new count, for example after a dictionary switch,
        // before it is moved.
        notifyDataSetChanged();
        followText(getEditText());
    }
}
