package com.evrivo.pons.premium.german_italian.translation.builder;

/**
 * This enum chooses whether the stylesheet embeds the bundled DejaVu Sans font.
 */
public enum HtmlBuilder$FormattedMode {
	MODE_NORMAL,
	MODE_CUSTOM_FONT
}
