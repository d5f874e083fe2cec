/*
 * Screen for creating, editing or viewing one material arrival record and posting it to the server
 * as a form with picture files. onCreate reads an optional Material and a hasEdit flag, and
 * initView picks one of three modes from them. The material name and model are picked in
 * MaterialListActivity and come back through onActivityResult. Pictures live in paths, which the
 * adapter displays and which may hold an "addpic" placeholder entry. Saving runs getMinImage,
 * which compresses pictures into minPaths on a background task and then calls addMaterial.
 * loadImages downloads remote pictures on worker threads and passes each saved path to handler,
 * which appends it on the main thread.
 */
package com.teldero.zhihuichengjian.ui.material;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.Material;
import com.teldero.zhihuichengjian.bean.MaterialBean;
import com.teldero.zhihuichengjian.bean.Weighbridge;
import com.teldero.zhihuichengjian.bean.WeighbridgeRes;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.teldero.zhihuichengjian.widget.view.SelectListPop;
import com.lidroid.xutils.http.RequestParams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the adapter's click listener lets onItemClick handle taps on picture tiles, on the
 * add tile and on delete buttons.
 */
public class MaterialRegistrationActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {
    /**
     * Message codes sent from the loadImages threads to handler.
     */
    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    @Bind(R.id.order_no_rl)
    RelativeLayout orderNoRl;
    @Bind(R.id.order_no_tv)
    HXTextView orderNoTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_test)
    HXTextView saveTest;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.live_switch_bt)
    Switch liveSwitchBt;
    @Bind(R.id.result_switch_bt)
    Switch resultSwitchBt;
    @Bind(R.id.num_etv)
    HXEditTextView numEtv;
    @Bind(R.id.remark_etv)
    HXEditTextView remarkEtv;
    @Bind(R.id.name_tv)
    HXTextView nameTv;
    @Bind(R.id.model_tv)
    HXTextView modelTv;
    @Bind(R.id.manufacturer_etv)
    HXEditTextView manufacturerEtv;
    @Bind(R.id.unit_tv)
    HXTextView unitTv;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.sampling_time_tv)
    HXTextView samplingTimeTv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.tv_title_name)
    HXTextView tvTitleName;
    /**
     * Pictures shown by the adapter. In the new and edit modes it starts with the "addpic"
     * placeholder, which opens the image selector. In read-only mode it is the material's own
     * remote path list.
     */
    private List<String> paths;
    /**
     * Local paths of the compressed copies made by getMinImage. addMaterial reads its size, so it
     * must be assigned before addMaterial runs.
     */
    private List<String> minPaths;
    private AlertDialog dialog;
    private SelectListPop mSelectPop;
    /**
     * Set by process from a weighbridge reply and reset to null when that request fails.
     */
    private String weighbridgeId = null;
    private AualityTestAddPicAdapter aualityTestAddPicAdapter;
    private Material material;
    /**
     * Only read when material is present: true gives the editable form, false the read-only one.
     */
    private boolean hasEdit = false;
    // 上传材料
    private MaterialBean materialBean;
    private MaterialBean modelBean;
    /**
     * In edit mode these ids are seeded from material, so checkContent passes without a new pick.
     * A new name pick resets modelBeanId, forcing the model to be chosen again.
     */
    private String materialBeanId;
    private String modelBeanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_registration);
        ButterKnife.bind(this);
        // A null extra means a new record is being created.
        material = (Material) getIntent().getSerializableExtra("material");
        hasEdit = getIntent().getBooleanExtra("hasEdit", false);
        initView();
    }

    private void initView() {
        // Three modes: existing record editable (hasEdit), existing record read-only, or a new
        // blank record.
        if (material != null) {
            //显示oderNo
            orderNoRl.setVisibility(View.VISIBLE);
            Utils.setEditTextViewUnable(material.getOrderNo(), orderNoTv);
            // Results are stored as 1 for checked and 2 for unchecked. Any other value leaves the
            // switch as the layout set it.
            if (material.getExperimentResult() == 1) {
                resultSwitchBt.setChecked(true);
            } else if (material.getExperimentResult() == 2) {
                resultSwitchBt.setChecked(false);
            }

            if (material.getSiteResult() == 1) {
                liveSwitchBt.setChecked(true);
            } else if (material.getSiteResult() == 2) {
                liveSwitchBt.setChecked(false);
            }

            if (hasEdit) {
                saveTest.setText("修改");
                nameTv.setText(material.getName());
                modelTv.setText(material.getModel());
                manufacturerEtv.setText(material.getManufacturer());
                materialBeanId = material.getMaterialId() ;
                modelBeanId = material.getModelId();
                // Quantity is appended to "" to turn it into text for the field.
                numEtv.setText(material.getQuantity() + "");
                dateTv.setText(material.getApproachDate());
                unitTv.setText(material.getUnit());

                remarkEtv.setText(material.getRemark());
                samplingTimeTv.setText(material.getSamplingDate());

                // The placeholder comes first, so the first tile opens the selector. Downloaded
                // pictures from loadImages are appended after it by handler.
                paths = new ArrayList<String>();
                paths.add("addpic");
                addPicRv.setLayoutManager(getLinearLayoutManager());
                aualityTestAddPicAdapter = new AualityTestAddPicAdapter(MaterialRegistrationActivity.this, paths, this, true);
                addPicRv.setAdapter(aualityTestAddPicAdapter);
                if (material.getFilePathList() != null && material.getFilePathList().size() > 0) {
                    loadImages(material.getFilePathList());
                }
            } else {
                // Read-only mode hides both save and the order number row, and disables each field
                // and switch below.
                saveTest.setVisibility(View.GONE);
                orderNoRl.setVisibility(View.GONE);
                Utils.setEditTextViewUnable(material.getName(), nameTv);
                Utils.setEditTextViewUnable(material.getModel(), modelTv);
                Utils.setEditTextViewUnable(material.getManufacturer(), manufacturerEtv);
                Utils.setEditTextViewUnable(material.getQuantity() + "", numEtv);
                Utils.setEditTextViewUnable(material.getApproachDate(), dateTv);
                Utils.setEditTextViewUnable(material.getUnit() + "", unitTv);
                Utils.setEditTextViewUnable(material.getSamplingDate(), samplingTimeTv);
                Utils.setEditTextViewUnable(material.getRemark(), remarkEtv);
                resultSwitchBt.setEnabled(false);
                liveSwitchBt.setEnabled(false);
                if (material.getFilePathList() != null && material.getFilePathList().size() > 0) {
                    addPicRv.setLayoutManager(getLinearLayoutManager());
                    // Here the adapter shows the material's own list with no placeholder, and it
                    // is built with false where the editable modes pass true.
                    paths = material.getFilePathList();
                    aualityTestAddPicAdapter = new AualityTestAddPicAdapter(MaterialRegistrationActivity.this, paths, this, false);
                    addPicRv.setAdapter(aualityTestAddPicAdapter);
                } else {
                    noPicTv.setVisibility(View.VISIBLE);
                    addPicRv.setVisibility(View.GONE);
                }
            }
        } else {
            paths = new ArrayList<String>();
            paths.add("addpic");
            aualityTestAddPicAdapter = new AualityTestAddPicAdapter(MaterialRegistrationActivity.this, paths, this, true);
            addPicRv.setLayoutManager(getLinearLayoutManager());
            addPicRv.setAdapter(aualityTestAddPicAdapter);

            Calendar c = Calendar.getInstance();//获取当前日期
            // Calendar.MONTH counts from 0, hence the +1. No zero padding is applied, so month
            // index 2 is shown as "3".
            dateTv.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.save_test, R.id.date_tv, R.id.name_tv, R.id.model_tv, R.id.sampling_time_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_test:
                // Saving starts with picture compression; the form is posted only after that
                // finishes, from getMinImage.
                getMinImage();
                break;
            case R.id.date_tv:
            case R.id.sampling_time_tv:
                showWheelViewDialog(((TextView) view));
                break;
            // The picker replies through onActivityResult with result code 1001.
            case R.id.name_tv: // 选择材料名称
                Intent materialIntent = new Intent(this, MaterialListActivity.class);
                materialIntent.putExtra("type", 2);
                startActivityForResult(materialIntent, 1001);
                break;
            case R.id.model_tv: //选择规格型号名称
                // The model list is filtered by the chosen material's id, so a material must be
                // picked first.
                if (materialBeanId != null ) {
                    Intent modelInent = new Intent(this, MaterialListActivity.class);
                    modelInent.putExtra("type", 1);
                    modelInent.putExtra("materialId", materialBeanId);
                    startActivityForResult(modelInent, 1002);
                } else {
                    showToast("请先选择材料名称");
                }
                break;

        }
    }

    /**
     * Picture tiles scroll horizontally in a single row.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there. This lets the UI and paths be changed safely from the download threads' messages. If
     * no adapter exists yet, the first downloaded picture creates one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    paths.add((String) msg.obj);
                    if (aualityTestAddPicAdapter != null) {
                        aualityTestAddPicAdapter.setPaths(paths);
                        aualityTestAddPicAdapter.notifyDataSetChanged();
                    } else {
                        addPicRv.setLayoutManager(getLinearLayoutManager());
                        aualityTestAddPicAdapter = new AualityTestAddPicAdapter(MaterialRegistrationActivity.this, paths, MaterialRegistrationActivity.this, true);
                        addPicRv.setAdapter(aualityTestAddPicAdapter);
                    }
                    break;
                case SERVER_ERROR:
                    showToast("服务器发生错误");
                    break;
                case NETWORK_ERROR:
                    showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Never assigned in the code shown. new File(null, child) acts like new File(child), so the
     * download file path is imageDir1 plus the timestamp name.
     */
    private File cache = null;

    private class LoadImageThread extends Thread {
    }


    /**
     * 将当前的进场上传
     */
    private void getMinImage() {
        // On failed validation checkContent has already shown a toast, and no loading indicator is
        // started.
        if (checkContent()) {
            // With the "addpic" placeholder present, more than one entry means at least one real
            // picture is selected.
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), MaterialRegistrationActivity.this);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Built on the background thread and read by addMaterial in onPostExecute.
                        // AsyncTask runs onPostExecute on the main thread after doInBackground
                        // returns.
                        minPaths = new ArrayList<>();

                        // 批量压缩获取到的图片, 并返回到另外的地方
                        for (int i = 0; i < paths.size(); i++) {
                            // The placeholder is a marker, not a file, so it is not compressed or
                            // uploaded.
                            if (!paths.get(i).equals("addpic")) {
                                // Each compressed copy is named by the current time in
                                // milliseconds plus ".jpg" inside imageDir1.
                                String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                                FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                                minPaths.add(path);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // 压缩完成后提交进场信息
                        addMaterial();
                    }
                }.execute();
            } else {
                // An empty list makes addMaterial send the form with no files.
                minPaths = new ArrayList<String>();
                addMaterial();
            }

        }

    }

    @Override
    public void onItemClick(View v, int positon) {
        // The placeholder tile opens the selector. Other tiles are told apart by which child view
        // was clicked: image preview or delete.
        if (paths.get(positon).equals("addpic")) {
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            // Up to 9 images. The current list, placeholder included, is passed as the preselected
            // set, and the selection returns with request code 1.
            MultiImageSelector.create().showCamera(true) // 显示相机
                    .count(9) // 张数
                    .multi() // 多图选择
                    .origin((ArrayList<String>) tempStrings) // 多选模式下原始列表数据
                    .start(this, 1);
        } else if (v.getId() == R.id.item_imageview) {
            // Opens the browser on the full list, starting at the tapped picture.
            ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, positon);
        } else if (v.getId() == R.id.del_iv) {
            //图片删除
            paths.remove(positon);
            // The adapter is refreshed so the removed tile disappears and later positions shift
            // down by one.
            aualityTestAddPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image selector. Its "select_result" list replaces paths outright,
        // so the placeholder remains only if the selector returned it.
        if (requestCode == 1) {
            if (data != null) {
                paths = data.getStringArrayListExtra("select_result");
                // 处理返回的集合
                if (aualityTestAddPicAdapter != null) {
                    aualityTestAddPicAdapter.setPaths(paths);
                }
            }
        }

        // 处理返回的结果信息
        if (resultCode == 1001) {
            if (data != null) {
                // 得到材料的名称
                materialBean = (MaterialBean) data.getSerializableExtra("material");
                materialBeanId = materialBean.getId();
                nameTv.setText(materialBean.getName());
                unitTv.setText(materialBean.getUnit());
                // 初始化
                modelTv.setText("");
                modelBeanId = null;
            }
        } else if (resultCode == 1002) {
            if (data != null) {
                modelBean = (MaterialBean) data.getSerializableExtra("model");
                modelBeanId = modelBean.getId();
                modelTv.setText(modelBean.getName());
            }
        }

    }

    /**
     * 检查内容的完整性
     */
    private boolean checkContent() {
        // New records need the picked bean objects. Edited records need only the ids, which
        // initView seeds from the existing material.
        if (material == null) {
            if(materialBean == null){
                showToast("请选择材料名称");
                return false;
            }
            if(modelBean == null) {
                showToast("请选择规格型号");
                return false;
            }

        } else {
            if(materialBeanId == null){
                showToast("请选择材料名称");
                return false;
            }
            if(modelBeanId== null) {
                showToast("请选择规格型号");
                return false;
            }
        }
        // Manufacturer, quantity and entry date are required. Sampling date and remark are
        // optional and only sent when filled.
        if (Utils.isEmpty(manufacturerEtv.getEditableText().toString())) {
            showToast("请填写生产厂家");
            return false;
        }
        if (Utils.isEmpty(numEtv.getEditableText().toString())) {
            showToast("请填写进场数量");
            return false;
        }
        if (Utils.isEmpty(dateTv.getText().toString())) {
            showToast("请选择进场时间");
            return false;
        }

        return true;
    }


    /**
     * Posts a JSON body holding the stored construction id to /material/getWeighbridge/ plus the
     * stored uuid. A successful reply fills the quantity and pictures through process. alert is
     * passed on to Utils.requestData.
     */
    private void getWeighbridge(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        // 请求的json参数
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(alert, MaterialRegistrationActivity.this, "/material/getWeighbridge/" + SPUtil.getString(MaterialRegistrationActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String msg) {
                // An empty body is ignored without a message. Otherwise status 1 means success and
                // any other status shows the server's msg.
                if (!Utils.isEmpty(msg)) {
                    Gson gson = new Gson();
                    WeighbridgeRes weighbridgeRes = gson.fromJson(msg, WeighbridgeRes.class);
                    if (weighbridgeRes.getStatus() == 1) {
                        if (weighbridgeRes.getValue() != null) {
                            process(weighbridgeRes.getValue());
                        } else {
                            showToast("地磅信息为空");
                        }
                    } else {
                        showToast(weighbridgeRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                weighbridgeId = null;
            }
        });
    }


    /**
     * Stores the weighbridge id, replaces the quantity text and downloads any attached pictures
     * into paths.
     */
    private void process(Weighbridge weighbridge) {
        weighbridgeId = weighbridge.getWeighbridgeId();
        numEtv.setText(String.valueOf(weighbridge.getQuantity()));
        if (weighbridge.getPathArray() != null) {
            loadImages(weighbridge.getPathArray());
        }
    }

    /**
     * Starts one thread per path. Each picture is appended when its own download finishes, so the
     * order in paths follows completion, not the input list.
     */
    private void loadImages(List<String> picPaths) {
        // 加载图片的操作
        for (int i = 0; i < picPaths.size(); i++) {
            final String path = picPaths.get(i);
            new Thread() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(path);
                        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                        urlConn.setRequestMethod("GET");
                        // Connecting gives up after 10 seconds. The exception is caught below and
                        // reported as NETWORK_ERROR.
                        urlConn.setConnectTimeout(10000);
                        urlConn.setDoInput(true);
                        urlConn.setUseCaches(true);
                        urlConn.connect();
                        // Only HTTP 200 is decoded. Any other status sends SERVER_ERROR and adds
                        // nothing.
                        if (urlConn.getResponseCode() == 200) {
                            InputStream in = urlConn.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            in.close();

                            File file = new File(FileUtil.imageDir1);
                            // The picture directory is created on first use so the file below can
                            // be opened.
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File imgFile = new File(cache, FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg");
                            Log.e("imgFile", "imgFile.getParent===>>>" + imgFile.getParent());
                            Log.e("imgFile", "imgFile.getPath===>>>" + imgFile.getPath());
                            Log.e("imgFile", "imgFile.getAbsolutePath===>>>" + imgFile.getAbsolutePath());
                            Log.e("imgFile", "imgFile.getCanonicalPath===>>>" + imgFile.getCanonicalPath());
                            Log.e("imgFile", "imgFile.getName===>>>" + imgFile.getName());
                            Log.e("imgFile", "imgFile.getAbsoluteFile===>>>" + imgFile.getAbsoluteFile());
                            Log.e("imgFile", "imgFile.getCanonicalFile===>>>" + imgFile.getCanonicalFile());
                            Log.e("imgFile", "imgFile.getParentFile===>>>" + imgFile.getParentFile());
                            Log.e("imgFile", "imgFile.getFreeSpace===>>>" + imgFile.getFreeSpace());
                            Log.e("imgFile", "imgFile.getTotalSpace===>>>" + imgFile.getTotalSpace());
                            Log.e("imgFile", "imgFile.getUsableSpace===>>>" + imgFile.getUsableSpace());


                            try {
                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
                                // Re-encodes the download as JPEG at quality 80.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                bos.flush();
                                bos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The path is appended to paths by the handler on the main thread,
                            // so the download threads never modify the list themselves.
                            Message msg = Message.obtain();
                            msg.what = GET_DATA_SUCCESS;
                            msg.obj = imgFile.getPath();
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(SERVER_ERROR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            }.start();
        }

    }

    /**
     * Runs checkContent again before building the form.
     */
    private void addMaterial() {
        if (checkContent()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("constructionId", SPUtil.getString(MaterialRegistrationActivity.this, "constructionid"));
            if (material != null) {
                // Sending the existing approach id marks the request as an edit of that record.
                // New records send no id.
                params.addBodyParameter("id", material.getApproachId());
            }

            // checkContent guarantees that material is non-null whenever materialBean is null, so
            // the fallback reads the ids of the record being edited.
            if(materialBean==null){
                params.addBodyParameter("materialId",material.getMaterialId());
            }else {
                params.addBodyParameter("materialId", materialBean.getId());
            }
            if(modelBean==null){
                params.addBodyParameter("modelId", material.getModelId());
            }else {
                params.addBodyParameter("modelId", modelBean.getId());
            }

            params.addBodyParameter("manufacturer", manufacturerEtv.getEditableText().toString());
            params.addBodyParameter("quantity", numEtv.getEditableText().toString());
            params.addBodyParameter("approachDate", dateTv.getText().toString());
            //现场检测结果, 1合格 2不合格
            if (liveSwitchBt.isChecked()) {
                params.addBodyParameter("siteResult", "1");
            } else {
                params.addBodyParameter("siteResult", "2");
            }
            if (!Utils.isEmpty(samplingTimeTv.getText().toString())) {
                params.addBodyParameter("samplingDate", samplingTimeTv.getText().toString());
            }

            // Same 1 or 2 coding that initView reads back into the switches.
            if (resultSwitchBt.isChecked()) {
                params.addBodyParameter("experimentResult", "1");
            } else {
                params.addBodyParameter("experimentResult", "2");
            }
            if (!Utils.isEmpty(remarkEtv.getText().toString())) {
                params.addBodyParameter("remark", remarkEtv.getEditableText().toString());
            }

            // Files are sent as indexed fields files[0], files[1] and so on, in the order of
            // minPaths.
            if (minPaths.size() > 0) {
                for (int i = 0; i < minPaths.size(); i++) {
                    params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
                }
            }
            // On success the screen returns result code 1 and closes. On failure the message is
            // shown and the form stays open, so saving can be retried.
            Utils.requestData(getResources().getString(R.string.loading), MaterialRegistrationActivity.this, "/material/addApproach/" + SPUtil.getString(MaterialRegistrationActivity.this, "uuid"), params, new Utils.ListenerJson() {
                @Override
                public void onSuccess(String msg) {
                    showToast("提交成功");
                    setResult(1);
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    showToast(msg);
                }
            });

        }
    }

    /**
     * The dialog always opens on today's date, whatever the field holds. The chosen date is
     * written as year-month-day with a 1-based month and no padding.
     */
    private void showWheelViewDialog(final TextView dataTextView) {// 选择日期的滚轮
        Calendar c = Calendar.getInstance();

        DatePickerDialog dpd = new DatePickerDialog(MaterialRegistrationActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dataTextView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show();//显示DatePickerDialog组件
    }

}
