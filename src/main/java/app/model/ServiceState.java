/*
 * Lists service lifecycle states, each tied to a text value; fromValue matches that text ignoring
 * case and returns null when nothing matches.
 */
package app.model;

public enum ServiceState {
  READY("READY"), STARTED("STARTED"), STAY("STAY"), PAUSE("PAUSE"), COMPLETE("COMPLETE"),
  IGNORE("IGNORE"), CLOSE("CLOSE"), UNKNOWN("UNKNOWN");

  private final String value;

  ServiceState(String value) {
    this.value = value;
  }

  public static ServiceState fromValue(String value) {
    for (ServiceState serviceState : values()) {
      if (serviceState.value.equalsIgnoreCase(value))
        return serviceState;
    }
    return null;
  }
}
