/*
 * Supplies the small widget's layout resources to WidgetWord, picking plain, updating or
 * right-to-left variants from the given flags.
 */
package com.evrivo.pons.premium.german_italian.widget;

import android.content.Context;

public class WidgetWordSmall extends WidgetWord {

    public static final String WIDGET_NAME = "small";

    /**
     * Gives the superclass "small" as this widget's name.
     */
    public WidgetWordSmall() {
        super(WIDGET_NAME);
    }

    @Override
    protected int getLayoutMessage(Context context) {
        return R.layout.widget_small_message;
    }

    @Override
    protected int getLayout(Context context, boolean isUpdating) {
        int layout;
        if (isUpdating)
            layout = R.layout.widget_small_updating;
        else
            layout = R.layout.widget_small;
        return layout;
    }

    @Override
    protected int getLayoutRTL(Context context, boolean isUpdating, boolean isWordToRight, boolean isDefinitionToRight) {
        // Both flags true select the "all" layouts; isUpdating only swaps in the updating variant.
        if (isWordToRight && isDefinitionToRight) {
            return isUpdating ? R.layout.widget_small_updating_rtl_all : R.layout.widget_small_rtl_all;
        } else if (isWordToRight) {
            return isUpdating ? R.layout.widget_small_updating_rtl_word : R.layout.widget_small_rtl_word;
        } else {
            // Reached whenever isWordToRight is false, so the definition layout is returned even
            // if isDefinitionToRight is also false.
            return isUpdating ? R.layout.widget_small_updating_rtl_definition : R.layout.widget_small_rtl_definition;
        }
    }

}
