/*
 * ListActivity counterpart that runs the same ThemeManager.applyTheme step on itself after
 * super.onCreate returns.
 */
package com.evrivo.ui;

import android.app.ListActivity;
import android.os.Bundle;

import com.evrivo.pons.premium.german_italian.ThemeManager;

public class ThemeListActivity extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
	}
}
