/*
 * Fragment form that records a repair or maintenance entry for a piece of equipment and uploads it
 * with photos. The device is identified by scanning a QR code or by picking it from a list; both
 * results come back through onActivityResult, set deviceId and fill the form. Photos picked with
 * the image selector are kept in paths, whose last entry on a new record is the "addpic"
 * placeholder. On submit, getMinImage is reached through the adapter listener interface,
 * compresses the photos off the main thread into minPaths, and then deviceInorOut posts the
 * multipart request. When setData supplies a device before the view is created, the form instead
 * shows that record read-only.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.AualityTestAddPicAdapter;
import com.teldero.zhihuichengjian.app.BaseFragment;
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
 * 设备保养
 */

public class DeviceMainTainFragment extends BaseFragment implements AualityTestAddPicAdapter.OnRecyclerViewClickListener {

    /**
     * These views are bound in onCreateView and nulled in onDestroyView, so they are only usable
     * between those two calls.
     */
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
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
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.date_label)
    HXTextView dateLabel;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remarks_etv)
    HXEditTextView remarksEtv;
    @Bind(R.id.leasing_company_etv)
    HXEditTextView leasingCompanyEtv;

    private final int GETDATE = 1001;
    private final int GETCODE = 1002;
    private final int GETDEVICE = 1003;
    /**
     * Image paths shown by the adapter; on an editable form the last element is the "addpic"
     * placeholder, which the code below strips or skips.
     */
    private List<String> paths;
    /**
     * Compressed copies written by getMinImage, one per real photo, which deviceInorOut attaches
     * as files[i].
     */
    private List<String> minPaths;
    private AualityTestAddPicAdapter addPicAdapter;
    private Device device;
    /**
     * Id sent to the server; only the scan and list results set it, and checkText blocks
     * submission while it is empty.
     */
    private String deviceId;
    /**
     * Static, so it holds the type of the most recently built view across all instances; "1"
     * labels the date as repair, "2" as maintenance.
     */
    public static String deviceType;


    /**
     * Chosen date with a zero-based month, as Calendar and DatePicker report it; initView sets it
     * to today and the date picker overwrites it.
     */
    private int year = 0, monthOfYear = 0, dayOfMonth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_devicemaintain, null);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    /**
     * Starts the photo strip with only the placeholder. If setData gave a device, it then switches
     * to read-only mode with that device's values and pictures; otherwise the form stays editable.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paths = new ArrayList<String>();
        paths.add("addpic");
        // The last argument is true for the editable form; the read-only branch builds its adapter
        // with false.
        addPicAdapter = new AualityTestAddPicAdapter(getActivity(), paths, this, true);
        addPicRv.setLayoutManager(linearLayoutManager);
        addPicRv.setAdapter(addPicAdapter);

        if (device != null) {
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(device.getName(), nameEtv);
            Utils.setEditTextViewUnable(device.getNumber(), numberEtv);
            Utils.setEditTextViewUnable(device.getModel(), modelEtv);
            Utils.setEditTextViewUnable(device.getManufacturer(), manufactorEtv);
            Utils.setEditTextViewUnable(device.getRemark(), remarksEtv);
            Utils.setEditTextViewUnable(device.getLeasingCompany(), leasingCompanyEtv);
            dateTv.setText(device.getCreateTime());
            dateTv.setClickable(false);
            // Replaces paths with the device's picture list; no placeholder is appended here.
            paths = device.getPicList();
            if (paths.size() == 0) {
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicAdapter = new AualityTestAddPicAdapter(getActivity(), paths, this, false);
                addPicRv.setAdapter(addPicAdapter);
            }
            remarksEtv.setText(device.getRemark());
            remarksEtv.setEnabled(false);

        }
        // A new record shows today's date; the read-only branch keeps the createTime it showed.
        deviceType = getArguments().getString("type");
        if ("1".equals(deviceType)) {
            dateLabel.setText("维修日期");
        } else if ("2".equals(deviceType)) {
            dateLabel.setText("保养日期");
        }
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // The month is zero-based, so index 0 is shown as 1; month and day get no zero padding.
        if (device == null) dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));

    }

    /**
     * Stores the type in the arguments bundle, where initView reads it back to choose the date
     * label.
     */
    public static DeviceMainTainFragment newInstance(String type) {
        DeviceMainTainFragment fragment = new DeviceMainTainFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Tapping the placeholder opens the multi-image selector for up to 9 images. Tapping a real
     * photo opens the image browser in read-only mode, or removes that photo from an editable
     * form.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (paths.get(position).equals("addpic")) {
            List<String> tempStrings = new ArrayList<String>();
            tempStrings.addAll(paths);
            // Drops the placeholder, which is last, so only real paths are passed as already
            // selected; for example [a, b, addpic] becomes [a, b].
            tempStrings.remove(tempStrings.size() - 1);
            int count = 9;
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示相机
                    .count(count) // 最大选择图片数量
                    .multi() // 多选模式
                    .origin((ArrayList<String>) tempStrings) // 默认已选择图片
                    .start(this, 1);
        } else {
            if (device != null) {
                ImageBrowseActivity.startActivity(getActivity(), (ArrayList<String>) paths, position);
            } else {
                paths.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling here for every request code, including a picker closed
        // without a result.
        if (data == null) return;
        if (requestCode == 1) {
            // The returned list replaces paths outright, and the placeholder is put back at the
            // end so the add tile stays last.
            paths = data.getStringArrayListExtra("select_result");
            paths.add("addpic");
            if (addPicAdapter != null) {
                addPicAdapter.setPaths(paths);
            }
        } else if (requestCode == GETDEVICE) {
            // This local shadows the device field, so the read-only field is left untouched; the
            // picked device fills the form with no server call.
            Device device = (Device) data.getExtras().get("device");
            deviceId = device.getId();
            reloadViews(device);

        } else if (requestCode == GETCODE) {
            String QRcode = data.getStringExtra("QRcode");
            // A code with an underscore keeps only its second segment as the id, so "EQ_42" gives
            // "42" and "A_B_C" gives "B"; without an underscore the whole code is used. The number
            // field still shows the full scanned text.
            if (QRcode.contains("_")) {
                deviceId = QRcode.split("_")[1];
            } else {
                deviceId = QRcode;
            }
            numberEtv.setText(QRcode);

            // A scanned code brings only an id, so the device details are fetched from the server.
            getDeviceInfo(getResources().getString(R.string.loading));
        }

    }

    /**
     * Must be called before onCreateView for initView to take the read-only branch; it does not
     * set deviceId.
     */
    public void setData(Device device) {
        this.device = device;
    }

    /**
     * Posts the JSON body {"equipmentId": deviceId} to the query endpoint, which is keyed by the
     * stored uuid. It fills the form only when exactly one device comes back; zero or several
     * matches, an empty reply or a failure leave the form as it was.
     */
    private void getDeviceInfo(String alert) {
        JSONObject jsonObject = null;
        jsonObject = new JSONObject();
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
        Utils.requestData(alert, getActivity(), "/equipmentRegister/queryList/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (Utils.isEmpty(json)) return;
                Gson gson = new Gson();
                DeviceListRes deviceListRes = gson.fromJson(json, DeviceListRes.class);
                if (deviceListRes.getValue().size() == 1) {
                    reloadViews(deviceListRes.getValue().get(0));
                }
            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    /**
     * Passes five device fields to Utils.setEditTextViewHint; the remarks and date fields are not
     * touched.
     */
    private void reloadViews(Device device) {
        Utils.setEditTextViewHint(device.getName(), nameEtv);
        Utils.setEditTextViewHint(device.getNumber(), numberEtv);
        Utils.setEditTextViewHint(device.getModel(), modelEtv);
        Utils.setEditTextViewHint(device.getManufacturer(), manufactorEtv);
        Utils.setEditTextViewHint(device.getLeasingCompany(), leasingCompanyEtv);
    }

    /**
     * Shows a toast and returns false while no device has been chosen by scan or list.
     */
    private boolean checkText() {
        if (Utils.isEmpty(deviceId)) {
            ((BaseActivity) getActivity()).showToast("请扫描机器上的二维码或选择设备列表");
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a device id. With at least one real photo (size above 1, counting the
     * placeholder) it compresses each photo into imageDir1 on a background task and then submits;
     * otherwise it submits with an empty file list.
     */
    @Override
    public void getMinImage(final String type) {
        if (checkText()) {
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), getActivity());
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        minPaths = new ArrayList<String>();
                        // Stops before the last index to skip the placeholder, so three entries
                        // give two files.
                        for (int i = 0; i < paths.size() - 1; i++) {
                            String path = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(path, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(path);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // A form left while its photos were compressed has lost its views.
                        if (!isAdded()) {
                            return;
                        }
                        deviceInorOut(type);

                    }
                }.execute();
            } else {
                minPaths = new ArrayList<String>();
                deviceInorOut(type);
            }
        }
    }

    /**
     * 设备保养维修
     */
    private void deviceInorOut(String type) {
        // Builds a multipart form with ids read from SPUtil, the remark, the chosen date as
        // year-month-day with a one-based month, each compressed file as files[0], files[1] and so
        // on, and the given type. On a non-empty success reply it shows a toast, sets result code
        // 1 on the host activity and closes it.
        RequestParams params = new RequestParams();

        params.addBodyParameter("equipmentId", deviceId);
        params.addBodyParameter("constructionId", SPUtil.getString(getActivity(), "constructionid"));
        params.addBodyParameter("createBy", SPUtil.getString(getActivity(), "userId"));
        params.addBodyParameter("remark", remarksEtv.getEditableText().toString());
        params.addBodyParameter("date", (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth)));
        for (int i = 0; i < minPaths.size(); i++) {
            File file = new File(minPaths.get(i));
            params.addBodyParameter("files[" + i + "]", file);
        }
        params.addBodyParameter("type", type);
        Utils.requestData(getResources().getString(R.string.loading), getActivity(), "/equipmentRegister/saveEquipmentMaintenance/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (Utils.isEmpty(json)) return;
                ((BaseActivity) getActivity()).showToast("提交成功");
                getActivity().setResult(1);
                getActivity().finish();

            }

            @Override
            public void onFailure(String json) {

            }
        });
    }

    @OnClick({R.id.date_tv, R.id.scan_rl, R.id.list_rl})
    @Override
    public void onClick(View view) {
        // The ids here match the three views that the binder wires to this method.
        switch (view.getId()) {
            case R.id.date_tv:
                showWheelViewDialog();
                break;
            case R.id.scan_rl:
                Intent intent = new Intent(getActivity(), ScanningActivity.class);
                // The scanner's reply comes back with GETCODE and carries a "QRcode" extra.
                startActivityForResult(intent, GETCODE);
                break;
            case R.id.list_rl:
                Intent intent1 = new Intent(getActivity(), DeviceSelectedActivity.class);
                // The list's reply comes back with GETDEVICE and carries a "device" extra.
                startActivityForResult(intent1, GETDEVICE);
                break;
        }
    }

    /**
     * Opens a date picker preset to the stored date. Choosing a date stores its zero-based parts
     * in the fields deviceInorOut sends, and shows the date with a one-based month.
     */
    private void showWheelViewDialog() {
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DeviceMainTainFragment.this.year = year;
                DeviceMainTainFragment.this.monthOfYear = monthOfYear;
                DeviceMainTainFragment.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
            }
        }, this.year, this.monthOfYear, this.dayOfMonth);
        fromDatePickerDialog.show();
    }

}
