/*
 * Callback that receives an incoming BleRequest, which is declared non-null.
 */
package com.talteno.base.bluetooth.handler;

import com.talteno.base.bluetooth.protocol.BleRequest;

import org.jetbrains.annotations.NotNull;

public interface RequestListener2 {
  void onRequest(@NotNull BleRequest bleRequest);
}
