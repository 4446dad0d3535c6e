/*
 * Converts a Bluetooth LE ScanRecord into a map of string keys to string values.
 */
package app.scan;

import android.bluetooth.le.ScanRecord;

import java.util.Map;

public interface ScanRecordParser {

	Map<String, String> parseScanRecord(ScanRecord record);

}
