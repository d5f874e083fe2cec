package com.teldero.zhihuichengjian.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.ScheduleRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目进度的适配器
 */
public class ProjectScheduleTreeAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context context;
    private LinkedList<Node> nodeLinkedList;
    private int retract;
    private OnUpdateClickListener onUpdateClickListener;
    private OnFinishClickListener onFinishClickListener;//更新/完成进度的监听

    public ProjectScheduleTreeAdapter(Context context, LinkedList<Node> nodeLinkedList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.nodeLinkedList = nodeLinkedList;
        //缩进的大小 =（密度 * 10）+0.5
        retract = (int) (context.getResources().getDisplayMetrics().density * 10 + 0.5f);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    /**
     * 展开或者收缩子节点
     *
     * @param position
     */
    private void expandOrCollapse(int position) {
        Node node = nodeLinkedList.get(position);
        if (node != null) {
            // isLeaf == 1 marks a leaf, and clicks on leaves do nothing. Any other value is
            // treated as expandable.
            if (node.getIsLeaf() != 1) {
                boolean isNodeExpand = node.isExpand();
                if (isNodeExpand) {// 收缩
                    List<Node> childrenList = node.get_childrenList();
                    int size = childrenList.size();
                    for (int i = 0; i < size; i++) {
                        Node tmp = childrenList.get(i);
                        if (tmp.isExpand()) {
                            // Expanded grandchildren are removed first, since they sit right after
                            // the child at position+1, so the child ends up at position+1 before
                            // it is removed itself.
                            collapse(tmp, position + 1);
                        }
                        // Each removal shifts the next sibling into position+1, so the same index
                        // is removed once per child.
                        nodeLinkedList.remove(position + 1);// 删除掉这些可见节点项
                    }
                } else {// 展开
                    // Inserts only the direct children. Grandchildren appear when those children
                    // are expanded in turn.
                    nodeLinkedList.addAll(position + 1, node.get_childrenList());
                }
                node.setIsExpand(!isNodeExpand);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 收缩子节点
     *
     * @param node
     * @param position
     */
    private void collapse(Node node, int position) {
        node.setIsExpand(false);
        List<Node> childrenList = node.get_childrenList();
        int size = childrenList.size();
        for (int i = 0; i < size; i++) {
            Node tmp = childrenList.get(i);
            if (tmp.isExpand()) {
                collapse(tmp, position + 1);
            }
            // Same index trick as in expandOrCollapse: descendants of tmp are removed first, then
            // tmp itself.
            nodeLinkedList.remove(position + 1);// 删除掉这些可见节点项
        }
    }

    public int getCount() {
        return nodeLinkedList.size();
    }

    public Object getItem(int position) {
        return nodeLinkedList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 当前节点
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tree_project_schedule_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Node node = nodeLinkedList.get(position);
        //设置名称
        holder.label.setText(node.get_label());
        //设置状态
        if (node.get_status().equals("0")) {
            holder.statusTv.setText("未开始");
            holder.nodeIcon.setImageResource(R.mipmap.cancle);
        } else if (node.get_status().equals("1")) {
            holder.statusTv.setText("进行中");
            holder.nodeIcon.setImageResource(R.mipmap.loading);
        } else if (node.get_status().equals("2")) {
            holder.statusTv.setText("已完成");
            holder.nodeIcon.setImageResource(R.mipmap.wancheng);
        }

        //计划时间
        holder.planTimeTv.setText(node.get_planDays() + "(天)");
        //实际时间
        holder.realTimeTv.setText(node.get_realDays() + "(天)");
        //完成百分比
        holder.percentTv.setText(node.get_percent() + "%");
        // Exactly 100 fills the secondary bar. Otherwise the secondary bar is reset to 0 so a
        // recycled row does not keep a stale full bar.
        if (node.get_percent() == 100) {
            holder.progressBar.setSecondaryProgress(100);
        } else {
            holder.progressBar.setSecondaryProgress(0);
            holder.progressBar.setProgress((int) node.get_percent());
        }

        if (node.getIsLeaf() == 1) {// 子节点
            holder.rightIcon.setVisibility(View.INVISIBLE);
            if (node.get_level() == 1) {
                holder.label.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
                holder.label.setTextSize(16);
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.color_adadad));
                holder.label.setTextSize(14);
            }
        } else {
            //加载当前节点的子级节点
            getProjectScheduleInfo(node);
            // 根节点与非根节点，icon显示不一样
            holder.rightIcon.setVisibility(View.VISIBLE);
            if (node.get_level() == 1) {
                holder.label.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
                holder.label.setTextSize(16);
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.TextColorGray));
                holder.label.setTextSize(15);
            }
            // 判断是否是展开的状态
            if (node.isExpand()) {
                // The arrow is rotated 90 degrees when expanded and 0 when collapsed. It is
                // animated, so rebinding while state is unchanged is a no-op.
                holder.rightIcon.animate().rotation(90);
            } else {
                holder.rightIcon.animate().rotation(0);
            }
        }

        //点击展开树
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            // The position is captured at bind time. This is valid because every structural change
            // calls notifyDataSetChanged, which rebinds the rows.
            public void onClick(View v) {
                expandOrCollapse(position);
            }
        });
        //如果已完成，不可侧滑
        if (node.get_percent() == 100) {
            // Swipe is set on every bind so recycled views do not carry over the previous row's
            // setting.
            holder.swipeLayout.setSwipeEnable(false);
        } else {
            holder.swipeLayout.setSwipeEnable(true);
        }
        //点击更新进度
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.OnUpdate(node);
                }
            }
        });
        //点击完成进度
        holder.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishClickListener != null) {
                    onFinishClickListener.OnFinish(node);
                }
            }
        });

        // 设置内边距
        convertView.setPadding(node.get_level() * retract, 15, 15, 15);
        return convertView;
    }

    /**
     * 获取孩子节点
     *
     * @param node 待加载的父节点
     */
    private void getProjectScheduleInfo(final Node node) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(context, "constructionid"));
            jsonObject.put("id", node.get_id());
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

        // The context must be a BaseActivity, or the cast throws. The response runs through
        // Utils.requestData, and failures are ignored.
        Utils.requestData(((BaseActivity) context), "/projectSchedule/loadTree/" + SPUtil.getString(context, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (Utils.isEmpty(json)) {
                    return;
                }
                Gson gson = new Gson();
                ScheduleRes scheduleRes = gson.fromJson(json, ScheduleRes.class);
                if (scheduleRes.getStatus() == 1) {
                    //设置子级节点
                    // An expanded node keeps its current children, which are the rows on screen;
                    // the list is refreshed on a later bind after it is collapsed.
                    if (!node.isExpand()) {
                        node.set_childrenList((List) scheduleRes.getValue());
                    }
                } else {
                    ((BaseActivity) context).showToast(scheduleRes.getMsg());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Views are injected by ButterKnife from tree_project_schedule_item, and the holder is cached
     * in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.swipe_layout)
        SwipeMenuLayout swipeLayout;
        @Bind(R.id.item_layout)
        LinearLayout itemLayout;
        @Bind(R.id.right_icon)
        ImageView rightIcon;
        @Bind(R.id.id_treenode_icon)
        ImageView nodeIcon;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.percent_tv)
        TextView percentTv;
        @Bind(R.id.plan_time_tv)
        TextView planTimeTv;
        @Bind(R.id.real_time_tv)
        TextView realTimeTv;
        @Bind(R.id.id_treenode_label)
        TextView label;
        @Bind(R.id.progressbar)
        ProgressBar progressBar;
        @Bind(R.id.btnUpdate)
        Button btnUpdate;
        @Bind(R.id.btnFinish)
        Button btnFinish;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //更新监听
    public interface OnUpdateClickListener {
        void OnUpdate(Node node);
    }

    //完成监听
    public interface OnFinishClickListener {
        void OnFinish(Node node);
    }
}
