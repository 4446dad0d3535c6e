package app.scan;

import androidx.annotation.o0_2;
import androidx.annotation.q0_2;

import java.util.Collection;

import app.device.DeviceInfo;
import app.protocol.Protocol;

/**
 * Scans for devices that match a set of Protocol filters and reports them through ScanCallback2.
 */
public interface ScanManager {

	void startScanWithFilters(@o0_2 Collection<Protocol> filterSet, @o0_2 ScanCallback2 callback, @q0_2 ItemMatcher filterMatcher,
							  @q0_2 ScanRecordParser scanRecordParser);

	void removeFilters(@o0_2 Collection<Protocol> filterSet);

	Collection<DeviceInfo> getResults();

	boolean containsDevice(@o0_2 Protocol filter);

	void clearResults();

	/**
	 * Unlike startScanWithFilters, this takes no ScanRecordParser.
	 */
	void scanWith(@o0_2 Collection<Protocol> filterSet, @o0_2 ScanCallback2 callback, @q0_2 ItemMatcher filterMatcher);

	interface ScanCallback2 {

		void onFound(DeviceInfo info);

		void onLost(DeviceInfo info);

		void onError(String message);

	}

}
