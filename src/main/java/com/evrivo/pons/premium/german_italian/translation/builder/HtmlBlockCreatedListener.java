/*
 * Listener that, each time the builder reports a newly created translation block, adds that
 * block's style to the owning HTML builder's style cache.
 */
package com.evrivo.pons.premium.german_italian.translation.builder;

import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

final class HtmlBlockCreatedListener implements BaseBuilder.IBlockCreated 
{
	final HtmlBuilder builder;
	
	HtmlBlockCreatedListener(HtmlBuilder builder)
	{
		this.builder = builder;
	}
	
	@Override
	public final void onBlockCreated(
			TranslationStyledBlock block) {
		
		builder.cache.addStyle(block.style);
	}
}
