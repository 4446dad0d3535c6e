/*
 * Checked exception whose only content is a fixed message that a wakelock needs a foreground
 * activity.
 */
package app.screen;

public final class ForegroundRequiredException extends Exception {
    public ForegroundRequiredException() {
        super("wakelock requires a foreground activity");
    }
}
