package com.evrivo.lvl;

import android.content.Context;

/**
 * Stand-in for the market licence check (a licence server in the original). No server can be asked
 * here, so every check is refused.
 */
public class LVLChecker {
	private final Context context;
	private boolean licensed;

	public LVLChecker(Context context) {
		this.context = context;
	}

	/** Runs the check; the stand-in's server always answers "not licensed". */
	public void b() {
		licensed = false;
	}

	public boolean isLicensed() {
		return licensed;
	}
}
