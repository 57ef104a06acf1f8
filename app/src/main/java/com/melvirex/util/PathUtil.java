/*
 * Builds and inspects file paths using '/' as the separator and ':' as a volume marker. combine
 * and isPathRooted both reject characters through checkInvalidPathChars, and combine uses
 * isPathRooted to restart its result at the last rooted component. getFileName and
 * convertFilenameFromUrl work on the string directly, without that check.
 */
package com.melvirex.util;

public class PathUtil {
	public static final char VolumeSeparatorChar = ':'; // The volume separator character.
	public static final char AltDirectorySeparatorChar = '/'; // The alternate directory separator character.
	public static final char DirectorySeparatorChar = '/'; //The directory separator character.

	static void checkInvalidPathChars(String path) {
		int len = path.length();
		for (int i = 0; i < len; i++) {
			char ch = path.charAt(i);
			// Quotes, angle brackets, the pipe and any control character below space are rejected
			// with IllegalArgumentException.
			if ((ch == '"') || (ch == '<') || (ch == '>') || (ch == '|') || (ch < ' ')) {
				throw new IllegalArgumentException("invalid path");
			}
		}
	}

	/**
	 * Combines the given strings into a path, starting from the last rooted
	 * component and skipping empty ones.
	 * 
	 * @param paths
	 *            The path components to combine.
	 * @return The combined path.
	 * @exception IllegalArgumentException
	 *                a component contains an invalid path character.
	 */
	public static String combine(String... paths) {
		// The first pass finds where the result starts and estimates its length for the
		// StringBuilder capacity; it validates every non-empty component, including those before
		// the last rooted one.
		int maxSize = 0;
		int firstComponent = 0;

		for (int i = 0; i < paths.length; i++) {
			// Empty components are skipped in both passes, so ("a", "", "b") gives "a/b".
			if (paths[i].length() == 0)
				continue;

			checkInvalidPathChars(paths[i]);

			// A rooted component discards everything counted before it: for ("a", "/b", "c") the
			// result starts at "/b" and becomes "/b/c".
			if (PathUtil.isPathRooted(paths[i])) {
				firstComponent = i;
				maxSize = paths[i].length();
			} else
				maxSize += paths[i].length();

			char ch = paths[i].charAt(paths[i].length() - 1);
			if (ch != DirectorySeparatorChar && ch != AltDirectorySeparatorChar && ch != VolumeSeparatorChar)
				maxSize += 1;
		}

		StringBuilder sb = new StringBuilder(maxSize);

		for (int i = firstComponent; i < paths.length; i++) {
			if (paths[i].length() == 0)
				continue;

			if (sb.length() == 0) {
				sb.append(paths[i]);
			} else {
				char ch = sb.charAt(sb.length() - 1);
				// A separator is added only when the result does not already end in '/' or ':', so
				// ("C:", "x") gives "C:x" and ("a/", "b") gives "a/b".
				if (ch != DirectorySeparatorChar && ch != AltDirectorySeparatorChar && ch != VolumeSeparatorChar)
					sb.append(DirectorySeparatorChar);
				sb.append(paths[i]);
			}
		}

		return sb.toString();
	}

	public static String getFileName(String path) {
		int posUnix=path.lastIndexOf("/");
		int posWindows=path.lastIndexOf("\\");
		// Takes whichever separator, '/' or backslash, occurs last, so "dir\a/b.txt" gives
		// "b.txt"; with neither present lastIndexOf returns -1 and the increment makes the whole
		// string the name.
		int pos=Math.max(posWindows, posUnix);
		pos++;
		return path.substring(pos);
	}

	public static boolean isPathRooted(String path) {
		if (path != null) {
			checkInvalidPathChars(path);
			int length = path.length();
			// Rooted means starting with '/' or having ':' as the second character, as in "C:";
			// null is never rooted.
			if (((length >= 1) && (path.charAt(0) == DirectorySeparatorChar || path.charAt(0) == AltDirectorySeparatorChar)) ||
					((length >= 2) && (path.charAt(1) == VolumeSeparatorChar)))
				return true;
		}
		return false;
	}
	
	public static String convertFilenameFromUrl(String url)
	{
		return url.replace("/", "").replace("\\", "").replace(":", "").replace("*", "")
				.replace("\"", "").replace("<", "").replace(">", "").replace("|", "").replace("?", "");
	}
}
