/*
 * Shows a list passed in by the launching Intent under the title it was given, in one of two modes
 * chosen by that title. For the three picker titles the list holds AuthorType entries, and a tap
 * returns the chosen entry to the caller with result code 1. Otherwise it holds MenuBean entries
 * filtered by list right, and a tap opens that menu through ActivityJumper. When a screen started
 * with request code 1 returns, the menu list is rebuilt from the "authority" JSON saved in
 * preferences. Tapping the title bar or pressing Back returns result code 0.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AuthorTypeAdapter;
import com.teldero.zhihuichengjian.adapter.MenuListAdapter;
import com.teldero.zhihuichengjian.bean.AuthorType;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.bean.MenuListRes;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.Iterator;
import java.util.List;

public class MenuActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.menu_lv)
    ListView menuLv;

    private List<MenuBean> list;
    private MenuListAdapter menuListAdapter;
    private MenuBean menu;
    private String title;

    private AuthorTypeAdapter typeAdapter;

    private List<AuthorType> mDatas;

    /**
     * On any message, pushes the current list field into the adapter. It does nothing in picker
     * mode, where the menu adapter is never created.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (menuListAdapter != null) {
                menuListAdapter.setMenuBeanList(list);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        // The title extra must be present, since equals is called on it below and a launch without
        // it throws NullPointerException.
        title = getIntent().getStringExtra("title");
        titleTv.setText(title);

        if (title.equals("证书类别") || title.equals("职位列表")|| title.equals("公司类型")) {


            if(title.equals("职位列表")){
                titleTv.setText("职位列表");
            }
            // This is an unchecked cast, so in picker mode the caller must put a serializable List
            // of AuthorType under "list".
            mDatas= (List<AuthorType>) getIntent().getSerializableExtra("list");
            typeAdapter = new AuthorTypeAdapter(mDatas,MenuActivity.this);
            menuLv.setAdapter(typeAdapter);
            menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reuses the launching Intent as the result, so extras the caller sent come
                    // back along with the chosen "type".
                    Intent data = getIntent();
                    AuthorType authorType = mDatas.get(i);
                    data.putExtra("type", authorType);
                    setResult(1, data);
                    finish();
                }
            });


        } else {
            // In menu mode, "menu" is the parent entry whose id is matched in onActivityResult.
            // "list" must be non-null because it is filtered straight away.
            list = (List<MenuBean>) getIntent().getSerializableExtra("list");
            menu = (MenuBean) getIntent().getSerializableExtra("menu");
            removeMenusWithoutListRight(list);

            menuListAdapter = new MenuListAdapter(MenuActivity.this, list);
            menuLv.setAdapter(menuListAdapter);
            menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MenuBean menu = list.get(position);
                    ActivityJumper.jumpByURL(menu, MenuActivity.this);
                }
            });


        }
    }

    /**
     * Menus 1310 and 1320 are shown only to users whose right on them allows listing.
     */
    private void removeMenusWithoutListRight(List<MenuBean> menus) {
        // Removing through the iterator lets entries be dropped while walking the list. getAuth
        // must be non-null for ids 1310 and 1320. Example: ids 1300, 1310 with list right 0, and
        // 1320 with list right 1 leave 1300 and 1320.
        Iterator<MenuBean> iterator = menus.iterator();
        while(iterator.hasNext()){
            MenuBean menuBean = iterator.next();
            if((menuBean.getId()==1310 || menuBean.getId()==1320) && menuBean.getAuth().getList()==0){
                iterator.remove();
            }
        }
    }

    @OnClick(R.id.rl_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                // Result code 0 tells the caller nothing was picked, unlike the 1 sent with a
                // chosen type.
                setResult(0);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with result code 0 and still passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Re-reads the stored "authority" JSON and takes the sub-list of the top-level menu
            // whose id equals the one this screen opened with.
            String authority = SPUtil.getString(MenuActivity.this, "authority");
            if (!Utils.isEmpty(authority)) {
                Gson gson = new Gson();
                MenuListRes menuListRes = gson.fromJson(authority, MenuListRes.class);
                List<MenuBean> menuList = menuListRes.getValue();
                if (menuList != null && menuList.size() > 0) {
                    for (MenuBean m : menuList) {
                        // menu is set only in menu mode, so this path needs the screen to have
                        // opened there. Each match replaces list and refreshes the adapter, and a
                        // null sub-list reaches the adapter unfiltered.
                        if (menu.getId() == m.getId()) {
                            list = m.getData();
                            if (list != null) {
                                removeMenusWithoutListRight(list);
                            }
                            menuListAdapter.setMenuBeanList(list);
                        }
                    }
                }
            }
        }
    }
}
