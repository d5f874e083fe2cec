/*
 * Builds the home screen: a header with title, contract dates, counts and either a weather panel
 * or an image banner, a menu list restored from JSON cached under "authority", and a preview of
 * the two newest messages. onActivityCreated sets up pull-to-refresh, restores the menu and starts
 * the home-info and message requests, whose callbacks fill the views in whatever order they
 * return. menuList and menuListAdapter are shared by getAuthority, updateMenuList, onItemClick and
 * onActivityResult. updateMenuList writes the flagged list back to the cache so later reads keep
 * the flags. The banner path runs initView(HomeInfo), then initHomeVp, initPoints and the
 * bannerRun loop on handler; onDestroyView stops that loop.
 */
package com.teldero.zhihuichengjian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.HomeMenuListAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.HomeInfo;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.MenuListRes;
import com.teldero.zhihuichengjian.bean.MessageRes;
import com.teldero.zhihuichengjian.bean.Weather;
import com.teldero.zhihuichengjian.bean.WeatherRes;
import com.teldero.zhihuichengjian.sys.CaptureActivity;
import com.teldero.zhihuichengjian.ui.ActivityJumper;
import com.teldero.zhihuichengjian.ui.MainActivity;
import com.teldero.zhihuichengjian.ui.MessageActivity;
import com.teldero.zhihuichengjian.utils.ActivityController;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshScrollView;
import com.teldero.zhihuichengjian.widget.view.GradientTextView;
import com.teldero.zhihuichengjian.widget.view.NetworkImageView;
import com.teldero.zhihuichengjian.widget.view.NotScrollListview;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Used only by getWeather's failure log; other log calls pass the literal.
	 */
	private static final String TAG = "HomeFragment";

	private View rootView = null;
	/**
	 * Package-private rather than private so HomeFragment$$ViewBinder can assign these fields from
	 * the same package during onCreateView.
	 */
	@Bind(R.id.pic_bg) RelativeLayout picBg;
	@Bind(R.id.home_vp) ViewPager homeVp;
	@Bind(R.id.point_container) LinearLayout pointContainer;
	@Bind(R.id.weather_bg) RelativeLayout weatherBg;
	@Bind(R.id.scan_iv) LinearLayout scanIv;
	@Bind(R.id.liebiao) ImageView liebiao;
	@Bind(R.id.title_tv) HXTextView title_tv;
	@Bind(R.id.cityName) HXTextView cityName;
	@Bind(R.id.weather) HXTextView weatherTv;
	@Bind(R.id.temperature) HXTextView temperature;
	@Bind(R.id.weatherImg) ImageView weatherImg;
	@Bind(R.id.info_ll) LinearLayout infoLl;
	@Bind(R.id.temperare_ll) LinearLayout temperareLl;
	@Bind(R.id.endDate) HXTextView endDate;
	@Bind(R.id.endYear) HXTextView endYear;
	@Bind(R.id.startDate) HXTextView startDate;
	@Bind(R.id.startYear) HXTextView startYear;
	@Bind(R.id.local_tv) HXTextView localTv;
	@Bind(R.id.total_tv) HXTextView totalTv;
	@Bind(R.id.days_tv) HXTextView daysTv;
	@Bind(R.id.top_message_title) HXTextView topMessageTitle;
	@Bind(R.id.top_message_time) HXTextView topMessageTime;
	@Bind(R.id.bottom_message_title) HXTextView bottomMessageTitle;
	@Bind(R.id.bottom_message_time) HXTextView bottomMessageTime;
	@Bind(R.id.history_tv) HXTextView historyTv;
	@Bind(R.id.message_container) LinearLayout messageContainer;
	@Bind(R.id.more_rl) RelativeLayout moreRl;
	@Bind(R.id.function_module) GradientTextView functionModule;
	@Bind(R.id.menu_lv) NotScrollListview menuLv;

	/**
	 * A pull-down starts getHomeInfo and getMessages, and either callback ends the refresh
	 * animation.
	 */
	@Bind(R.id.refresh_scroll) PullToRefreshScrollView refreshScroll;
	/**
	 * Null until getAuthority parses a cached menu; a new adapter replaces it on each successful
	 * parse.
	 */
	private HomeMenuListAdapter menuListAdapter;

	/**
	 * Holds one image view per banner URL. It is rebuilt by initHomeVp and read by MyVPAdapter and
	 * MyRun.
	 */
	private List<NetworkImageView> list;
	/**
	 * A copy of the banner URLs from the latest home info. Its size sets the number of pages and
	 * dots.
	 */
	private List<String> fileList;
	/**
	 * Outlives pager rebuilds, so a refresh reopens the banner on the page last selected and
	 * initPoints highlights the matching dot.
	 */
	private int currentPage = 0;

	private MenuListRes menuListRes;
	/**
	 * This is the list handed to the adapter, so updateMenuList's flag changes and onItemClick's
	 * indices both act on what is displayed.
	 */
	private List<MenuBean> menuList;

	/**
	 * Reset in onDestroyView, so a recreated view gets dots and a timer again while a refresh
	 * within one view does not add a second timer.
	 */
	private boolean isFirst = true;// initPoint()方法只执行一次

	/**
	 * Created with the no-arg constructor, so it runs messages on the Looper of the thread that
	 * built the fragment. It carries the 4097 message from updateMenu and the bannerRun loop.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// This is the only what value handled; updateMenu sets it and puts the boxed type
				// in obj.
				case 4097:
					// The cast unboxes the Integer that updateMenu stored. Messages are reloaded
					// after the flags change so the preview matches the badges.
					int type = (Integer) msg.obj;
					updateMenuList(type);
					getMessages(null);
					break;
			}
		}
	};

	/**
	 * Each listed type flags one top-level menu id and one child id inside it. Types 3, 4 and 5
	 * share parent 800 and differ only in child 810, 820 or 830. For example, type 2 sets hasNew
	 * on menu 400 and on its child 430. A type with no case, such as 6, changes nothing but still
	 * republishes and re-saves the list.
	 */
	private void updateMenuList(int type){
		switch(type) {
			// This case clears flags on top-level items only; children keep their hasNew values.
			case 0:
				// Throws if menuList was never loaded, which happens while getAuthority is still
				// fetching the menu or after it logged out.
				for (MenuBean bean : menuList) {
					bean.setHasNew(false);
				}
				break;
			case 1:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 300) {
						menu.setHasNew(true);
						// A parent with null or empty children is still flagged; only the child
						// search is skipped.
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 330) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}

				break;
			case 2:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 400) {
						menu.setHasNew(true);
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 430) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}
				break;
			case 3:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 800) {
						menu.setHasNew(true);
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 810) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}
				break;
			case 4:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 800) {
						menu.setHasNew(true);
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 820) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}
				break;
			case 5:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 800) {
						menu.setHasNew(true);
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 830) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}
				break;
			case 12:
				for (MenuBean menu : menuList) {
					if (menu.getId() == 1500) {
						menu.setHasNew(true);
						if (menu.getData() != null && menu.getData().size() > 0) {
							for (MenuBean smenu: menu.getData()) {
								if (smenu.getId() == 1520) {
									smenu.setHasNew(true);
								}
							}
						}
					}
				}
				break;
			default:
				break;
		}
		// Hands the mutated list back to the adapter, then wraps it in a new MenuListRes with only
		// its value set and overwrites "authority", so the next getAuthority or onActivityResult
		// read sees the flags.
		menuListAdapter.setMenuList(menuList);
		MenuListRes res = new MenuListRes();
		res.setValue(menuList);
		String authority = new Gson().toJson(res);
		SPUtil.put(baseActivity, "authority", authority);
	}

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against a container.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		// Binding must happen here, before onActivityCreated, because initView and the request
		// callbacks all use the bound fields.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView() runs first so the refresh listener exists. The three calls after it are
		// independent and their callbacks may return in any order.
		initView();
		getAuthority();
		getHomeInfo("加载中…");
		getMessages(null);
	}

	private void initView() {
		// Only pull-from-start is enabled, so onPullUpToRefresh is never reached and is left
		// empty.
		refreshScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getHomeInfo(null);
				getMessages(null);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});
	}

	/**
	 * Builds the menu from the JSON cached under "authority". When the cache is empty, a fetch
	 * starts and this call returns; the fetch's own callback runs getAuthority again.
	 */
	private void getAuthority() {
		String authority = SPUtil.getString(baseActivity, "authority");
		if (Utils.isEmpty(authority)) {
			getMenuList(SPUtil.getString(baseActivity, "userId"));
			return;
		}
		// If parsing throws, menuListRes keeps its previous value. On the first run that value is
		// null, which leads to the logout below.
		try {
			menuListRes = new Gson().fromJson(authority, MenuListRes.class);
		} catch (Exception e) {
			Log.e("HomeFragment", e.getMessage().toString());
		}
		// A null result means there is no usable menu, so the user is logged out rather than shown
		// an empty list.
		if (menuListRes == null) {
			Utils.loginOut(baseActivity);
		} else {
			menuList = menuListRes.getValue();
			// onItemClick indexes menuList by row position, so the adapter must be built from this
			// same list.
			menuListAdapter = new HomeMenuListAdapter(menuList, baseActivity);
			menuLv.setAdapter(menuListAdapter);
			menuLv.setOnItemClickListener(this);
			menuLv.setFocusable(false);
		}
	}

	/**
	 * Posts {"userId": ...} to the menu endpoint with the stored uuid in the path. The reply is
	 * cached before it is checked, so an empty reply is stored and then causes a logout. A
	 * non-empty reply makes getAuthority run again and read it from the cache.
	 */
	private void getMenuList(String userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addHeader("Content-type", "application/json");
		try {
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Utils.requestData(getResources().getString(R.string.loading), baseActivity, "/authority/queryMenuList/" + SPUtil.getString(baseActivity, "uuid"), params, new Utils.ListenerJson() {
			@Override
			public void onSuccess(String json) {
				SPUtil.put(baseActivity, "authority", json);
				if (Utils.isEmpty(json)) {
					Utils.loginOut(baseActivity);
				} else {
					getAuthority();
				}
			}

			@Override
			public void onFailure(String json) {
				Utils.loginOut(baseActivity);
			}
		});
	}

	/**
	 * The public entry for badge updates. It queues the type on handler, so updateMenuList and its
	 * cache write run on the handler's thread rather than the caller's. For example, updateMenu(3)
	 * flags menu 800 and its child 810.
	 */
	public void updateMenu(int type){
		Message msg = handler.obtainMessage();
		msg.what = 4097;
		msg.obj = type;
		msg.sendToTarget();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts. On the first start this follows the getMessages call
		// in onActivityCreated, so two message requests go out.
		getMessages(null);
	}

	@Override
	public void onDestroyView() {
		// Removing the single bannerRun instance stops the loop from touching a pager that no
		// longer exists.
		handler.removeCallbacks(bannerRun);
		isFirst = true;
		super.onDestroyView();
	}

	/**
	 * Fills the header from a home-info response with status 1. A null value skips the dates and
	 * counts and is reported by the null check further down.
	 */
	private void initView(HomeInfo homeInfo) {

		// Levels 1 to 3 show the stored "levelName" and any other level shows "enterpriseName".
		// For example, level 2 gives levelName and level 4 gives enterpriseName.
		String title = "";
		int level = SPUtil.getInt(baseActivity, "level");
		switch (level) {
			case 1:
			case 2:
			case 3:
				title = SPUtil.getString(baseActivity, "levelName");
				break;
			default:
				title = SPUtil.getString(baseActivity, "enterpriseName");
				break;
		}
		title_tv.setText(title);
		// Dates are written only when both are present; otherwise the fields keep their earlier
		// text.
		if (homeInfo.getValue() != null && homeInfo.getValue().getContractEndDate() != null && homeInfo.getValue().getContractStartDate() != null) {
			String end_year = "" + Utils.getYear(homeInfo.getValue().getContractEndDate());
			String end_monthAndDay = Utils.getMonthAndDay(homeInfo.getValue().getContractEndDate());
			endYear.setText(end_year);
			endDate.setText(end_monthAndDay);
			String start_year = "" + Utils.getYear(homeInfo.getValue().getContractStartDate());
			String start_monthAndDay = Utils.getMonthAndDay(homeInfo.getValue().getContractStartDate());
			startYear.setText(start_year);
			startDate.setText(start_monthAndDay);
		}

		if (homeInfo.getValue() != null && homeInfo.getValue().getTotalNum() > 0) {
			localTv.setText("" + homeInfo.getValue().getLocale());
			totalTv.setText("" + homeInfo.getValue().getTotalNum());
		} else {
			temperareLl.setVisibility(View.GONE);
		}
		if (homeInfo.getValue() != null) {
			daysTv.setText("" + homeInfo.getValue().getRemainderDays());
		}
//      一级二级用户显示功能模块列表按钮
		if (level == 1 || level == 2) {
			liebiao.setVisibility(View.VISIBLE);
		} else {
			liebiao.setVisibility(View.GONE);
		}
		int lightBlue = getResources().getColor(R.color.color_lightblue);
		int darkBlue = getResources().getColor(R.color.color_darkblue);
		functionModule.setColor(darkBlue, lightBlue);
		functionModule.setTypeface(Utils.getTypeface(baseActivity));
//		判断轮播图有无，无-->显示天气信息，有-->显示轮播图
		if (homeInfo.getValue() == null) {
			baseActivity.showToast("当前首页信息为空");
		} else if (homeInfo.getValue().getFileList() == null || homeInfo.getValue().getFileList().size() <= 0) {
			weatherBg.setVisibility(View.VISIBLE);
			picBg.setVisibility(View.GONE);
			String cityname = homeInfo.getValue().getCityName();
			// A fixed city name is used whenever the server sends none, both for display and for
			// the weather request.
			if (Utils.isEmpty(cityname)) cityname = "武汉市";
			cityName.setText(cityname);
			if (homeInfo.getValue().getTemperature() != null) {
				temperature.setText(homeInfo.getValue().getTemperature() + "°C");
			} else {
				temperature.setText("_°C");
			}
			// The weather request is asynchronous. Its callback later overwrites the temperature,
			// text and icon set here from home info.
			getWeather(cityname);
			// A type outside 0 to 3 leaves the icon as it was.
			switch (homeInfo.getValue().getType()) {
				case 0://晴天
					weatherImg.setImageResource(R.mipmap.qingtian);
					break;
				case 1://多云
					weatherImg.setImageResource(R.mipmap.duoyun);
					break;
				case 2://下雨
					weatherImg.setImageResource(R.mipmap.xiayu);
					break;
				case 3://下雪
					weatherImg.setImageResource(R.mipmap.xiaxue);
					break;
			}
			weatherTv.setText(homeInfo.getValue().getWeather());
		} else {
			picBg.setVisibility(View.VISIBLE);
			weatherBg.setVisibility(View.GONE);
			infoLl.setBackgroundResource(R.drawable.home_bg);
			// A fresh copy is made on each load so initHomeVp rebuilds the pages from the current
			// URLs only.
			fileList = new ArrayList<>();
			fileList.addAll(homeInfo.getValue().getFileList());
			initHomeVp();
		}
	}

	private void initHomeVp() {

		// Glide loads each URL into its own view, showing banner0 while loading and on error.
		list = new ArrayList<>();
		for (int i = 0; i < fileList.size(); i++) {
			NetworkImageView iv = new NetworkImageView(baseActivity);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			String url = fileList.get(i);
			Glide.with(getActivity()).load(url).placeholder(R.mipmap.banner0).error(R.mipmap.banner0).into(iv);

			list.add(iv);
		}

		homeVp.setAdapter(new MyVPAdapter());
		// currentPage is restored on the new adapter so a refresh does not jump back to the first
		// page.
		homeVp.setCurrentItem(currentPage);
		homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				// Dot i lights up when i equals the selected page; the dot count comes from the
				// last initPoints run.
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

		// Dots and the timer are set up once per view. The first advance comes after 3000 ms, and
		// MyRun then repeats every 2000 ms.
		if (isFirst) {
			initPoints();
			handler.postDelayed(bannerRun, 3000);
			isFirst = false;
		}

	}

	/**
	 * Clears the container, then adds one dot per URL. Every dot after the first gets a 10-pixel
	 * left margin. For example, three URLs with currentPage 0 give round, round_hui, round_hui
	 * with margins 0, 10, 10.
	 */
	private void initPoints() {
		pointContainer.removeAllViews();
		LinearLayout.LayoutParams params;
		for (int i = 0; i < fileList.size(); i++) {
			ImageView dot = new ImageView(baseActivity);
			if (i == currentPage) {
				dot.setImageResource(R.mipmap.round);
			} else {
				dot.setImageResource(R.mipmap.round_hui);
			}
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				params.leftMargin = 10;
			}
			dot.setLayoutParams(params);
			pointContainer.addView(dot);
		}
	}

	/**
	 * One message fills the top row and hides the bottom row. Two or more fill both rows with the
	 * first two, and the rest are not shown. A null or empty list swaps the container for
	 * historyTv.
	 */
	private void processMessage(MessageRes messageRes) {
		if (messageRes.getValue() != null && messageRes.getValue().size() > 0) {
			messageContainer.setVisibility(View.VISIBLE);
			historyTv.setVisibility(View.GONE);
			List<com.teldero.zhihuichengjian.bean.Message> datas = messageRes.getValue();
			// INVISIBLE rather than GONE keeps the bottom row's space, so the layout height stays
			// the same.
			if (datas.size() < 2) {
				topMessageTitle.setText(datas.get(0).getContent());
				topMessageTime.setText(datas.get(0).getCreateTime());
				bottomMessageTitle.setVisibility(View.INVISIBLE);
				bottomMessageTime.setVisibility(View.INVISIBLE);
			} else {
				topMessageTitle.setText(datas.get(0).getContent());
				topMessageTime.setText(datas.get(0).getCreateTime());
				bottomMessageTitle.setVisibility(View.VISIBLE);
				bottomMessageTime.setVisibility(View.VISIBLE);
				bottomMessageTitle.setText(datas.get(1).getContent());
				bottomMessageTime.setText(datas.get(1).getCreateTime());
			}

		} else {
			messageContainer.setVisibility(View.GONE);
			historyTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests message page "1" with flag "1". alert goes to Utils.requestData: null from refresh,
	 * onStart and the handler, and a loading text from onActivityResult.
	 */
	private void getMessages(String alert) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageNum", "1");
			jsonObject.put("flag", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addHeader("Content-type", "application/json");
		try {
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Utils.requestData(alert, baseActivity, "/message/query/" + SPUtil.getString(baseActivity, "uuid"), params, new Utils.ListenerJson() {
			@Override
			public void onSuccess(String json) {
				// Both this callback and getHomeInfo's end the same refresh, so the first to
				// return stops the animation.
				if(refreshScroll != null && refreshScroll.isRefreshing()) {
					refreshScroll.onRefreshComplete();
				}
				if (!Utils.isEmpty(json)) {
					Gson gson = new Gson();
					MessageRes messageRes = gson.fromJson(json, MessageRes.class);
					// Only status 1 is treated as success. Any other status, an empty body or a
					// failed request all hide the preview and show historyTv.
					if (messageRes.getStatus() == 1) {
						processMessage(messageRes);
					} else {
						baseActivity.showToast("获取消息失败，请稍后重试！");
						messageContainer.setVisibility(View.GONE);
						historyTv.setVisibility(View.VISIBLE);
					}
				} else {
					baseActivity.showToast("获取消息失败，请稍后重试！");
					messageContainer.setVisibility(View.GONE);
					historyTv.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onFailure(String json) {
				if(refreshScroll != null && refreshScroll.isRefreshing()) {
					refreshScroll.onRefreshComplete();
				}
				baseActivity.showToast("获取消息失败，请稍后重试！");
				messageContainer.setVisibility(View.GONE);
				historyTv.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Sends a GET with the city name appended to the query string as is. Only the first forecast
	 * entry is used.
	 */
	private void getWeather(String cityName) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, "http://wthrcdn.etouch.cn/weather_mini?city=" + cityName, null, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Logger.d("responseInfo.result----" + responseInfo.result);
				Gson gson = new Gson();
				WeatherRes weatherRes = gson.fromJson(responseInfo.result, WeatherRes.class);
				// If data is missing, the values set from home info stay on screen.
				if (weatherRes.getData() != null) {
					Weather weather = weatherRes.getData();
					if (weather.getWendu() != null) {
						temperature.setText(weatherRes.getData().getWendu() + "°C");
					} else {
						temperature.setText("_°C");
					}
					if (weather.getForecast() != null && weather.getForecast().size() > 0) {
						Weather.Forecast forecast = weather.getForecast().get(0);
						weatherTv.setText(forecast.getType());
						// The keyword checks run in order, so a type containing both the sunny and
						// the cloud character gets the sunny icon. Any type that matches none of
						// them also falls back to sunny.
						if (forecast.getType().contains("晴")) {
							weatherImg.setImageResource(R.mipmap.qingtian);
						} else if (forecast.getType().contains("阴") || forecast.getType().contains("云")) {
							weatherImg.setImageResource(R.mipmap.duoyun);
						} else if (forecast.getType().contains("雨")) {
							weatherImg.setImageResource(R.mipmap.xiayu);
						} else if (forecast.getType().contains("雪")) {
							weatherImg.setImageResource(R.mipmap.xiaxue);
						} else {
							weatherImg.setImageResource(R.mipmap.qingtian);
						}
					}

				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Failure is only logged; the home-info values remain.
				Log.e(TAG, "error===>>>" + error.toString() + "msg===>>>" + msg);
			}
		});
	}

	/**
	 * 获取首页信息
	 */
	private void getHomeInfo(String alert) {
		// The body carries the stored construction id. The alert argument is not passed to the
		// request.
		String constructionId = SPUtil.getString(baseActivity, "constructionid");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("constructionId", constructionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addHeader("Content-type", "application/json");
		try {
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Utils.requestData(baseActivity, "/home/getHomeInfo/" + SPUtil.getString(baseActivity, "uuid"), params, new Utils.ListenerJson() {
			@Override
			public void onSuccess(String json) {
				if(refreshScroll != null && refreshScroll.isRefreshing()) {
					refreshScroll.onRefreshComplete();
				}
				Gson gson = new Gson();
				HomeInfo homeInfo = gson.fromJson(json, HomeInfo.class);
				// Gson returns null for an empty body, so that case shows a toast and caches
				// nothing.
				if (homeInfo == null) {
					baseActivity.showToast("当前首页信息为空");
					return;
				}
				// The raw JSON is cached under "homeinfo" before the status is checked, so a
				// status-0 reply is cached too. Statuses other than 0 and 1 are silently ignored.
				SPUtil.put(baseActivity, "homeinfo", json);
				if (1 == homeInfo.getStatus()) {
					initView(homeInfo);
				} else if (homeInfo.getStatus() == 0) {
					baseActivity.showToast(homeInfo.getMsg());
				}
			}

			@Override
			public void onFailure(String json) {
				if(refreshScroll != null && refreshScroll.isRefreshing()) {
					refreshScroll.onRefreshComplete();
				}
				baseActivity.showToast(json);
			}
		});
	}

	@Override
	@OnClick({R.id.scan_iv, R.id.liebiao, R.id.message_ll})
	public void onClick(View v) {
		// scan_iv opens CaptureActivity with a custom transition. liebiao starts MainActivity,
		// then calls ActivityController.finishAll. message_ll opens MessageActivity with request
		// code 1, which onActivityResult matches.
		Intent intent;
		switch (v.getId()) {
			case R.id.scan_iv:
				intent = new Intent(baseActivity, CaptureActivity.class);
				startActivity(intent);
				baseActivity.overridePendingTransition(R.anim.activity_in_from_rigth, R.anim.activity_out_to_scale);
				break;
			case R.id.liebiao:
				intent = new Intent(baseActivity, MainActivity.class);
				startActivity(intent);
				ActivityController.finishAll();
				break;
			case R.id.message_ll:
				intent = new Intent(baseActivity, MessageActivity.class);
				startActivityForResult(intent, 1);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes menuList directly. Ids in the first group go to jumpByURL and those in
		// the second to jumpToMenu; any other id, such as 250, does nothing.
		MenuBean menuBean = menuList.get(position);
		int menuId = menuBean.getId();
		switch (menuId) {
			case 100:
			case 280:
			case 700:
			case 900:
			case 1000:
			case 1100:
			case 1200:
				ActivityJumper.jumpByURL(menuBean, baseActivity);
				break;
			case 200:
			case 300:
			case 400:
			case 500:
			case 600:
			case 800:
			case 1300:
			case 1400:
			case 1500:
				ActivityJumper.jumpToMenu(menuBean, baseActivity);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts to request code 1 whatever the resultCode. It reloads menuList from the cache so
		// later updateMenuList calls start from the saved flags, then refreshes messages.
		if (requestCode == 1) {
			String authority = SPUtil.getString(baseActivity, "authority");
			if (Utils.isEmpty(authority)) {
				getMenuList(SPUtil.getString(baseActivity, "userId"));
			}
			try {
				menuListRes = new Gson().fromJson(authority, MenuListRes.class);
			} catch (Exception e) {
				Log.e("HomeFragment", e.getMessage().toString());
			}
			if (menuListRes != null) {
				menuList = menuListRes.getValue();
			}
//			刷新消息
			getMessages("加载中…");
		}
	}

	//轮播图ViewPager的adapter
	private class MyVPAdapter extends PagerAdapter {

		/**
		 * list must be filled before this adapter is set, as initHomeVp does.
		 */
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The view itself is returned as the page key, which matches the identity test in
		 * isViewFromObject and the cast in destroyItem.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * A single instance, so removeCallbacks in onDestroyView finds every posting of the loop.
	 */
	private final MyRun bannerRun = new MyRun();

	/**
	 * Moves the banner one page forward and posts itself again; the loop is removed in
	 * onDestroyView.
	 */
	private class MyRun implements Runnable {

		@Override
		public void run() {
			// With 3 pages, from page 1 it moves to 2. From page 2, item becomes 3, which equals
			// the size, so it jumps back to page 0.
			int item = homeVp.getCurrentItem() + 1;
			homeVp.setCurrentItem(item);
			if (item == list.size()) {
				homeVp.setCurrentItem(0);
			}
			// Reposts itself every 2000 ms until onDestroyView removes it.
			handler.postDelayed(this, 2000);
		}
	}

}
