/*
 * A form that records an install or a disassembly for one device and submits it to the server. The
 * user identifies the device by scanning a QR code, which triggers a server lookup, or by picking
 * from a device list; either way deviceId is set and the name, number, model and manufacturer
 * fields are filled. The user then picks a date and photos. getMinImage compresses the photos off
 * the main thread, and deviceDisassemble posts everything as multipart fields and closes the
 * activity with result 1 on success. If setData supplies a Device before the view is built, the
 * form instead shows that device read-only.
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
 * The photo adapter calls back into onItemClick when a tile is tapped.
 */
public class DeviceDisassembleFragment extends BaseFragment implements AualityTestAddPicAdapter.OnRecyclerViewClickListener{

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
    @Bind(R.id.date_label)
    HXTextView dateLabel;
    @Bind(R.id.date_tv)
    HXTextView dateTv;
    @Bind(R.id.no_pic_tv)
    HXTextView noPicTv;
    @Bind(R.id.add_pic_rv)
    RecyclerView addPicRv;
    @Bind(R.id.remarks_etv)
    HXEditTextView remarksEtv;

    private AualityTestAddPicAdapter addPicAdapter;
    private Device device;
    /**
     * Static, so it is shared by every instance and holds the type of whichever fragment most
     * recently ran initView.
     */
    public static String deviceType;
    private String deviceId;
    /**
     * In edit mode, paths holds the picked image paths followed by a final "addpic" placeholder
     * tile. minPaths holds the compressed copies that are actually uploaded.
     */
    private List<String> paths, minPaths;

    /**
     * monthOfYear is zero-based, as Calendar and DatePicker use it, so every display and upload
     * adds 1.
     */
    private int year = 0, monthOfYear = 0, dayOfMonth = 0;

