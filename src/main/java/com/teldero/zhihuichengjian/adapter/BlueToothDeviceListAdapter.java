/*
 * Shows Bluetooth devices in two sections, each under a header row: paired devices from the list
 * given to the constructor, then discovered devices added through addBluetoothDevice. getCount,
 * getView and getItemViewType must agree on the same order: header, paired devices, header,
 * unpaired devices.
 */
package com.teldero.zhihuichengjian.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;

import java.util.ArrayList;
import java.util.List;

public class BlueToothDeviceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference, not copied, so whoever changes it must call notifyDataSetChanged.
     */
    private List<BluetoothDevice> boundDevice;
    private List<BluetoothDevice> unboundDevice;

    public BlueToothDeviceListAdapter(List<BluetoothDevice> boundDevice, Context context) {
        this.context = context;
        this.boundDevice = boundDevice;
        this.unboundDevice = new ArrayList<>();
    }

    /**
     * Each call appends and redraws; a device reported twice is listed twice.
     */
    public void addBluetoothDevice(BluetoothDevice device){
        unboundDevice.add(device);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra 2 are the header rows. With 3 paired and 2 unpaired devices the count is 7:
        // header at 0, paired at 1–3, header at 4, unpaired at 5–6.
        return boundDevice.size() + unboundDevice.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<BluetoothDevice> getUnboundDevice() {
        return unboundDevice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every position and convertView is never reused.
        View view;
        if(position == 0){
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_list_title,parent,false);
            ((TextView)view.findViewById(R.id.title)).setText("已配对的设备");
            return view;
        }else if(position > 0 && position <= boundDevice.size()){
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_list_item,parent,false);
            TextView name = (TextView) view.findViewById(R.id.name_tv);
            BluetoothDevice bluetoothDevice = boundDevice.get(position-1);
            name.setText(bluetoothDevice.getName());
            return view;
        }else if(position == boundDevice.size() + 1){
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_list_title,parent,false);
            ((TextView)view.findViewById(R.id.title)).setText("可用设备");
            return view;
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_list_item,parent,false);
            TextView name = (TextView) view.findViewById(R.id.name_tv);
            // Subtracting the paired count and both headers gives the unpaired index; in the 3+2
            // example, position 5 gives 5-3-2 = 0.
            BluetoothDevice bluetoothDevice = unboundDevice.get(position - boundDevice.size() - 2);
            name.setText(bluetoothDevice.getName());
            return view;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the header layout and type 1 is the device layout, as getItemViewType returns
        // them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) return 0;
        else if(position > 0 && position <= boundDevice.size()) return 1;
        else if(position == boundDevice.size() + 1) return 0;
        else return 1;
    }
}
