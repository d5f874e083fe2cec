/*
 * Shows a paged, pull-to-refresh list of reservations for one equipment type, in current or
 * history mode as set by intent extras. Pulling down resets pageIndex to 1, while pulling up keeps
 * it. Either way a JSON request carries that page number, the callback parses the reply with Gson
 * and posts it to handler, and handler merges it into reservations and advances pageIndex.
 * Non-history screens start through a delayed programmatic refresh, history screens through a
 * direct request. On start the screen also clears the "new" flags on stored menu entries and
 * writes the menu back to preferences.
 */
package com.teldero.zhihuichengjian.ui.engineering.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.ReservationAdapter;
import com.teldero.zhihuichengjian.bean.Menu;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.MenuListRes;
import com.teldero.zhihuichengjian.bean.Reservation;
import com.teldero.zhihuichengjian.bean.ReservationListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.teldero.zhihuichengjian.widget.view.SelectMenuPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.reservation_lv)
    PullToRefreshListView reservationLv;
    @Bind(R.id.add)
    HXTextView add;
    private SelectMenuPop selectMenuPop;
    /**
     * A value of 1 selects the tower crane titles and menu entry 820; any other value selects the
     * hoist titles and entry 830. The value is sent to the server and passed on to the screens
     * opened from here.
     */
    private int equipmentType = 1;
    /**
     * Read from the intent. When true, requests go to the history endpoint, the add button is
     * hidden and items open read-only.
     */
    private boolean isHistory = false;
    /**
     * Rows on display. The whole list is replaced when page 1 arrives, and later pages are
     * appended to it.
     */
    private List<Reservation> reservations;
    private ReservationAdapter reservationAdapter;
    /**
     * Next page to request, starting at 1. Pull-down resets it, and each non-empty page advances
     * it by one.
     */
    private int pageIndex = 1;
    private static final String TAG = "ReservationList";
    private List<MenuBean> menuList;
    /**
     * Serves both as a handler message code and as the request code for screens started for a
     * result.
     */
    private static final int UPDATE = 1001;
    /**
     * Handler code that routes a page to addData instead of addReservationList.
     */
    private static final int HISTORY = 1002;
    /**
     * Created on the main thread, so messages posted from the request callbacks are handled on the
     * UI thread, where the list may be changed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE:
                    List<Reservation> datas = (List<Reservation>) msg.obj;
                    addReservationList(datas);
                    break;
                case HISTORY:
                    List<Reservation> hostpryDatas = (List<Reservation>) msg.obj;
                    addData(hostpryDatas);
                    break;
            }
        }
    };

    /**
     * Puts the list into its refreshing state so that the refresh listener performs the load.
     * initView and onActivityResult post it with a delay.
     */
    Runnable MyRunnable = new Runnable() {
        @Override
        public void run() {
            reservationLv.setRefreshing();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationlist);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the extras, wires the adapter and listeners, picks the title, starts the first load
     * and updates the stored menu. The add button's label follows hasAdd(), matching the two paths
     * in onClick.
     */
    private void initView() {
        add.setVisibility(View.VISIBLE);
        if (hasAdd()) {
            add.setText("操作");
        } else {
            add.setText("历史预约");
        }
        equipmentType = getIntent().getIntExtra("equipmentType", 1);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        reservations = new ArrayList<>();
        reservationAdapter = new ReservationAdapter(this, reservations);
        reservationLv.setAdapter(reservationAdapter);
        // Mode BOTH allows pull-down refresh and pull-up paging. addReservationList narrows it to
        // pull-down only when a page comes back short.
        reservationLv.setMode(PullToRefreshBase.Mode.BOTH);
        reservationLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down restarts paging, so the reply replaces the list instead of being
                // appended.
                pageIndex = 1;
                if (isHistory) {
                    getReservationHistoryList(null);
                } else {
                    getReservationList(null);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up leaves pageIndex where the last page put it, so the next page is fetched
                // and appended.
                if (isHistory) {
                    getReservationHistoryList(null);
                } else {
                    getReservationList(null);
                }
            }
        });

        reservationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReservationListActivity.this, AddReservationActivity.class);
                // The clicked position is offset by one from the adapter index, so one is
                // subtracted before reading the item.
                intent.putExtra("reservation", reservationAdapter.getItem(position - 1));
                intent.putExtra("authority", authority);
                if (isHistory) {
                    intent.putExtra("isOnlyRead", true);
                }
                // Using UPDATE as the request code makes onActivityResult reload the list when
                // this screen returns.
                startActivityForResult(intent, UPDATE);
            }
        });

        // History lists load at once with a loading alert and hide the add button; other lists
        // load through the refresh after the 500 ms delay below.
        if (isHistory) {
            // 发送请求获取预约列表（历史）
            getReservationHistoryList(getResources().getString(R.string.loading));
            add.setVisibility(View.GONE);
            if (equipmentType == 1) {
                titleTv.setText("塔吊历史列表");
            } else {
                titleTv.setText("升降机历史列表");
            }
        } else {
            if (equipmentType == 1) {
                titleTv.setText("塔吊预约列表");
            } else {
                titleTv.setText("升降机预约列表");
            }
        }

        if (!isHistory) {
            handler.postDelayed(MyRunnable, 500);
        }


        // The stored authority JSON is parsed into menuList. Missing or unparsable data leaves it
        // null, it then becomes an empty list, and that empty list is what gets written back.
        String authorityStr = SPUtil.getString(this, "authority");
        if (!Utils.isEmpty(authorityStr)) {
            try {
                Gson gson = new Gson();
                MenuListRes menuListRes = gson.fromJson(authorityStr, MenuListRes.class);
                menuList = menuListRes.getValue();

            } catch (Exception e) {
                Log.e(TAG, e.getMessage().toString());
            }
        }
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        // Clears the "new" flag on top-level menu 800 and on its child 820 for type 1, or 830
        // otherwise, each time this screen opens. All other entries keep their flags.
        if (equipmentType == 1) {
            for (MenuBean menu : menuList) {
                if (menu.getId() == 800) {
                    menu.setHasNew(false);
                    for (MenuBean sMenu : menu.getData()) {
                        if (sMenu.getId() == 820) {
                            sMenu.setHasNew(false);
                        }
                    }
                }
            }
        } else {
            for (MenuBean menu : menuList) {
                if (menu.getId() == 800) {
                    menu.setHasNew(false);
                    for (MenuBean sMenu : menu.getData()) {
                        if (sMenu.getId() == 830) {
                            sMenu.setHasNew(false);
                        }
                    }
                }
            }
        }
        // The updated menu is serialized back under the same key, so later readers of "authority"
        // see the cleared flags.
        MenuListRes res = new MenuListRes();
        res.setValue(menuList);
        String authorityS = new Gson().toJson(res);
        SPUtil.put(ReservationListActivity.this, "authority", authorityS);

    }

    /**
     * With hasAdd() the add button opens the popup menu. Without it, the button opens the history
     * list for the same equipment type directly.
     */
    @OnClick({R.id.add, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                if (hasAdd()) {
                    showSelectMenuPop();
                } else {
                    Intent intent = new Intent(ReservationListActivity.this, ReservationListActivity.class);
                    intent.putExtra("isHistory", true);
                    intent.putExtra("equipmentType",equipmentType);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                // Back reports RESULT_CANCELED to any caller waiting for a result.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key also finishes with RESULT_CANCELED, and the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the request for the current page. alert is the loading text, and it is null for loads
     * driven by the refresh listener.
     */
    private void getReservationList(final String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // constructionId is included only outside history mode.
            if (!isHistory) {
                jsonObject.put("constructionId", SPUtil.getString(ReservationListActivity.this,
                    "constructionid"));
            }
            // Filters by the stored user id sent as appointmentId. pageNum carries pageIndex as it
            // stands when the request is built.
            jsonObject.put("appointmentId", SPUtil.getString(ReservationListActivity.this,
                    "userId"));
            jsonObject.put("equipmentType", equipmentType);
            jsonObject.put("pageNum", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The JSON goes out as a UTF-8 body, matching the Content-type header set above.
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The stored uuid is appended to the endpoint path.
        Utils.requestData(alert, ReservationListActivity.this, "/taskAppointment/queryList/" + SPUtil
                .getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // The refresh animation ends before parsing, so it stops even when the body is
                // empty.
                if (reservationLv.isRefreshing()) {
                    reservationLv.onRefreshComplete();
                }
                // An empty body leaves both the list and pageIndex untouched.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ReservationListRes reservationListRes = gson.fromJson(json, ReservationListRes.class);
                    // The parsed page goes through handler instead of being applied here.
                    Message msg = handler.obtainMessage();
                    msg.what = UPDATE;
                    msg.obj = reservationListRes.getValue();
                    msg.sendToTarget();

                }
            }

            @Override
            public void onFailure(String json) {
                if (reservationLv.isRefreshing()) {
                    reservationLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Merges one page. Example with pages of 10: page 1 returns 10 items, the list is replaced,
     * the mode stays BOTH and pageIndex becomes 2. Page 2 then returns 4, the list grows to 14,
     * the mode drops to PULL_FROM_START so pull-up stops, and pageIndex becomes 3. An empty later
     * page also disables pull-up but leaves pageIndex unchanged.
     */
    private void addReservationList(List<Reservation> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(reservationLv);
            } else {
                dismissEmptyView();
            }
            // Page 1 swaps the list reference for the received list, so later appends modify that
            // list.
            reservations = datas;
            if (datas.size() == 10) {
                reservationLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            reservations.addAll(datas);
        }
        reservationAdapter.setDatas(reservations);
        // A page of fewer than 10 items is taken as the last one.
        if (datas.size() < 10) {
            reservationLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex = pageIndex + 1;
        }
        updateTopIcon(reservations);
    }


    /**
     * Same request flow as getReservationList, sent to the history endpoint without
     * constructionId. Its reply is posted as UPDATE, so addReservationList merges it too.
     */
    private void getReservationHistoryList(final String alert) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appointmentId", SPUtil.getString(ReservationListActivity.this, "userId"));
            jsonObject.put("equipmentType", equipmentType);
            jsonObject.put("pageNum", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(),
                    "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, ReservationListActivity.this, "/taskAppointment/queryAllList/" + SPUtil
                .getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                if (reservationLv.isRefreshing()) {
                    reservationLv.onRefreshComplete();
                }
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ReservationListRes reservationListRes = gson.fromJson(json, ReservationListRes.class);
                    Message msg = handler.obtainMessage();
                    msg.what = UPDATE;
                    msg.obj = reservationListRes.getValue();
                    msg.sendToTarget();
                }
            }

            @Override
            public void onFailure(String json) {
                if (reservationLv.isRefreshing()) {
                    reservationLv.onRefreshComplete();
                }
            }
        });
    }

    private void updateTopIcon(List<Reservation> reservations) {
        for (Reservation reservation : reservations) {
            if (reservation.getIsUrgentTask() == 1) {

                break;
            }
        }
    }

    /**
     * Builds a two-entry menu and shows it below the add button. Entry 0 starts a new reservation
     * for a result, and entry 1 opens the history list.
     */
    private void showSelectMenuPop() {
        List<Menu> menus = new ArrayList<>();
        Menu menu = new Menu();
        menu.setIcon(R.mipmap.icon_add);
        menu.setTitle("新增任务");
        menus.add(menu);
        menu = new Menu();
        menu.setIcon(R.mipmap.create_time);
        menu.setTitle("历史任务");
        menus.add(menu);

        selectMenuPop = new SelectMenuPop(this, menus, new SelectMenuPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String name) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ReservationListActivity.this, AddReservationActivity.class);
                        intent.putExtra("equipmentType",equipmentType);
                        // Started with UPDATE so that the list reloads on return.
                        startActivityForResult(intent, UPDATE);
                        break;
                    case 1:
                        Intent intent1 = new Intent(ReservationListActivity.this, ReservationListActivity.class);
                        intent1.putExtra("isHistory", true);
                        intent1.putExtra("equipmentType",equipmentType);
                        startActivity(intent1);
                        break;
                }

            }
        });
        selectMenuPop.setFocusable(true);
        selectMenuPop.setOutsideTouchable(true);
        // A non-null background lets touches outside the popup close it on older platform
        // versions.
        selectMenuPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        selectMenuPop.update();
        selectMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        if (selectMenuPop.isShowing()) {
            selectMenuPop.dismiss();
        } else {
            selectMenuPop.showAsDropDown(add);
        }
    }

    /**
     * Any return for request UPDATE, whatever its result code, triggers a reload 500 ms later
     * through MyRunnable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE:
                handler.postDelayed(MyRunnable, 500);
                break;
        }
    }

    /**
     * Variant of addReservationList that builds a new adapter for page 1 and notifies the existing
     * adapter for later pages. The paging-mode and pageIndex rules are the same.
     */
    private void addData(List<Reservation> datas) {
        if (pageIndex == 1) {
            if (datas.size() == 0) {
                showEmptyView(reservationLv);
            } else {
                dismissEmptyView();
            }
            reservations = datas;
            reservationAdapter = new ReservationAdapter(this, reservations);
            reservationLv.setAdapter(reservationAdapter);
            reservationAdapter.notifyDataSetChanged();
            if (datas.size() == 10) {
                reservationLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            reservations.addAll(datas);
            reservationAdapter.notifyDataSetChanged();
        }
        if (datas.size() < 10) {
            reservationLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (datas.size() != 0) {
            pageIndex = pageIndex + 1;
        }
        updateTopIcon(reservations);
    }
}
