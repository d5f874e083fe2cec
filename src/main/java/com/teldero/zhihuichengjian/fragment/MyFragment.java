/*
 * The "my" tab shows the signed-in user's name and level, read from SPUtil, and sends each of its
 * six menu entries to a screen. One click handler serves every entry: five build an Intent and
 * fall through to startActivity, while logout asks for confirmation and returns early.
 */
package com.teldero.zhihuichengjian.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.app.BaseFragment;
import com.teldero.zhihuichengjian.ui.ArticleListActivity;
import com.teldero.zhihuichengjian.ui.FeedBackActivity;
import com.teldero.zhihuichengjian.ui.FloatSwitchActivity;
import com.teldero.zhihuichengjian.ui.ModifyActivity;
import com.teldero.zhihuichengjian.ui.WebViewActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;

/**
 * The "我的" tab: the user's name and the screens reached only from here.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name view is filled once, when the view is built, with realName and levelName from
        // SPUtil on two lines.
        View view = inflater.inflate(R.layout.fragment_my_tab, container, false);
        ((TextView) view.findViewById(R.id.my_name_tv)).setText(SPUtil.getString(getActivity(), "realName")
                + "\n" + SPUtil.getString(getActivity(), "levelName"));
        // Only these six views get the listener, and onClick has a case for each, so every click
        // it receives matches one case.
        int[] ids = {R.id.my_modify_tv, R.id.my_feedback_tv, R.id.my_article_tv, R.id.my_float_tv, R.id.my_about_tv, R.id.my_logout_tv};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each case fills in this Intent's target, and the single startActivity call after the
        // switch launches it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_modify_tv:
                intent.setClass(getActivity(), ModifyActivity.class);
                break;
            case R.id.my_feedback_tv:
                intent.setClass(getActivity(), FeedBackActivity.class);
                break;
            case R.id.my_article_tv:
                intent.setClass(getActivity(), ArticleListActivity.class);
                break;
            case R.id.my_float_tv:
                intent.setClass(getActivity(), FloatSwitchActivity.class);
                break;
            case R.id.my_about_tv:
                // The page bundled in assets; WebViewActivity hands it the version through getVersion.
                intent.setClass(getActivity(), WebViewActivity.class);
                // WebViewActivity reads the page title and the address from the "title" and "url"
                // extras.
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "file:///android_asset/about.html");
                break;
            case R.id.my_logout_tv:
                // Logout runs only once the dialog's confirm button is pressed; the cancel button
                // has no listener and just closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setMessage("退出登录")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Utils.loginOut(getActivity());
                            }
                        })
                        .show();
                // The Intent has no target in this case, so the method must return before
                // startActivity.
                return;
        }
        startActivity(intent);
    }
}
