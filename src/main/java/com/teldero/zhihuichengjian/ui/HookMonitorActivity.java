/*
 * Shows the hooks of the current construction site as swipeable pages, one HookMonitorFragment per
 * hook, with a tab strip of hook names above them. onCreate binds views and starts a request keyed
 * by the stored construction id and uuid. A successful response with status 1 and a non-null list
 * goes to process, which builds the fragments, titles, pager adapter and MagicIndicator navigator.
 * Tapping a tab or swiping the pager keeps currentPage and the indicator in step, and the back
 * view finishes the activity.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.DeviceListPagerAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.bean.HookBeanRes;
import com.teldero.zhihuichengjian.fragment.HookMonitorFragment;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HookMonitorActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	@Bind(R.id.view_pager)
	ViewPager viewPager;
	@Bind(R.id.tv_back)
	HXTextView tvBack;

	private List<String> mTitleDataList;
	private ArrayList<BaseFragment> fragments;
	private DeviceListPagerAdapter hookListPagerAdapter;
	/**
	 * Index of the selected page, written by both tab taps and pager swipes.
	 */
	private int currentPage = 0;
	/**
	 * Holds this activity for use as the Context inside the anonymous callbacks below.
	 */
	private HookMonitorActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hook_monitor);
		ButterKnife.bind(this);
		mActivity = this;
		// The string is passed to Utils.requestData as its alert text for this request.
		getHookInfo("加载中…");
	}

	/**
	 * Posts a JSON body of the form {"constructionId": <stored id>} to a path ending in the stored
	 * uuid.
	 */
	private void getHookInfo(String alert) {
		JSONObject jsonObject = new JSONObject();
		try {
			// If put throws, the error is only printed and the request is still sent without the
			// key.
			jsonObject.put("constructionId", SPUtil.getString(mActivity, "constructionid"));
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.addHeader("Content-type", "application/json");
		try {
			// If UTF-8 is reported unsupported, no body entity is set, and the request still goes
			// out.
			params.setBodyEntity(new StringEntity(
					jsonObject.toString(), "UTF-8"));
		} catch (final UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Utils.requestData(alert, mActivity, "/hook/getHookInfo/" + SPUtil.getString(mActivity, "uuid"), params, new Utils.ListenerJson() {
			@Override
			public void onSuccess(String json) {
				// An empty response and any failure (onFailure is empty) leave the screen
				// unchanged with no message.
				if (!Utils.isEmpty(json)) {
					Gson gson = new Gson();
					HookBeanRes beanRes = gson.fromJson(json, HookBeanRes.class);
					// Status 1 means success. Any other status only shows the server's msg as a
					// toast.
					if (beanRes.getStatus() == 1) {
						// This check guarantees that process receives a non-null value and list.
						if (beanRes.getValue() == null || beanRes.getValue().getList() == null) {
							showToast("监控列表为空");
						} else {
							process(beanRes);
						}
					} else {
						showToast(beanRes.getMsg());
					}
				}
			}

			@Override
			public void onFailure(String json) {
			}
		});
	}

	private void process(HookBeanRes beanRes) {
		// Every fragment receives the same nvrStr alongside its own hook entry.
		String nvrStr = beanRes.getValue().getNvrStr();
		List<HookBeanRes.HookValue.HookBean> list;
		if (beanRes.getValue() == null || beanRes.getValue().getList() == null) {
			list = new ArrayList<>();
		} else {
			list = beanRes.getValue().getList();
		}
		// Setting the limit to the page count keeps every hook fragment alive. For example, 5
		// hooks gives a limit of 5, so no page is destroyed when swiping.
		viewPager.setOffscreenPageLimit(list.size());
		fragments = new ArrayList<>();
		mTitleDataList = new ArrayList<>();

		// Titles and fragments are filled in the same order, so tab index i always matches page i.
		for (int i = 0; i < list.size(); i++) {
			mTitleDataList.add(list.get(i).getName());
			fragments.add(HookMonitorFragment.newInstance(list.get(i), nvrStr));
		}
		hookListPagerAdapter = new DeviceListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(hookListPagerAdapter);

		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mTitleDataList == null ? 0 : mTitleDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// ColorTransitionPagerTitleView blends from the normal grey to the selected colour
				// as the pager scrolls.
				SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setText(mTitleDataList.get(index));
				simplePagerTitleView.setTextSize(18.0f);
				simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_adadad));
				simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_ffc065));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// setCurrentItem also fires onPageSelected below, which updates the
						// indicator.
						currentPage = index;
						viewPager.setCurrentItem(currentPage);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(getResources().getColor(R.color.color_ffc065));
				return indicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// 分割线
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// A ColorDrawable with no colour set draws nothing, so it acts as a blank gap 40dp wide
		// (in pixels) between tabs. Middle-only means there is no gap before the first tab or
		// after the last.
		titleContainer.setDividerDrawable(new ColorDrawable() {
			@Override
			public int getIntrinsicWidth() {
				return Utils.dip2px(mActivity, 40);
			}
		});
		// The helper moves the indicator with an overshooting 300 ms animation, but only when
		// handlePageSelected is called.
		final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
		fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
		fragmentContainerHelper.setDuration(300);
		//设置页面切换的监听
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// This syncs the indicator for swipes, which don't go through the tab click
				// handler.
				fragmentContainerHelper.handlePageSelected(position);
				currentPage = position;
			}
		});
		// Always opens on the first hook's page.
		currentPage = 0;
		viewPager.setCurrentItem(currentPage);
	}

	@OnClick({R.id.tv_back})
	@Override
	public void onClick(View v) {
		// Only tv_back is handled. Clicks from any other id fall through and do nothing.
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
		}
	}
}
