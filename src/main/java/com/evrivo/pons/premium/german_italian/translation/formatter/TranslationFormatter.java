package com.evrivo.pons.premium.german_italian.translation.formatter;

import android.text.TextUtils;

import com.evrivo.pons.premium.german_italian.TranslationUtils;
import com.evrivo.pons.premium.german_italian.translation.BlockContainer;
import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;
import com.evrivo.pons.premium.german_italian.translation.builder.HtmlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes translation blocks as HTML into the builder: each text in a span of its style's class .S&lt;n&gt;,
 * links as calls of g(word, language), the plain text alongside. Metadata blocks "table:NAME", "tr" and
 * "/table" frame a table, which is written out when tables are VISIBLE and else stands as a link
 * "table:NAME".
 */
public class TranslationFormatter extends BaseFormatter implements TranslationUtils.TableProvider {
	private final HtmlBuilder builder;
	private final List<TranslationUtils.Table> tables = new ArrayList<>();
	/**
	 * Only setTableState changes this; begin and end leave it, so the choice holds for every later
	 * article.
	 */
	private TableState tableState = TableState.VISIBLE;
	/**
	 * Non-null from a "table:" block met in GONE state until its "/table"; meanwhile text,
	 * phonetic and "tr" blocks write nothing.
	 */
	private TranslationUtils.Table hiddenTable;
	/**
	 * True after a "tr" was written whose </tr> is still due; the next "tr" or a visible "/table"
	 * writes it.
	 */
	private boolean rowOpen;

	public TranslationFormatter(HtmlBuilder builder, BlockContainer container) {
		super(container);
		this.builder = builder;
	}

	public final void begin() {
		// The tables list is emptied only here, not in end, so findTable still finds the last
		// article's tables after it is written.
		tables.clear();
		hiddenTable = null;
		rowOpen = false;
	}

	@Override
	public final void format() {
		appendBlock(container.getFirst());
	}

	/** Ends the article: a table that was never closed ends with it. */
	public final void end() {
		hiddenTable = null;
		rowOpen = false;
	}

	/** Writes the block and all that follow it. */
	public final void appendBlock(TranslationStyledBlock block) {
		for (; block != null; block = block.next) {
			switch (block.type) {
				case BlockTypeMetaData:
					appendMetaData(block);
					break;
				case BlockTypePhonetic:
					if (hiddenTable == null) {
						appendSpan(block, TextUtils.htmlEncode(builder.stripSkipChars(block)));
					}
					break;
				case BlockTypeText:
					if (hiddenTable == null) {
						appendText(block);
					}
					break;
				default:
					break;
			}
		}
	}

	private void appendMetaData(TranslationStyledBlock block) {
		String text = block.getText();
		if (text.startsWith("table:")) {
			// "table:" is 6 characters, so "table:Deklination" gives the name "Deklination".
			String name = text.substring(6);
			// The state is read when each table starts, so a change mid-article only affects
			// tables that start later.
			if (tableState == TableState.GONE) {
				// The table keeps its first block here; its endBlock is set only when its "/table"
				// is met.
				hiddenTable = new TranslationUtils.Table(name, block);
				tables.add(hiddenTable);
				builder.append("<a href=\"table:" + TextUtils.htmlEncode(name) + "\">" + TextUtils.htmlEncode(name) + "</a>");
			} else {
				builder.append("<table border='1'>");
			}
		} else if (text.equals("tr") && hiddenTable == null) {
			builder.append(rowOpen ? "</tr><tr>" : "<tr>");
			rowOpen = true;
		} else if (text.equals("/table")) {
			if (hiddenTable != null) {
				hiddenTable.endBlock = block;
				hiddenTable = null;
			} else {
				builder.append(rowOpen ? "</tr></table>" : "</table>");
			}
			// Cleared in both branches so the next table starts with no open row.
			rowOpen = false;
		}
	}

	private void appendText(TranslationStyledBlock block) {
		String text = builder.stripSkipChars(block);
		String html = TextUtils.htmlEncode(text);
		if (block.style.getLinkType() != 0) {
			block.linked = true;
			// Single quotes are escaped so the word stays inside the script's string literal;
			// "Hütte" with language 1 gives javascript:g('Hütte',1).
			html = "<a href=\"javascript:g('" + TextUtils.htmlEncode(text.trim().replace("'", "\\'")) + "',"
					+ builder.getDictionary().getLanguage() + ")\">" + html + "</a>";
		}
		// Inside a row each text block becomes its own cell, and only blocks outside rows are
		// marked formattable.
		if (rowOpen) {
			builder.append("<td>");
			appendSpan(block, html);
			builder.append("</td>");
		} else {
			block.formattable = true;
			appendSpan(block, html);
		}
		// The alternative text gets the stripped text before HTML encoding.
		if (builder.isPlainText(block)) {
			builder.appendAlt(text);
		}
	}

	private void appendSpan(TranslationStyledBlock block, String html) {
		builder.append("<span class='S" + builder.getStyleIndex(block.style) + "'>" + html + "</span>");
	}

	public final TranslationUtils.TableProvider getTableProvider() {
		return this;
	}

	public final void setTableState(TableState state) {
		tableState = state;
	}

	@Override
	public final TranslationUtils.Table findTable(String name) {
		// The first table with that name wins if an article repeats a name.
		for (TranslationUtils.Table table : tables) {
			if (table.name.equals(name)) {
				return table;
			}
		}
		return null;
	}

	@Override
	public final void releaseTable(TranslationUtils.Table table) {
		tables.remove(table);
	}

	/**
	 * Whether tables are written out in the article (VISIBLE) or stand as a link to their own page (GONE).
	 */
	public enum TableState {
		VISIBLE,
		GONE
	}
}
