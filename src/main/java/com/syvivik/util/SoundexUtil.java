package com.syvivik.util;

/**
 * Scores how similar two strings are using the Levenshtein edit distance.
 */
public class SoundexUtil {

    // ****************************
    // Get Levenshtein distance
    // ****************************
    private static int getLevenshteinDistance(String s, String t) {
        if (s == null || t == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }

        int n = s.length(); // length of s
        int m = t.length(); // length of t

        if (n == 0) {
            return m;
        } else if (m == 0) {
            return n;
        }

        if (n > m) {
            // swap the input strings to consume less memory
            String tmp = s;
            s = t;
            t = tmp;
            n = m;
            m = t.length();
        }

        int p[] = new int[n + 1]; // 'previous' cost array, horizontally
        int d[] = new int[n + 1]; // cost array, horizontally
        int _d[]; // placeholder to assist in swapping p and d

        // indexes into strings s and t
        int i; // iterates through s
        int j; // iterates through t

        char t_j; // jth character of t

        int cost; // cost

        for (i = 0; i <= n; i++) {
            p[i] = i;
        }

        for (j = 1; j <= m; j++) {
            t_j = t.charAt(j - 1);
            d[0] = j;

            for (i = 1; i <= n; i++) {
                cost = s.charAt(i - 1) == t_j ? 0 : 1;
                // minimum of cell to the left+1, to the top+1, diagonally left and up +cost
                d[i] = Math.min(Math.min(d[i - 1] + 1, p[i] + 1),  p[i - 1] + cost);
            }

            // copy current distance counts to 'previous row' distance counts
            _d = p;
            p = d;
            d = _d;
        }

        // our last action in the above loop was to switch d and p, so p now
        // actually has the most recent cost counts
        return p[n];
    }

    // To Calculate percentage of similarity
    public static int getMatchPercentage(String s1, String s2) {

        int n = s1.length(); //Size of SringOne
        int m = s2.length(); //Size of SringTwo

        if (n > m) {
            m = n;
        }

        // two empty strings are identical
        if (m == 0) {
            return 100;
        }

        // The comparison ignores case. The division is integer division, so the result is
        // truncated. For example, "kitten" against "sitting" has distance 3 and m = 7, so 300 / 7
        // = 42 and the score is 58.
        return Math.round(100 - (100 * getLevenshteinDistance(s1.toUpperCase(), s2.toUpperCase()) / m));
    }
}
