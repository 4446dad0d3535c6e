/*
 * Names the four sport kinds a value can take.
 */
package app.model;

public enum SportType {
  RIDE, WALK, RUN, RACE
}
