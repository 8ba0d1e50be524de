/*
 * Handles a choice in Start's list dialog. Item 0 opens AboutActivity for the current dictionary.
 * Any later item opens TranslateActivity for a word of that dictionary, with type 102, CLEAR_TOP
 * and request code 201. The dialog is dismissed in every case.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.DialogInterface;
import android.content.Intent;

final class StartDialogClickListener implements DialogInterface.OnClickListener
{
    final Start start;

    StartDialogClickListener(Start start)
    {
        super();
        this.start = start;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(which == 0)
        {
            start.startActivity(new Intent(start, AboutActivity.class).putExtra("dictId", start.getDictionary().getId()));
        } 
        else
        {
            // Items are shifted by one, so which 3 gives wordId 2. An index outside 0 to
            // getListCount()-1 opens nothing, including the negative which values of dialog
            // buttons.
            int wordId = which - 1;

            if(wordId >= 0 && wordId < start.getDictionary().getListCount())
            {
                int dictId = start.getDictionary().getId();
                Intent intent = new Intent(start, TranslateActivity.class);
                intent.putExtra("type", 102);
                intent.putExtra("dictId", dictId);
                intent.putExtra("wordId", wordId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                start.startActivityForResult(intent, 201);
            }
        }
        dialog.dismiss();
    }
}
