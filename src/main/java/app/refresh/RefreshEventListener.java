/*
 * Merges refresh and load-more callbacks, refresh state changes, and the drag and animation steps
 * of header and footer into one listener, so an implementation must supply all of them.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshEventListener extends OnRefreshLoadMoreListener, StateChangeListener {
    /**
     * Header and footer each get matching moving, released, start-animator and finish callbacks,
     * each given the header's or footer's height and the maximum drag height.
     */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    /**
     * The boolean reports whether the refresh or load that just ended succeeded.
     */
    void onHeaderFinish(RefreshHeader header, boolean success);
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);
    void onFooterFinish(RefreshFooter footer, boolean success);
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);
}
