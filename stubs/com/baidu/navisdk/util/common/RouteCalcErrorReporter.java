// Stand-in for the navigation SDK's route-calculation error reporter: keeps the codes reported and not cleared since.
package com.baidu.navisdk.util.common;

import java.util.ArrayList;
import java.util.List;

public class RouteCalcErrorReporter {
    private static final RouteCalcErrorReporter INSTANCE = new RouteCalcErrorReporter();

    private final List<Integer> errors = new ArrayList<>();

    public static RouteCalcErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void clearError(int code) {
        errors.remove(Integer.valueOf(code));
    }

    public synchronized void reportError(int code) {
        errors.add(code);
    }

    public synchronized List<Integer> getErrors() {
        return new ArrayList<>(errors);
    }
}
