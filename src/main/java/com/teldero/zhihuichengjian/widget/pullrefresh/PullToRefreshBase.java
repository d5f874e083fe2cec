/*
 * Wraps a scrollable view made by the subclass between a header and a footer LoadingLayout in a
 * vertical LinearLayout. onInterceptTouchEvent takes over a vertical drag past touch slop only
 * when mode allows that direction and the subclass reports its view at the matching end.
 * onTouchEvent then switches the row between pull and release labels and, on release past the
 * threshold, calls startRefreshing. The refreshing flag blocks new pulls until onRefreshComplete
 * resets both rows; setRefreshing enters the same state from code.
 */
package com.teldero.zhihuichengjian.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.teldero.zhihuichengjian.widget.pullrefresh.internal.LoadingLayout;

/**
 * A view that wraps a scrollable view T: pulling it down at its top refreshes, pulling it up at
 * its end loads more, each with a loading row that stays shown until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** How long the header takes to scroll in, in ms. */
    private static final int SCROLL_DURATION = 200;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * Set by startRefreshing or setRefreshing and cleared only by onRefreshComplete; while it is
     * true, no touch is intercepted.
     */
    private boolean refreshing;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * Smallest drag in pixels that counts as a pull, so taps and small scrolls reach the inner
     * view.
     */
    private int touchSlop;
    private float initialY;
    /**
     * Direction of the pull in progress, or null when none; set in onInterceptTouchEvent, then
     * read and cleared in onTouchEvent.
     */
    private Mode pullingMode;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        headerLayout.setPullLabel("下拉刷新");
        headerLayout.setReleaseLabel("松开刷新");
        headerLayout.setRefreshingLabel("正在刷新…");
        footerLayout = new LoadingLayout(context);
        footerLayout.setPullLabel("上拉加载更多");
        footerLayout.setReleaseLabel("松开加载更多");
        footerLayout.setRefreshingLabel("正在加载…");
        // Called from this constructor, before a subclass's own field initializers have run, so
        // createRefreshableView must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // Weight 1 with zero height lets the inner view fill the space the two rows leave.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addLoadingLayouts(headerLayout, footerLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * A pull in a direction begins only while the matching check reports the view scrolled to that
     * end.
     */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Puts the loading rows above and below the refreshable view.
     */
    protected void addLoadingLayouts(LoadingLayout header, LoadingLayout footer) {
        // Index 0 puts the header first and -1 appends the footer last, around the view added in
        // the constructor.
        super.addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the header as refreshing; as after a pull, the listener's onPullDownToRefresh runs
     * once the header has scrolled in (posted), not at once.
     */
    public void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll is not read, so both forms behave alike; while already refreshing, nothing happens
     * and the listener is not called twice.
     */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            refreshing = true;
            headerLayout.refreshing();
            // The listener runs after SCROLL_DURATION, 200 ms.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (onRefreshListener != null) {
                        onRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }
            }, SCROLL_DURATION);
        }
    }

    public void onRefreshComplete() {
        // Does nothing when not refreshing; otherwise both rows go back to idle.
        if (refreshing) {
            refreshing = false;
            headerLayout.reset();
            footerLayout.reset();
        }
    }

    /**
     * Unlike setRefreshing, the listener runs at once, inside the touch event that released the
     * pull.
     */
    private void startRefreshing(Mode from) {
        refreshing = true;
        if (from == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            footerLayout.refreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With mode DISABLED or a refresh in progress, every touch goes to the inner view.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // Each new gesture starts with no direction.
                pullingMode = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A downward drag past the slop, with mode not limited to end pulls and the view
                // at its start, claims the gesture; the else branch mirrors this for upward drags
                // at the end, and BOTH passes both tests.
                if (dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart()) {
                    pullingMode = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
                    pullingMode = Mode.PULL_FROM_END;
                }
                break;
        }
        // Once a direction is set, returning true sends the following events to onTouchEvent.
        return pullingMode != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullingMode == null) {
            return false;
        }
        LoadingLayout layout = pullingMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        // A pull longer than the loading row itself (at least 60 px) refreshes on release.
        boolean farEnough = Math.abs(event.getY() - initialY) > Math.max(60, layout.getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (farEnough) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never refreshes, even past the threshold.
                if (farEnough && event.getAction() == MotionEvent.ACTION_UP) {
                    startRefreshing(pullingMode);
                } else {
                    layout.reset();
                }
                // Cleared so the next gesture is judged afresh.
                pullingMode = null;
                break;
        }
        return true;
    }

    /**
     * PULL_FROM_START is the top and PULL_FROM_END the bottom; BOTH is never named in the checks,
     * which only test for the opposite single direction, so it allows both pulls.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * Old name of PULL_FROM_START.
         */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    /**
     * onPullDownToRefresh runs for header refreshes, from a pull or from setRefreshing;
     * onPullUpToRefresh runs only after a footer pull.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
