/*
 * When linked data changes, it receives a callback annotated for the main thread and a data
 * provider annotated for worker threads.
 */
package wheelpicker.listener;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * 联动更新数据
 */
public interface LinkageListener {
    @MainThread
    void onLinkageChanged(@NonNull DataCallback callback, @NonNull DataProvider provider);
}
