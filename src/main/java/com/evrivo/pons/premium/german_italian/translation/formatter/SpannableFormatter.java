/*
 * Renders a linked chain of translation blocks into one SpannableStringBuilder, walking from the
 * container's first block. Text blocks are stripped of skip characters by the builder, appended,
 * and given spans from their style. Phonetic blocks add no text and only trim a bracket character
 * next to them.
 */
package com.evrivo.pons.premium.german_italian.translation.formatter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.pons.premium.german_italian.translation.BlockContainer;
import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;
import com.evrivo.pons.premium.german_italian.translation.builder.BaseBuilder;

public class SpannableFormatter extends BaseFormatter {
	/**
	 * Shared output for the whole walk: text blocks append to it, and phonetic blocks may delete
	 * its last character.
	 */
	private SpannableStringBuilder spannable;
	private BaseBuilder builder;
	
	public SpannableFormatter(BaseBuilder builder, BlockContainer container) {
		super(container);
		this.spannable = new SpannableStringBuilder();
		this.builder = builder;
	}

	@Override
	public final void format() {
		TranslationStyledBlock block = this.container.getFirst();
				
		// The walk follows next links until null; block types other than text and phonetic pass
		// through the switch untouched.
		while (block != null) {
			String text = null;			
			
			switch(block.type) {
				case BlockTypeText:
				{
					// Empty text blocks add nothing and get no spans, but they still act as the
					// previous block in the bracket checks.
					if (0 == block.length)
						break;
					
	                                final TranslationStyledBlock.Style style = block.style;
	                                text = builder.stripSkipChars(block);
					
	                                // Drop the closing bracket left over from a preceding phonetic block
	                                if (block.previous != null && block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic && 
	                                        (text.startsWith("]") || text.startsWith("/")) ){
	                                	text = text.substring(1);
	                                }
					
					// The span range is measured after any bracket strip; e.g. with 10 chars
					// already present and text "abc", the spans cover 10 to 13.
					int start = spannable.length();
					int end = start + text.length();
					
					spannable.append(text);
					
					// OR-ing in 0xFF000000 forces full opacity, so a style color of 0x00FF0000
					// becomes opaque 0xFFFF0000.
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(style.getColor() | 0xFF000000);
					spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					// Flag bit 1 adds bold and bit 2 adds italic; flags value 3 gets both spans.
					if (0 != (style.getFlags() & 1))
					{
						StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
						spannable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (0 != (style.getFlags() & 2))
					{
						StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.ITALIC);
						spannable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					// Size 1 scales text by 1.25 and size 2 by 0.8; any other value keeps the
					// normal size.
					if (style.getFontSize() == 1)
					{
						RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.25f);
						spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
					}
	
					if (style.getFontSize() == 2)
					{
						RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
						spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
					}
					
					if (style.getLevel() == 1)
					{
						SubscriptSpan subScriptSpan=new SubscriptSpan();
						spannable.setSpan(subScriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
					}
	
					if (style.getLevel() == 2)
					{
						SuperscriptSpan superScriptSpan=new SuperscriptSpan();
						spannable.setSpan(superScriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
						// Leaving the switch here means a superscript block never receives an
						// underline span.
						break;
					}
	
					if (style.isUnderline())
					{
						UnderlineSpan underlineSpan=new UnderlineSpan();
						spannable.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
					}
				}
				break;
				
				case BlockTypePhonetic:
				{
					// Drop the opening bracket written just before the phonetic block
					if (null == block.previous ||
					    block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)
					{
						// The last character is checked only when output exists, so a phonetic
						// block at the very start deletes nothing.
						int len = this.spannable.length();
						
						if (len > 0)
						{
							char c = this.spannable.charAt(len - 1);
							
							if ('[' == c ||
							    '/' == c)
								this.spannable.delete(len - 1, len);								
						}
					}
				}
				break;
			}
						
			block = block.next;
		}		
	}
	
	public final SpannableStringBuilder getSpannable() {
		return this.spannable;
	}
	
}
