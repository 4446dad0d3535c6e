/*
 * Common Serializable base for the frame classes, with serialVersionUID fixed at 1.
 */
package com.talteno.base.bluetooth.bt.bes.business.Observable;

import java.io.Serializable;

public class SerializableBase implements Serializable {
  private static final long serialVersionUID = 1L;
}
