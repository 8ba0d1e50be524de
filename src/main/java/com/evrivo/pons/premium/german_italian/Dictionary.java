package com.evrivo.pons.premium.german_italian;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.morphology.WordForm;
import com.evrivo.sound.SoundData;
import com.evrivo.wrappers.morphology.JNIMorphoData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One dictionary of the base (one direction): its word list, lookups with morphology, articles and
 * sounds, driven through the engine. A dictionary made by findSimilar holds only the similar words.
 */
public class Dictionary {
    private final sldDictionary core;
    private final JNIMorphoData morphology;
    private final String[] words;
    /**
     * Null until setReverse is called; once set, findWordInAll searches it too.
     */
    private Dictionary reverse;

    Dictionary(sldDictionary core, JNIMorphoData morphology) {
        this.core = core;
        this.morphology = morphology;
        this.words = null;
    }

    /**
     * A similar-words dictionary shares the parent's engine and has no morphology. Its word count
     * and words come from the array.
     */
    private Dictionary(Dictionary parent, String[] words) {
        this.core = parent.core;
        this.morphology = null;
        this.words = words;
    }

    final void setReverse(Dictionary reverse) {
        this.reverse = reverse;
    }

    final void close() {
        core.close();
        if (morphology != null) {
            morphology.close();
        }
    }

    public IDictionaryInfo getInfo() {
        return core.getInfo();
    }

    public Direction getDirection() {
        // A new object is built on each call, so compare directions with equals, not ==.
        return new Direction(getLanguage(), Language.fromCode(core.getProperty("to")).getId());
    }

    public String getVersion() {
        return core.getProperty("version");
    }

    public boolean hasReverse() {
        return reverse != null;
    }

    public Dictionary getReverse() {
        return reverse;
    }

    public String getName() {
        return getInfo().getText(getLanguage(), 2);
    }

    public int getId() {
        return getInfo().getDictID();
    }

    public int getLanguage() {
        return Language.fromCode(core.getProperty("from")).getId();
    }

    public boolean supportsPhonetics() {
        return "yes".equals(core.getProperty("phonetics"));
    }

    public int getWordCount() {
        // List 0 is the main word list; a similar-words dictionary counts its array instead.
        return words != null ? words.length : core.getWordCount(0);
    }

    public String getWord(int index) throws sldExceptionInternal, sldExceptionResource {
        return words != null ? words[index] : core.getWord(0, index);
    }

    public int getListCount() {
        return core.getListCount();
    }

    public CharSequence getListName(int list) throws sldExceptionResource {
        return core.getListName(list);
    }

    /** The words of one of the base's lists. */
    public String[] getListWords(int list) throws sldExceptionInternal {
        String[] result = new String[core.getWordCount(list)];
        for (int i = 0; i < result.length; i++) {
            result[i] = core.getWord(list, i);
        }
        return result;
    }

    /** Renders the article of an entry of one of the base's lists, which becomes the current word. */
    public void loadListArticle(int list, int index) throws sldExceptionInternal, sldExceptionResource {
        String word = core.getWord(list, index);
        // The sound index is taken from the same list as the word.
        new WordItem(this, word, word, index, index, list, core.getSoundIndex(list, index)).prepare();
        core.translate(list, index);
    }

    /** The typed text as a query: leading blanks dropped. */
    public String prepareQuery(String text) {
        // Only leading blanks are dropped: "  Haus " gives "Haus ", and null gives "".
        return text == null ? "" : text.replaceFirst("^\\s+", "");
    }

    /**
     * Finds the article of a word: by its index when id is not -1, else by the word itself and, when
     * morphology is asked for, by its base forms. A word with no article but similar words gives an item
     * with index -1 at the nearest word; with neither, null.
     */
    public WordItem findWord(String word, int id, boolean useMorphology) {
        try {
            // With an id the word is not looked up; it only becomes the item's text.
            if (id != -1) {
                return item(id, word);
            }
            if (word == null || getWordCount() == 0) {
                return null;
            }
            // find gives the nearest index even when there is no exact match, so the match is
            // checked next.
            int nearest = core.find(0, word);
            if (core.isSameWord(core.getWord(0, nearest), word)) {
                WordItem item = item(nearest, word);
                WordForm[] forms = useMorphology ? baseForms(word) : null;
                if (forms != null) {
                    item.setMorphology(null, new MorphoState(word, forms, 5));
                }
                return item;
            }
            WordForm[] forms = useMorphology ? baseForms(word) : null;
            if (forms != null) {
                for (WordForm form : forms) {
                    // The first base form with its own article wins, and the item keeps the typed
                    // word as its text.
                    if (form.translate) {
                        WordItem item = item(core.find(0, form.word), word);
                        item.setMorphology(form.word, new MorphoState(word, forms, 1));
                        return item;
                    }
                }
            }
            // A single similar word is enough to offer the nearest word.
            if (core.findSimilar(0, word, 1).length == 0) {
                return null;
            }
            // Index -1 marks that there is no article, while nearest is kept as the list position.
            return new WordItem(this, core.getWord(0, nearest), word, -1, nearest, 0, -1);
        } catch (sldExceptionInternal e) {
            // Any engine error reads as not found.
            return null;
        }
    }

