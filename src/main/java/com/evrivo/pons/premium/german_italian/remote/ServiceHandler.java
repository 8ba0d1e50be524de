/*
 * Carries out the requests that EvrivoService queues on its worker thread, and answers each with a
 * broadcast whose action toBroadcastAction derives from the request action. Message 1 describes
 * the default dictionary and its reverse, 2 returns article texts for a word or index, 4 returns
 * the headword at an index, 5 returns the article ids for a word, and 3 broadcasts an error code.
 * resolveDictionary picks the dictionary and records in usedDefaultDictionary whether it fell
 * back; findWord and the later dictionary switch depend on that flag. Codes sent here are 1 for an
 * invalid request, 2 for a failed lookup, and 4 for a reply with similar words.
 */
package com.evrivo.pons.premium.german_italian.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.premium.german_italian.ClientState;
import com.evrivo.pons.premium.german_italian.Dictionary;
import com.evrivo.pons.premium.german_italian.Direction;
import com.evrivo.pons.premium.german_italian.Language;
import com.evrivo.pons.premium.german_italian.WordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

final class ServiceHandler extends Handler {
    /**
     * Cleared for each message and set by resolveDictionary when it falls back to the default
     * dictionary.
     */
    boolean usedDefaultDictionary;
    /**
     * Set when an engine call throws; it is checked right after each try block.
     */
    boolean failed;
    final EvrivoService service;

    public ServiceHandler(EvrivoService evrivoService, Looper looper) {
        super(looper);
        this.service = evrivoService;
    }

    /**
     * Copies the dictionary's descriptive fields into a DictionaryInfo, reading texts in the
     * requested interface language; the second getText argument selects which text.
     */
    private static DictionaryInfo buildInfo(Dictionary dictionary, int languageId) {
        DictionaryInfo dictionaryInfo = new DictionaryInfo();
        IDictionaryInfo info = dictionary.getInfo();
        dictionaryInfo.action = "com.evrivo.pons.premium.german_italian";
        dictionaryInfo.author = info.getText(languageId, 9);
        dictionaryInfo.dictId = info.getDictID();
        dictionaryInfo.dictName = info.getText(languageId, 2);
        dictionaryInfo.dir = dictionary.getDirection().getCode();
        dictionaryInfo.countArticles = info.getNumberOfWords();
        dictionaryInfo.shortName = info.getText(languageId, 3);
        dictionaryInfo.version = dictionary.getVersion();
        dictionaryInfo.webUrl = info.getText(languageId, 10);
        return dictionaryInfo;
    }

    // Falls back to the default dictionary when neither id nor direction selects one
    private Dictionary resolveDictionary(int dictionaryId, String direction) {
        Dictionary dictionary = null;
        // An id takes precedence over a direction. With id -1, a direction such as "de-it" is
        // split into two language codes; any other shape, such as "de", leaves the dictionary null
        // and leads to the fallback.
        if (dictionaryId != -1) {
            dictionary = this.service.dictionaryBundle.getDictionary(dictionaryId);
        } else if (direction != null) {
            String[] split = direction.split("-");
            if (split.length == 2) {
                dictionary = this.service.dictionaryBundle.getDictionary(new Direction(Language.fromCode(split[0]).getId(), Language.fromCode(split[1]).getId()));
            }
        }
        if (dictionary == null) {
            dictionary = this.service.dictionaryBundle.getDefaultDictionary();
            this.usedDefaultDictionary = true;
        }
        return dictionary;
    }

    /**
     * Uses the flag set by the latest resolveDictionary, so it must be called after it; after a
     * fallback it calls findWordInAll instead of findWord.
     */
    private WordItem findWord(String word, int articleId) {
        if (this.usedDefaultDictionary) {
            return this.service.dictionary.findWordInAll(word, articleId, true);
        }
        return this.service.dictionary.findWord(word, articleId, true);
    }

