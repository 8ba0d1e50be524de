package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the vendor's serial activation server. It cannot be reached here: every activation is
 * refused, and the answer (what 0, obj the serial) goes to the handler.
 */
public final class Helper {
	private Helper() {
	}

	public static void a(Context context, String serial, Handler handler) {
		handler.sendMessage(Message.obtain(handler, 0, serial));
	}
}
