/*
 * Builds an HTML page for a dictionary article from translation-engine callbacks. onStart resets
 * state and writes the page header. Each text callback adds a block through the base class.
 * onFinish writes the style classes, stylesheet, title, sound button, formatted blocks and, for
 * some modes, the morphology, then closes the page. Every append goes to mainConsumer, and the
 * cache's style list becomes CSS classes named .S plus the list index. render builds a
 * morphology-only page outside the engine callbacks. renderTable reuses the formatter left by
 * onFinish to produce a page holding one table.
 */
package com.evrivo.pons.premium.german_italian.translation.builder;

import android.content.Context;
import android.os.Build;

import com.evrivo.engine.sldInfo;
import com.evrivo.morphology.WordForm;
import com.evrivo.pons.premium.german_italian.Cache;
import com.evrivo.pons.premium.german_italian.ClientState;
import com.evrivo.pons.premium.german_italian.Dictionary;
import com.evrivo.pons.premium.german_italian.ITranslationProgress;
import com.evrivo.pons.premium.german_italian.Launcher;
import com.evrivo.pons.premium.german_italian.MorphoState;
import com.evrivo.pons.premium.german_italian.MorphologyTree;
import com.evrivo.pons.premium.german_italian.R;
import com.evrivo.pons.premium.german_italian.RegistrationHandler;
import com.evrivo.pons.premium.german_italian.EvriVoApplication;
import com.evrivo.pons.premium.german_italian.Start;
import com.evrivo.pons.premium.german_italian.TranslationUtils;
import com.evrivo.pons.premium.german_italian.Utils;
import com.evrivo.pons.premium.german_italian.WordItem;
import com.evrivo.pons.premium.german_italian.translation.BlockContainer;
import com.evrivo.pons.premium.german_italian.translation.StringBuilderTranslationConsumer;
import com.evrivo.pons.premium.german_italian.translation.TranslationConsumer;
import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;
import com.evrivo.pons.premium.german_italian.translation.formatter.BaseFormatter;
import com.evrivo.pons.premium.german_italian.translation.formatter.TranslationFormatter;

import java.util.List;

/**
 * HtmlBuilder produces HTML output for article's translation.
 */
public class HtmlBuilder extends BaseBuilder {
	protected Launcher launcher;
	protected ITranslationProgress progress;
	private WordItem wordItem;
	/**
	 * Receives everything written through append, and getResult reads its content.
	 */
	private TranslationConsumer mainConsumer;
	private TranslationConsumer altConsumer;
	/**
	 * Morphology mode from the word item's morpho state, or 0 when there is none. Modes 1 and 5
	 * add morphology output.
	 */
	private int morphoMode;
	private FormattedMode formattedMode = FormattedMode.MODE_NORMAL;
	/**
	 * Kept after onFinish so that renderTable and reset can use it.
	 */
	private BaseFormatter formatter;
	/**
	 * Ordered list of styles; a style's position gives its .S class number.
	 */
	Cache cache;

	public HtmlBuilder(RegistrationHandler registration, Context context) {
		super(registration, context);
		// The application context must be an EvriVoApplication, or the cast throws.
		launcher = ((EvriVoApplication) context.getApplicationContext()).getLauncher();
	}

	/**
	 * ("Haus", false) gives " Haus," and ("Haus", true) gives " Haus.\n", which ends the list of
	 * form names.
	 */
	private static String withSeparator(final String formName, final boolean lastItem) {
		StringBuilder builder = new StringBuilder(" ");
		builder.append(formName)
				.append(lastItem ? ".\n" : ",");
		return builder.toString();
	}


	/**
	 * Writes a title block, then each word form followed by its form names, all into a private
	 * container. The whole container goes through a new TranslationFormatter that writes into this
	 * builder.
	 */
	private void appendMorphology(WordItem item) {
		MorphoState morpho = item.getMorphoState();

		if (item.hasTitle()) {
			appendTitle(Utils.getTitle(context, getDictionary().getName()));
		}

		StringBuffer morphoTitleBuffer = new StringBuffer(context.getString(R.string.morphoTitle,
				morpho.word));
		MorphologyTree formsTree = new MorphologyTree(false);
		MorphologyTree namesTree = new MorphologyTree(true);

		BlockContainer container = new BlockContainer();

		// Passing 11 uses the constructor with an explicit language, so the tree's own language is
		// ignored. isPlainText rejects language 11.
		container.add(formsTree, morphoTitleBuffer.toString().toCharArray(), 11);
		for (WordForm form : morpho.forms) {
			container.add(formsTree, withSeparator(form.word, false).toCharArray(),
					form.translate && (morpho.getMode() != 5) ? 0 : 11);
			for (int i = 0; i < form.formNames.length; i++) {
				container.add(namesTree, withSeparator(form.formNames[i], i == form.formNames.length - 1).toCharArray(),
						11);
			}
		}

		// begin, format and flush must run in this order so the formatter's output is complete
		// before the caller appends more.
		TranslationFormatter formatter = new TranslationFormatter(this, container);
		formatter.begin();
		formatter.format();
		formatter.flush();
	}

