/*
 * Lists home screen modules, each row showing an icon, a name and a new-message marker. The icon
 * is not held in MenuBean: it is found by looking up the menu id in Constants.indexHashMap and
 * taking that JumpBean's icon resource. setMenuList swaps in a new list and redraws.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.JumpBean;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.utils.Constants;

import java.util.List;

/**
 * 首页功能模块列表：图标、名称和有新消息的标记
 */
public class HomeMenuListAdapter extends BaseAdapter {

    private Context context;
    private List<MenuBean> menuList;

    public HomeMenuListAdapter(List<MenuBean> menuList, Context context) {
        this.context = context;
        this.menuList = menuList;
    }

    public void setMenuList(List<MenuBean> menuList) {
        this.menuList = menuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null menu list shows no rows.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_menu_row, parent, false);
        }
        MenuBean bean = menuList.get(position);
        ImageView iconIv = (ImageView) convertView.findViewById(R.id.home_menu_icon);
        JumpBean jumpBean = Constants.indexHashMap.get(bean.getId());
        // A missing map entry, or an icon id of 0 or less, means no icon is shown.
        if (jumpBean != null && jumpBean.getIcon() > 0) {
            iconIv.setImageResource(jumpBean.getIcon());
        } else {
            // Clears the image so that a recycled row does not keep the icon of the module it
            // showed before.
            iconIv.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.home_menu_name)).setText(bean.getName());
        // Uses GONE rather than INVISIBLE, so a row without news leaves no gap where the marker
        // was.
        convertView.findViewById(R.id.home_menu_new).setVisibility(bean.isHasNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
