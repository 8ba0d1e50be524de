package com.evrivo.pons.premium.german_italian;

/**
 * A word of a dictionary's list as found by a lookup. Index is the article's index, -1 when only the
 * nearest word (wordIndex) was found; reference is the base form an inflected word led to.
 */
public class WordItem {
    private final Dictionary dictionary;
    private final String word;
    private final String text;
    private final int index;
    private final int wordIndex;
    private final int listIndex;
    private final int soundIndex;
    /**
     * Reference and morphoState stay null until setMorphology is called.
     */
    private String reference;
    private MorphoState morphoState;
    private boolean marked;

    WordItem(Dictionary dictionary, String word, String text, int index, int wordIndex, int listIndex, int soundIndex) {
        this.dictionary = dictionary;
        this.word = word;
        this.text = text;
        this.index = index;
        this.wordIndex = wordIndex;
        this.listIndex = listIndex;
        this.soundIndex = soundIndex;
    }

    /**
     * Each call replaces both values together.
     */
    final void setMorphology(String reference, MorphoState morphoState) {
        this.reference = reference;
        this.morphoState = morphoState;
    }

    final Dictionary getDictionary() {
        return dictionary;
    }

    public String getWord() {
        return word;
    }

    /** The text that was looked up. */
    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public int getListIndex() {
        return listIndex;
    }

    public String getReference() {
        return reference;
    }

    public int getDictionaryKey() {
        return dictionary.getId();
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    /**
     * The sound key and the dictionary key both return the dictionary's id.
     */
    public int getSoundKey() {
        return dictionary.getId();
    }

    /**
     * The base item never has an anchor.
     */
    public String getAnchor() {
        return null;
    }

    public MorphoState getMorphoState() {
        return morphoState;
    }

    /**
     * hasTitle is the inverse of isEmptyEntry, and isEmptyEntry and isSuggestion use the same
     * test. A nearest-word match (index -1) is therefore both empty and a suggestion.
     */
    public boolean hasTitle() {
        return index != -1;
    }

    public boolean isEmptyEntry() {
        return index == -1;
    }

    /**
     * Items of this class are always local and always shown.
     */
    public boolean isExternal() {
        return false;
    }

    public boolean isSuggestion() {
        return index == -1;
    }

    public boolean isVisibleTranslation() {
        return true;
    }

    /** Makes the item the one whose article is loaded next. */
    public void prepare() {
        ClientState.setCurrentWord(this);
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