	private void appendTitle(String title) {
		append("<div class='line title'>");
		append(title);
		append("</div>\n");
	}

	/**
	 * Replaces both consumers, so any consumer set earlier through setMainConsumer or
	 * setAltConsumer is dropped here.
	 */
	private void initState() {
		this.wordItem = ClientState.getCurrentWord();
		this.cache = new Cache();
		this.mainConsumer = new StringBuilderTranslationConsumer();
		this.altConsumer = new StringBuilderTranslationConsumer();
	}

	/**
	 * Appends into HtmlBuilder all styles from the cache.
	 */
	private void appendStyles() {
		List styles = cache.getStyles();
		int count = styles.size();
		TranslationStyledBlock.Style style;
		for (int i = 0; i < count; ++i) {
			// The raw List needs a cast. With two styles the output is ".S0 {...}" then ".S1
			// {...}".
			style = (TranslationStyledBlock.Style) styles.get(i);
			append(".S");
			append(String.valueOf(i));
			append(" ");
			append(style.toString());
			append("\n");
		}
	}

	/**
	 * Leaves the style element open. appendStyles must run next, and appendStyleSheet closes the
	 * element and opens body.
	 */
	private void appendHeader() {
		append("<HTML>\n");

		// Links navigate to pseudo-URLs (dict:/DD?lang=LL#word) where DD is a dictionary
		// id and LL is a language code.
		append("<script>");
		append("function g(w,l){");
		append("var d=");
		// The id of the current dictionary is written into the script as d.
		append(String.valueOf(getDictionary().getId()));
		append(";window.location='dict:/' + d +'?lang=' + l + '#' + w;}</script>");

		append("<style>\n");
		append("a {\n color: #000000;\n text-decoration: none;\n}\n");
	}

