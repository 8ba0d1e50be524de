/*
 * Shows one rendered article, or with intent type 102 a page listing a base's words, in a WebView,
 * and handles every link clicked in it. The WebViewClient routes each navigation to openLink,
 * which returns a word to the caller, plays a sound, opens a list entry's or table's page in
 * place, or starts another screen. An article page is read from ClientState.article, which the
 * dictionary's load calls fill, so openLink shows it again right after loading a list entry.
 */
package com.evrivo.pons.premium.german_italian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;
import com.evrivo.ui.ThemeActivity;

/**
 * Shows the current article (ClientState.article) or, with type 102, a list of the base, and follows
 * the links in it.
 */
public class TranslateActivity extends ThemeActivity {
    WebView translationView;
    boolean pageLoading;
    private WindowTranslate window;
    private Launcher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translate);
        launcher = ((EvriVoApplication) getApplication()).getLauncher();
        // Type 102 selects a list page built from the dictId and wordId extras instead of the
        // current article.
        boolean isList = getIntent().getIntExtra("type", 0) == 102;
        window = new WindowTranslate(this, isList);
        translationView = (WebView) findViewById(R.id.translation);
        translationView.getSettings().setJavaScriptEnabled(true);
        translationView.setOnKeyListener(new WindowTranslateKeyListener(window));
        translationView.setOnLongClickListener(new WindowTranslateLongClickListener(window));
        final TranslateFlagCallback loading = new TranslateActivityFlagListener(this);
        translationView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setFlag();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loading.clearFlag();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openLink always returns true, so the WebView never navigates on its own and
                // every link goes through openLink.
                return openLink(url);
            }
        });
        // In list mode wordId is used as the list number, and dictId defaults to -1; otherwise
        // ClientState.article must already hold an article.
        show(isList ? listPage(getIntent().getIntExtra("dictId", -1), getIntent().getIntExtra("wordId", 0))
                : ClientState.article.getHtmlText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroy task is posted to this thread's looper, so it runs after onDestroy has
        // returned.
        new Handler().post(new TranslateDestroyTask(this));
    }

    private void show(String html) {
        // The asset base URL lets the HTML load bundled files by relative path.
        translationView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    private String listPage(int dictId, int list) {
        Dictionary dictionary = launcher.getBundle().getDictionary(dictId);
        StringBuilder page = new StringBuilder("<html><body>");
        try {
            // Names and words are HTML-encoded. Each word links to entry:/dictId/list/index, so
            // the first word of list 4 in dictionary 1 gives entry:/1/4/0, which openLink reads
            // back from path segments 0, 1 and the last.
            page.append("<h3>").append(TextUtils.htmlEncode(dictionary.getListName(list).toString())).append("</h3>");
            String[] words = dictionary.getListWords(list);
            for (int i = 0; i < words.length; i++) {
                page.append("<p><a href=\"entry:/").append(dictId).append('/').append(list).append('/').append(i)
                        .append("\">").append(TextUtils.htmlEncode(words[i])).append("</a></p>");
            }
        } catch (sldExceptionResource | sldExceptionInternal e) {
            // A load error replaces the rest of the page with its message; String.valueOf prints
            // "null" when there is none.
            page.append(TextUtils.htmlEncode(String.valueOf(e.getMessage())));
        }
        return page.append("</body></html>").toString();
    }

    /** Follows a link of the article; true when it was handled here. */
    final boolean openLink(String url) {
        Uri uri = Uri.parse(url);
        if ("dict".equals(uri.getScheme())) {
            String language = uri.getQueryParameter("lang");
            setResult(RESULT_OK, new Intent().putExtra("word", uri.getFragment())
                    .putExtra("language", language != null ? Integer.parseInt(language) : -1));
            finish();
        } else if ("sound".equals(uri.getScheme())) {
            // The first path segment is the dictionary number and the last is the sound's index in
            // it.
            Dictionary dictionary = launcher.getBundle().getDictionary(Integer.parseInt(uri.getPathSegments().get(0)));
            ((Start) launcher.b).playSound(dictionary, Integer.parseInt(uri.getLastPathSegment()));
        } else if ("entry".equals(uri.getScheme())) {
            // an entry of a list page: its article, shown here
            try {
                launcher.getBundle().getDictionary(Integer.parseInt(uri.getPathSegments().get(0)))
                        .loadListArticle(Integer.parseInt(uri.getPathSegments().get(1)), Integer.parseInt(uri.getLastPathSegment()));
            } catch (sldExceptionInternal | sldExceptionResource e) {
                // On an engine error the current page stays as it is.
                return true;
            }
            show(ClientState.article.getHtmlText().toString());
        } else if ("table".equals(uri.getScheme())) {
            // The table link's scheme-specific part is the table's name, rendered by the first
            // translator listener as an HtmlBuilder.
            show(((HtmlBuilder) launcher.listeners[0]).renderTable(uri.getSchemeSpecificPart()));
        } else if (url.startsWith("http://Registration/")) {
            startActivity(new Intent(this, WindowRegister.class));
        } else if (url.equals(WindowBuy.getBuyUrl(this))) {
            new DialogUtils(this).show();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Every branch, including an external view intent, counts as handled.
        return true;
    }
}
