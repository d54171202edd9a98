/*
 * Part of the replacement for the app's backend (see BackendServer): compares typing patterns in
 * the format of the typing-recorder stand-in, "n,d1,...,d(n-1)" (key count, then milliseconds
 * between keystrokes). Texts differ between enrolment and check, so only the rhythm is compared.
 */
package examserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TypingPatterns {

    /** Least similarity that counts as a match. */
    static final double THRESHOLD = 0.6;

    private TypingPatterns() {
    }

    /** The intervals of a pattern; empty for a null or one-key pattern. */
    static List<Long> timings(String pattern) {
        List<Long> list = new ArrayList<>();
        if (pattern == null) return list;
        String[] parts = pattern.split(",");
        for (int i = 1; i < parts.length; i++) list.add(Long.parseLong(parts[i]));
        return list;
    }

    /** 0..1: the mean of the ratios (smaller / larger) of the two patterns' mean and median intervals. */
    static double similarity(String entered, String saved) {
        List<Long> a = timings(entered), b = timings(saved);
        if (a.isEmpty() || b.isEmpty()) return 0;
        return (ratio(mean(a), mean(b)) + ratio(median(a), median(b))) / 2;
    }

    private static double ratio(double x, double y) {
        return x == y ? 1 : Math.min(x, y) / Math.max(x, y);
    }

    private static double mean(List<Long> l) {
        double sum = 0;
        for (long v : l) sum += v;
        return sum / l.size();
    }

    private static double median(List<Long> l) {
        List<Long> s = new ArrayList<>(l);
        Collections.sort(s);
        return s.get(s.size() / 2);
    }
}
