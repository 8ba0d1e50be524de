/*
 * Builds a styled Android spannable from translation blocks and stops early at a block-count
 * limit. Blocks collect in the container during onText. When the limit is hit, or when onFinish
 * runs, format hands them to a new SpannableFormatter, which renders them and then clears the
 * container.
 */
package com.evrivo.pons.premium.german_italian.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.premium.german_italian.RegistrationHandler;
import com.evrivo.pons.premium.german_italian.translation.BlockContainer;
import com.evrivo.pons.premium.german_italian.translation.formatter.BaseFormatter;
import com.evrivo.pons.premium.german_italian.translation.formatter.SpannableFormatter;

public class SimpleSpannableBuilder extends BaseBuilder {
	/**
	 * Maximum block count; onText reports false once the container holds this many blocks.
	 */
	private int limit;
	private BaseFormatter formatter;

	public SimpleSpannableBuilder(RegistrationHandler regHandler, Context ctx, int limit) {
		super(regHandler, ctx);
		this.limit = limit;
	}

	private void format(BlockContainer container) {
		this.formatter = new SpannableFormatter(this, container);
		this.formatter.format();
		this.formatter.flush();		
	}
	
	@Override
	protected final boolean onFinish(sldInfo info, BlockContainer container) {
		format(container);
		return super.onFinish(info, container);
	}

	@Override
	protected final boolean onText(sldTree tree, char[] link, BlockContainer container) {
		super.onText(tree, link, container);
		// With limit 3, a container reaching 3 blocks gives false here, so the collected blocks
		// are formatted and false is returned.
		boolean result = container.getBlockCount() < limit;
		if (!result)
			format(container);
		return result;
	}

	@Override
	public final SpannableStringBuilder getSpannable() {
		// Null until onFinish or a limit-reaching onText has run format.
		return this.formatter != null ? ((SpannableFormatter)this.formatter).getSpannable() : null;
	}
}
