/*
 * Keeps two parallel integer lists and a pair count, and converts them to and from a text form in
 * which each list is its values joined by '.' and ended by ';'. add appends one pair. encodeFirsts
 * and encodeSeconds write the form, and load reads it back through parse. size bounds both
 * encoders and lastSecond.
 */
package app.sudoku.puzzles;

import java.util.ArrayList;
import java.util.List;

public class PairSequence {

	public List<Integer> firsts = new ArrayList<Integer>();
	public List<Integer> seconds = new ArrayList<Integer>();
	/**
	 * add raises this, and so does each value that parse reads into firsts; values parse reads
	 * into seconds do not raise it.
	 */
	public int size=0;

	/**
	 * Reads values of one or two characters, so "3.12;" appends 3 and 12. In seconds, only the
	 * first value is checked for a leading '-'; each later value is one or two characters,
	 * depending on whether the character after its first is '.' or ';'. Thus "-1.4;" appends -1
	 * and 4. Values are appended to whatever the lists already hold, and each string needs at
	 * least two characters.
	 */
	public void parse(String firsts, String seconds) {
		String nextChar = firsts.substring(0, 1);
		int firstReadIndex = 0;
		int firstReadLastIndex = 1;
		if (firsts.substring(1, 2).equals(".")
				|| firsts.substring(1, 2).equals(";")) {
			// single digit
		} else {
			nextChar += firsts.substring(1, 2);
			firstReadIndex = 1;
			firstReadLastIndex = 2;
		}
		String deltaChar = seconds.substring(0, 1);
		int deltaReadIndex = 0;
		int deltaReadLastIndex = 1;
		if (deltaChar.equals("-")) {
			deltaChar += seconds.substring(1, 2);
			deltaReadIndex = 1;
			deltaReadLastIndex = 2;
		}
		while (!nextChar.equals(";")) {
			this.firsts.add(Integer.parseInt(nextChar));
			size++;
			// After a value, a '.' means another value follows. Anything else is read as the next
			// token, which ends the loop when it is ';'.
			if (firsts.substring(firstReadIndex + 1, firstReadLastIndex + 1)
					.equals(".")) {
				// separator reached, read the next value
				nextChar = firsts.substring(firstReadIndex + 2,
						firstReadLastIndex + 2);
				if (firsts.substring(firstReadIndex + 3,
						firstReadLastIndex + 3).equals(".")
						|| firsts.substring(firstReadIndex + 3,
								firstReadLastIndex + 3).equals(";")) {
					// next value is a single digit
				} else {
					// next value has a second character
					nextChar += firsts.substring(firstReadIndex + 3,
							firstReadLastIndex + 3);
					firstReadIndex += 1;
					firstReadLastIndex += 1;
				}
				firstReadIndex += 2;
				firstReadLastIndex += 2;
			} else {
				nextChar = firsts.substring(firstReadIndex + 1,
						firstReadLastIndex + 1);
				firstReadIndex += 1;
				firstReadLastIndex += 1;
			}
		}
		while (!deltaChar.equals(";")) {
			this.seconds.add(Integer.parseInt(deltaChar));
			if (seconds.substring(deltaReadIndex + 1, deltaReadLastIndex + 1)
					.equals(".")) {
				// separator reached, read the next value
				deltaChar = seconds.substring(deltaReadIndex + 2,
						deltaReadLastIndex + 2);
				if (seconds.substring(deltaReadIndex + 3,
						deltaReadLastIndex + 3).equals(".")
						|| seconds.substring(deltaReadIndex + 3,
								deltaReadLastIndex + 3).equals(";")) {
					// next value is a single character
				} else {
					// next value has a second character
					deltaChar += seconds.substring(deltaReadIndex + 3,
							deltaReadLastIndex + 3);
					deltaReadIndex += 1;
					deltaReadLastIndex += 1;
				}
				deltaReadIndex += 2;
				deltaReadLastIndex += 2;
			} else {
				deltaChar = seconds.substring(deltaReadIndex + 1,
						deltaReadLastIndex + 1);
				deltaReadIndex += 1;
				deltaReadLastIndex += 1;
			}
		}
	}

	/**
	 * As parse, but an empty stack (saved as "") stays empty.
	 */
	public void load(String firsts, String seconds) {
		if (firsts.length() > 0 && seconds.length() > 0)
			parse(firsts, seconds);
	}

	public String encodeFirsts() {
		String encodedString = "";

		// An empty sequence encodes as "", which load then skips.
		if (size != 0) {
			for (int i = 0; i <= size-1; i++) {
				encodedString = encodedString + Integer.toString(firsts.get(i))
						+ (i < size-1 ? "." : ";");
			}
		}

		return encodedString;
	}

	public String encodeSeconds() {
		String encodedString = "";
		if (size != 0) {
			// The loop is bounded by size, the pair count, not by the length of seconds.
			for (int i = 0; i <= size-1; i++) {
				encodedString = encodedString
						+ Integer.toString(seconds.get(i))
						+ (i < size-1 ? "." : ";");
			}
		}
		return encodedString;
	}

	public void add(int first, int second) {
		firsts.add(first);
		seconds.add(second);
		size++;
	}

	/**
	 * Throws when size is 0, since the index becomes -1.
	 */
	public int lastSecond() {
		return seconds.get(size-1);
	}

}
