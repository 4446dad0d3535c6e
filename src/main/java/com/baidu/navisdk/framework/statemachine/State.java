/*
 * Base state whose hooks for entering, handling messages, exiting, transitions, stopping and
 * destruction do nothing by default; the animator factories return null by default.
 */
package com.baidu.navisdk.framework.statemachine;

import android.animation.Animator;
import android.os.Message;

import java.util.List;

/**
 * Defines the interface for a state.
 */
public class State implements NamedState {

    /**
     * Protected, so states are created only by subclasses or code in the same package.
     */
    protected State() {
    }

    public void onEnter(State preState) {
    }

    public boolean processMessage(Message msg) {
        return false;
    }

    public void onExit(State nextState) {
    }

    public void onDestroy() {

    }

    public List<Animator> createEnterAnimators(State previousState,
                                                      State newState,
                                                      long transitionTime,
                                                      StateMachine stateMachine) {
        return null;
    }

    public List<Animator> createExitAnimators(State previousState,
                                        State newState,
                                        long transitionTime,
                                        StateMachine stateMachine) {
        return null;
    }

    public void onTransition(State oldState, State newState,
                             StateMachine stateMachine) {
    }

    public void onPostTransition(State oldState, State newState,
                                 StateMachine stateMachine) {
    }

    public void onStop() {

    }

    /**
     * Returns the text after the last '$', so nested class Outer$Idle gives Idle; a top-level
     * class has no '$', so lastIndexOf gives -1 and the full name with its package is returned.
     */
    @Override
    public String getName2() {
        String fullName = getClass().getName();
        return fullName.substring(fullName.lastIndexOf('$') + 1);
    }
}