    /** Index of the nearest word of the list. */
    final int nearest(String word) {
        return core.find(0, word);
    }

    /** Like findWord, and in the reverse dictionary when this one has no article for the word. */
    public WordItem findWordInAll(String word, int id, boolean useMorphology) {
        WordItem item = findWord(word, id, useMorphology);
        // The reverse dictionary is asked only for text lookups, and its item is used only when it
        // has an article. Otherwise this dictionary's result stands, even when it is null or has
        // index -1.
        if ((item == null || item.getIndex() == -1) && id == -1 && reverse != null) {
            WordItem other = reverse.findWord(word, id, useMorphology);
            if (other != null && other.getIndex() != -1) {
                return other;
            }
        }
        return item;
    }

    private WordItem item(int index, String text) throws sldExceptionInternal {
        String word = core.getWord(0, index);
        // A null text falls back to the entry word.
        return new WordItem(this, word, text != null ? text : word, index, index, 0, core.getSoundIndex(0, index));
    }

    private WordForm[] baseForms(String word) throws sldExceptionInternal {
        WordForm[] forms = morphology != null ? morphology.getBaseForms(word) : null;
        if (forms != null) {
            for (WordForm form : forms) {
                // A base form counts as translatable only when the list holds it exactly.
                form.translate = core.isSameWord(core.getWord(0, core.find(0, form.word)), form.word);
            }
        }
        return forms;
    }

    public Dictionary findSimilar(String word, int max) throws sldExceptionInternal, sldExceptionResource {
        int[] indexes = core.findSimilar(0, word, max);
        // Holds at most max words, in the order the engine gives.
        String[] similar = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            similar[i] = core.getWord(0, indexes[i]);
        }
        return new Dictionary(this, similar);
    }

    /** Ids of all articles whose entry word is the item's word (homographs). */
    public ArrayList<Integer> getArticleIds(WordItem item) {
        ArrayList<Integer> ids = new ArrayList<>();
        try {
            int index = item.getIndex();
            // A word with no article has no ids.
            if (index == -1) {
                return ids;
            }
            String word = core.getWord(0, index);
            int first = index;
            // Homographs sit next to each other. If entries 10 to 13 share the word and index is
            // 12, the walk back stops at 10 and the loop gives 10, 11, 12, 13.
            while (first > 0 && core.isSameWord(core.getWord(0, first - 1), word)) {
                first--;
            }
            for (int i = first; i < getWordCount() && core.isSameWord(core.getWord(0, i), word); i++) {
                ids.add(i);
            }
        } catch (sldExceptionInternal e) {
            // An engine error gives an empty list, never a partial one.
            ids.clear();
        }
        return ids;
    }

    /** Renders the article through the listeners given when the base was opened. */
    public void loadArticle(int articleId) throws sldExceptionInternal, sldExceptionResource {
        core.translate(0, articleId);
    }

    /** Index of the word in the list, -1 when it is not there. */
    public int findWordIndex(String word) throws IOException {
        // find always gives some index, so only an exact match is returned.
        int index = core.find(0, word);
        try {
            return core.isSameWord(core.getWord(0, index), word) ? index : -1;
        } catch (sldExceptionInternal ex) {
            // Engine errors are passed on as IOException with the cause kept.
            throw new IOException(ex);
        }
    }

    public SoundData getSound(int soundIndex) {
        try {
            return core.getSound(soundIndex);
        } catch (sldExceptionResource e) {
            return null;
        }
    }

    /** Writes the sound as a WAV file; false when there is no such sound or the file cannot be written. */
    public boolean writeSound(int soundIndex, File file) {
        SoundData sound = getSound(soundIndex);
        // With no sound, no file is written.
        if (sound == null) {
            return false;
        }
        // Samples are 16-bit mono, 2 bytes each, so 1000 samples give 2000 data bytes.
        int size = sound.data.length * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // WAV is little-endian while DataOutputStream writes big-endian, which is why every
            // value goes through reverseBytes.
            out.writeBytes("RIFF");
            // The RIFF size counts everything after it: 36 header bytes plus the data, so 2036 for
            // 1000 samples.
            out.writeInt(Integer.reverseBytes(36 + size));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // Format 1 (PCM) with 1 channel.
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sound.freq));
            // The byte rate is freq times 2 bytes per frame, so 22050 Hz gives 44100.
            out.writeInt(Integer.reverseBytes(sound.freq * 2));
            // Block align is 2, with 16 bits per sample.
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(size));
            for (short sample : sound.data) {
                out.writeShort(Short.reverseBytes(sample));
            }
            return true;
        } catch (IOException e) {
            // A failed write can leave a partial file behind.
            return false;
        }
    }
}
