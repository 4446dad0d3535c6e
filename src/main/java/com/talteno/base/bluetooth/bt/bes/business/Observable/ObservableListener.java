package com.talteno.base.bluetooth.bt.bes.business.Observable;

import java.util.Collection;

/**
 * Receives the ObservableHub events it registered for, with the object, collection and extra
 * values the poster passed.
 */
public interface ObservableListener {
    void onObservableEvent(ObservableEvent event, SerializableBase obj,
                           Collection<? extends SerializableBase> col, Object... userData);
}
