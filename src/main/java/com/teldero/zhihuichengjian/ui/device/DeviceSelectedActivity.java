/*
 * Reuses the device search screen but, once its onCreate has set everything up, retitles it and
 * turns a row tap into a pick: the device goes back through setResult and the screen closes.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.teldero.zhihuichengjian.bean.Device;

/**
 * 选择设备: the device search list, but the row tapped goes back as "device".
 */
public class DeviceSelectedActivity extends DeviceSearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleName.setText("选择设备");
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // getItemAtPosition reads through the list's own adapter, so the row maps to the
                // device shown there.
                intent.putExtra("device", (Device) parent.getItemAtPosition(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
