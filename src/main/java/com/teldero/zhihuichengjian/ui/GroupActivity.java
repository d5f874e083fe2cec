/*
 * Shows one team: its name from the launching intent and a grid of its members loaded from the
 * server. Loading happens in onCreate and again whenever a child screen returns result 1. Tapping
 * a member opens AddPersonnelActivity for that person. Deleting a member goes through a confirm
 * dialog, then a server call, then removal from the adapter's list. Any change is reported to the
 * caller by setting result 1.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.GroupGridAdapter;
import com.teldero.zhihuichengjian.bean.GroupDetailRes;
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.CustomPatient;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupActivity extends BaseActivity{
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.group_name_tv)
    HXTextView groupNameTv;
    @Bind(R.id.personnel_gv)
    GridView personnelGv;
    @Bind(R.id.delete_group_tv)
    HXTextView deleteGroupTv;
    @Bind(R.id.save_group)
    HXTextView saveGroup;
    /**
     * Read once from the intent and sent in both the detail query and the delete request, so a
     * launch without "teamId" sends a missing id to the server.
     */
    private String teamId;
    private String teamName;
    /**
     * Stays null until the first member list arrives, and is replaced on each reload. The grid
     * click and save handlers do nothing while it is null.
     */
    private GroupGridAdapter groupGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // ButterKnife.bind must run before any bound field is touched, because groupNameTv and
        // personnelGv are null until then.
        ButterKnife.bind(this);

        teamId = getIntent().getStringExtra("teamId");
        teamName = getIntent().getStringExtra("teamName");
        groupNameTv.setText(teamName);
        // The item listener is installed before the data request so it is in place by the time the
        // adapter is set.
        addListenter();
        getTeamDetail();
    }

    private void getTeamDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            // constructionId comes from shared preferences under "constructionid". If a put
            // throws, the stack trace is printed and the request is still sent with whatever
            // fields were added.
            jsonObject.put("constructionId", SPUtil.getString(this,"constructionid"));
            jsonObject.put("teamId",teamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // The JSON is sent as a raw UTF-8 body, with the header declaring it application/json.
            params.setBodyEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The session "uuid" from shared preferences is appended to the path, so a stored uuid of
        // abc yields /team/queryTeamPersonList/abc.
        Utils.requestData(getResources().getString(R.string.loading), this, "/team/queryTeamPersonList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                GroupDetailRes groupDetailRes = gson.fromJson(json, GroupDetailRes.class);
                // A new adapter is built on every load, so its edit flag starts again from
                // hasEdit() rather than keeping an earlier setEdit(false).
                groupGridAdapter = new GroupGridAdapter(GroupActivity.this, groupDetailRes.getValue(),hasEdit());
                personnelGv.setAdapter(groupGridAdapter);
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }


    /**
     * Unlike the detail query, this sends form body parameters, not JSON. position is the grid
     * index chosen in the dialog and is reused to update the local list.
     */
    private void delPersonnel(String personId, final int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("personId", personId);
        params.addBodyParameter("teamId", teamId);
        Utils.requestData(getResources().getString(R.string.loading), this, "/team/deleteTeamPerson/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (groupGridAdapter != null) {
                    // The row is removed locally by index instead of reloading, so the grid
                    // changes without a second request.
                    groupGridAdapter.getUserInfos().remove(position);
                    groupGridAdapter.notifyDataSetChanged();
                    // Result 1 tells the screen that opened this one that membership changed.
                    setResult(1);
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }


    private void addListenter() {
        personnelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if(groupGridAdapter != null){
                    User user = (User) groupGridAdapter.getItem(position);
                    Intent intent = new Intent(GroupActivity.this, AddPersonnelActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("personId", user.getPersonId());
                    // Request code 1 and "type" 2 open the person screen for the tapped member.
                    // Its reply is handled in onActivityResult, which checks only resultCode.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }


    /**
     * The switch routes by view id. Clicks reach this method through the listeners that
     * GroupActivity$$ViewBinder installs for iv_back and save_group.
     */
    @OnClick({2131689650, 2131689655})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_group:
                // Leaving edit mode hides the save button and makes the adapter redraw its cells
                // with edit turned off.
                if(groupGridAdapter != null){
                    saveGroup.setVisibility(View.GONE);
                    groupGridAdapter.setEdit(false);
                    groupGridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 triggers a reload. It is also passed upward so the change reaches this
        // activity's own caller.
        if(resultCode == 1){
            getTeamDetail();
            setResult(1);
        }
    }

    /**
     * Confirms removal of the member at the given grid position before calling delPersonnel with
     * that member's personId.
     */
    public void showDelDialog(final int position){
        CustomPatient.Builder builder = new CustomPatient.Builder(this);
        builder.setContent("确定删除当前用户?", Utils.getTypeface(this),Utils.getTypeface(this));
        // The positive button only dismisses the dialog. Deletion is wired to the negative button
        // below.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user is looked up when the button is pressed, so it reflects the adapter's
                // contents at that moment.
                User user = (User) groupGridAdapter.getItem(position);
                delPersonnel(user.getPersonId(), position);
                dialog.dismiss();
            }
        });
        CustomPatient dialog = builder.create();
        dialog.show();
        // The window is resized after show(). For example, on a 1920 by 1080 display the dialog
        // becomes 384 high and 756 wide.
        Window window = dialog.getWindow();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int)(display.getHeight()*0.2);
        params.width = (int) (display.getWidth()*0.7);
        window.setAttributes(params);
    }
}
