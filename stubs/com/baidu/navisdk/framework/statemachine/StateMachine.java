// Stand-in for the navigation SDK's hierarchical state machine on a looper: states with parents, messages handled by the current state then its parents, transitions with exit/enter callbacks.
package com.baidu.navisdk.framework.statemachine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StateMachine {
    private final String name;
    private final Handler handler;
    /** Each added state and its parent (null at the top). */
    private final Map<State, State> parents = new LinkedHashMap<>();
    /** The first state added: the machine starts in it. */
    private State initialState;
    private volatile State currentState;
    private boolean started;

    public StateMachine(String name, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    public String getName() {
        return name;
    }

    public State getCurrentState() {
        return currentState;
    }

    public synchronized void addState(State state) {
        addState(state, null);
    }

    public synchronized void addState(State state, State parent) {
        if (parent != null && !parents.containsKey(parent)) {
            parents.put(parent, null);
        }
        parents.put(state, parent);
        if (initialState == null) {
            initialState = state;
        }
        if (started && currentState == null) {
            enterInitial();
        }
    }

    public synchronized void removeState(State state) {
        if (state != null && state != currentState) {
            parents.remove(state);
            if (state == initialState) {
                initialState = null;
            }
        }
    }

    /** The added state that is the given one or carries its name; null when there is none. */
    public synchronized State stateOf(State state) {
        if (state == null) {
            return null;
        }
        if (parents.containsKey(state)) {
            return state;
        }
        for (State added : parents.keySet()) {
            if (added.getName2().equals(state.getName2())) {
                return added;
            }
        }
        return null;
    }

    public synchronized void start() {
        started = true;
        if (currentState == null) {
            enterInitial();
        }
    }

    public synchronized void quit() {
        handler.removeCallbacksAndMessages(null);
        if (currentState != null) {
            for (State state : chain(currentState)) {
                state.onExit(null);
            }
        }
        for (State state : parents.keySet()) {
            state.onDestroy();
        }
        parents.clear();
        initialState = null;
        currentState = null;
        started = false;
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    /** Moves the machine to the given state: states left are exited (innermost first), states reached are entered (outermost first). */
    public synchronized void deferMessage(NamedState dest) {
        State target = dest instanceof State ? stateOf((State) dest) : null;
        if (target == null || target == currentState) {
            return;
        }
        State old = currentState;
        List<State> from = old == null ? new ArrayList<>() : chain(old);
        List<State> to = chain(target);
        for (State state : from) {
            if (!to.contains(state)) {
                state.onExit(target);
            }
        }
        target.onTransition(old, target, this);
        for (int i = to.size() - 1; i >= 0; i--) {
            if (!from.contains(to.get(i))) {
                to.get(i).onEnter(old);
            }
        }
        currentState = target;
        target.onPostTransition(old, target, this);
    }

    private synchronized void processMessage(Message msg) {
        State state = currentState;
        while (state != null && !state.processMessage(msg)) {
            state = parents.get(state);
        }
    }

    private void enterInitial() {
        State initial = initialState;
        if (initial == null) {
            return;
        }
        List<State> to = chain(initial);
        for (int i = to.size() - 1; i >= 0; i--) {
            to.get(i).onEnter(null);
        }
        currentState = initial;
    }

    /** The state and its parents, innermost first. */
    private List<State> chain(State state) {
        List<State> list = new ArrayList<>();
        for (State s = state; s != null; s = parents.get(s)) {
            list.add(s);
        }
        return list;
    }
}
