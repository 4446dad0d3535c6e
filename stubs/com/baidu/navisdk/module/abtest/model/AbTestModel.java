// Stand-in for the navigation SDK's A/B test model: this app is in no test group (0); the reports it is given are counted, nothing is uploaded.
package com.baidu.navisdk.module.abtest.model;

import java.util.ArrayList;
import java.util.List;

public final class AbTestModel {
    private static final AbTestModel INSTANCE = new AbTestModel();

    private final List<String> reports = new ArrayList<>();

    private AbTestModel() {
    }

    public static AbTestModel getInstance() {
        return INSTANCE;
    }

    public int getGroupType() {
        return 0;
    }

    public synchronized void reportResume() {
        reports.add("resume");
    }

    public synchronized void reportContinue() {
        reports.add("continue");
    }

    public synchronized void reportQuitNavi() {
        reports.add("quitNavi");
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
