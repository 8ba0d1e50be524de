/*
 * Robolectric tests of how the base in stubs/base becomes articles. They cover an entry's HTML
 * with styles, links, sound and plain text, and the table "Deklination" kept out of the article
 * and rendered alone. They also cover the status page of an entry not open to the edition,
 * inflected forms found through morphology, and the styled short text with its block limit. Each
 * test starts from the base copied into the app's base directory and loaded by the launcher.
 */
package com.evrivo.pons.premium.german_italian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.SimpleSpannableBuilder;
import com.evrivo.pons.premium.german_italian.translation.builder.WrongBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private final EvriVoApplication app = (EvriVoApplication) RuntimeEnvironment.getApplication();
    private Launcher launcher;

    @Before
    public void loadBase() throws Exception {
        // Overwrites the app's base directory with the stub files before loading, so every test
        // sees the same base.
        AppHost.installBase(app);
        launcher = app.getLauncher();
        assertTrue(launcher.a(false, false));
    }

    /** Opens the word's article as Start does and returns its HTML. */
    private String open(String word) throws Exception {
        Dictionary dictionary = launcher.getBundle().getDefaultDictionary();
        // findWord gets the text and -1 for the index, and the returned item's index names the
        // article to load.
        WordItem item = dictionary.findWord(word, -1, true);
        // Set before loadArticle, because the loaded article belongs to the current word and
        // ClientState.article is read afterwards.
        ClientState.setCurrentWord(item);
        dictionary.loadArticle(item.getIndex());
        return ClientState.article.getHtmlText().toString();
    }

    @Test
    public void demoEntryRendersAsHtmlWithPlainText() throws Exception {
        String html = open("Haus");
        // The page opens with the script defining g(w,l), which every word link calls; "Hütte"
        // links with language 1.
        assertTrue(html.startsWith("<HTML>\n<script>function g(w,l){var d=1;"));
        assertTrue(html.contains(".S2 {") && html.contains("font-weight: bold;"));
        assertTrue(html.contains("<div class='line title'>Haus</div>"));
        assertTrue(html.contains("[haʊs]"));
        assertTrue(html.contains("javascript:g('Hütte',1)"));
        assertTrue(html.contains("<img class='sound'") && html.contains("sound:/1/0"));
        assertTrue(html.endsWith("</body></HTML>"));
        String plain = ClientState.article.getPlainText().toString();
        // The plain text is gathered alongside the HTML and holds the translation without any tag.
        assertTrue(plain.contains("casa") && !plain.contains("<"));
    }

    @Test
    public void tableStandsAsLinkAndRendersAlone() throws Exception {
        String html = open("Buch");
        // In the article the table is only a link, and none of its rows, such as "die Bücher", is
        // written.
        assertTrue(html.contains("<a href=\"table:Deklination\">") && !html.contains("die Bücher"));
        // The launcher's first listener is the HTML builder, and renderTable writes the named
        // table with its rows and cells as a page of its own.
        String table = ((HtmlBuilder) launcher.listeners[0]).renderTable("Deklination");
        assertTrue(table.contains("<table border='1'><tr><td>"));
        assertTrue(table.contains("die Bücher</span></td></tr></table></body></HTML>"));
    }

    @Test
    public void entryNotMarkedDemoShowsTheStatusPage() throws Exception {
        String html = open("Brot");
        assertTrue(html.contains("not registered"));
        assertTrue(html.contains("<a href=\"http://Registration/com.evrivo.pons.premium.german_italian\">Registration</a>"));
        assertTrue(html.contains("<a href=\"" + WindowBuy.getBuyUrl(app) + "\">Buy</a>"));
        assertFalse(html.contains("pane"));
        assertTrue(ClientState.article.getPlainText().toString().contains("Registration Buy www.vendor-support.example/support"));
        // registration data saved (as by the engine after a key) changes the text, not the entry's lock
        RegistrationHandler.create(app).writeRegistrationData(1, new int[] {1});
        String registered = open("Brot");
        assertTrue(registered.contains("not part of your edition") && registered.contains(Start.getBuyUri(app) + "\">Buy"));
        assertFalse(registered.contains("pane"));
    }

    @Test
    public void inflectedFormFindsItsEntryAndShowsTheForms() throws Exception {
        Dictionary dictionary = launcher.getBundle().getDefaultDictionary();
        WordItem plural = dictionary.findWord("Häuser", -1, true);
        // Looking up the plural returns the entry word, with morphology mode 1 recorded.
        assertEquals("Haus", plural.getWord());
        assertEquals(1, plural.getMorphoState().getMode());
        String html = open("Häuser");
        // In mode 1 the forms of the looked-up word come after the translation.
        assertTrue(html.indexOf("Forms of Häuser:") > html.indexOf("casa"));
        assertTrue(html.contains(" Nominativ Plural."));
        // the entry word listed as a form: its forms come before the title
        String entry = open("Haus");
        assertEquals(5, ClientState.getCurrentWord().getMorphoState().getMode());
        assertTrue(entry.indexOf("Forms of Haus:") < entry.indexOf("<div class='line title'>Haus</div>"));
    }

    @Test
    public void shortStyledTranslationStopsAtItsLimit() throws Exception {
        // Built like the widget's builder but with no registration and a limit of 20, which holds
        // the whole short text of Wasser.
        SimpleSpannableBuilder builder = new SimpleSpannableBuilder(null, app, 20);
        StartThread base = new StartThread(app, new sldTranslatorListener[] {builder, new WrongBuilder(null, app)});
        base.load();
        Dictionary dictionary = base.getBundle().getDefaultDictionary();
        WordItem water = dictionary.findWord("Wasser", -1, false);
        ClientState.setCurrentWord(water);
        dictionary.loadArticle(water.getIndex());
        SpannableStringBuilder text = builder.getSpannable();
        assertEquals("Wasser n acqua (H2O, m2)", text.toString());
        StyleSpan bold = text.getSpans(0, 6, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // indexOf("2O") finds the 2 of H2O, which must be subscript. The next-to-last character is
        // the 2 of "m2)", which must be superscript.
        assertEquals(1, text.getSpans(text.toString().indexOf("2O"), text.toString().indexOf("2O") + 1, SubscriptSpan.class).length);
        assertEquals(1, text.getSpans(text.length() - 2, text.length() - 1, SuperscriptSpan.class).length);

        // A second base with a limit of 3 cuts the same article down to "Wasser n acqua".
        SimpleSpannableBuilder shortBuilder = new SimpleSpannableBuilder(null, app, 3);
        StartThread shortBase = new StartThread(app, new sldTranslatorListener[] {shortBuilder, new WrongBuilder(null, app)});
        shortBase.load();
        // Set again because this base's dictionary loads the current word's article.
        ClientState.setCurrentWord(water);
        shortBase.getBundle().getDefaultDictionary().loadArticle(water.getIndex());
        assertEquals("Wasser n acqua", shortBuilder.getSpannable().toString());
    }
}
