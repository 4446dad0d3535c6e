/*
 * Declares a download contract keyed by an int id and a Uri, with cancellation by id, Uri or all
 * at once, and a UI-thread listener reporting lifecycle, cache outcome, progress and result.
 */
package app.download;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

public interface DownloadManager2 {

	void download(int id, Uri uri, DownloadListener listener);

	void cancel(int id);

	void cancel(Uri uri);

	void cancelAll();

	@UiThread
	interface DownloadListener {

		void onStart();

		void onFinish();

		void onCacheHit(int id, File resultFile);

		void onCacheMiss(int id, File resultFile);

		void onSuccess(File resultFile);

		void onFail(Exception e);

		void onProgress(int progress);

	}

}
