/*
 * A no-argument task whose run may throw any Throwable.
 */
package app.task;

public interface ThrowingRunnable {
  void run() throws Throwable;
}
