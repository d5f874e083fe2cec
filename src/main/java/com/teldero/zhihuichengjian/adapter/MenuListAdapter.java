/*
 * Feeds a ListView of MenuBean entries, each row showing the entry's name, an icon chosen from its
 * id, an alternating background and a marker when the entry reports something new. setMenuBeanList
 * swaps in a whole new list and calls notifyDataSetChanged, so the list view asks getCount and
 * getView again against that list.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {
    private String TAG = "MenuListAdapter";
    private Context mContext;
    private List<MenuBean> menuBeanList;
    /**
     * Only the holder of the row currently being filled; getView overwrites it before any use.
     */
    private ViewHolder holder;

    static class ViewHolder {
        @Bind(R.id.menu_icon)
        ImageView menuIcon;
        @Bind(R.id.menu_name)
        HXTextView menuName;
        @Bind(R.id.menu_ll)
        LinearLayout menuLl;
        @Bind(R.id.message_new)
        ImageView messageNew;
        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }

    public MenuListAdapter(Context c, List<MenuBean> list) {
        mContext = c;
        menuBeanList = list;
    }

    public void setMenuBeanList(List<MenuBean> list) {
        menuBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A view without a holder tag is reinflated instead of reused, so the cast only meets tags
        // set below.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating from the parent's context rather than mContext ties the row to the list
            // view's own context.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_menu_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        MenuBean bean = menuBeanList.get(position);
        holder.menuName.setText(bean.getName());

        // getSmallIconByUrl maps the entry's id to a drawable id; only positive results are
        // applied, so for other results a recycled row keeps the icon it showed before.
        int small_icon = Utils.getSmallIconByUrl(bean.getId());
        if (small_icon > 0) {
            holder.menuIcon.setImageResource(small_icon);
        }
        // Even positions get color_item_bg and odd ones white, e.g. position 3 gives 3 % 2 = 1 and
        // a white row; positions are never negative, so no other case arises.
        switch (position % 2) { //每隔一项设置为不同的背景色
            case 0:
                holder.menuLl.setBackgroundResource(R.color.color_item_bg);
                break;
            case 1:
                holder.menuLl.setBackgroundResource(R.color.white_ffffff);
                break;
        }
        // Both branches set the visibility so a recycled row never keeps the previous entry's
        // marker.
        if (bean.isHasNew()) {
            holder.messageNew.setVisibility(View.VISIBLE);
        } else {
            holder.messageNew.setVisibility(View.GONE);
        }
        return convertView;

    }

}
