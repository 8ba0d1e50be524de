/*
 * On a long click, cuts the prepared query at the edit field's cursor, keeping only the part after
 * it, and writes the result to both the field and Start's input. The long click is always
 * consumed.
 */
package com.evrivo.pons.premium.german_italian;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class LongClickCopyListener implements View.OnLongClickListener
{
    final Start start;
    final EditText text;

    LongClickCopyListener(Start start, EditText editText)
    {
        super();
        this.start = start;
        text = editText;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        int selectionEndPos;
        String currentText;
        String newText;

        selectionEndPos = text.getSelectionEnd();
        currentText     = start.getDictionary().prepareQuery(ClientState.getTypedText());
        // Empty or null prepared text leaves both the field and the input untouched.
        if(!TextUtils.isEmpty(currentText))
        {
            // For example, prepared text "haus" with the cursor at 2 in a focused field gives
            // "us". A cursor at or past the end, or an unfocused field, clears the text.
            if((selectionEndPos < currentText.length()) && text.isFocused())
            {
                newText = currentText.substring(selectionEndPos);
            } 
            else
            {
                newText = "";
            }

            text.setText(newText);
            start.setInputText(newText);
        }
        return true;
    }
}
