/*
 * Runs a form for registering equipment entering or leaving a site. It is read-only for a device
 * passed in through setData and editable otherwise. An editable form is filled by scanning a QR
 * code, which looks up the device on the server, or by picking a device from a list; the
 * responsible person comes from a second picker and photos come from a multi-image selector. Those
 * screens report back through onActivityResult, keyed by request code, and update the shared
 * deviceId, personLiableId and paths state. getMinImage validates the form, compresses the photos
 * on a background thread and submits everything through deviceInorOut, which closes the activity
 * on success.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.teldero.zhihuichengjian.bean.User;
import com.teldero.zhihuichengjian.picturebrowser.view.ImageBrowseActivity;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.PersonLiableListActivity;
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
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备Fragment
 */
public class DeviceFragment extends BaseFragment implements
        AualityTestAddPicAdapter.OnRecyclerViewClickListener {
    @Bind(R.id.select_ll)
    LinearLayout selectLl;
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
    @Bind(R.id.leasing_company_etv)
    HXEditTextView leasingCompanyEtv;
    @Bind(R.id.person_liable_etv)
    HXTextView personLiableEtv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remarks_etv)
    HXEditTextView remarksEtv;

    /**
     * Shows the photo strip. In editable mode its list ends with the "addpic" entry, and a click
     * on that entry opens the image selector.
     */
    private AualityTestAddPicAdapter addPicAdapter;
    /**
     * These request codes pick the branch in onActivityResult. The photo selector uses the literal
     * 1, so none of these codes may equal 1.
     */
    private final int SELECTPERSON = 1001;//选择责任人
    private final int GETCODE = 1002;//扫描二维码
    private final int GETDEVICE = 1003;//获取设备
    /**
     * Set through setData. When it is non-null the form is shown read-only and photo clicks open
     * the browser instead of deleting.
     */
    private Device device;
    private BaseActivity baseActivity;
    /**
     * Photo paths shared with addPicAdapter. In editable mode "addpic" is kept as the last entry,
     * which is why loops over it stop one short.
     */
    private List<String> paths;
    /**
     * Set only by the person picker. checkText refuses to submit while it is empty.
     */
    private String personLiableId;
    private String personLiableName;
    /**
     * Read from the arguments. The submission itself uses the type passed to getMinImage.
     */
    private String type;
    /**
     * Compressed copies of the photos, built by getMinImage and uploaded by deviceInorOut as
     * files[i].
     */
    private List<String> minPaths;
    /**
     * Id of the device matched by a scan or from the list. It is cleared when the lookup fails or
     * finds nothing, and it is sent as equipmentId only when non-empty.
     */
    private String deviceId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_device, null);
        // The host is assumed to be a BaseActivity. Its toasts and request helper are used by the
        // validation and the requests below.
        baseActivity = ((BaseActivity) getActivity());
        ButterKnife.bind(this, contentView);
        // The type argument is put there by newInstance.
        type = ((String) getArguments().get("type"));
        initView();
        return contentView;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);    //设置横向
        paths = new ArrayList<>();
        // The placeholder starts as the only entry, so a new form shows just the add item.
        paths.add("addpic");
        addPicAdapter = new AualityTestAddPicAdapter(getActivity(), paths, this, true);
        addPicRv.setLayoutManager(linearLayoutManager);
        addPicRv.setAdapter(addPicAdapter);

        // This is the only place the device is checked, so setData has to be called before the
        // view is created for the read-only layout to appear.
        if (device != null) {
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(device.getName(), nameEtv);
            Utils.setEditTextViewUnable(device.getNumber(), numberEtv);
            Utils.setEditTextViewUnable(device.getModel(), modelEtv);
            Utils.setEditTextViewUnable(device.getManufacturer(), manufactorEtv);
            Utils.setEditTextViewUnable(device.getLeasingCompany(), leasingCompanyEtv);
            Utils.setEditTextViewUnable(device.getRemark(), remarksEtv);
            personLiableEtv.setText(device.getUserName());
            personLiableEtv.setClickable(false);

            // Read-only mode replaces the list with the device's pictures. There is no "addpic"
            // entry in it, so every click in onItemClick browses instead.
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

    }

    public static DeviceFragment newInstance(String type) {
        DeviceFragment fragment = new DeviceFragment();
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
     * Clicking the placeholder opens the selector with the current photos preselected; the copy
     * drops its last entry so the placeholder is not passed as a path. For example, paths [a, b,
     * addpic] gives origin [a, b], at most 9 images, and request code 1. Clicking any other item
     * browses from that position in read-only mode, and removes that photo in editable mode.
     */
    @Override
    public void onItemClick(View v, int position) {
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
        // A result is handled whenever an Intent comes back, whatever its result code.
        if (data != null) {
            if (requestCode == 1) {
                // The selector returns the whole selection, which replaces the old list, so the
                // placeholder is appended again before the adapter gets it.
                paths = data.getStringArrayListExtra("select_result");
                paths.add("addpic");
                if (addPicAdapter != null) {
                    addPicAdapter.setPaths(paths);
                }
            } else if (requestCode == SELECTPERSON) {
                User user = ((User) data.getSerializableExtra("selectUser"));
                personLiableId = user.getUserId();
                personLiableName = user.getName();
                personLiableEtv.setText(personLiableName);
            } else if (requestCode == GETCODE) {
                String QRcode = data.getStringExtra("QRcode");
                // A code containing an underscore yields element 1 of the split. For example,
                // "EQ_123" and "EQ_123_4" both give "123", while a code without an underscore is
                // used whole. The number field still shows the full scanned text.
                if (QRcode.contains("_")) {
                    deviceId = QRcode.split("_")[1];
                } else {
                    deviceId = QRcode;
                }
                numberEtv.setText(QRcode);
                getDeviceInfo(getResources().getString(R.string.loading));
            } else if (requestCode == GETDEVICE) {
                // This local variable shadows the field, so a device picked from the list fills
                // the fields but leaves the form editable.
                Device device = (Device) data.getExtras().get("device");
                deviceId = device.getId();
                reloadViews(device);
            }
        }
    }

    /**
     * Must be called before the view is created to get the read-only layout. A later call only
     * changes onItemClick's choice between browsing and deleting.
     */
    public void setData(Device device) {
        this.device = device;
    }

    /**
     * Posts {"equipmentId": deviceId} as JSON to the query path, with the stored uuid appended.
     * Exactly one result refills the form, an empty list clears deviceId, and more than one result
     * leaves both unchanged. A failed request also clears deviceId, so a later submission carries
     * no equipmentId.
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
        Utils.requestData(alert, baseActivity, "/equipmentRegister/queryList/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    Gson gson = new Gson();
                    DeviceListRes deviceListRes = gson.fromJson(json, DeviceListRes.class);
                    if (deviceListRes.getValue().size() == 0) {
                        deviceId = null;
                    } else if (deviceListRes.getValue().size() == 1) {
                        reloadViews(deviceListRes.getValue().get(0));
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                deviceId = null;
            }
        });
    }

    /**
     * A device without a name counts as not found: deviceId is cleared and the fields keep their
     * current text. Remark and responsible person are never filled from here.
     */
    private void reloadViews(Device device) {
        if (Utils.isEmpty(device.getName())) {
            deviceId = null;
        } else {
            nameEtv.setText(device.getName());
            numberEtv.setText(device.getNumber());
            modelEtv.setText(device.getModel());
            manufactorEtv.setText(device.getManufacturer());
            leasingCompanyEtv.setText(device.getLeasingCompany());
        }
    }

    /**
     * Checks the name first and then the responsible person, showing a toast only for the first
     * missing item. Returns true only when both are present.
     */
    private boolean checkText() {
        boolean flag = false;
        if (Utils.isEmpty(nameEtv.getEditableText().toString())) {
            baseActivity.showToast("请输入设备名称");
        } else if (Utils.isEmpty(personLiableId)) {
            baseActivity.showToast("请选择责任人");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * When only the placeholder is left (size 1), no compression runs and the request is sent with
     * an empty file list.
     */
    @Override
    public void getMinImage(final String type) {
        if (checkText()) {
            if (paths.size() > 1) {
                Utils.startDownload(getResources().getString(R.string.loading), baseActivity);
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        minPaths = new ArrayList<>();
                        // The loop stops before the last entry, the placeholder. Each compressed
                        // copy is written under imageDir1 with the current time in milliseconds as
                        // its name.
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
                minPaths = new ArrayList<>();
                deviceInorOut(type);
            }
        }
    }

    /**
     * 设备进场和退场
     */
    private void deviceInorOut(String type) {
        RequestParams params = new RequestParams();
        // Without a matched device the request carries no equipmentId.
        if (!Utils.isEmpty(deviceId)) {
            params.addBodyParameter("equipmentId", deviceId);
        }
        params.addBodyParameter("constructionId", SPUtil.getString(getActivity(), "constructionid"));
        params.addBodyParameter("name", nameEtv.getEditableText().toString());
        params.addBodyParameter("number", numberEtv.getEditableText().toString());
        params.addBodyParameter("model", modelEtv.getEditableText().toString());
        params.addBodyParameter("manufacturer", manufactorEtv.getEditableText().toString());
        params.addBodyParameter("leasingCompany", leasingCompanyEtv.getEditableText().toString());
        params.addBodyParameter("createBy", SPUtil.getString(getActivity(), "userId"));
        params.addBodyParameter("personId", personLiableId);
        params.addBodyParameter("remark", remarksEtv.getEditableText().toString());
        // Photos are numbered from zero in list order, for example files[0] and files[1] for two
        // photos.
        for (int i = 0; i < minPaths.size(); i++) {
            params.addBodyParameter("files[" + i + "]", new File(minPaths.get(i)));
        }
        params.addBodyParameter("type", type);
        // A non-empty success body sets result code 1 on the host activity and finishes it.
        // Failures leave the form open with nothing reset.
        Utils.requestData(getResources().getString(R.string.loading), getActivity(), "/equipmentRegister/saveUpdate/" + SPUtil.getString(getActivity(), "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String json) {
                if (!Utils.isEmpty(json)) {
                    baseActivity.showToast("提交成功");
                    getActivity().setResult(1);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String json) {
            }
        });
    }


    @OnClick({R.id.scan_iv, R.id.scan_rl, R.id.list_rl, R.id.person_liable_etv})
    @Override
    public void onClick(View view) {
        // scan_iv and scan_rl both open the scanner under GETCODE. The person picker is opened
        // with type 0, and its result arrives under SELECTPERSON.
        switch (view.getId()) {
            case R.id.scan_iv:
            case R.id.scan_rl:
                //扫描二维码
                Intent intent = new Intent(getActivity(), ScanningActivity.class);
                startActivityForResult(intent, GETCODE);
                break;
            case R.id.list_rl:
                intent = new Intent(getActivity(), DeviceSelectedActivity.class);
                startActivityForResult(intent, GETDEVICE);
                break;
            case R.id.person_liable_etv:
                intent = new Intent(getActivity(), PersonLiableListActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, SELECTPERSON);
                break;
        }
    }
}
