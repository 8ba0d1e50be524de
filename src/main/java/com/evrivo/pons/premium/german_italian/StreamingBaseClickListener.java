/*
 * Passes a click on the download cancel button to StreamingBase.cancelDownload.
 */
package com.evrivo.pons.premium.german_italian;

import android.view.View;

// обработчик нажатия на кнопку отмены загрузки
final class StreamingBaseClickListener implements View.OnClickListener {
    final StreamingBase base;

    StreamingBaseClickListener(StreamingBase base) {
        this.base = base;
    }

    @Override
    public final void onClick(View v) {
        base.cancelDownload();
    }
}
