/*
 * Base for formatters that own a block container: subclasses render it in format, and flush then
 * empties it.
 */
package com.evrivo.pons.premium.german_italian.translation.formatter;

import com.evrivo.pons.premium.german_italian.translation.BlockContainer;

public abstract class BaseFormatter implements IFormatter {
	protected BlockContainer container;
	
	public BaseFormatter(BlockContainer container) {
		this.container = container;
	}
	
	public abstract void format();
	
	/**
	 * A null container is left alone instead of being cleared.
	 */
	public void flush() {
		if (this.container != null) {
			this.container.clear();
		}
	}
}
