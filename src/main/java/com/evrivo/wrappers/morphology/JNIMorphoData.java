/*
 * Wraps a native morphology engine behind IMorphologyCore. open creates the Native object if there
 * is none and opens it on the given path, getBaseForms queries it, and close releases it. The
 * native handle is shared state, so getBaseForms needs a prior successful open. Lookups normalize
 * the word first, then group the native results by base form into WordForm records.
 */
package com.evrivo.wrappers.morphology;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.morphology.WordForm;
import com.evrivo.morphology.jni.Native;
import com.evrivo.pons.premium.german_italian.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JNIMorphoData implements IMorphologyCore {
	Native nativeMorpho;

	@Override
	public final IDictionaryInfo getDictionaryInfo() {
		return new MorphoDictionaryInfo(this);
	}

	@Override
	public final void open(String path, String signature, sldTranslatorListener[] listeners, sldPRC valuesProvider)
			throws sldExceptionResource {
		if (nativeMorpho == null) {
			nativeMorpho = new Native();
		}
		// A slash is appended to the path, and any nonzero native status becomes resource
		// exception 516.
		if (nativeMorpho.open(path + "/", signature) != 0)
			throw new sldExceptionResource(516);
	}

	@Override
	public final void close() {
		if (nativeMorpho != null) {
			nativeMorpho.close();
		}
	}

	@Override
	public WordForm[] getBaseForms(String queryWord) {
		String word = Utils.normalizeWord(queryWord);

		// the native result holds pairs: base form, then form name
		String[] strings = nativeMorpho.getBaseForms(word);
		if (strings == null)
			return null;
		Map<String, ArrayList<String>> data = new HashMap<String, ArrayList<String>>();

		// Integer division drops a trailing unpaired entry; for example, five strings give two
		// pairs.
		for (int i = 0; i < strings.length / 2; i++) {
			ArrayList<String> names = data.get(strings[i * 2]);
			if (names == null) {
				names = new ArrayList<String>();
			}
			if (!names.contains(strings[i * 2 + 1])) {
				names.add(strings[i * 2 + 1]);
			}
			// The put is needed to store lists created for new keys, and the contains check keeps
			// each form name once per base form.
			data.put(strings[i * 2], names);
		}

		WordForm[] result = new WordForm[data.size()];

		Iterator<String> i = data.keySet().iterator();
		int index = 0;
		while (i.hasNext()) {
			result[index] = new WordForm();
			result[index].word = i.next();

			ArrayList<String> names = data.get(result[index].word);
			result[index].formNames = names.toArray(new String[names.size()]);
			index++;
		}

		return result;
	}

}
