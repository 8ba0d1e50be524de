package com.evrivo.pons.premium.german_italian;

import android.content.res.Resources;
import android.util.Base64;

import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the article renderer.
 */
public final class TranslationUtils {
    private TranslationUtils() {
    }

    public static String toBase64(byte[] data) {
        // NO_WRAP keeps the output on one line, with no newlines inside markup.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The PNG of the sound button. */
    public static byte[] loadIconData(Resources resources) {
        // Copies the raw resource in 1 KB reads until the stream ends.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resources.openRawResource(R.drawable.sound)) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure gives an empty array, never null.
            return new byte[0];
        }
        return out.toByteArray();
    }

    /**
     * A table of an article: the blocks from its opening to its closing metadata block.
     */
    public static class Table {
        public final String name;
        public final TranslationStyledBlock startBlock;
        /**
         * Not set by the constructor; it stays null until assigned.
         */
        public TranslationStyledBlock endBlock;

        public Table(String name, TranslationStyledBlock startBlock) {
            this.name = name;
            this.startBlock = startBlock;
        }

        public TranslationStyledBlock getStartBlock() {
            return startBlock;
        }

        public TranslationStyledBlock getEndBlock() {
            return endBlock;
        }
    }

    /**
     * The tables that a formatter has met in an article.
     */
    public interface TableProvider {
        Table findTable(String name);

        void releaseTable(Table table);
    }
}
