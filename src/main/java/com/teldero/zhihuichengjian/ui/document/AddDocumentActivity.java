/*
 * Either shows an existing document read-only or collects a new document's name, type, optional
 * remark and pictures and uploads them. When a Document extra arrives, initView fills disabled
 * fields and a non-editable picture strip. Otherwise the strip starts with an "addpic"
 * placeholder, and tapping it opens a multi-image picker. Saving runs checkContent, then
 * getMinImage writes a processed copy of each picked image on a background task, then addDocument
 * posts the form and files and finishes with result 1. The paths list is shared by the adapter,
 * the picker result and the upload steps, and in add mode the placeholder stays its last entry.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.Document;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddDocumentActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.name_ev)
    HXEditTextView nameEv;
    @Bind(R.id.check_date_rl)
    RelativeLayout checkDateRl;
    @Bind(R.id.type_tv)
    HXTextView typeTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    @Bind(R.id.main_sl)
    ScrollView mainSl;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    /**
     * Null means add mode and non-null means detail mode. initView and onItemClick both branch on
     * it.
     */
    private Document document;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    private List<String> paths;
    private SelectListPop mSelectListPop;
    /**
     * -1 means no type has been chosen yet, and checkContent rejects that. showSelectPop replaces
     * it with the value of the picked entry in DocumentManagementActivity.documentTypeList.
     */
    private int type = -1;
    /**
     * Holds the paths of the processed image copies uploaded as files[i]. getMinImage fills it
     * before addDocument reads it.
     */
    private List<String> minPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        document = (Document) getIntent().getSerializableExtra("document");
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        addPicRv.setLayoutManager(linearLayoutManager);
        // Detail mode hides the save button and shows the stored name, remark and type name
        // (looked up by id) through Utils.setEditTextViewUnable.
        if (document != null) {
            saveTest.setVisibility(View.GONE);
            tvTitleName.setText("文档详情");
            Utils.setEditTextViewUnable(document.getName(), nameEv);
            Utils.setEditTextViewUnable(document.getRemark(), remarkEtv);
            Utils.setEditTextViewUnable(DocumentManagementActivity.getDocumentTypeById(document.getType()), typeTv);
            // A document with no files shows the no-picture text in place of the picture strip.
            if (document.getFileList().size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicRv.setLayoutManager(linearLayoutManager);
                paths = document.getFileList();
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                addPicRv.setAdapter(aualityTestAddPicAdapter);

            }
        } else {
            tvTitleName.setText("新增文档");
            paths = new ArrayList<>();
            // The placeholder must stay the last entry. onItemClick strips it before opening the
            // picker, and getMinImage skips it when processing images.
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
            addPicRv.setAdapter(aualityTestAddPicAdapter);
        }
    }

    @OnClick({R.id.iv_back, R.id.save_test, R.id.type_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_test:
                getMinImage();
                break;
            case R.id.type_tv:
                // The type picker opens only when DocumentManagementActivity's static type list is
                // loaded and non-empty; otherwise the tap does nothing.
                if (DocumentManagementActivity.documentTypeList != null && DocumentManagementActivity.documentTypeList.size() > 0) {
                    showSelectPop();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Tapping the placeholder opens the picker, preloaded with the current picks minus the
        // placeholder. For example, [a, b, addpic] gives the origin [a, b]. Selection is capped at
        // 9, and request code 1 matches onActivityResult.
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            tempStrings.remove(tempStrings.size() - 1);
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(9)
                    .multi()
                    .origin((ArrayList<String>) tempStrings)
                    .start(this, 1);
        } else {
            // In detail mode, a tapped picture opens the image browser at that position. In add
            // mode, tapping a picked image removes it from the list.
            if (document != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                aualityTestAddPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called only from getMinImage, after minPaths is built. It runs checkContent again, then
     * builds a multipart request with the stored construction id and user id, the chosen type, the
     * name, the remark only when it is non-empty, and one files[i] part per processed image. For
     * example, two images become files[0] and files[1].
     */
    private void addDocument() {
        if (checkContent()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
            params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
            params.addBodyParameter("type", type + "");
            params.addBodyParameter("name", nameEv.getEditableText().toString());
            if (!Utils.isEmpty(remarkEtv.getEditableText().toString())) {
                params.addBodyParameter("remark", remarkEtv.getEditableText().toString());

            }
            for (int i = 0; i < minPaths.size(); i++) {
                params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
            }
            // The endpoint path ends with the uuid stored in SPUtil. On success the screen shows a
            // toast, sets result 1 for the caller and finishes. Failure is not handled here.
            Utils.requestData(getResources().getString(R.string.loading), this, "/dataManagement/save/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
                @Override
                public void onSuccess(String json) {
                    showToast("添加成功");
                    setResult(1);
                    finish();
                }

                @Override
                public void onFailure(String json) {

                }
            });
        }
    }

    private void getMinImage() {
        if (checkContent()) {
            // A size above 1 means at least one real image besides the placeholder. For example,
            // [a, addpic] has size 2, and the loop below writes one file.
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {

                        // Runs off the main thread. minPaths is complete before onPostExecute
                        // calls addDocument on the main thread.
                        minPaths = new ArrayList<String>();
                        // the last entry is the "addpic" placeholder, not an image
                        for (int i = 0; i < paths.size() - 1; i++) {
                            // Each copy is named after the current time in milliseconds and placed
                            // under FileUtil.imageDir1. The bytes written are what
                            // FileUtil.handleUploadImg returns for the original path.
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        addDocument();
                    }
                }.execute();
            } else {
                // With no pictures, the list is empty, so addDocument attaches no file parts.
                minPaths = new ArrayList<String>();
                addDocument();
            }
        }
    }

    /**
     * Builds the popup's labels from the names in DocumentManagementActivity.documentTypeList, in
     * list order. Because labels and list share indexes, the picked position maps back to its
     * value in type and its label in typeTv.
     */
    private void showSelectPop() {
        final String[] types = new String[DocumentManagementActivity.documentTypeList.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = DocumentManagementActivity.documentTypeList.get(i).getName();
        }
        mSelectListPop = new SelectListPop(this, R.layout.dialog_select_sex, types, new SelectListPop.OnDirListPopItemClicked() {

            @Override
            public void onPopItemClick(int position, String name) {
                type = DocumentManagementActivity.documentTypeList.get(position).getValue();
                typeTv.setText(types[position]);
            }
        });
        // The popup is made focusable and outside-touchable and given a transparent background
        // drawable, so a tap outside it closes it.
        mSelectListPop.setFocusable(true);
        mSelectListPop.setOutsideTouchable(true);
        mSelectListPop.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
        mSelectListPop.update();
        mSelectListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        if (mSelectListPop.isShowing()) {
            mSelectListPop.dismiss();
        } else {
            // The popup is anchored to the scroll view at the bottom, centred horizontally.
            mSelectListPop.showAtLocation(mainSl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Checks the type first, then the name, and shows a toast only for the first missing one. The
     * remark is optional and is not checked.
     */
    private boolean checkContent() {
        boolean flag = false;
        if (type == -1) {
            showToast("请选择类型");
        } else if (Utils.isEmpty(nameEv.getEditableText().toString())) {
            showToast("请填写名称");
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and leaves paths unchanged. Otherwise the selection
        // replaces paths, the placeholder is appended again, and the adapter receives the new
        // list.
        if (requestCode == 1 && data != null) {
            paths = data.getStringArrayListExtra("select_result");
            paths.add("addpic");
            if (aualityTestAddPicAdapter != null)
                aualityTestAddPicAdapter.setPaths(paths);
        }
    }
}
