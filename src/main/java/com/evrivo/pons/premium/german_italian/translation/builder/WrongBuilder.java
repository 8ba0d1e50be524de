/*
 * Produces a fixed status page in place of a dictionary translation, using a message chosen by
 * registration and trial state. The message's $Registration$, $Buy$ and $Support$ placeholders are
 * filled in. The main output gets an HTML page with these placeholders turned into links, the
 * alternate output gets plain text, and finishOutput closes both.
 */
package com.evrivo.pons.premium.german_italian.translation.builder;

import android.content.Context;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.premium.german_italian.RegistrationHandler;
import com.evrivo.pons.premium.german_italian.Start;
import com.evrivo.pons.premium.german_italian.WindowBuy;
import com.evrivo.pons.premium.german_italian.translation.StringBuilderTranslationConsumer;

public class WrongBuilder extends HtmlBuilder {	
	public WrongBuilder(RegistrationHandler regHandler, Context ctx) {
		super(regHandler, ctx);		
	}
	
	@Override
	public boolean translate(sldInfo info, sldTree translation,
			char[] word_ts, int trns_bind, int tab) {
		
        // Only bind values 0 and 3 produce output; any other value writes nothing, yet translate
        // still returns true.
        if (trns_bind == 0 || 3 == trns_bind) {
                       
            prepare();
			// New string consumers for main and alternate output are installed before any text is
			// appended.
			setMainConsumer(new StringBuilderTranslationConsumer());
			setAltConsumer(new StringBuilderTranslationConsumer());

			StringBuilder sbWord = new StringBuilder();
			sbWord.append( "<html><body><font size=5>\n");
			sbWord.append( "<div align=center>\n" );

			Context context = getContext();
			String text = getStatusMessage(context);
			boolean isRegistered=Start.isRegistered(context);
			// The Buy link target comes from Start when the user is registered and from WindowBuy
			// otherwise.
			sbWord.append(
					text
					.replace("$Registration$", 
							buildLink("http://Registration/com.evrivo.pons.premium.german_italian",
									context.getString(2131034129)))
							.replace("$Buy$", 
									buildLink(isRegistered?Start.getBuyUri(context).toString():WindowBuy.getBuyUrl(context),
											context.getString(2131034143)))
											.replace("$Support$", 
													buildLink("http://www.vendor-support.example/support",
													"www.vendor-support.example/support")));

			sbWord.append("</div>");
			sbWord.append("</font></body></html>");
			append(sbWord.toString());

			context = getContext();
			text = getStatusMessage(context);
			appendAlt(text
					.replace("$Registration$", 
							context.getString(2131034129))
							.replace("$Buy$", context.getString(2131034143))
							.replace("$Support$", "www.vendor-support.example/support"));
							
                        
            finishOutput();
                
		}
		return true;
	}

	/**
	 * Wraps text in an anchor with name as its href, e.g. buildLink("a", "b") gives <a
	 * href="a">b</a>.
	 */
	private static String buildLink(String name, String text) {
		StringBuilder result = new StringBuilder();
		result.append("<a href=\"").append(name).append("\">")
		.append(text).append("</a>");
		
		return result.toString();
	}
	
	/**
	 * Registration takes precedence over trial: a registered user gets the first string, an
	 * unregistered trial user the second, and everyone else the third.
	 */
	private static String getStatusMessage(Context c) {
		boolean isRegistered = Start.isRegistered(c);
		boolean isTrial = Start.isTrial(c);
		
		return c.getString( isRegistered ? 
				2131034146 : 
					(isTrial ? 2131034229 : 2131034145 ));
	}
}
