/*
 * A sub-package request session that can be marked dispatched, cancelled, or asked to resend
 * listed missing indexes.
 */
package com.talteno.base.bluetooth.protocol;

import java.util.List;

public interface RequestSession {
  int getSessionId();

  int getCommand();

  int getChildCommand();

  long getTimeout();

  void setDispatched(boolean dispatched) throws BleException;

  void cancel() throws BleException;

  void resend(List<Integer> missingIndexes, boolean ack) throws BleException;
}
