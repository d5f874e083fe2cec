/*
 * Loads more items automatically when the list is scrolled to the end. A footer row is added at
 * construction and hidden by giving it a negative top padding equal to its measured height. When
 * scrolling stops or flings with the last row in view, the footer is revealed and scrolled into
 * view. The registered listener's loadFooterData is then called. The isLoadingData flag blocks
 * repeated triggers until hideFooter hides the footer and clears the flag, so each load must end
 * with a hideFooter call.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.teldero.zhihuichengjian.R;

/**
 * 自定义listview加载更多(滑动到最下端的时候自动加载更多数据,并不是点击加载更多)
 */
public class PullDownRefreshListView extends ListView {
    //加载更多布局
    private View footerView;
    private static final String TAG = "PullDownRefreshListView";
    //加载更多的高度
    private int footer_height;
    //控制是否加载数据的状态(是否再加载数据)
    private boolean isLoadingData = false;
    private int firstVisibleItem;
    private OnPullDownRefreshListener onPullDownRefreshListener;

    public PullDownRefreshListView(Context context) {
        super(context);
        init();
    }

    public PullDownRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullDownRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        Log.i("test", "PullDownRefreshListView");
        initFooter();
        setListener();
    }

    /**
     * 初始化底部正在加载布局
     */
    private void initFooter() {
        Log.i("test", "initFooter");
        // The footer is added first and then measured with a zero spec, which means unspecified,
        // to get its natural height. It is hidden by giving it a top padding of minus that height;
        // for example, a 120-pixel footer gets -120, so it takes up no visible space.
        footerView = View.inflate(getContext(), R.layout.pull_down_refresh_lv_footer, null);
        //为listview添加底部布局
        this.addFooterView(footerView);
        /**
         * 手动测量
         */
        footerView.measure(0, 0);
        //获得高度
        footer_height = footerView.getMeasuredHeight();
        //隐藏
        /**
         * int left,    左面的边距
         int top,    上面的边距
         int right,    右面的边距
         int bottom 下面的边距
         */
        footerView.setPadding(0, -footer_height, 0, 0);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // ListView keeps only one scroll listener, so calling setOnScrollListener from outside
        // would replace this one and disable load-more.
        this.setOnScrollListener(new MyOnScrollListener());
    }

    /**
     * 隐藏底部布局
     */
    public void hideFooter() {
        //隐藏
        //底部隐藏,其实为负的footer_height
        footerView.setPadding(0, -footer_height, 0, 0);
        //可以再加载数据
        isLoadingData = false;
    }

    /**
     * listView的滚动事件监听回调
     */
    private class MyOnScrollListener implements OnScrollListener {

        /**
         * 滚动状态改变时回调
         *
         * @param view
         * @param scrollState
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            /**
             * 到最后一条，并且已经停止在滚动 加载更多
             */
            /**
             * SCROLL_STATE_FLING = 2 //惯性滑动
             * SCROLL_STATE_IDLE = 0 //空闲状态
             * SCROLL_STATE_TOUCH_SCROLL = 1 //触摸滑动状态
             */
            if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE) {
                /**
                 * 获得最后一条可见的索引位置
                 * 获得适配器
                 * 获得条目总数
                 */
                if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
                    /**
                     * 启用正在加载功能
                     */
                    if (isLoadingData == false) {
                        // The first arrival at the end sets the flag. It stays set until
                        // hideFooter runs, so later scroll stops at the end return early without
                        // loading again.
                        isLoadingData = true;
                    } else {
                        return;
                    }
                    /**
                     * 显示加载更多初布局
                     * int left,    左面的边距
                     * int top,    上面的边距
                     * int right,    右面的边距
                     * int bottom 下面的边距
                     */
                    footerView.setPadding(0, 0, 0, 0);
                    // getAdapter here includes the footer in its count, so count minus one is the
                    // footer row. The trigger therefore fires when the footer is the last visible
                    // row, and selecting it scrolls the revealed footer into view.
                    setSelection(getAdapter().getCount() - 1);

                    // After loadFooterData, the listener must call hideFooter when loading
                    // finishes; otherwise the flag stays set and no further loads are triggered.
                    if (onPullDownRefreshListener == null) {
                        // With no listener registered, the footer is hidden again right away and
                        // the flag is cleared.
                        hideFooter();
                    } else {
                        /**
                         * 加载更多的数据
                         */
                        onPullDownRefreshListener.loadFooterData();
                    }

                }
            }


        }

        /**
         * 当滚动时回调
         *
         * @param view
         * @param firstVisibleItem 第一个可见条目的索引位置
         * @param visibleItemCount 总共可见的条目个数
         * @param totalItemCount   总条目个数
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            PullDownRefreshListView.this.firstVisibleItem = firstVisibleItem;
        }
    }


    /**
     * 滑动到底部加载更多的回调
     */
    public interface OnPullDownRefreshListener {
        //加载更多数据
        void loadFooterData();
    }

    /**
     * Can be set at any time; until it is set, reaching the end only shows and hides the footer.
     */
    public void setOnPullDownRefreshListener(OnPullDownRefreshListener onPullDownRefreshListener) {
        this.onPullDownRefreshListener = onPullDownRefreshListener;
    }
}
