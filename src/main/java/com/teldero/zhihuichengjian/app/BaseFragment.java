/*
 * Base fragment that, once created, keeps its host activity as a BaseActivity and reads the
 * Authority stored in that activity's intent under "authority"; subclasses use its helpers to show
 * or hide an empty-state view and to check the list permission.
 */
package com.teldero.zhihuichengjian.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.teldero.zhihuichengjian.bean.Authority;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.widget.view.MyDynamicBox;

public class BaseFragment extends Fragment {

    /**
     * The activity hosting this fragment instance, set in onCreate.
     */
    protected BaseActivity baseActivity;
    /**
     * Null when the host intent has no "authority" extra; hasList then returns false.
     */
    protected Authority authority;
    protected MyDynamicBox myDynamicBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        authority = (Authority) baseActivity.getIntent().getSerializableExtra("authority");
    }

    public void getMinImage(String url) {

    }

    protected void showEmptyView(View view) {
        if (myDynamicBox == null) {
            // Built once and bound to the first view passed in; later calls reuse it even for
            // another view.
            myDynamicBox = new MyDynamicBox(getActivity(), view);
        }
        myDynamicBox.showCustomView("empty");
    }

    protected void dismissEmptyView() {
        if (myDynamicBox != null) {
            myDynamicBox.hideAll();
        }
    }

    protected boolean hasList() {
        // Granted only for exactly 1, e.g. a list flag of 0 or 2 gives false.
        return authority != null && authority.getList() == 1;
    }
}
