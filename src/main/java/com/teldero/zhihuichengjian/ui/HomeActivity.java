package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;

import com.teldero.zhihuichengjian.fragment.HomeFragment;

/**
 * 项目首页: hosts HomeFragment for the site chosen before this screen starts (SP "constructionid").
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // "home" itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(), "home").commit();
        }
    }
}
