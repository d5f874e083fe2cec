/*
 * Lists the Bluetooth devices already paired with the phone and returns the one tapped to the
 * caller through setResult, then closes; the back button closes with no result.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.BlueToothDeviceListAdapter;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择打印机: the paired Bluetooth devices; the one picked goes back as "bluetoothDevice".
 */
public class BlueToothListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.menu_lv)
    ListView menuLv;

    private List<BluetoothDevice> boundDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        titleTv.setText("选择打印机");
        // The bonded set is copied into a list so list positions can index it; the order is
        // whatever order the set iterates in.
        boundDevices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        menuLv.setAdapter(new BlueToothDeviceListAdapter(boundDevices, this));
        menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the title of the paired devices.
                if (position > 0 && position <= boundDevices.size()) {
                    Intent intent = new Intent();
                    // Rows after the first map to devices one lower, so tapping row 1 returns
                    // device 0 and row 3 returns device 2.
                    intent.putExtra("bluetoothDevice", boundDevices.get(position - 1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED and no intent data.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
