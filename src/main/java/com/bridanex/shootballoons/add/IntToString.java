/*
 * Turns an int into its decimal text while reusing static buffers, so only the returned String is
 * newly allocated per call. Because the buffers and counters are shared static state, calls must
 * not overlap.
 */
package com.bridanex.shootballoons.add;

public class IntToString {
    private static final char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    private static final char[] workspace = new char[20];
    static int len, absValue;
    private static final long[] cutoffs = new long[]{9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L,
            9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L,
            999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L,
            9223372036854775807L};

    private static StringBuilder builder = new StringBuilder(10);

    /**
     * Returns the digit count as the first index whose cutoff is at least the value, plus one. For
     * example, 345 first fits 999 at index 2, giving 3, and 0 fits 9 at index 0, giving 1.
     */
    private static int getStringLength(int value) {
        int i;
        int absValue = Math.abs(value);
        for (i = 0; i < cutoffs.length; i++) {
            if (absValue <= cutoffs[i]) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Digits are written into workspace from the right end. For -42 the builder gets '-', len is
     * 2, '2' goes to position 1 and '4' to position 0, giving "-42".
     */
    public static String conv(int i) {
        builder.setLength(0);
        absValue = Math.abs(i);
        if (i < 0)
            builder.append('-');
        len = getStringLength(absValue);

        for (int charPos = len - 1; charPos >= 0; charPos--) {
            workspace[charPos] = chars[absValue % 10];
            absValue /= 10;
        }

        builder.append(workspace, 0, len);
        return builder.toString();
    }
}
