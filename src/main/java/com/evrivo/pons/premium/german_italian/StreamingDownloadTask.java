/*
 * Background job that downloads up to six files of a streaming package and retries on failure.
 * Each attempt walks indices 0 to 5, skips those in skipIndices and downloads each remaining file
 * into a .tmp file; the first exception ends the attempt. The outcome goes out through
 * StreamingBase.sendStatus: 0 on user cancel, 1 on success, and 2 after the third failed attempt,
 * when the temp files are also deleted. The job sleeps three seconds between failed attempts.
 */
package com.evrivo.pons.premium.german_italian;

import android.util.Log;

import java.util.ArrayList;

final class StreamingDownloadTask implements Runnable {
    final StreamingBase base;
    /**
     * Bytes already on disk before this task starts; the progress count starts here.
     */
    final long byteOffset;
    /**
     * contains compares against boxed Integer values, so the skip indices must be stored as
     * Integer.
     */
    final ArrayList skipIndices;
    final String[] fileUrls;
    final String[] fileNames;
    final long fileSize;
    final int downloadFlags;

    StreamingDownloadTask(StreamingBase base, long byteOffset, ArrayList skipIndices, String[]  fileUrls, String[] fileNames, long fileSize, int downloadFlags) {
        this.base = base;
        this.byteOffset = byteOffset;
        this.skipIndices = skipIndices;
        this.fileUrls = fileUrls;
        this.fileNames = fileNames;
        this.fileSize = fileSize;
        this.downloadFlags = downloadFlags;
    }

    @Override
    public final void run() {
        Exception ex = null;
        // Set once before the first attempt and not again between retries.
        base.downloadedBytes = byteOffset;
        int attemptsCount = 0;
        // запускаем фоновую загрузку каждого файла
        do {
            attemptsCount ++;
            ex = null;
            // сохраняем исключение, прервавшее текущую попытку
            for (int i = 0; i < 6; i++) {
                try {
                    // cancelled is checked before each file, so a cancel stops any later file from
                    // starting.
                    if (base.cancelled == false && skipIndices.contains(i) == false) {
                        base.downloadFile(fileUrls[i], "/" + fileNames[i] + ".tmp", fileSize, downloadFlags, fileNames[i]);
                    }
                } catch (Exception _ex) {
                    ex = _ex;
                    Log.e(getClass().getName(), "Unable to initialize the download for fileUrl=" + fileUrls[i], ex);
                    // The remaining files of this attempt are not tried, and the next attempt
                    // starts again from index 0.
                    break;
                }
            }
            // выходим если пользователь сам отменил загрузку
            if (base.cancelled == true) {
                // Cancel takes precedence over both success and failure and is never retried.
                StreamingBase.sendStatus(0, "");
                break;
            }
            if (base.cancelled == false && ex == null) {
                StreamingBase.sendStatus(1, "NO_ERROR");
                break;
            }
            else if (base.cancelled == false && attemptsCount >= 3) {
                StreamingBase.deleteTempFiles(base);
                StreamingBase.sendStatus(2, ex == null ? null : ex.getMessage());
                break;
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // An interrupt is printed, and the next attempt starts at once.
                e.printStackTrace();
            }
        } while (true);
    }
}
