// Stand-in for the TypingDNA recorder, written from the app's calls: it records when each character
// of a target EditText was typed and returns those timings as a pattern string.
//
// Pattern format: "n,d1,d2,...,d(n-1)" (plain decimal integers, comma-separated, no spaces)
//   n  = number of characters of the target's current text that were typed while recording was on
//        (between start() and pause()/stop()); characters present from other sources are left out,
//        and deleted characters drop their timings. Pasted characters share one time.
//   di = milliseconds (SystemClock.uptimeMillis) between the i-th and (i+1)-th of those keystrokes,
//        in typing order, so every di >= 0.
//   No keystrokes gives "0", one gives "1".
//   Example: "abc" typed at 0, 120 and 310 ms gives "3,120,190".
// The app adds one target per recorder, and the pattern is that target's; the arguments of
// getTypingPattern do not change it.
package com.typingdna;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TypingDNARecorderMobile {
    private static final long UNTIMED = -1;

    private final Activity activity;
    // The time each character of the target's text was typed, by position (UNTIMED if not recorded).
    private final List<Long> times = new ArrayList<>();
    private boolean recording;

    public TypingDNARecorderMobile(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        recording = true;
    }

    public void pause() {
        recording = false;
    }

    public void stop() {
        recording = false;
    }

    public void addTarget(int viewId) {
        TextView textView = activity.findViewById(viewId);
        times.addAll(Collections.nCopies(textView.length(), UNTIMED));
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long now = recording ? SystemClock.uptimeMillis() : UNTIMED;
                times.subList(start, start + before).clear();
                times.addAll(start, Collections.nCopies(count, now));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String getTypingPattern(int type, int length, String text, int textId, Integer target, boolean caseSensitive) {
        List<Long> typed = new ArrayList<>();
        for (Long time : times) {
            if (time != UNTIMED) typed.add(time);
        }
        Collections.sort(typed);
        StringBuilder pattern = new StringBuilder().append(typed.size());
        for (int i = 1; i < typed.size(); i++) {
            pattern.append(',').append(typed.get(i) - typed.get(i - 1));
        }
        return pattern.toString();
    }
}
