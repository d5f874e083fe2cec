/*
 * Shows an enterprise home screen: an auto-scrolling banner above a list that switches between
 * per-project construction progress and per-project work updates. onCreateView inflates and binds
 * the layout once and keeps it in rootView for later calls. It then requests banner image URLs
 * and, after a delay, starts the refresh widget, whose pull-down listener fetches the list that
 * isLeft selects. Network callbacks parse JSON with Gson, store the result in a field and send a
 * message to handler, which builds the list adapter or the banner pages. The two tab icons flip
 * isLeft, slide the underline image and refresh again, and onDestroy empties handler's queue.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.ConstructionScheduleAdapter;
import com.teldero.zhihuichengjian.adapter.WorkTrendAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.ConstructionSchedule;
import com.teldero.zhihuichengjian.bean.ConstructionScheduleRes;
import com.teldero.zhihuichengjian.bean.HomePicRes;
import com.teldero.zhihuichengjian.bean.WorkTrend;
import com.teldero.zhihuichengjian.bean.WorkTrendRes;
import com.teldero.zhihuichengjian.sys.CaptureActivity;
import com.teldero.zhihuichengjian.ui.HomeActivity;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.teldero.zhihuichengjian.widget.view.NetworkImageView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.list_title_tv)
    HXTextView listTitleTv;
    @Bind(R.id.home_vp)
    ViewPager homeVp;
    @Bind(R.id.point_container)
    LinearLayout pointContainer;
    @Bind(R.id.icon_dongtai)
    ImageView iconDongtai;
    @Bind(R.id.icon_message)
    ImageView iconMessage;
    @Bind(R.id.line_iv)
    ImageView lineIv;
    @Bind(R.id.enterprise_home_lv)
    NotScrollListview enterpriseHomeLv;
    @Bind(R.id.refresh_scroll)
    PullToRefreshScrollView refreshScroll;
    /**
     * Cached inflated layout. It survives view re-creation, so the banners, dots and list state
     * are kept instead of rebuilt.
     */
    private View rootView = null;
    private List<NetworkImageView> list;
    private List<ConstructionSchedule> scheduleList;
    private List<WorkTrend> trendList;
    /**
     * True while the progress tab is selected. It decides which list a pull-down fetches and
     * whether item clicks open a project.
     */
    private boolean isLeft = true;
    /**
     * Last selected banner page. initHomeVp restores it, and initPoints highlights the matching
     * dot.
     */
    private int currentPage = 0;
    /**
     * Guards the one-time dot creation and timer start in initHomeVp, since a second MyRun chain
     * would double the scroll speed.
     */
    private boolean isFirst = true;
    /**
     * True only while the list's adapter actually holds scheduleList. It can lag behind isLeft
     * until the other tab's data arrives.
     */
    private boolean showingSchedule = false;
    private MainActivity mainActivity;
    /**
     * Banner image URLs from the server. It stays null until a successful response, which makes
     * initHomeVp use the built-in drawables.
     */
    private List<String> pics;
    private List<Integer> drawables;
    private static final int LEFT = 1001;
    private static final int RIGHT = 1002;
    private static final int PICS = 1003;
    /**
     * Runs on the looper of the thread that constructs the fragment. The network callbacks only
     * store data and send LEFT, RIGHT or PICS, and the adapter and banner changes happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LEFT:
                    // An empty or null result only shows a toast; the adapter is still replaced,
                    // so an empty reply clears the list shown before.
                    if (scheduleList == null || scheduleList.size() <= 0) {
                        mainActivity.showToast("当前列表内容为空");
                    }
                    // A new adapter is built for each reply instead of updating the old one. The
                    // list always reflects the latest scheduleList reference.
                    ConstructionScheduleAdapter scheduleAdapter = new ConstructionScheduleAdapter(scheduleList, mainActivity);
                    enterpriseHomeLv.setAdapter(scheduleAdapter);
                    showingSchedule = true;
                    scheduleAdapter.notifyDataSetChanged();
                    break;
                case RIGHT:
                    if (trendList == null || trendList.size() <= 0) {
                        mainActivity.showToast("当前列表内容为空");
                    }
                    WorkTrendAdapter trendAdapter = new WorkTrendAdapter(trendList, mainActivity);
                    enterpriseHomeLv.setAdapter(trendAdapter);
                    showingSchedule = false;
                    trendAdapter.notifyDataSetChanged();
                    break;
                case PICS:
                    initHomeVp();
                    break;
            }
        }
    };

    /**
     * On the first call the view is inflated, bound and loaded. On later calls the cached view is
     * detached from its old parent and returned with its state as it was.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_enterprise_home, null);
            ButterKnife.bind(this, rootView);

            mainActivity = (MainActivity) getActivity();

            initView();

            queryHomePic(null);

            // Half a second after the first creation the refresh widget is put in refreshing
            // state. The list fetches in this class run only from its pull-down listener, so this
            // is what loads the first list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshScroll.setRefreshing(true);
                }
            }, 500);
        } else {
            // A View can have only one parent, and the container would throw when adding a view
            // still attached elsewhere. The cached root is therefore removed from its previous
            // parent first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Binding again points the annotated fields at the views inside the cached root whichever
        // branch ran.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops pending LEFT, RIGHT and PICS messages and the pending MyRun. Since each MyRun
        // reposts itself on this handler, this ends the banner timer, and no queued work touches
        // the views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        // The header title comes from the "levelName" preference and is set once, when the view is
        // first created.
        String title = SPUtil.getString(mainActivity, "levelName");
        titleTv.setText(title);

        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        refreshScroll.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isLeft) {
                    getConstructionSchedule(null);
                } else {
                    getWorkTrend(null);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        enterpriseHomeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: on the progress tab the user taps the work-updates icon, and the
                // schedule adapter stays visible until trend data arrives. isLeft is already
                // false, so a tap in that window is ignored. In the opposite case showingSchedule
                // is false and blocks the tap. The position check guards against a list shorter
                // than the rows shown.
                if (isLeft && showingSchedule && scheduleList != null && position < scheduleList.size()) {
                    // The chosen project's name and id are saved to preferences rather than put on
                    // the Intent. HomeActivity is started with no extras.
                    SPUtil.put(mainActivity, "enterpriseName", scheduleList.get(position).getName());
                    SPUtil.put(mainActivity, "constructionid", scheduleList.get(position).getConstructionId());
                    Intent intent = new Intent(mainActivity, HomeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.scan_iv, R.id.liebiao, R.id.icon_dongtai, R.id.icon_message})
    @Override
    public void onClick(View v) {
        // The underline's layout params are read for every click and written back after the
        // switch. Only the two tab cases change the margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineIv.getLayoutParams();
        switch (v.getId()) {
            case R.id.scan_iv:
                Intent intentScan = new Intent(mainActivity, CaptureActivity.class);
                startActivity(intentScan);
                mainActivity.overridePendingTransition(R.anim.activity_in_from_rigth, R.anim.activity_out_to_scale);
                break;
            case R.id.liebiao:
                Intent intent = new Intent(mainActivity, MainActivity.class);
                startActivity(intent);
                ActivityController.finishAll();
                break;
            case R.id.icon_dongtai:
                // Each tab case acts only when switching away from the other tab, so tapping the
                // active tab neither moves the underline nor refetches.
                if (!isLeft) {
                    isLeft = true;
                    marginLeft = 0;
                    params.leftMargin = marginLeft;
                    listTitleTv.setText("各项目工程进度");
                    iconDongtai.setImageResource(R.mipmap.dongtai_light);
                    iconMessage.setImageResource(R.mipmap.message);
                    // Setting the widget to refreshing leads to the pull-down listener, which now
                    // fetches the schedule because isLeft was set above.
                    refreshScroll.setRefreshing(true);
                }
                break;
            case R.id.icon_message:
                if (isLeft) {
                    isLeft = false;
                    LinearLayout linearLayout = (LinearLayout) lineIv.getParent();
                    int width1 = linearLayout.getWidth();
                    int width2 = lineIv.getWidth();
                    // The underline moves to the right edge of its parent. Example: parent 720 px
                    // wide and underline 360 px gives leftMargin 360, putting the line under the
                    // right-hand icon.
                    marginLeft = width1 - width2;
                    params.leftMargin = marginLeft;
                    listTitleTv.setText("各项目工作动态");
                    iconDongtai.setImageResource(R.mipmap.dongtai);
                    iconMessage.setImageResource(R.mipmap.message_light);
                    refreshScroll.setRefreshing(true);
                }
                break;
        }
        lineIv.setLayoutParams(params);
    }

    private int marginLeft;

    /**
     * alert is forwarded to Utils.requestData. The only caller here passes null. The request sends
     * the stored orgId as a body parameter to a path ending in the stored uuid.
     */
    private void queryHomePic(final String alert) {
        String orgId = SPUtil.getString(getActivity(), "orgId");
        RequestParams params = new RequestParams();
        params.addBodyParameter("orgId", orgId);
        Utils.requestData(alert, mainActivity, "/home/queryHomePic/" + SPUtil.getString(mainActivity, "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        HomePicRes homePicRes = gson.fromJson(json, HomePicRes.class);
                        // On a status other than 1, pics keeps its previous value, which is null
                        // on the first load.
                        if (homePicRes.getStatus() == 1) {
                            pics = homePicRes.getValue();
                        } else {
                            mainActivity.showToast(homePicRes.getMsg());
                        }
                        // PICS is sent on success, error status and failure alike, so the banner
                        // is always built. Without URLs it falls back to the three bundled images.
                        handler.sendEmptyMessage(PICS);
                    }

                    @Override
                    public void onFailure(String json) {
                        // refreshScroll can be null if the view fields were cleared before this
                        // callback arrived, hence the check before ending the refresh.
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        mainActivity.showToast(json);
                        handler.sendEmptyMessage(PICS);
                    }
                });
    }

    /**
     * Rebuilds every banner page and sets a fresh adapter on each call. The dots and the
     * auto-scroll timer are created only on the first call.
     */
    private void initHomeVp() {
        list = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                NetworkImageView iv = new NetworkImageView(baseActivity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = pics.get(i);
                // Each URL page shows banner01 while loading and if loading fails.
                Glide.with(getActivity()).load(url).placeholder(R.drawable.banner01).error(R.drawable.banner01).into(iv);
                list.add(iv);
            }
        } else {
            drawables = new ArrayList<>();
            drawables.add(R.drawable.banner01);
            drawables.add(R.drawable.banner02);
            drawables.add(R.drawable.banner03);
            for (int i = 0; i < drawables.size(); i++) {
                NetworkImageView iv = new NetworkImageView(baseActivity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getActivity()).load(drawables.get(i)).into(iv);
                list.add(iv);
            }
        }
        homeVp.setAdapter(new MyVPAdapter());
        // Restores the last selected page when the adapter is replaced.
        homeVp.setCurrentItem(currentPage);
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Relies on pointContainer holding only the ImageView dots added by initPoints,
                // one per page, so child index equals page index.
                for (int i = 0; i < pointContainer.getChildCount(); i++) {
                    ImageView imageView = (ImageView) pointContainer.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.mipmap.round);
                    } else {
                        imageView.setImageResource(R.mipmap.round_hui);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (isFirst) {
            initPoints();
            handler.postDelayed(new MyRun(), 2000);
            isFirst = false;
        }
    }

    private void initPoints() {
        // Existing dots are removed first, so the dot count always matches list.size().
        pointContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(baseActivity);
            if (i == currentPage) {
                dot.setImageResource(R.mipmap.round);
            } else {
                dot.setImageResource(R.mipmap.round_hui);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Every dot after the first gets a 10 px left margin (layout margins are in
                // pixels), so three pages give two 10 px gaps.
                params.leftMargin = 10;
            }
            dot.setLayoutParams(params);
            pointContainer.addView(dot);
        }
    }

    private class MyVPAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its own view, returned from instantiateItem, so identity is
            // the match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views in list. Removing them in destroyItem lets the same
            // view be added again when the page comes back.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class MyRun implements Runnable {
        @Override
        public void run() {
            // Example with three pages: on page 0, i is 1 and the pager moves to page 1. On page
            // 2, i is 3, which ViewPager clamps to the last page, and i == list.size() sends it
            // back to page 0.
            int i = homeVp.getCurrentItem() + 1;
            homeVp.setCurrentItem(i);
            if (i == list.size()) {
                homeVp.setCurrentItem(0);
            }
            // The first run comes 2 s after the first banner build and each later run 3 s after
            // the previous one. Every step reposts a new MyRun on handler, so onDestroy's
            // removeCallbacksAndMessages stops the chain.
            handler.postDelayed(new MyRun(), 3000);
        }
    }

    /**
     * Fetches the progress list for the stored uuid with no request parameters. The refresh
     * indicator is ended on both success and failure.
     */
    private void getConstructionSchedule(final String string) {
        Utils.requestData(
                mainActivity,
                "/construction/getConstructionSchedule/" + SPUtil.getString(mainActivity, "uuid"), null,
                new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        Gson gson = new Gson();
                        ConstructionScheduleRes constructionScheduleRes = gson.fromJson(json, ConstructionScheduleRes.class);
                        // Only status 1 replaces scheduleList and updates the list through LEFT.
                        // Otherwise a toast shows the server message, and the old list and adapter
                        // stay as they were.
                        if (constructionScheduleRes.getStatus() == 1) {
                            scheduleList = constructionScheduleRes.getValue();
                            handler.sendEmptyMessage(LEFT);
                        } else {
                            mainActivity.showToast(constructionScheduleRes.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        mainActivity.showToast(json);
                    }
                });
    }

    /**
     * Mirrors getConstructionSchedule for the work-updates list. Its reply goes to trendList and
     * the RIGHT message.
     */
    private void getWorkTrend(final String string) {
        Utils.requestData(
                mainActivity,
                "/workTrend/queryList/" + SPUtil.getString(mainActivity, "uuid"), null,
                new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        Gson gson = new Gson();
                        WorkTrendRes workTrendRes = gson.fromJson(json, WorkTrendRes.class);
                        // As with the progress list, a status other than 1 only shows the message
                        // and leaves trendList and the adapter unchanged.
                        if (workTrendRes.getStatus() == 1) {
                            trendList = workTrendRes.getValue();
                            handler.sendEmptyMessage(RIGHT);
                        } else {
                            mainActivity.showToast(workTrendRes.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        if (refreshScroll != null && refreshScroll.isRefreshing()) {
                            refreshScroll.onRefreshComplete();
                        }
                        mainActivity.showToast(json);
                    }
                });
    }
}
