/*
 * Writes memory readings to the debug log. Each call reads the Java heap from Runtime, converts
 * bytes to megabytes and logs a numbered line tagged DebugManager with three decimal places. The
 * line also carries the caller's location text. Native heap sizes are read but do not appear in
 * the message.
 */
package com.belmerel.requio_billar.managers;

import android.os.Debug;
import android.util.Log;

import java.text.DecimalFormat;

public class DebugManager {

	/**
	 * Sequence number prefixed to each log line; it is incremented on every call.
	 */
	static int i = 0;

	public static void getNativeHeapSize() {
		getNativeHeapSize("");
	}

	public static void getNativeHeapSize(String location) {

		double nativeAllocated = Debug.getNativeHeapAllocatedSize() / 1048576D;

		double nativeTotalSize = Debug.getNativeHeapSize() / 1048576D;
		double nativeTotalFree = Debug.getNativeHeapFreeSize() / 1048576D;

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(3);
		df.setMinimumFractionDigits(3);

		double allocatedJava = Runtime.getRuntime().totalMemory() / 1048576D;
		double maxMemory = Runtime.getRuntime().maxMemory() / 1048576D;
		double freeTotalMemory = Runtime.getRuntime().freeMemory() / 1048576D;

		// Heap in use is reserved minus free; for example, 24 MB reserved and 6 MB free gives
		// 18.000.
		double actualAllocated = allocatedJava - freeTotalMemory;

		StringBuilder sb = new StringBuilder();

		// Example line: "3. 18.000 ** Main.onResume() ** debug.memory: allocated: 24.000MB of
		// 64.000MB (6.000MB free)", using the default locale's separators.
		sb.append(i++).append(". ").append(df.format(actualAllocated)).append(" ** ").append(location).append(" ** ").append("debug.memory: allocated: ").append(df.format(allocatedJava)).append("MB of ")
				.append(df.format(maxMemory)).append("MB (").append(df.format(freeTotalMemory)).append("MB free)");

		Log.d("DebugManager", sb.toString());
	}

	public static void InstanciatedClass() {
	}

	public static String translateToMB(long bytesUsed) {
		// Divides bytes by 1024 twice; 1572864 bytes gives 1.500, formatted for the default
		// locale.
		return String.format("%.3f", (float) bytesUsed / 1024d / 1024d);
	}
}
