/*
 * Feeds a ListView of MeasurePoint items, each row showing the point's name, a link to an
 * inspection-standard page and two count fields. The constructor's type chooses the mode: 0 fills
 * the counts from the item through Utils.setEditTextViewUnable, and 1 leaves them for input. In
 * mode 1 on devices whose Build.BRAND is "Meizu", lifting a finger on a count field opens a
 * KeyboardPop at the bottom of mainLl. Other type values set no counts and attach no count
 * listeners.
 */
package com.teldero.zhihuichengjian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.MeasurePoint;
import com.teldero.zhihuichengjian.ui.WebViewActivity;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.KeyboardPop;

import java.util.List;

public class MeasurePointAdapter extends BaseAdapter {
    private List<MeasurePoint> datas;
    private Activity activity;
    /**
     * Fixed at construction; getView acts only on 0 and 1.
     */
    private int type;
    /**
     * Shared by all rows and replaced on each qualifying touch, so it holds only the most recently
     * built popup.
     */
    private KeyboardPop pop;
    /**
     * The view passed to showAtLocation; the popup is placed at the bottom-center of the window
     * that holds it.
     */
    private LinearLayout mainLl;

    static class ViewHolder {
        @Bind(R.id.measure_point_name_tv)
        HXTextView measurePointNameTv;
        @Bind(R.id.position_standard_tv)
        HXTextView positionStandardTv;
        @Bind(R.id.checked_count_etv)
        HXEditTextView checkedCountEtv;
        @Bind(R.id.passed_count_etv)
        HXEditTextView passedCountEtv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public MeasurePointAdapter(List<MeasurePoint> datas, Activity activity, int type, LinearLayout mainLl) {
        this.datas = datas;
        this.activity = activity;
        this.mainLl = mainLl;
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_measure_point, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        final MeasurePoint measurePoint = datas.get(i);
        holder.measurePointNameTv.setText(measurePoint.getName());
        // Set on every call so a recycled row's link carries the MeasurePoint it currently shows.
        holder.positionStandardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The page is loaded from the app's assets; the MeasurePoint goes along as an
                // extra, which putExtra only accepts for Serializable or Parcelable values.
                intent.putExtra("url", "file:///android_asset/measure_standard.html");
                intent.putExtra("title", "检查标准");
                intent.putExtra("measurePoint", measurePoint);
                activity.startActivity(intent);
            }
        });

        if (type == 0) {
            // Concatenating with "" gives the quantity's string form, e.g. 12 becomes "12", before
            // the helper puts it into the field.
            Utils.setEditTextViewUnable(measurePoint.getTotalQty() + "", holder.checkedCountEtv);
            Utils.setEditTextViewUnable(measurePoint.getPassQty() + "", holder.passedCountEtv);
        } else if (type == 1) {
            // Other brands in mode 1 get no touch listeners from this branch.
            if ("Meizu".equals(Build.BRAND)) { //魅族手机采用自定义软键盘
                holder.checkedCountEtv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_UP builds a popup, so the down and move events of a touch
                        // create nothing.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Each release builds a new popup from the my_keyboard layout, given
                            // this row's checked-count field.
                            pop = new KeyboardPop(activity, R.layout.my_keyboard, holder.checkedCountEtv); //自定义软键盘
                            pop.setFocusable(true);
                            // With outside touches enabled and a background set, PopupWindow
                            // dismisses itself when the user touches outside it.
                            pop.setOutsideTouchable(true);
                            pop.setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_transparent));
                            pop.update();
                            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            });
                            if (pop.isShowing()) {
                                pop.dismiss();
                            } else {
                                pop.showAtLocation(mainLl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                        // Returning false leaves the event unconsumed, so the edit field still
                        // runs its own touch handling after the popup is opened.
                        return false;
                    }
                });
                // Same steps as the checked-count listener, aimed at this row's passed-count
                // field.
                holder.passedCountEtv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            pop = new KeyboardPop(activity, R.layout.my_keyboard, holder.passedCountEtv); //自定义软键盘
                            pop.setFocusable(true);
                            pop.setOutsideTouchable(true);
                            pop.setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_transparent));
                            pop.update();
                            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            });
                            if (pop.isShowing()) {
                                pop.dismiss();
                            } else {
                                pop.showAtLocation(mainLl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                        return false;
                    }
                });
            }
        }

        return view;
    }
}
