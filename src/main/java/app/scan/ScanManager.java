/*
 * Declares a device-scan contract. Scans start per Protocol filter set, with a callback plus an
 * optional matcher and scan-record parser, and the found DeviceInfo results can be read, checked
 * per Protocol or cleared.
 */
package app.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

import device.DeviceInfo;
import model.Protocol;

public interface ScanManager {

	void startScanWithFilters(@NonNull Collection<Protocol> filterSet, @NonNull ScanCallback2 callback, @Nullable ItemMatcher filterMatcher,
							  @Nullable ScanRecordParser scanRecordParser);

	void removeFilters(@NonNull Collection<Protocol> filterSet);

	Collection<DeviceInfo> getResults();

	boolean containsDevice(@NonNull Protocol filter);

	void clearResults();

	/**
	 * Takes the same inputs as startScanWithFilters except the scan-record parser.
	 */
	void scanWith(@NonNull Collection<Protocol> filterSet, @NonNull ScanCallback2 callback, @Nullable ItemMatcher filterMatcher);

	interface ScanCallback2 {

		void onFound(DeviceInfo info);

		void onLost(DeviceInfo info);

		void onError(String message);

	}

}
