/*
 * Shows one task's detail screen and lets the right person move it on to its next status. onCreate
 * reads the Task from the intent, puts a header of task fields above a ListView of processing
 * records, then starts two requests: one fills the record list, one draws a structure tree into
 * the header. The paths list holds picked image paths plus a trailing "addpic" sentinel; on save,
 * getMinImage writes a processed copy of each picked image off the UI thread and submitTask posts
 * them with the new status and remark. Whether save is offered, and which status it sends, depends
 * on the current status and on whether the stored userId matches the task's processor or
 * inspector.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.adapter.SubmitTaskAdapter;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.bean.Task;
import com.teldero.zhihuichengjian.bean.TaskRecordListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.MyStructureTreeView;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as click listener for the picture strip, whose adapter calls onItemClick with the
 * tapped position.
 */
public class SubmitTaskActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {
    private Task task;
    private ViewHolder viewHolder;
    private SubmitTaskAdapter submitTaskAdapter;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.task_lv)
    ListView taskLv;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    /**
     * Always ends with the "addpic" sentinel; real image paths come before it, so the count of
     * picked images is size minus one.
     */
    private List<String> paths;
    /**
     * Holds the processed copies written by getMinImage; submitTask uploads exactly these files.
     */
    private List<String> minPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_task);
        ButterKnife.bind(this);
        task = (Task) getIntent().getSerializableExtra("task");
        // The header must be inflated and wrapped before initView, which reads and writes its
        // views through viewHolder.
        View header = View.inflate(this, R.layout.submit_task_head, null);
        viewHolder = new ViewHolder(header);
        // The header is added before setAdapter, which older ListView versions require for headers
        // to appear.
        taskLv.addHeaderView(header);
        initView();
        // Starts with an empty adapter so the list shows the header at once; getcTaskInfo later
        // swaps in the loaded records.
        submitTaskAdapter = new SubmitTaskAdapter(this, new ArrayList<>());
        taskLv.setAdapter(submitTaskAdapter);
        if (task != null) {
            // Picks the screen title from status codes "1" to "5"; any other code leaves the
            // layout's title unchanged.
            if ("1".equals(task.getStatus())) {
                titleTv.setText("待受理详情");
            } else if ("2".equals(task.getStatus())) {
                titleTv.setText("处理中详情");
            } else if ("3".equals(task.getStatus())) {
                titleTv.setText("待检查详情");
            } else if ("4".equals(task.getStatus())) {
                titleTv.setText("检查不通过详情");
            } else if ("5".equals(task.getStatus())) {
                titleTv.setText("已完成详情");
            }
            getcTaskInfo();
        }

    }

    /**
     * Fills the header from the task and sets which controls show. For status 1, 2 or 4 only the
     * processor gets the save button; for 3 only the inspector does; for 5 nobody does.
     */
    private void initView() {
        viewHolder.infoRl.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.addPicRv.setLayoutManager(linearLayoutManager);
        paths = new ArrayList<>();
        // Seeds the strip with just the sentinel, so it first shows only the add tile.
        paths.add("addpic");
        aualityTestAddPicAdapter = new AualityTestAddPicAdapter(
                SubmitTaskActivity.this, paths, this, true);
        viewHolder.addPicRv.setAdapter(aualityTestAddPicAdapter);
        // The team row appears only when a team name exists; otherwise it keeps its layout
        // visibility.
        if (task.getTeamName() != null) {
            viewHolder.teamRl.setVisibility(View.VISIBLE);
            viewHolder.teamTv.setText(task.getTeamName());
        }
        viewHolder.stateTv.setText(getState(task.getStatus()));
        viewHolder.orderNoTv.setText(task.getOrderNo());
        viewHolder.structureTv.setText(task.getScheduledPlanName());
        // Fires the structure request; its result arrives later and fills structureRl through
        // processProjectStructure.
        listStructureTree();
        viewHolder.companyTv.setText(task.getProjectCompanyName());
        viewHolder.processingPeopleTv.setText(task.getProcessorName());
        viewHolder.processingPeopleMoblie.setText(task.getProcessorMobile());
        viewHolder.examinerTv.setText(task.getInspectName());
        viewHolder.taskDescriptionTv.setText(task.getRemark());
        if ("1".equals(task.getStatus())) {
            // Only the assigned processor can accept a status-1 task; the result choice is hidden
            // because no check outcome applies yet.
            if (SPUtil.getString(this, "userId").equals(task.getProcessorId())) {
                viewHolder.resultTitle.setVisibility(View.GONE);
                viewHolder.resultLl.setVisibility(View.GONE);
                saveTv.setVisibility(View.VISIBLE);
                saveTv.setText("确认");
            } else {
                viewHolder.editLl.setVisibility(View.GONE);
                saveTv.setVisibility(View.GONE);
            }
        } else if ("2".equals(task.getStatus()) || "4".equals(task.getStatus())) {
            if (SPUtil.getString(this, "userId").equals(task.getProcessorId())) {
                viewHolder.resultTitle.setVisibility(View.GONE);
                viewHolder.resultLl.setVisibility(View.GONE);
                saveTv.setVisibility(View.VISIBLE);
                saveTv.setText("提交");
            } else {
                viewHolder.editLl.setVisibility(View.GONE);
                saveTv.setVisibility(View.GONE);
            }
        } else if ("3".equals(task.getStatus())) {
            Logger.d("userId-----------" + SPUtil.getString(this, "userId"));
            Logger.d("getInspectId-----------" + task.getInspectId());
            if (SPUtil.getString(this, "userId").equals(task.getInspectId())) {
                saveTv.setVisibility(View.VISIBLE);
                saveTv.setText("提交");
            } else {
                viewHolder.editLl.setVisibility(View.GONE);
                saveTv.setVisibility(View.GONE);
            }
        } else if ("5".equals(task.getStatus())) {
            viewHolder.editLl.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
        }

    }

    /**
     * iv_back and save_tv come through the binder's debounced listeners; info_rl arrives because
     * initView registers this activity on it.
     */
    @OnClick({R.id.iv_back, R.id.save_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // Saving first prepares image copies; submitTask runs only after that finishes.
                getMinImage();
                break;
            case R.id.info_rl:
                // isShown is true only when the block and all its ancestors are visible, so a
                // visible block flips to hidden and the label text changes with it.
                if (viewHolder.infoLl.isShown()) {
                    viewHolder.infoLl.setVisibility(View.GONE);
                    viewHolder.infoTv.setText("基本信息（信息已折叠，点击展开）");
                } else {
                    viewHolder.infoLl.setVisibility(View.VISIBLE);
                    viewHolder.infoTv.setText("基本信息（信息已展开，点击折叠）");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Tapping the sentinel opens the selector; tapping a real picture removes it.
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            // Drops the trailing sentinel so the selector receives only real paths as its current
            // selection.
            tempStrings.remove(tempStrings.size() - 1);
            // Allows up to nine images with a camera option; request code 1 is what
            // onActivityResult checks for.
            MultiImageSelector.create().showCamera(true).count(9)
                    .multi().origin((ArrayList<String>) tempStrings).start(SubmitTaskActivity.this, 1);

        } else {
            paths.remove(position);
            aualityTestAddPicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // The selector's result replaces the whole list, so removals made in the selector are
            // kept.
            paths = data.getStringArrayListExtra("select_result");

            // Re-adds the sentinel so the add tile stays last and later size-minus-one counts stay
            // right.
            paths.add("addpic");
            if (aualityTestAddPicAdapter != null) {
                aualityTestAddPicAdapter.setPaths(paths);
            }
        }
    }


    /**
     * Holds the header views bound by ButterKnife against the inflated header rather than the
     * activity.
     */
    class ViewHolder {
        @Bind(R.id.info_rl)
        RelativeLayout infoRl;
        @Bind(R.id.info_tv)
        HXTextView infoTv;
        @Bind(R.id.info_ll)
        LinearLayout infoLl;
        @Bind(R.id.state_tv)
        HXTextView stateTv;
        @Bind(R.id.order_no_tv)
        HXTextView orderNoTv;
        @Bind(R.id.structure_tv)
        HXTextView structureTv;
        @Bind(R.id.structure_rl)
        RelativeLayout structureRl;
        @Bind(R.id.unit_tv)
        HXTextView unitTv;
        @Bind(R.id.quantity_tv)
        HXTextView quantityTv;
        @Bind(R.id.company_tv)
        HXTextView companyTv;
        @Bind(R.id.team_rl)
        RelativeLayout teamRl;
        @Bind(R.id.team_tv)
        HXTextView teamTv;
        @Bind(R.id.processing_people_tv)
        HXTextView processingPeopleTv;
        @Bind(R.id.processing_people_moblie)
        HXTextView processingPeopleMoblie;
        @Bind(R.id.examiner_tv)
        HXTextView examinerTv;
        @Bind(R.id.task_description_tv)
        HXTextView taskDescriptionTv;
        @Bind(R.id.no_pic_tv)
        HXTextView noPicTv;
        @Bind(R.id.add_pic_rv)
        RecyclerView addPicRv;
        @Bind(R.id.remarks_etv)
        HXEditTextView remarksEtv;
        @Bind(R.id.result_title)
        HXTextView resultTitle;
        @Bind(R.id.pass)
        RadioButton pass;
        @Bind(R.id.notpass)
        RadioButton notpass;
        @Bind(R.id.result_rg)
        RadioGroup resultRg;
        @Bind(R.id.result_ll)
        LinearLayout resultLl;
        @Bind(R.id.edit_ll)
        LinearLayout editLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps status codes "1" to "5" to labels; any other value, null included, gets the same label
     * as "5".
     */
    private String getState(String state) {

        return "1".equals(state) ? "待受理" : "2".equals(state) ? "处理中"
                : "3".equals(state) ? "待检查" : "4".equals(state) ? "检查不通过" : "5"
                .equals(state) ? "已完成" : "已完成";

    }


    /**
     * A size above one means at least one real picture besides the sentinel; with none, submitTask
     * runs at once with an empty upload list.
     */
    private void getMinImage() {
        if (paths.size() > 1) {
            Utils.startDownload(getResources().getString(R.string.loading),
                    this);
            new AsyncTask<Void, Void, Void>() {


                @Override
                protected Void doInBackground(Void... params) {
                    // Runs off the UI thread; minPaths is rebuilt on each save so earlier attempts
                    // leave no files in it.
                    minPaths = new ArrayList<>();
                    // Stops before the last index to skip the sentinel: with [a, b, "addpic"], i
                    // takes 0 and 1 and two files are written.
                    for (int i = 0; i < paths.size() - 1; i++) {
                        String path = FileUtil.imageDir1 + System.currentTimeMillis()
                                + ".jpg";
                        // Each picked image is processed by handleUploadImg and the bytes are
                        // written under a time-based name in imageDir1.
                        FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                        minPaths.add(path);
                    }
                    return null;
                }

                // Runs on the UI thread after every copy is written, so submitTask sees a complete
                // minPaths.
                @Override
                protected void onPostExecute(Void aVoid) {
                    submitTask();
                }

            }.execute();
        } else {
            minPaths = new ArrayList<>();
            submitTask();
        }

    }

    /**
     * Posts a JSON body holding only taskId to the record endpoint, with the stored uuid appended
     * to the path.
     */
    private void getcTaskInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", task.getTaskId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-type",
                "application/json");
        try {
            requestParams.setBodyEntity(new StringEntity(jsonObject
                    .toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/taskDistribution/queryListDetial/" + SPUtil.getString(this, "uuid"), requestParams, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {

                if (!Utils.isEmpty(json)) {

                    Gson gson = new Gson();

                    TaskRecordListRes taskRecordListRes = gson.fromJson(json,
                            TaskRecordListRes.class);
                    // A fresh adapter replaces the initial empty one; an empty response leaves the
                    // list as it was, and failures are ignored.
                    submitTaskAdapter = new SubmitTaskAdapter(SubmitTaskActivity.this, taskRecordListRes.getValue());
                    taskLv.setAdapter(submitTaskAdapter);
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Builds a multipart request: taskId, one files[i] part per prepared copy, personId from the
     * stored userId, the next status and the remark.
     */
    private void submitTask() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("taskId",
                task.getTaskId());
        for (int i = 0; i < minPaths.size(); i++) {
            requestParams.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }
        requestParams.addBodyParameter("personId",
                SPUtil.getString(this, "userId"));
        if ("1".equals(task.getStatus())) {
            // Status 1 moves to 2, status 2 or 4 moves to 3; for status 5 no taskStatus is added.
            requestParams.addBodyParameter("taskStatus",
                    "2");
        } else if ("2".equals(task.getStatus()) || "4".equals(task.getStatus())) {
            requestParams.addBodyParameter("taskStatus",
                    "3");
        } else if ("3".equals(task.getStatus())) {
            // In status 3 an unchecked group returns -1; the request is abandoned with a prompt
            // instead.
            if (viewHolder.resultRg.getCheckedRadioButtonId() == -1) {
                showToast("请选择处理结果");
                return;
            }
            // Pass gives status 5; the other choice gives 4, which returns the task to the
            // processor.
            if (viewHolder.resultRg.getCheckedRadioButtonId() == R.id.pass) {
                requestParams.addBodyParameter("taskStatus",
                        "5");
            } else {
                requestParams.addBodyParameter("taskStatus",
                        "4");
            }

        }
        requestParams.addBodyParameter("remark",
                viewHolder.remarksEtv.getEditableText().toString());
        Utils.requestData(getResources().getString(R.string.loading), this,
                "/taskDistribution/insetTaskProces/"
                        + SPUtil.getString(this, "uuid"),
                requestParams, new Utils.ListenerJson() {

                    @Override
                    public void onSuccess(String json) {
                        showToast(
                                "提交成功");
                        // Result code 1001 tells the calling screen a submission succeeded before
                        // this screen closes.
                        setResult(1001);
                        finish();
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });

    }

    // 获取结构树
    private void listStructureTree() {
        // Sends taskId and the stored constructionid as JSON to the structure-tree endpoint; a
        // non-empty reply is parsed and drawn, failures are ignored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", task.getTaskId());
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-type",
                "application/json");
        try {
            requestParams.setBodyEntity(new StringEntity(jsonObject
                    .toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(null, this, "/projectStructure/listStructureTree/" + SPUtil.getString(this, "uuid"), requestParams, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {

                if (!Utils.isEmpty(json)) {

                    Gson gson = new Gson();

                    StructureListRes structureRes = gson.fromJson(json,
                            StructureListRes.class);
                    processProjectStructure(structureRes.getValue());
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });

    }


    /**
     * Builds a new tree view from the returned structures and puts it into the header's structure
     * container.
     */
    private void processProjectStructure(List<Structure> structures) {
        MyStructureTreeView mySelectTreeView = new MyStructureTreeView(this);
        mySelectTreeView.setDatas(structures);

        // Clearing first makes the container hold exactly one tree, even if a reply arrives more
        // than once.
        viewHolder.structureRl.removeAllViews();
        viewHolder.structureRl.addView(mySelectTreeView);

    }
}
