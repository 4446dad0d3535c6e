// Stand-in for the navigation SDK's user-operation statistics: records the operations and events it is given; nothing is uploaded (getRecords lists them).
package com.baidu.navisdk.util.statistic.userop;

import java.util.ArrayList;
import java.util.List;

public final class UserOpStatistics {
    private static final UserOpStatistics INSTANCE = new UserOpStatistics();

    private final List<String> records = new ArrayList<>();

    private UserOpStatistics() {
    }

    public static UserOpStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String opKey) {
        records.add(opKey);
    }

    public synchronized void add(String opKey, String value) {
        records.add(opKey + "=" + value);
    }

    public synchronized void onEvent(String event) {
        records.add(event);
    }

    public synchronized void onEvent(String event, String a) {
        records.add(event + "=" + a);
    }

    public synchronized void onEvent(String event, String a, String b, String c) {
        records.add(event + "=" + a + "," + b + "," + c);
    }

    public synchronized void add(String opKey, String a, String b) {
        records.add(opKey + "=" + a + "," + b);
    }

    public synchronized void add(String opKey, String a, String b, String c) {
        records.add(opKey + "=" + a + "," + b + "," + c);
    }

    public synchronized java.util.List<String> getRecords() {
        return new java.util.ArrayList<>(records);
    }
}
