// Stand-in for the navigation SDK's query-frequency manager: rules by key; a key matches while it has matched fewer times than its rule's count within the rule's period (kept in memory for the process, from the first match of the period).
package com.baidu.navisdk.asr.query;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class QueryFrequencyManager {
    private static final QueryFrequencyManager INSTANCE = new QueryFrequencyManager();
    private final Map<String, QueryFrequencyRule> rules = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Long> periodStarts = new HashMap<>();

    private QueryFrequencyManager() {
    }

    public static QueryFrequencyManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void addRule(String key, QueryFrequencyRule rule) {
        rules.put(key, rule);
    }

    /** Whether the key may match now; a match is counted. A key without a rule always matches. */
    public synchronized boolean matchFreq(String key) {
        QueryFrequencyRule rule = rules.get(key);
        if (rule == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        Long start = periodStarts.get(key);
        if (start == null || now - start >= rule.periodDays * 24L * 60 * 60 * 1000) {
            periodStarts.put(key, now);
            counts.put(key, 0);
        }
        int count = counts.get(key);
        if (count >= rule.maxCount) {
            return false;
        }
        counts.put(key, count + 1);
        return true;
    }
}
