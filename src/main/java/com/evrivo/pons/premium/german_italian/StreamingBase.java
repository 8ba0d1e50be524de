/*
 * Downloads the base's files from a server into ".tmp" files of the base directory while updating
 * the dialog's progress views. start builds each URL as baseUrl plus the file name, counts the
 * parts not skipped and hands everything to StreamingDownloadTask on a new thread. That task calls
 * downloadFile for each file, which streams the response into its temporary file, adds up byte
 * counts and posts a progress updater to the main thread after each buffer. cancelDownload only
 * sets a flag that the copy loop checks, and sendStatus and deleteTempFiles serve the task's
 * outcome and cleanup.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the base's files into temporary files of the base directory, on a thread of its own
 * (StreamingDownloadTask), showing the progress in the views of the download dialog. Its outcome goes to
 * LoadBaseMessageHandler: 0 cancelled, 1 downloaded, 2 failed.
 */
final class StreamingBase {
    /** Receives the outcome; LoadBase sets it. */
    static Handler messageHandler;
    /**
     * Written by cancelDownload and read by the copy loop on the download thread; volatile makes
     * the write visible there.
     */
    volatile boolean cancelled;
    final Context context;
    int currentPart;
    int totalParts;
    long downloadedBytes;
    long receivedBytes;
    final ProgressBar progressBar;
    final TextView statusText;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    StreamingBase(Context context, View view) {
        this.context = context;
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        statusText = (TextView) view.findViewById(R.id.status);
        view.findViewById(R.id.cancel).setOnClickListener(new StreamingBaseClickListener(this));
    }

    /** Starts downloading the files not skipped, of the given total size, from baseUrl. */
    void start(String baseUrl, String[] fileNames, ArrayList<Integer> skip, long totalSize) {
        String[] urls = new String[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) {
            urls[i] = baseUrl + fileNames[i];
        }
        // Five files with two indexes in skip give totalParts 3.
        totalParts = fileNames.length - skip.size();
        new Thread(new StreamingDownloadTask(this, 0, skip, urls, fileNames, totalSize, 0)).start();
    }

    void cancelDownload() {
        cancelled = true;
    }

    void downloadFile(String url, String tmpName, long fileSize, int flags, String fileName) throws IOException {
        // Steps 1, 2, …, totalParts and wraps to 1: with 3 parts, 3 becomes 1; start must have set
        // a nonzero totalParts first.
        currentPart = currentPart % totalParts + 1;
        receivedBytes = 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A status other than 200 becomes an IOException that names the file; the finally
            // block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(fileName + ": HTTP " + connection.getResponseCode());
            }
            File dir = StartThread.getBaseDir(context);
            dir.mkdirs();
            // The base directory is created if needed, and an existing file of the same tmpName is
            // overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, tmpName))) {
                byte[] buffer = new byte[8192];
                // The loop stops at end of stream, on a read of zero bytes or on cancel; a
                // cancelled file keeps its partial bytes, and they are still added to
                // downloadedBytes below.
                for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    receivedBytes += n;
                    // The views may only be touched on the main thread, so each buffer posts a
                    // fresh updater carrying this file's size.
                    uiHandler.post(new StreamingProgressUpdater(this, fileSize));
                }
            }
        } finally {
            connection.disconnect();
        }
        // downloadedBytes adds up across all files, while receivedBytes covers only the file in
        // progress.
        downloadedBytes += receivedBytes;
        receivedBytes = 0;
    }

    static void sendStatus(int what, String message) {
        // messageHandler must be set before any status is sent; what is the outcome code and the
        // text goes under "Error".
        Message status = messageHandler.obtainMessage(what);
        status.getData().putString("Error", message);
        status.sendToTarget();
    }

    static void deleteTempFiles(StreamingBase base) {
        // listFiles returns null when the directory is missing. Every ".tmp" file there is
        // deleted, not only those of this download.
        File[] files = StartThread.getBaseDir(base.context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                }
            }
        }
    }
}
