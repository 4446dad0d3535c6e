// Stand-in for the navigation SDK's query-frequency rule: at most maxCount matches in a period of periodDays days (the first value, the total limit, is kept too).
package com.baidu.navisdk.asr.query;

public class QueryFrequencyRule {
    public final int totalLimit;
    public final int maxCount;
    public final int periodDays;

    public QueryFrequencyRule(int totalLimit, int maxCount, int periodDays) {
        this.totalLimit = totalLimit;
        this.maxCount = maxCount;
        this.periodDays = periodDays;
    }
}
