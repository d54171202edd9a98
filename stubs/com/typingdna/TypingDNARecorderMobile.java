// Stand-in for the TypingDNA recorder, written from the app's calls: it records when each character
// of a target EditText was typed and returns those timings as a pattern string.
//
// Pattern format: "n,d1,d2,...,d(n-1)" (plain decimal integers, comma-separated, no spaces)
//   n  = number of characters of the target's current text that were typed while recording was on
//        (between start() and pause()/stop()); characters present from other sources are left out,
//        and deleted characters drop their timings. Pasted characters share one time.
//   di = milliseconds (SystemClock.uptimeMillis) between the i-th and (i+1)-th of those keystrokes,
//        in typing order, so every di >= 0.
//   No keystrokes gives "0", one gives "1". A length > 0 keeps only the first `length` keystrokes.
//   Example: "abc" typed at 0, 120 and 310 ms gives "3,120,190".
// The arguments type, text, textId and caseSensitive do not change the pattern.
package com.typingdna;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypingDNARecorderMobile {
    private static final long UNTIMED = -1;

    private final Activity activity;
    // view id -> time each character of that view's text was typed, by position (UNTIMED if not recorded).
    private final Map<Integer, List<Long>> targets = new HashMap<>();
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
        View view = activity.findViewById(viewId);
        if (!(view instanceof TextView) || targets.containsKey(viewId)) {
            return;
        }
        TextView textView = (TextView) view;
        List<Long> times = new ArrayList<>(Collections.nCopies(textView.length(), UNTIMED));
        targets.put(viewId, times);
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
        List<Long> times = new ArrayList<>();
        List<Long> recorded = target == null ? null : targets.get(target);
        if (recorded != null) {
            for (Long time : recorded) {
                if (time != UNTIMED) times.add(time);
            }
        }
        Collections.sort(times);
        if (length > 0 && times.size() > length) {
            times = times.subList(0, length);
        }
        StringBuilder pattern = new StringBuilder().append(times.size());
        for (int i = 1; i < times.size(); i++) {
            pattern.append(',').append(times.get(i) - times.get(i - 1));
        }
        return pattern.toString();
    }
}
