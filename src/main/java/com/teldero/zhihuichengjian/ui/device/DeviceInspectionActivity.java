/*
 * Records a device inspection, or shows a saved one read-only. With a "device" extra, it fills and
 * locks the fields from that Device, shows its stored pictures for browsing and hides the save,
 * scan and select controls. Without the extra, it starts repeated location updates and lets the
 * user pick a device by QR scan or from a list, add pictures and choose pass or not pass. Save
 * checks the input, compresses the chosen pictures to new files on a background task, then posts a
 * multipart inspection request with ids read through SPUtil and the latest location. The paths
 * list is shared by the picture adapter, onItemClick and the upload; in edit mode it ends with the
 * "addpic" marker.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.bean.DeviceListRes;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.ScanningActivity;
import com.teldero.zhihuichengjian.utils.FileUtil;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives clicks on items of the picture list through onItemClick.
 */
public class DeviceInspectionActivity extends BaseActivity implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {

    /**
     * Holds paths, the picture list the adapter shows, while minPaths holds the compressed copies
     * that are actually uploaded.
     */
    private AualityTestAddPicAdapter addPicAdapter;
    private List<String> paths, minPaths;
    /**
     * Non-null means read-only view mode; null means a new inspection is being entered.
     */
    private Device device;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.scan_iv)
    ImageView scanIv;
    @Bind(R.id.name_etv)
    HXEditTextView nameEtv;
    @Bind(R.id.number_etv)
    HXEditTextView numberEtv;
    @Bind(R.id.position_rl)
    RelativeLayout positionRl;
    @Bind(R.id.model_etv)
    HXEditTextView modelEtv;
    @Bind(R.id.profession_rl)
    RelativeLayout professionRl;
    @Bind(R.id.manufactor_etv)
    HXEditTextView manufactorEtv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remarks_etv)
    HXEditTextView remarksEtv;
    @Bind(R.id.location_tv)
    HXTextView locationTv;
    @Bind(R.id.pass)
    RadioButton pass;
    @Bind(R.id.notpass)
    RadioButton notpass;
    @Bind(R.id.result_rg)
    RadioGroup resultRg;
    @Bind(R.id.result_ll)
    LinearLayout resultLl;
    @Bind(R.id.location_iv)
    ImageView locationIv;
    @Bind(R.id.leasing_company)
    HXTextView leasingCompany;

    private int year = 0, monthOfYear = 0, dayOfMonth = 0;
    /**
     * Request codes for the scanner and the device list. The picture selector uses the literal
     * code 1.
     */
    private final int GETCODE = 1002;
    private final int GETDEVICE = 1003;
    /**
     * Set only by a QR scan or a list selection. checkText refuses to save while it is empty.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        ButterKnife.bind(this);
        // Absent extra gives null here, which later selects edit mode in initView.
        device = (Device) getIntent().getSerializableExtra("device");
        initView();
    }

    @Override
    protected void onDestroy() {
        // The location client is created only in init (edit mode), so it is null in view mode.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void initView() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paths = new ArrayList<String>();
        // Marker entry that onItemClick treats as "pick pictures" rather than as a file path.
        paths.add("addpic");
        addPicAdapter = new AualityTestAddPicAdapter(this, paths, this, true);
        addPicRv.setLayoutManager(linearLayoutManager);
        addPicRv.setAdapter(addPicAdapter);
        if (device != null) {
            selectLl.setVisibility(View.GONE);
            scanIv.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            // Each field is filled from the saved device and made non-editable.
            Utils.setEditTextViewUnable(device.getName(), nameEtv);
            Utils.setEditTextViewUnable(device.getNumber(), numberEtv);
            Utils.setEditTextViewUnable(device.getModel(), modelEtv);
            Utils.setEditTextViewUnable(device.getManufacturer(), manufactorEtv);
            Utils.setEditTextViewUnable(device.getRemark(), remarksEtv);
            Utils.setEditTextViewUnable(device.getLeasingCompany(), leasingCompany);
            Utils.setEditTextViewUnable(device.getCurrentLocation(), locationTv);
            // Saved results use "1" for pass, matching what deviceInspection sends. Any other
            // value, including null, shows not pass.
            if ("1".equals(device.getResults())) {
                resultRg.check(R.id.pass);
            } else {
                resultRg.check(R.id.notpass);
            }
            Utils.disableRadioGroup(resultRg);
            // Replaces the list with the device's own pictures, which has no marker. That is why
            // taps in view mode open the browser for any position.
            paths = device.getPicList();
            // An empty picture list shows the no-picture text instead of the list.
            if (paths.size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicAdapter = new AualityTestAddPicAdapter(this, paths, this, false);
                addPicRv.setAdapter(addPicAdapter);
            }
            remarksEtv.setText(device.getRemark());
            remarksEtv.setEnabled(false);
        } else {
            init();
        }
    }

    private void init() {
        // Runtime permission prompts exist only on API 23 and above. Older versions grant these at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1
            );
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // Asks for repeated (not one-shot) fixes with an address. The address is needed because
        // the listener reads the POI name. Mock locations and the location cache are off, so each
        // update is a fresh reading.
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置是否获取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.save_tv, R.id.scan_rl, R.id.list_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                // Save starts with picture compression. deviceInspection is reached only from
                // getMinImage, after checkText passes.
                getMinImage();
                break;
            case R.id.scan_rl:
                Intent intent = new Intent(this, ScanningActivity.class);
                startActivityForResult(intent, GETCODE);
                break;
            case R.id.list_rl:
                Intent intent1 = new Intent(this, DeviceSelectedActivity.class);
                startActivityForResult(intent1, GETDEVICE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 1 is the selector's request code. Its result replaces the whole list, because the
            // current selection was passed in as origin. The marker is then re-added at the end.
            if (requestCode == 1) {
                paths = data.getStringArrayListExtra("select_result");
                paths.add("addpic");
                if (addPicAdapter != null) {
                    addPicAdapter.setPaths(paths);
                }
            } else if (requestCode == GETCODE) {
                String code = data.getStringExtra("QRcode");
                // For a code containing "_", the id is the second segment; for example, "EQ_42_A"
                // gives "42". The number field still shows the full scanned code.
                if (code.contains("_")) {
                    deviceId = code.split("_")[1];
                } else {
                    deviceId = code;
                }
                numberEtv.setText(code);
                getDeviceInfo(getResources().getString(R.string.loading));
            } else if (requestCode == GETDEVICE) {
                // A device picked from the list fills the fields directly, with no network lookup.
                Device selected = (Device) data.getExtras().get("device");
                deviceId = selected.getId();
                reloadViews(selected);
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Copies the list without its last element (the marker) so the selector starts with the
        // current pictures, up to 9 in total.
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
            if (device != null) {
                ImageBrowseActivity.startActivity(this, (ArrayList<String>) paths, position);
            } else {
                // In edit mode, tapping a picture removes it from the selection at once.
                paths.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Posts {"equipmentId": deviceId} as a JSON body to the query endpoint, with the stored uuid
     * in the path. The form is filled only when exactly one device matches; zero or several
     * matches, an empty reply and failures all leave the form unchanged.
     */
    private void getDeviceInfo(String alert) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equipmentId", deviceId);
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
        Utils.requestData(alert, this, "/equipmentRegister/queryList/" + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DeviceListRes deviceListRes = gson.fromJson(json, DeviceListRes.class);
                    if (deviceListRes.getValue().size() == 1) {
                        reloadViews(deviceListRes.getValue().get(0));
                    }
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }

    /**
     * Checks the device first, then the result, and shows a toast only for the first missing item.
     * -1 is what RadioGroup returns when nothing is checked.
     */
    private boolean checkText() {
        boolean isTrue = true;
        if (Utils.isEmpty(deviceId)) {
            showToast("请扫描机器上的二维码或选择设备列表");
            isTrue = false;
        } else if (resultRg.getCheckedRadioButtonId() == -1) {
            showToast("请选择处理结果");
            isTrue = false;
        }
        return isTrue;
    }

    public void getMinImage() {
        if (checkText()) {
            // More than one entry means at least one real picture besides the trailing marker.
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), this);
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        minPaths = new ArrayList<>();
                        // The bound paths.size() - 1 skips the marker at the end. Each picture is
                        // written as a compressed JPEG named by the current time.
                        for (int i = 0; i < paths.size() - 1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Runs on the UI thread after every file has been written, so the upload
                        // sees the full minPaths.
                        deviceInspection();
                    }
                };
                task.execute();
            } else {
                // With no pictures, an empty list means no file parts are sent.
                minPaths = new ArrayList<>();
                deviceInspection();
            }
        }
    }

    private void deviceInspection() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("equipmentId", deviceId);
        params.addBodyParameter("constructionId", SPUtil.getString(this, "constructionid"));
        params.addBodyParameter("createBy", SPUtil.getString(this, "userId"));
        params.addBodyParameter("remark", remarksEtv.getEditableText().toString());
        // checkText has already made sure one button is checked, so this sends "1" for pass and
        // "2" for not pass.
        if (resultRg.getCheckedRadioButtonId() == R.id.pass) {
            params.addBodyParameter("results", "1");
        } else {
            params.addBodyParameter("results", "2");
        }
        // address stays null until the first successful fix. After that, the location text and
        // both coordinates are sent together.
        if (address != null) {
            params.addBodyParameter("currentLocation", address);
            params.addBodyParameter("longitude", longitude);
            params.addBodyParameter("latitude", latitude);
        }
        for (int i = 0; i < minPaths.size(); i++) {
            // Each file goes in an indexed part: files[0], files[1], and so on.
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }

        Utils.requestData(getResources().getString(R.string.loading), this, "/equipmentRegister/insertInspection/"
                + SPUtil.getString(this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                // An empty reply is not treated as success. Otherwise result code 1 is set for the
                // caller and the screen closes.
                if (!Utils.isEmpty(json)) {
                    showToast("提交成功");
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }

    /**
     * Updates only the five identity fields. The remark, location and result the user entered are
     * kept.
     */
    private void reloadViews(Device device) {
        nameEtv.setText(device.getName());
        numberEtv.setText(device.getNumber());
        modelEtv.setText(device.getModel());
        manufactorEtv.setText(device.getManufacturer());
        leasingCompany.setText(device.getLeasingCompany());
    }

    /**
     * Created in init; the listener is created with the activity, so it exists before
     * startLocation is called.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new MyAMapLocationListener();
    private String longitude, latitude, address;

    public AMapLocationClientOption mLocationOption = null;

    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 is a successful fix. The coordinates are kept as strings so they
                // can go straight into the request body.
                if (aMapLocation.getErrorCode() == 0) {
                    longitude = "" + aMapLocation.getLongitude();//获取经度
                    latitude = "" + aMapLocation.getLatitude();//获取纬度
                    address = aMapLocation.getPoiName();
                    locationTv.setText(address);
                } else {
                    //显示地图定位结果错误信息
                    showToast("定位失败,请打开网络以及gps定位");
                    // On an error, the last good address and coordinates are kept, so a later save
                    // still sends them.
                    locationTv.setText("定位失败");
                    Logger.d(" ErrCode:"
                            + aMapLocation.getErrorCode()
                            + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    }
}
