/*
 * Lets the user pick people from a paged, filterable list and submit them as a new group or as
 * additions to an existing team. onCreate reads the mode from the intent, wires the list listeners
 * and requests the first page. getPersonnelList posts the page number and filters; addData then
 * either replaces the list and rebuilds both adapters on page 1, or appends on later pages.
 * Tapping a row toggles it in the list adapter's selection list, which the horizontal strip also
 * shows. The filter pop-ups reset to page 1 and reload, and the save button posts the selected
 * person ids.
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AddGroupAdapter;
import com.teldero.zhihuichengjian.adapter.AddGroupTopAdapter;
import com.teldero.zhihuichengjian.bean.AddGroupPersonnelListRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshBase;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;
import com.teldero.zhihuichengjian.widget.view.SelectGroupPop;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加组员
 *
 */
public class AddGroupActivity extends BaseActivity {
    public static final int ADDTYPE = 1;//添加组员
    public static final int EDITTYPE = 2;//编辑组员
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_group)
    HXTextView saveGroup;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.profession_iv)
    ImageView professionIv;
    @Bind(R.id.profession_ll)
    LinearLayout professionLl;
    @Bind(R.id.position_iv)
    ImageView positionIv;
    @Bind(R.id.position_ll)
    LinearLayout positionLl;
    @Bind(R.id.seniority_iv)
    ImageView seniorityIv;
    @Bind(R.id.seniority_ll)
    LinearLayout seniorityLl;
    @Bind(R.id.top_recyclerview)
    RecyclerView topRecyclerview;
    @Bind(R.id.personnel_lv)
    PullToRefreshListView personnelLv;
    @Bind(R.id.group_name_ev)
    HXEditTextView groupNameEv;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.profession_tv)
    HXTextView professionTv;
    @Bind(R.id.position_tv)
    HXTextView positionTv;
    @Bind(R.id.seniority_tv)
    HXTextView seniorityTv;
    @Bind(R.id.title_tv)
    HXTextView titleTv;

    /**
     * Next page to request, starting at 1. addData advances it only when a page comes back
     * non-empty, and each filter change sets it back to 1.
     */
    private int pageIndex = 1;
    private AddGroupAdapter addGroupAdapter;
    private AddGroupTopAdapter addGroupTopAdapter;
    /**
     * Users shown in the list, handed to the list adapter: replaced on page 1 and appended to on
     * later pages.
     */
    private List<User> mUsers;
    /**
     * Filter codes sent with each request: null until a filter is picked, then a 1-based option
     * number as text, or "" once the last option is chosen.
     */
    private String professionIndex;
    private String positionndex;
    private String ageString;
    private int type = ADDTYPE;//区分是添加还是编辑
    private String teamId;
    private String teamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addgroup);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", ADDTYPE);//1代表添加组员，2代表编辑组员
        // Edit mode locks the name field to the passed team name and keeps the team id for the
        // save request.
        if (type == EDITTYPE) {
            titleTv.setText("添加人员");
            groupNameEv.setEnabled(false);
            teamId = getIntent().getStringExtra("teamId");
            teamName = getIntent().getStringExtra("teamName");
            groupNameEv.setText(teamName);
        }
        addListener();
        // Pull-up loading is turned on before the first request; addData turns it off once a page
        // returns fewer than 10 users.
        personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        getPersonnelList(getResources().getString(R.string.loading));
    }

    private void initRecyclerView() {
        // The strip is built on the list adapter's selection list, so it must be rebuilt whenever
        // the list adapter is. After a row tap, notifying it is enough to show the change.
        addGroupTopAdapter = new AddGroupTopAdapter(this, addGroupAdapter.getSelects());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerview.setLayoutManager(linearLayoutManager1);
        topRecyclerview.setAdapter(addGroupTopAdapter);
    }

    private void addListener() {
        personnelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is the row position minus one, so row position 1 maps to the
                // first user in the adapter.
                User userInfo = (User) addGroupAdapter.getItem(position - 1);
                // A tap toggles the user: a selected user is removed, an unselected one is added,
                // and both adapters are then refreshed.
                if (addGroupAdapter.getSelects().contains(userInfo)) {
                    addGroupAdapter.getSelects().remove(userInfo);
                } else {
                    addGroupAdapter.getSelects().add(userInfo);
                }
                addGroupAdapter.notifyDataSetChanged();
                addGroupTopAdapter.notifyDataSetChanged();
            }
        });
        personnelLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads the next page, passing null in place of the loading text used elsewhere;
                // pageIndex already points past the last page loaded.
                getPersonnelList(null);
            }
        });
    }

    /**
     * 获取人员列表
     */
    private void getPersonnelList(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
            // Both the page number and the fixed type are sent as strings.
            jsonObject.put("pageNum", pageIndex + "");
            // JSONObject.put with a null value removes the key, so a filter never picked is left
            // out, while a cleared filter is sent as an empty string.
            jsonObject.put("title", positionndex);
            jsonObject.put("workType", professionIndex);
            jsonObject.put("workAge", ageString);
            jsonObject.put("type", "1");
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
        // The endpoint path ends with the stored uuid, and alert is passed straight through to
        // Utils.requestData.
        Utils.requestData(alert, AddGroupActivity.this, "/team/queryPersonList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

            @Override
            public void onSuccess(String json) {
                // Stops the pull-up spinner whether or not data follows.
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
                // An empty response leaves the list and pageIndex unchanged.
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    AddGroupPersonnelListRes personnelListRes = gson.fromJson(json, AddGroupPersonnelListRes.class);
                    // A body that parses to no value gives a null list, which is passed on as an
                    // empty list.
                    List<User> users = personnelListRes != null ? personnelListRes.getValue() : null;
                    addData(users != null ? users : new ArrayList<User>());
                }
            }

            @Override
            public void onFailure(String json) {
                // On failure only the spinner is stopped; pageIndex is unchanged, so the next pull
                // asks for the same page again.
                if (personnelLv.isRefreshing()) {
                    personnelLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Page 1 replaces the data and builds fresh adapters; later pages append. For example, a first
     * reply of 10 users keeps pull-up on and sets pageIndex to 2. A second reply of 4 users
     * appends them, turns pull-up off and sets pageIndex to 3. An empty page leaves pageIndex as
     * it is.
     */
    private void addData(List<User> datas) {
        if (pageIndex == 1) {
            mUsers = datas;
            addGroupAdapter = new AddGroupAdapter(mUsers, this);
            personnelLv.setAdapter(addGroupAdapter);
            // A full page of 10 turns pull-up back on, which matters when a filter reloads page 1
            // after an earlier short page had turned it off.
            if (datas.size() == 10) {
                personnelLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            initRecyclerView();
        } else {
            mUsers.addAll(datas);
            addGroupAdapter.notifyDataSetChanged();
        }
        // A page of fewer than 10 results is treated as the last one.
        if (datas.size() < 10) {
            personnelLv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (datas.size() != 0) {
            ++pageIndex;
        }
    }

    @OnClick({R.id.iv_back, R.id.profession_ll, R.id.position_ll, R.id.seniority_ll, R.id.save_group})
    public void onClick(View view) {
        // Each clickable view from the binder arrives here and is dispatched by id. The three
        // filter rows open the same pop-up with their own option list and a filter kind of 1 to 3.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_group:
                addGroup();
                break;
            case R.id.profession_ll:
                showSelectPop(Constants.professionString, 1);
                break;
            case R.id.position_ll:
                showSelectPop(Constants.positionString, 2);
                break;
            case R.id.seniority_ll:
                showSelectPop(Constants.workAgeString, 3);
                break;
        }
    }

    private SelectGroupPop mSelectGroupPop;

    //type 1工种2职称3工龄
    private void showSelectPop(final String[] strings, final int type) {
        // Inside this method the type parameter is the filter kind and hides the activity's
        // add/edit type field. A new pop-up is created on every call, so the isShowing check below
        // finds it hidden and shows it under the filter bar.
        mSelectGroupPop = new SelectGroupPop(this, strings, new SelectGroupPop.OnDirListPopItemClicked() {
            @Override
            public void onPopItemClick(int position, String name) {
                switch (type) {
                    case 1:
                        // The last option clears the filter: the code becomes "" and the label
                        // goes back to its default text. Any other option sends its position plus
                        // one, so with 5 options position 0 sends "1" and position 4 clears the
                        // filter.
                        if (position == strings.length - 1) {
                            professionIndex = "";
                            professionTv.setText("工种");
                        } else {
                            professionIndex = "" + (position + 1);
                            professionTv.setText(strings[position]);
                        }
                        // A filter change restarts at page 1, so addData replaces the list and
                        // rebuilds both adapters.
                        pageIndex = 1;
                        getPersonnelList(getResources().getString(R.string.loading));
                        break;
                    case 2:
                        if (position == strings.length - 1) {
                            positionndex = "";
                            positionTv.setText("职称");
                        } else {
                            positionndex = "" + (position + 1);
                            positionTv.setText(strings[position]);
                        }
                        pageIndex = 1;
                        getPersonnelList(getResources().getString(R.string.loading));
                        break;
                    case 3:
                        if (position == strings.length - 1) {
                            ageString = "";
                            seniorityTv.setText("工龄");
                        } else {
                            ageString = "" + (position + 1);
                            seniorityTv.setText(strings[position]);
                        }
                        pageIndex = 1;
                        getPersonnelList(getResources().getString(R.string.loading));
                        break;
                }
            }
        });
        // The pop-up takes focus and allows outside touches, with a transparent background set.
        mSelectGroupPop.setFocusable(true);
        mSelectGroupPop.setOutsideTouchable(true);
        mSelectGroupPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectGroupPop.update();
        mSelectGroupPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        if (mSelectGroupPop.isShowing()) {
            mSelectGroupPop.dismiss();
        } else {
            mSelectGroupPop.showAsDropDown(selectLl);
        }
    }

    /**
     * 添加群组
     */
    private void addGroup() {
        // Nothing happens until the first page has loaded and created the list adapter.
        if (addGroupAdapter != null) {
            List<User> selects = addGroupAdapter.getSelects();
            // The selection is checked before the name; in edit mode the name is the prefilled
            // team name.
            if (selects.size() == 0) {
                showToast("请添加人员");
            } else if (Utils.isEmpty(groupNameEv.getEditableText().toString())) {
                showToast("请填写群组名称");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the person ids with commas and no trailing comma; for example, ids 7, 12
                // and 30 give "7,12,30".
                for (int i = 0; i < selects.size(); i++) {
                    User user = selects.get(i);
                    if (i == selects.size() - 1) {
                        stringBuilder.append(user.getPersonId());
                    } else {
                        stringBuilder.append(user.getPersonId() + ",");
                    }
                }
                Logger.d("stringBuilder----------" + stringBuilder.toString());
                JSONObject jsonObject = new JSONObject();
                try {
                    // Edit mode names the existing team by id, while add mode sends the typed name
                    // instead. Both send the id list and the stored construction id.
                    if (type == EDITTYPE) {
                        jsonObject.put("teamId", teamId);
                        jsonObject.put("personId", stringBuilder.toString());
                    } else {
                        jsonObject.put("name", groupNameEv.getEditableText().toString());
                        jsonObject.put("personId", stringBuilder.toString());
                    }
                    jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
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
                // Both modes post to the same endpoint, keyed by the stored uuid.
                Utils.requestData(getResources().getString(R.string.loading), AddGroupActivity.this, "/team/addTeam/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {

                    @Override
                    public void onSuccess(String json) {
                        showToast("提交成功");
                        // Result code 1 is returned to the caller before the screen closes.
                        setResult(1);
                        finish();
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });
            }
        }
    }
}
