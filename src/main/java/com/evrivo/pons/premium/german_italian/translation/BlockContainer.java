/*
 * Keeps translation blocks in a doubly linked list in the order they are added. Each block is
 * built from a tree node and a character buffer, and the list keeps a running sum of the block
 * lengths and a block count.
 */
package com.evrivo.pons.premium.german_italian.translation;

import com.evrivo.engine.sldTree;

/**
 * Linked list of translation blocks.
 */
public class BlockContainer {
	private TranslationStyledBlock first;
	private TranslationStyledBlock last;
	private int totalLength = 0;
	private int blockCount = 0;

	/**
	 * Null language lets the block take its language from the tree. Otherwise the given value
	 * picks the block type. The new block is linked after the current tail, and its length is
	 * added to the total.
	 */
	public final TranslationStyledBlock add(sldTree tree, char buffer[], Integer language) {
		TranslationStyledBlock block;

		if (language == null) {
			block = new TranslationStyledBlock(buffer, tree);
		} else {
			block = new TranslationStyledBlock(buffer, tree, language);
		}
		// first is set only while the list is empty, so later adds change only last and the links.
		if (first == null) {
			first = block;
		}
		if (last != null) {
			last.next = block;
		}
		block.previous = last;
		last = block;
		totalLength += block.length;
		blockCount++;
		return block;
	}

	public final void clear() {
		first = null;
		last = null;
		blockCount = 0;
	}

	public final TranslationStyledBlock getFirst() {
		return first;
	}

	/** Number of blocks held now: clear resets it. */
	public final int getBlockCount() {
		return blockCount;
	}

	public final int getTotalLength() {
		return totalLength;
	}
}