	private void appendStyleSheet() {
		append("div.line {\n   border-width: 6px 6px 6px 6px;\n   max-width: 100%\n}\n\n");

		append("div.line.title {\n");
		append("  border-width: 6px 6px 6px 6px;\n");
		append("  -webkit-border-image: url('");
		append("data:image/png;base64,");
		append("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAAAHBSURBVHja7JdLLwNRFMfPfbRTivFINK0iyNhYiUjsSCQW1tZ2NpY+gq/hK/gEEgs7ImLBqp7R0pAI1U7MdHrvdc5UhUWlWss5d/7zODnnl/vY/Icdnd0BxvTTY3EDteC9e7ZStRi0EELIINGVKA2n0oeoHUzlJN4Gb64utqtBsDQx6Qwlk0kZi7XEgyAIwHXdWqGQd9xKZXRiytmUt9eX64nunlUnO9JLRQaltQETvjUPhkNICbZtS1QqX7hfJRZ/KZW2RjKZXm0MKAQppfGpQ+hvopp6LX5jLzGIJe3+gXQ4F0waA38O89XEgFhSciFNO6Qf0PpmEYvjhOG/glic9r7TGX4tHS8O/xwRMAJGwAgYASNgBOwEaD49V+e+gcQbbqoT90C9DQ4PajiqVTC6fY9DvcQgFi+Xy8ee70EVE7oNKPVQLzGIxc5zeZG7unPj8bhlJSyIxyzgnAPjLPR8zfbLhEtEWOCD7/kE9aenxpJyxsmq55fS+EPx6dT33tNCCOAoxnhTW0x22Bh0uUqhi1UIrRUz6eFZYrHvh7F3cDL/+lZZ01oto8O3flsq/in4nIv9/r6e3ZXFueNG/kOAAQCrsxKgdYqGXAAAAABJRU5ErkJggg==");
		append("') 6 6 6 6;\n");
		append("  font: bold 12pt Droid, sanserif, sans;\n");
		append("  margin-left: auto;\n");
		append("  margin-right: auto;\n");
		append("  text-align: center;\n");
		append("  min-height: 22px;\n");
		append("  clear: both;\n");
		append("}\n\n");

		// float the sound button
		float scale = context.getResources().getDisplayMetrics().density;
		final int buttonHeight = (int)(32 * scale);
		append("img.sound { float: right; margin:0px 0px 0px 2px; width: ");
		append(String.valueOf(buttonHeight));
		append("px; height: ");
		append(String.valueOf(buttonHeight));
		append("px;}\n\n");

		// The bundled font face is declared only in MODE_CUSTOM_FONT, which prepare sets.
		if (formattedMode == FormattedMode.MODE_CUSTOM_FONT) {
			// use the font bundled in the assets
			append("@font-face {");
			append("\tfont-family: 'DejaVu Sans';");
			append("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
			append("\tfont-weight: normal;");
			append("\tfont-style: normal;");
			append("\tfont-variant: normal;");
			append("}");
		}

		append("body {\n  font-size: 12pt;\n  font-family: 'DejaVu Sans',Droid, sanserif, sans;\n}\n</style>\n\n");

		String anchor;

		append("<body");
		// wordItem must be non-null here. When it has an anchor, the page jumps to it on load.
		anchor = wordItem.getAnchor();
		if (anchor != null) {
			append(" onload=\"location.href='#");
			append(anchor);
			append("';\"");
		}
		append(">\n\n");
	}

	private void addDefaultStyles() {
		// These add the styles of the two morphology trees, the same trees appendMorphology builds
		// its blocks from.
		cache.addStyle(new TranslationStyledBlock.Style(new MorphologyTree(false)));
		cache.addStyle(new TranslationStyledBlock.Style(new MorphologyTree(true)));
	}

	public final int getStyleIndex(TranslationStyledBlock.Style style) {
		return cache.getStyleIndex(style);
	}

	public Dictionary getDictionary() {
		return launcher.getDictionary(wordItem);
	}

	@Override
	public final void setProgress(ITranslationProgress progress) {
		this.progress = progress;
	}

	/**
	 * Render article by passed word item into html code.
	 *
	 * @param wordItem word item to render
	 */
	public final void render(WordItem wordItem) {
		// prepare and initState run first. wordItem is then overwritten with the argument in place
		// of the one taken from ClientState. The header, styles and stylesheet must come before
		// the morphology so that it lands inside body.
		prepare();

		initState();
		this.wordItem = wordItem;
		appendHeader();
		addDefaultStyles();
		appendStyles();
		appendStyleSheet();
		appendMorphology(wordItem);
		append("</body></HTML>");

		finishOutput();
	}

	public final void setMainConsumer(TranslationConsumer consumer) {
		mainConsumer = consumer;
	}

	/**
	 * Appends html code into the main consumer's output.
	 *
	 * @param str html code to append
	 */
	public final void append(String str) {
		mainConsumer.append(str);
	}

	@Override
	protected final boolean onStart(int languageId) {
		// The base call creates the fresh BlockContainer that later text and finish callbacks
		// receive.
		super.onStart(languageId);

		prepare();

		initState();

		morphoMode = ((wordItem != null) && (wordItem.getMorphoState() != null)) ? wordItem.getMorphoState().getMode() : 0;

		appendHeader();

		if (progress != null) {
			progress.start(languageId);
		}

		// wordItem is dereferenced here, so ClientState must supply a current word before a
		// translation starts.
		if (!wordItem.isEmptyEntry() && !wordItem.isSuggestion()) {

			// Only modes 1 and 5 append morphology in onFinish, so only they need the morphology
			// tree styles.
			switch (morphoMode) {
				case 1:
				case 5:
					addDefaultStyles();
					break;
				default:
					break;
			}
		}

		// Each start registers a new listener, so every block that onText creates is reported to
		// this builder.
		setBlockListener(new HtmlBlockCreatedListener(this));

		return true;
	}

	@Override
	protected final boolean onFinish(sldInfo info, BlockContainer container) {
		super.onFinish(info, container);

		appendStyles();
		appendStyleSheet();

		if (!wordItem.isEmptyEntry()) {
			if (!wordItem.isSuggestion()) {
				// Mode 5 puts the morphology above the title. Mode 1 puts it after the article
				// body.
				switch (morphoMode) {
					case 5:
						appendMorphology(wordItem);
						break;
					default:
						break;
				}
			}

			if (wordItem.hasTitle()) {
				String singleText = info.getText(ClientState.getCurrentDictionary().getLanguage(), 2);
				String title;
				// For one dictionary name from resources, the entry text (index 5) has its spaces
				// removed. Each match in the title text (index 2) is then wrapped in nobr so it
				// stays on one line.
				if (context.getString(R.string.dictionary_name).equals("Northwind Lexicon")) {
					String entry = info.getText(ClientState.getCurrentDictionary().getLanguage(), 5);
					String entryNoSpaces = entry.replace(" ", "");
					title = singleText.replace(entryNoSpaces, "<nobr>" + entryNoSpaces + "</nobr>");
				} else {
					title = info.getText(Utils.getLanguageCode(
							context,
							ClientState.getCurrentDictionary().getLanguage()), 2);
				}

				// translation title
				appendTitle(title);
			}

			// Append sound button
			int soundIndex = wordItem == null ? -1 : wordItem.getSoundIndex();
			if (soundIndex != -1) {
				int index = wordItem.getSoundKey();
				// inline sound button picture
				append("<img class='sound' src=\"data:image/png;base64,");
				append(TranslationUtils.toBase64(TranslationUtils.loadIconData(context.getResources())));
				append("\" onclick=\"javascript: window.location='");
				append(Start.buildUri("sound", index, soundIndex).toString());
				append("'\"/>");
			}
		}

		formatter = new TranslationFormatter(this, container);

		((TranslationFormatter) formatter).setTableState(TranslationFormatter.TableState.GONE);
		((TranslationFormatter) formatter).begin();
		formatter.format();

		// Morphology for mode 1 is written after the formatted body and before the page is closed.
		if ((morphoMode == 1) && !wordItem.isEmptyEntry() && !wordItem.isSuggestion()) {
			appendMorphology(wordItem);
		}

		append("</body></HTML>");

		((TranslationFormatter) formatter).end();

		finishOutput();

		return true;
	}

	@Override
	public final void reset() {
		// After reset, getResult returns the base null and append has no consumer until onStart or
		// render runs initState again.
		if (formatter != null) {
			formatter.flush();
			formatter = null;
		}
		if (mainConsumer != null) {
			mainConsumer = new StringBuilderTranslationConsumer();
			mainConsumer = null;
		}
		if (altConsumer != null) {
			altConsumer = new StringBuilderTranslationConsumer();
			altConsumer = null;
		}
		if (cache != null) {
			cache.clear();
			cache = null;
		}
	}

	public final void setAltConsumer(TranslationConsumer consumer) {
		altConsumer = consumer;
	}

	public final void appendAlt(String str) {
		altConsumer.append(str);
	}

	/**
	 * Checks if block is formattable
	 *
	 * @param block block to check
	 * @return true if block can be processed by TranslationFormatter
	 */
	public final boolean isPlainText(final TranslationStyledBlock block) {
		// For example, a formattable text block with language 1 passes only when the dictionary
		// supports phonetics. Languages 4 and 11 never pass.
		return (block.formattable
				&& (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)
				&& (block.language != 4)
				&& (block.language != 11)
				&& ((block.language != 1)
				|| (getDictionary().supportsPhonetics()))
				&& !wordItem.isEmptyEntry()
				&& wordItem.isVisibleTranslation());
	}

	@Override
	public final String getResult() {
		return mainConsumer != null ? mainConsumer.getContent().toString() : super.getResult();
	}

	/**
	 * Renders only one table specified by its name.
	 *
	 * @param tableName name of the table to render
	 */
	public final String renderTable(final String tableName) {
		// A fresh consumer makes the result hold only this table page. Without a
		// TranslationFormatter left by onFinish, nothing is written and null is returned.
		mainConsumer = new StringBuilderTranslationConsumer();
		String tableHtml = null;
		if (formatter instanceof TranslationFormatter) {
			TranslationFormatter lfFormatter = (TranslationFormatter) formatter;
			TranslationUtils.TableProvider tableProvider = lfFormatter.getTableProvider();
			lfFormatter.setTableState(TranslationFormatter.TableState.VISIBLE);
			TranslationUtils.Table table = tableProvider.findTable(tableName);
			tableProvider.releaseTable(table);

			appendHeader();
			appendStyles();
			appendStyleSheet();

			TranslationStyledBlock startBlock = table.getStartBlock();
			TranslationStyledBlock endBlock = table.getEndBlock();
			if ((startBlock != null) && (endBlock != null)) {
				// Cutting next at the end block makes appendBlock stop at the table's end. This
				// also changes the block chain for any later use.
				endBlock.next = null;
				lfFormatter.appendBlock(startBlock);
			}

			append("</body></HTML>");

			tableHtml = getResult();
		}
		return tableHtml;
	}

	@Override
	public final String getAltResult() {
		return altConsumer != null ? altConsumer.getContent().toString() : super.getAltResult();
	}

	protected final void prepare() {
		if (progress != null) {
			progress.reset();
			progress.attach(this);
		}

		// Build.VERSION.SDK is a string, so it is parsed before comparing it with the version
		// codes.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

		// SDK 5..7 keep the default font, other versions use the bundled one
		formattedMode = ((sdkVersion >= Build.VERSION_CODES.ECLAIR) && (sdkVersion <= Build.VERSION_CODES.ECLAIR_MR1)) ? FormattedMode.MODE_NORMAL : FormattedMode.MODE_CUSTOM_FONT;
	}

	/**
	 * Tells the progress listener, when one is set, that output is complete.
	 */
	protected final void finishOutput() {
		if (progress != null) {
			progress.finish();
		}
	}

	public final Context getContext() {
		return context;
	}

	public final WordItem getWordItem() {
		return wordItem;
	}

	public final FormattedMode getFormattedMode() {
		return formattedMode;
	}

	public enum FormattedMode {
		MODE_NORMAL,
		MODE_CUSTOM_FONT
	}
}
