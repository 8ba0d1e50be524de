package com.evrivo.engine;

import com.evrivo.sound.SoundData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the dictionary engine's core (native in the original). It reads one dictionary of the
 * base, a plain text file &lt;signature&gt;.txt (format in the README), and the base's sound.txt.
 * Words of each list are sorted; articles are sent to the listeners as styled texts. No registration key
 * exists here, so the base counts as unregistered: entries marked demo go to listeners[0], all others to
 * listeners[1].
 */
public class sldDictionary {
	private static final class Entry {
		String word;
		boolean demo;
		int sound = -1;
		final List<String[]> segments = new ArrayList<>();
	}

	private final Map<String, String> header = new HashMap<>();
	private final List<String> listNames = new ArrayList<>();
	private final List<List<Entry>> lists = new ArrayList<>();
	private final Collator collator = Collator.getInstance(Locale.GERMAN);
	private sldTranslatorListener[] listeners;
	private File dir;

	public void open(String path, String signature, sldTranslatorListener[] listeners, sldPRC prc)
			throws sldExceptionResource {
		collator.setStrength(Collator.PRIMARY);
		this.listeners = listeners;
		dir = new File(path);
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(dir, signature + ".txt").toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new sldExceptionResource(1);
		}
		Entry entry = null;
		for (String line : lines) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\t", -1);
			if (parts[0].equals("list")) {
				listNames.add(parts[1]);
				lists.add(new ArrayList<>());
				entry = null;
			} else if (parts[0].equals("=") && !lists.isEmpty()) {
				entry = new Entry();
				entry.word = parts[1];
				for (int i = 2; i < parts.length; i++) {
					if (parts[i].equals("demo")) {
						entry.demo = true;
					} else if (parts[i].startsWith("sound ")) {
						entry.sound = Integer.parseInt(parts[i].substring(6));
					}
				}
				lists.get(lists.size() - 1).add(entry);
			} else if (entry != null && parts.length == 2) {
				entry.segments.add(parts);
			} else if (parts.length == 2) {
				header.put(parts[0], parts[1]);
			}
		}
		if (lists.isEmpty() || !header.containsKey("id")) {
			throw new sldExceptionResource(2);
		}
		for (List<Entry> list : lists) {
			list.sort((a, b) -> collator.compare(a.word, b.word));
		}
	}

	public void close() {
		lists.clear();
		listNames.clear();
	}

	/** A header value of the base file: from, to, version, phonetics, morpho, reverse. */
	public String getProperty(String key) {
		return header.get(key);
	}

	public IDictionaryInfo getInfo() {
		return new IDictionaryInfo() {
			@Override
			public String getText(int language, int field) {
				String text = header.get(String.valueOf(field));
				return text != null ? text : "";
			}

			@Override
			public int getDictID() {
				return Integer.parseInt(header.get("id"));
			}

			@Override
			public int getNumberOfWords() {
				return lists.get(0).size();
			}
		};
	}

	public int getListCount() {
		return lists.size();
	}

	public String getListName(int list) throws sldExceptionResource {
		if (list < 0 || list >= listNames.size()) {
			throw new sldExceptionResource(3);
		}
		return listNames.get(list);
	}

	public int getWordCount(int list) {
		return lists.get(list).size();
	}

	public String getWord(int list, int index) throws sldExceptionInternal {
		return entry(list, index).word;
	}

	public int getSoundIndex(int list, int index) throws sldExceptionInternal {
		return entry(list, index).sound;
	}

	/** Index of the first word not before the given one (the nearest word), or the last index. */
	public int find(int list, String word) {
		List<Entry> entries = lists.get(list);
		int low = 0;
		int high = entries.size();
		while (low < high) {
			int mid = (low + high) >>> 1;
			if (collator.compare(entries.get(mid).word, word) < 0) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return Math.min(low, entries.size() - 1);
	}

	public boolean isSameWord(String a, String b) {
		return collator.equals(a, b);
	}

	/** Indexes of words within a third of the query's length of edits (at least one), closest first. */
	public int[] findSimilar(int list, String word, int max) {
		String query = word.toLowerCase(Locale.ROOT);
		int limit = Math.max(1, query.length() / 3);
		List<int[]> found = new ArrayList<>();
		List<Entry> entries = lists.get(list);
		for (int i = 0; i < entries.size(); i++) {
			int distance = distance(query, entries.get(i).word.toLowerCase(Locale.ROOT));
			if (distance <= limit) {
				found.add(new int[] {distance, i});
			}
		}
		found.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
		int[] result = new int[Math.min(max, found.size())];
		for (int i = 0; i < result.length; i++) {
			result[i] = found.get(i)[1];
		}
		return result;
	}

	private static int distance(String a, String b) {
		int[] row = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) {
			row[j] = j;
		}
		for (int i = 1; i <= a.length(); i++) {
			int diagonal = row[0];
			row[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int above = row[j];
				row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1),
						diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				diagonal = above;
			}
		}
		return row[b.length()];
	}

	/** Sends the article to the listeners; a listener that returns false stops it. */
	public void translate(int list, int index) throws sldExceptionInternal, sldExceptionResource {
		Entry entry = entry(list, index);
		int dictId = Integer.parseInt(header.get("id"));
		// no key can be verified here: the data is asked for, and the base stays unregistered
		listeners[0].getRegistrationData(dictId, new int[8]);
		sldTranslatorListener target = entry.demo ? listeners[0] : listeners[1];
		sldInfo info = new sldInfo(entry.word, entry.word);
		if (!target.translate(info, null, null, 0, 0)) {
			return;
		}
		for (String[] segment : entry.segments) {
			if (!target.translate(info, new sldTree(segment[0]), (segment[1] + '\0').toCharArray(), 1, 0)) {
				return;
			}
		}
		target.translate(info, null, null, 2, 0);
	}

	/** The sound of the given index from sound.txt: frequency and 16-bit PCM. */
	public SoundData getSound(int soundIndex) throws sldExceptionResource {
		try {
			for (String line : Files.readAllLines(new File(dir, "sound.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] parts = line.split("\t");
				if (parts.length == 3 && parts[0].equals(String.valueOf(soundIndex))) {
					ByteBuffer bytes = ByteBuffer.wrap(Base64.getDecoder().decode(parts[2])).order(ByteOrder.LITTLE_ENDIAN);
					short[] pcm = new short[bytes.remaining() / 2];
					bytes.asShortBuffer().get(pcm);
					return new SoundData(Integer.parseInt(parts[1]), pcm);
				}
			}
		} catch (IOException e) {
			throw new sldExceptionResource(4);
		}
		throw new sldExceptionResource(5);
	}

	private Entry entry(int list, int index) throws sldExceptionInternal {
		if (list < 0 || list >= lists.size() || index < 0 || index >= lists.get(list).size()) {
			throw new sldExceptionInternal("no word " + index + " in list " + list);
		}
		return lists.get(list).get(index);
	}
}