    /**
     * Request codes for startActivityForResult. The image selector uses the literal 1.
     */
    private final int GETDEVICE = 1003;
    private final int GETCODE = 1002;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_disassemble,null);
        ButterKnife.bind(this,view);

        initView();

        return view;
    }

    /**
     * The type goes into the arguments rather than a field, so it survives the fragment being
     * recreated. initView reads it to pick the date label.
     */
    public static DeviceDisassembleFragment newInstance(String type){
        DeviceDisassembleFragment deviceDisassembleFragment = new DeviceDisassembleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        deviceDisassembleFragment.setArguments(bundle);
        return deviceDisassembleFragment;
    }

    /**
     * The adapter is first built in edit mode with only the placeholder; a read-only device
     * replaces it below.
     */
    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paths = new ArrayList<>();
        paths.add("addpic");
        addPicAdapter = new AualityTestAddPicAdapter(getActivity(),paths,this, true);
        addPicRv.setLayoutManager(linearLayoutManager);
        addPicRv.setAdapter(addPicAdapter);

        // device is only non-null if setData ran before onCreateView; a later setData call leaves
        // the views unchanged.
        if (device != null){
            selectLl.setVisibility(View.GONE);
            Utils.setEditTextViewUnable(device.getName(), nameEtv);
            Utils.setEditTextViewUnable(device.getNumber(), numberEtv);
            Utils.setEditTextViewUnable(device.getModel(), modelEtv);
            Utils.setEditTextViewUnable(device.getManufacturer(), manufactorEtv);
            Utils.setEditTextViewUnable(device.getRemark(), remarksEtv);
            dateTv.setText(device.getCreateTime());
            dateTv.setClickable(false);

            // The device's picture list replaces paths without a placeholder, and the adapter is
            // rebuilt with false instead of true. An empty list hides the strip and shows the
            // no-picture text.
            paths = device.getPicList();
            if (paths.size() == 0){
                noPicTv.setVisibility(View.VISIBLE);
                addPicRv.setVisibility(View.GONE);
            } else {
                addPicAdapter = new AualityTestAddPicAdapter(getActivity(),paths,this,false);
                addPicRv.setAdapter(addPicAdapter);
            }
            remarksEtv.setText(device.getRemark());
            remarksEtv.setEnabled(false);
        }

        // getArguments is non-null only when the fragment was made through newInstance. Types
        // other than "1" and "2" keep the layout's default label.
        deviceType = getArguments().getString("type");

        if ("1".equals(deviceType)){
            dateLabel.setText("安装日期");
        } else if ("2".equals(deviceType)){
            dateLabel.setText("拆卸日期");
        }
        // An existing device keeps its creation time in the display; a new record shows today.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // Month index 2 with day 5 shows as "year-3-5".
        if (device == null) dateTv.setText(year+"-"+ (monthOfYear + 1)+"-"+dayOfMonth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Must be called before the fragment's view is created, because initView reads device only
     * once.
     */
    public void setData(Device device){
        this.device = device;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves every field unchanged.
        if (data != null){
            if (requestCode == 1){
                // The selector returns the full chosen list, so the placeholder is appended again
                // to keep the add tile last.
                paths = data.getStringArrayListExtra("select_result");
                paths.add("addpic");
                if (addPicAdapter != null){
                    addPicAdapter.setPaths(paths);
                }
            } else if (requestCode == GETCODE){
                String code = data.getStringExtra("QRcode");
                // Only the part after the first underscore becomes the id: "abc_42" gives "42",
                // and "a_b_c" gives "b". The number field still shows the whole code until the
                // lookup overwrites it.
                if (code.contains("_")){
                    deviceId = code.split("_")[1];
                } else {
                    deviceId = code;
                }
                numberEtv.setText(code);
                getDeviceInfo(getResources().getString(R.string.loading));
            } else if (requestCode == GETDEVICE){
                // A device chosen from the list already carries its data, so the form is filled
                // directly with no server lookup.
                Device device = (Device) data.getExtras().get("device");
                deviceId = device.getId();
                reloadViews(device);
            }
        }
    }

    /**
     * Posts {"equipmentId": deviceId} as a JSON body to the query endpoint, using the stored uuid
     * as a path segment. alert is the loading text shown while the request runs.
     */
    private void getDeviceInfo(String alert){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equipmentId",deviceId);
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
        Utils.requestData(alert, getActivity(), "/equipmentRegister/queryList/" + SPUtil.getString(getActivity(), "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        if (!Utils.isEmpty(json)){
                            Gson gson = new Gson();
                            DeviceListRes deviceListRes = gson.fromJson(json, DeviceListRes.class);
                            // Only an exact single match fills the form; zero or several matches,
                            // an empty reply or a failure leave it as it was.
                            if (deviceListRes.getValue().size()==1) {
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
     * Overwrites only the four identity fields. Remarks, date and photos keep what the user
     * entered.
     */
    private void reloadViews(Device device){
        nameEtv.setText(device.getName());
        numberEtv.setText(device.getNumber());
        modelEtv.setText(device.getModel());
        manufactorEtv.setText(device.getManufacturer());
    }

    /**
     * The device id is the only required input; without it a toast asks the user to scan or pick a
     * device.
     */
    private boolean checkText(){
        boolean flag = true;
        if (Utils.isEmpty(deviceId)){
            flag = false;
            ((BaseActivity)getActivity()).showToast("请扫描机器上的二维码或选择设备列表");
        }
        return flag;
    }

    /**
     * Runs the submission for the given type. A paths size above 1 means real photos exist before
     * the placeholder; for example, ["a.jpg","b.jpg","addpic"] compresses two files.
     */
    @Override
    public void getMinImage(final String type){
        if (checkText()){
            if (paths.size()>1){
                Utils.startDownload(getResources().getString(R.string.loading),getActivity());
                // compress every picked image except the trailing "addpic" placeholder
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        minPaths = new ArrayList<>();
                        for (int i=0;i<paths.size()-1;i++){
                            String fileName = FileUtil.imageDir1 + System.currentTimeMillis() + ".jpg";
                            FileUtil.writeByteArrayToPath(fileName, FileUtil.handleUploadImg(paths.get(i)));
                            minPaths.add(fileName);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        // A form left while its photos were compressed has lost its views.
                        if (!isAdded()) {
                            return;
                        }
                        deviceDisassemble(type);
                    }
                }.execute();
            } else {
                // minPaths is reset so no files from an earlier attempt are uploaded again.
                minPaths = new ArrayList<>();
                deviceDisassemble(type);
            }
        }
    }

    /**
     * Sends the id, construction id, user id, type, remark and chosen date, then one file field
     * per compressed image, keyed files[0], files[1] and so on.
     */
    private void deviceDisassemble(String type){
        RequestParams params = new RequestParams();
        params.addBodyParameter("equipmentId",deviceId);
        params.addBodyParameter("constructionId",SPUtil.getString(getActivity(),"constructionid"));
        params.addBodyParameter("createBy",SPUtil.getString(getActivity(),"userId"));
        params.addBodyParameter("type",type);
        params.addBodyParameter("remark",remarksEtv.getEditableText().toString());
        // The stored date, not the text view, is sent: month index 0 with day 9 becomes
        // "year-1-9".
        params.addBodyParameter("date",year+"-" + (monthOfYear + 1)+"-"+dayOfMonth);
        for (int i=0;i<minPaths.size();i++){
            String key = "files["+i+"]";
            params.addBodyParameter(key,new File(minPaths.get(i)));
        }
        Utils.requestData(getResources().getString(R.string.loading), getActivity(), "/equipmentRegister/saveEquipmentDisassembly/" + SPUtil.getString(getActivity(), "uuid"),
                params, new Utils.ListenerJson() {
                    @Override
                    public void onSuccess(String json) {
                        // Only a non-empty reply counts as success: it shows a toast, sets result
                        // 1 and finishes the host activity.
                        if (!Utils.isEmpty(json)){
                            ((BaseActivity)getActivity()).showToast("提交成功");
                            getActivity().setResult(1);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(String json) {

                    }
                });
    }

    /**
     * Tapping the placeholder opens the multi-image selector, with the camera allowed and at most
     * 9 picks. The current picks are preselected and the result comes back under request code 1.
     * Tapping a photo browses it in read-only mode, or removes it in edit mode.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (paths.get(position).equals("addpic")){
            List<String> tempStrings = new ArrayList<>();
            tempStrings.addAll(paths);
            // Drops the trailing placeholder so only real paths are preselected.
            tempStrings.remove(tempStrings.size()-1);
            MultiImageSelector.create().showCamera(true).count(9).multi().origin((ArrayList<String>) tempStrings).start(this, 1);
        } else {
            if (device != null){
                ImageBrowseActivity.startActivity(getActivity(), (ArrayList<String>) paths,position);
            } else {
                paths.remove(position);
                addPicAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The scan result returns under GETCODE and the list choice under GETDEVICE. Both are handled
     * in onActivityResult.
     */
    @OnClick({R.id.date_tv, R.id.scan_rl, R.id.list_rl})
    @Override
    public void onClick(View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.date_tv:
                showWheelViewDialog();
                break;
            case R.id.scan_rl:
                intent = new Intent(getActivity(), ScanningActivity.class);
                startActivityForResult(intent, GETCODE);
                break;
            case R.id.list_rl:
                intent = new Intent(getActivity(), DeviceSelectedActivity.class);
                startActivityForResult(intent, GETDEVICE);
                break;
        }
    }

    /**
     * The dialog opens at the stored date. onDateSet updates the same fields that
     * deviceDisassemble later sends, so the shown and submitted dates stay equal.
     */
    private void showWheelViewDialog(){
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener(){

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                DeviceDisassembleFragment.this.year = year;
                DeviceDisassembleFragment.this.monthOfYear = monthOfYear;
                DeviceDisassembleFragment.this.dayOfMonth = dayOfMonth;
                dateTv.setText(year+"-"+ (monthOfYear + 1)+"-"+dayOfMonth);
            }
        }, year,monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }

}
