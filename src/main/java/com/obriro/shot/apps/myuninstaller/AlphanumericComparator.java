/*
 * Used wherever names are sorted: compare walks both strings in step, cutting each into
 * alternating digit and non-digit runs with piece, and the first unequal pair of runs decides the
 * result.
 */
package com.obriro.shot.apps.myuninstaller;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares strings piece by piece: runs of digits by their numeric value, of any length, and the
 * text between them with the given Collator. So "900" comes before "2048" and "2048" before "10000".
 */
public class AlphanumericComparator implements Comparator<String> {

	private final Collator collator;

	public AlphanumericComparator(Collator collator) {
		this.collator = collator;
	}

	@Override
	public int compare(String s1, String s2) {
		int i1 = 0, i2 = 0;
		while (i1 < s1.length() && i2 < s2.length()) {
			String piece1 = piece(s1, i1);
			String piece2 = piece(s2, i2);
			i1 += piece1.length();
			i2 += piece2.length();
			int result;
			if (Character.isDigit(piece1.charAt(0)) && Character.isDigit(piece2.charAt(0))) {
				// The regex drops leading zeros but keeps a final digit, so "007" becomes "7" and
				// "000" becomes "0"; a longer number is then bigger, and equal lengths compare
				// digit by digit, e.g. "900" against "2048" gives 3 - 4, negative.
				String n1 = piece1.replaceFirst("^0+(?=.)", "");
				String n2 = piece2.replaceFirst("^0+(?=.)", "");
				result = n1.length() != n2.length() ? n1.length() - n2.length() : n1.compareTo(n2);
			} else {
				// A digit run facing a text run also goes to the collator.
				result = collator.compare(piece1, piece2);
			}
			if (result != 0) {
				return result;
			}
		}
		// All runs so far were equal, so the string with more left over is greater: "ab" against
		// "ab1" gives 0 - 1.
		return (s1.length() - i1) - (s2.length() - i2);
	}

	// The run of digits, or of other characters, that starts at index start.
	private static String piece(String s, int start) {
		// Needs start below s.length(), which the loop in compare ensures, so the run always has
		// at least one character.
		boolean digits = Character.isDigit(s.charAt(start));
		int end = start;
		while (end < s.length() && Character.isDigit(s.charAt(end)) == digits) {
			end++;
		}
		return s.substring(start, end);
	}
}
