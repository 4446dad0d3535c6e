package recording;

/**
 * Whether a video recording is running. Nothing in the app starts one (the raw video recorder
 * stays out of the build), so it stays false.
 */
public final class RecordingState {

	private static volatile boolean active;

	private RecordingState() {
	}

	public static boolean isActive() {
		return active;
	}
}