    /**
     * Queues a case 3 message instead of broadcasting directly, so the error goes out after the
     * current message: the code is in arg1 and the reply action in obj.
     */
    private void sendError(String action, int code) {
        sendMessage(Message.obtain(this, 3, code, 0, action));
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages 1 and 3 carry little or no data, so here getInt yields 0 and getString yields
        // null; those cases do not use these values.
        int dictId = message.getData().getInt("dictId");
        String dir = message.getData().getString("dir");
        int wordId = message.getData().getInt("wordId");
        String word = message.getData().getString("word");
        String broadcastAction = EvrivoService.toBroadcastAction(message.getData().getString("action"));
        // Reset so that a fallback in an earlier request cannot affect this one.
        this.usedDefaultDictionary = false;
        switch (message.what) {
            case 1:
                String language = (String) message.obj;
                if (language == null) {
                    // English is used when the caller gives no language.
                    language = "en";
                }
                int languageId = Language.fromLocale(language).getId();
                this.service.dictionary = this.service.dictionaryBundle.getDefaultDictionary();
                HashMap infos = new HashMap(2);
                // These two keys become the names in the reply; the second is added only when a
                // reverse dictionary exists.
                infos.put("com.evrivo.pons.premium.german_italian.1", buildInfo(this.service.dictionary, languageId));
                if (this.service.dictionary.hasReverse()) {
                    infos.put("com.evrivo.pons.premium.german_italian.2", buildInfo(this.service.dictionary.getReverse(), languageId));
                }
                Intent intent = new Intent(broadcastAction);
                // A names array plus one bundle per name: the layout ManagerInfoReceiver reads.
                intent.putExtra("names", (String[]) infos.keySet().toArray(new String[infos.keySet().size()]));
                for (String name : (Set<String>) infos.keySet()) {
                    DictionaryInfo dictionaryInfo = (DictionaryInfo) infos.get(name);
                    Bundle bundle = new Bundle();
                    bundle.putString("action", dictionaryInfo.action);
                    bundle.putInt("dictId", dictionaryInfo.dictId);
                    bundle.putString("dictName", dictionaryInfo.dictName);
                    bundle.putString("shortName", dictionaryInfo.shortName);
                    bundle.putString("author", dictionaryInfo.author);
                    bundle.putString("webUrl", dictionaryInfo.webUrl);
                    bundle.putString("version", dictionaryInfo.version);
                    bundle.putInt("countArticles", dictionaryInfo.countArticles);
                    bundle.putString("dir", dictionaryInfo.dir);
                    intent.putExtra(name, bundle);
                }
                this.service.sendBroadcast(intent);
                return;
            case 2:
                String type = message.getData().getString("type");
                // The request is invalid if the type is neither text/plain nor text/html, or if
                // neither a word nor an index is given. For example, text/html with word null and
                // wordId 5 is valid.
                boolean invalidRequest = (type == null || !(type.equals("text/plain") || type.equals("text/html"))) ? true : word == null && wordId == -1;
                if (invalidRequest) {
                    sendError(broadcastAction, 1);
                    return;
                }
                this.service.dictionary = resolveDictionary(dictId, dir);
                // -1 means no index; any other value must be in [0, word count). For example, with
                // 100 words, 100 is rejected with code 1.
                if ((wordId >= this.service.dictionary.getWordCount() || wordId < 0) && wordId != -1) {
                    sendError(broadcastAction, 1);
                    return;
                }
                if (word != null) {
                    word = word.trim();
                }
                // With a word, its trimmed text is searched; with only an index, word is null and
                // the index alone is passed.
                WordItem wordItem = findWord(word, wordId);
                if (wordItem == null) {
                    sendError(broadcastAction, 2);
                    return;
                }
                // After a fallback, the found item names its own dictionary, and that dictionary
                // serves the articles.
                if (this.usedDefaultDictionary) {
                    this.service.dictionary = this.service.dictionaryBundle.getDictionary(wordItem.getDictionaryKey());
                }
                this.failed = false;
                // No exact article: reply with error 4 and a list of similar words
                if (wordItem.getIndex() == -1 && wordItem.getReference() == null) {
                    try {
                        // The similar words are read from the returned dictionary and sent in full
                        // as the data list.
                        Dictionary similar = this.service.dictionary.findSimilar(wordItem.getText(), 10);
                        int count = similar.getWordCount();
                        ArrayList<String> words = new ArrayList<>(count);
                        for (int index = 0; index < count; index++) {
                            words.add(similar.getWord(index));
                        }
                        Intent intent2 = new Intent(broadcastAction);
                        intent2.putExtra("error", Integer.toString(4));
                        intent2.putStringArrayListExtra("data", words);
                        this.service.sendBroadcast(intent2);
                    } catch (sldExceptionInternal ex) {
                        this.failed = true;
                    } catch (sldExceptionResource ex) {
                        this.failed = true;
                    }
                    // An engine error replaces the similar-word reply with error 2; the try block
                    // throws before its broadcast, so only one reply goes out.
                    if (this.failed) {
                        sendError(broadcastAction, 2);
                        return;
                    }
                    return;
                }
                // The item becomes the shared current word before any of its articles are loaded.
                wordItem.prepare();
                wordItem.setMarked(true);
                ClientState.setCurrentWord(wordItem);
                ArrayList articleIds = this.service.dictionary.getArticleIds(wordItem);
                ArrayList<String> articles = new ArrayList<>(articleIds.size());
                // An external item yields a single text from ServiceTranslation, which uses the
                // dictionary chosen above.
                if (wordItem.isExternal()) {
                    articles.add(this.service.translation.translate(wordItem));
                } else {
                    Iterator it = articleIds.iterator();
                    while (it.hasNext()) {
                        try {
                            // After each load, the text is read from ClientState.article, so loads
                            // and reads must stay paired in this order.
                            this.service.dictionary.loadArticle(((Integer) it.next()).intValue());
                        } catch (sldExceptionInternal ex) {
                            this.failed = true;
                        } catch (sldExceptionResource ex) {
                            this.failed = true;
                        }
                        // One failed article cancels the whole reply with error 2, and any texts
                        // already collected are dropped.
                        if (this.failed) {
                            sendError(broadcastAction, 2);
                            return;
                        } else if (type.equals("text/plain")) {
                            articles.add(ClientState.article.getPlainText().toString());
                        } else {
                            articles.add(ClientState.article.getHtmlText().toString());
                        }
                    }
                }
                Intent intent3 = new Intent(broadcastAction);
                intent3.putStringArrayListExtra("data", articles);
                this.service.sendBroadcast(intent3);
                return;
            case 3:
                // Error replies come from sendError and from EvrivoService when loading fails; the
                // code is sent as a string extra.
                String targetAction = (String) message.obj;
                int code = message.arg1;
                Intent intent4 = new Intent(targetAction);
                intent4.putExtra("error", Integer.toString(code));
                this.service.sendBroadcast(intent4);
                return;
            case 4:
                String articleName = null;
                this.failed = false;
                this.service.dictionary = resolveDictionary(dictId, dir);
                // Unlike case 2, an index is required here, so -1 is rejected too; 0 is the first
                // word.
                if (wordId >= this.service.dictionary.getWordCount() || wordId < 0) {
                    sendError(broadcastAction, 1);
                    return;
                }
                try {
                    articleName = this.service.dictionary.getWord(wordId);
                } catch (sldExceptionInternal ex) {
                    this.failed = true;
                } catch (sldExceptionResource ex) {
                    this.failed = true;
                }
                if (this.failed) {
                    sendError(broadcastAction, 2);
                    return;
                }
                Intent intent5 = new Intent(broadcastAction);
                intent5.putExtra("data", articleName);
                this.service.sendBroadcast(intent5);
                return;
            case 5:
                this.service.dictionary = resolveDictionary(dictId, dir);
                // The dictionary is resolved before the word check, so a request without a word
                // still changes service.dictionary.
                if (word == null) {
                    sendError(broadcastAction, 1);
                    return;
                }
                // Only the trimmed word is searched; any index in the request is ignored.
                WordItem found = findWord(word.trim(), -1);
                if (found == null) {
                    sendError(broadcastAction, 2);
                    return;
                }
                if (this.usedDefaultDictionary) {
                    this.service.dictionary = this.service.dictionaryBundle.getDictionary(found.getDictionaryKey());
                }
                // Replies with the found item's article ids as an integer list, taken from its own
                // dictionary after a fallback.
                ArrayList foundIds = this.service.dictionary.getArticleIds(found);
                Intent intent6 = new Intent(broadcastAction);
                intent6.putIntegerArrayListExtra("data", foundIds);
                this.service.sendBroadcast(intent6);
                return;
            default:
                return;
        }
    }
}
