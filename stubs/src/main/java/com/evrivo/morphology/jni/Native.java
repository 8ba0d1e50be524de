package com.evrivo.morphology.jni;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native morphology library. It reads morpho-&lt;signature&gt;.txt from the given
 * directory: one line per inflected form, "form TAB base form TAB form name".
 */
public class Native {
	private List<String[]> forms;

	/** @return 0 when the morphology file was read */
	public int open(String dir, String signature) {
		try {
			forms = new ArrayList<>();
			for (String line : Files.readAllLines(new File(dir, "morpho-" + signature + ".txt").toPath(), StandardCharsets.UTF_8)) {
				String[] parts = line.split("\t");
				if (parts.length == 3) {
					forms.add(parts);
				}
			}
			return 0;
		} catch (IOException e) {
			forms = null;
			return 1;
		}
	}

	public void close() {
		forms = null;
	}

	/** Pairs of base form and form name for the word, or null when it is no known form. */
	public String[] getBaseForms(String word) {
		List<String> result = new ArrayList<>();
		if (forms != null) {
			for (String[] form : forms) {
				if (form[0].equalsIgnoreCase(word)) {
					result.add(form[1]);
					result.add(form[2]);
				}
			}
		}
		return result.isEmpty() ? null : result.toArray(new String[0]);
	}
}
