package com.evrivo.pons.premium.german_italian.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.premium.german_italian.ITranslationProgress;
import com.evrivo.pons.premium.german_italian.RegistrationHandler;
import com.evrivo.pons.premium.german_italian.translation.BlockContainer;
import com.evrivo.pons.premium.german_italian.translation.TranslationStyledBlock;

/**
 * The BaseBuilder is a common base for builders.
 */
public class BaseBuilder implements sldTranslatorListener, IBuilder {
	private BlockContainer container;
	protected Context context;
	private RegistrationHandler registration;
	private IBlockCreated blockListener;
	private String skipChars;


	/**
	 * Creates BaseBuilder
	 *
	 * @param registration registration handler, a default one is created if null
	 * @param context
	 */
	public BaseBuilder(RegistrationHandler registration, Context context) {
		if (registration == null) {
			registration = RegistrationHandler.create(null);
		}
		this.registration = registration;
		this.context = context;
	}

	public String getResult() {
		return null;
	}

	public String getAltResult() {
		return null;
	}

	public SpannableStringBuilder getSpannable() {
		return null;
	}

	public void setProgress(ITranslationProgress progress) {
	}


	public final boolean isOverLimit() {
		// This is true only once more than 10000 characters have been collected since the last
		// onStart. It is false before any translation starts.
		return container != null ? (container.getTotalLength() > 10000) : false;
	}

	/**
	 * Set listener that will be notified about block created
	 *
	 * @param listener
	 */
	public final void setBlockListener(IBlockCreated listener) {
		blockListener = listener;
	}

	/**
	 * Both sets are concatenated into one lookup string. A null argument is appended as the text
	 * "null".
	 */
	public final void setSkipChars(String simpleSkipChars, String complexSkipChars) {
		StringBuffer sb = new StringBuffer();
		sb.append(simpleSkipChars).append(complexSkipChars);
		skipChars = sb.toString();
	}

	public final String stripSkipChars(TranslationStyledBlock block) {
		StringBuilder builder = new StringBuilder(block.getText());
		// The index advances only when nothing is deleted, so runs of adjacent skip characters are
		// all removed.
		for (int i = 0; i < builder.length(); ) {
			char ch = builder.charAt(i);
			if (isSkipChar(ch)) {
				builder.deleteCharAt(i);
			} else {
				i++;
			}
		}
		return builder.toString();
	}

	/**
	 * Checks the character against the list defined by
	 * setSkipChars(String simpleSkipChars, String complexSkipChars) method.
	 *
	 * @param c character to verify.
	 * @return true if specified character needs to be stripped.
	 */
	public final boolean isSkipChar(char c) {
		// If setSkipChars was never called, no character counts as a skip character.
		return skipChars != null ? skipChars.indexOf(c) >= 0 : false;
	}

	@Override
	public boolean getRegistrationData(int dictId, int[] registrationData) {
		return registration.readRegistrationData(dictId, registrationData);
	}

	@Override
	public void saveRegistrationData(int dictId, int[] registrationData) {
		registration.writeRegistrationData(dictId, registrationData);
	}

	public void reset() {
		// noop for base builder
	}

	/**
	 * Notify start of article.
	 *
	 * @param languageId language id
	 * @return true to continue
	 */
	protected boolean onStart(int languageId) {
		// Every start of a translation begins a new container, so blocks never carry over from one
		// article to the next.
		container = new BlockContainer();
		return true;
	}

	/**
	 * Notify perform actions for the translation.
	 *
	 * @param info      info of article's translation
	 * @param container container with all blocks
	 * @return true to continue
	 */
	protected boolean onFinish(sldInfo info, BlockContainer container) {
		return true;
	}

	/**
	 * Translate single string.
	 *
	 * @param tree
	 * @param buffer string to translate
	 * @param container container to add a block to.
	 * @return true to continue
	 */
	protected boolean onText(sldTree tree, char buffer[], BlockContainer container) {
		TranslationStyledBlock block = container.add(tree, buffer, null);
		if (blockListener != null) {
			blockListener.onBlockCreated(block);
		}
		return true;
	}

	@Override
	public boolean translate(sldInfo info, sldTree dstTree, char[] buffer, int flag, int param) {
		boolean ret = false;
		// Flags 0 and 3 both start a translation, 1 delivers a text string, and 2 ends it. Unknown
		// flags are ignored but still return true so the translation continues.
		switch (flag) {
			case 0:
			case 3:
				// start of translation
				ret = onStart(param);
				break;
			case 1:
				// next string of translation
				ret = onText(dstTree, buffer, container);
				break;
			case 2:
				// end of translation
				ret = onFinish(info, container);
				break;
			default:
				ret = true;
				break;
		}
		return ret;
	}

	/**
	 * Interface to notify about blocks creation.
	 */
	public interface IBlockCreated {
		/**
		 * Callback for event of single block creation.
		 *
		 * @param block created block
		 */
		void onBlockCreated(TranslationStyledBlock block);
	}
}
