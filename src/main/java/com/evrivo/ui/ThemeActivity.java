/*
 * Base activity that passes itself to ThemeManager.applyTheme in onCreate, once the superclass
 * setup has run.
 */
package com.evrivo.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evrivo.pons.premium.german_italian.ThemeManager;

public class ThemeActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
	}
}
