/*
 * Shows one device's details with a QR code built from "03_" plus the device id, and prints that
 * code over a Bluetooth connection. onCreate reads the Device passed in the intent, fills the
 * views and creates a BluetoothService that reports back through mHandler. Tapping the Bluetooth
 * label either asks to enable Bluetooth or opens a device list, and onActivityResult connects to
 * the device that comes back. Printing requires the service state to be 3; it then writes the
 * bitmap through PrintPic, followed by three line breaks. The service is stopped in onDestroy.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Device;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.utils.BluetoothService;
import com.teldero.zhihuichengjian.utils.PrintPic;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.io.UnsupportedEncodingException;

/**
 * 设备打印二维码
 */
public class QRCodeActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @Bind(R.id.name_etv)
    HXTextView nameEtv;
    @Bind(R.id.number_etv)
    HXTextView numberEtv;
    @Bind(R.id.manufacturer_etv)
    HXTextView manufacturerEtv;
    @Bind(R.id.model_etv)
    HXTextView modelEtv;
    @Bind(R.id.personliable_etv)
    HXTextView personliableEtv;
    @Bind(R.id.print_tv)
    HXTextView printTv;
    @Bind(R.id.bluetooth_tv)
    HXTextView bluetoothTv;
    @Bind(R.id.bluetooth_rl)
    RelativeLayout bluetoothRl;
    /**
     * Read from the intent extra "device" in onCreate. initView and printing both dereference it,
     * so the caller must supply it.
     */
    private Device device;

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * The values mHandler switches on. Only the state-change, device-name and toast codes have
     * branches there; other codes fall through without effect.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";


    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Distinguish the two results that onActivityResult handles.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    // Name of the connected device
    private String mConnectedDeviceName = null;
    /**
     * Null when the phone has no Bluetooth; onClick checks this before any Bluetooth action.
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    // Member object for the services
    public BluetoothService mService = null;

    // The Handler that gets information back from the BluetoothService
    private final Handler mHandler = new Handler() {
        // The Handler is created on the main thread, so its messages are handled there and may
        // update views directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    // arg1 carries the connection state reported by the BluetoothService
                    switch (msg.arg1) {

                        // State 3 is the value that the two sendMessage methods treat as
                        // connected. In that state, the label shows the name saved earlier from a
                        // MESSAGE_DEVICE_NAME message.
                        case 3:
                            bluetoothTv.setText("");
                            bluetoothTv.append(mConnectedDeviceName);
                            break;
                        case 2:
                            bluetoothTv.setText("");
                            break;
                        case 1:
                        // States 1 and 0 share one branch with no separate handling.
                        case 0:
                            bluetoothTv.setText("");
                            break;
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    showToast(""
                            + mConnectedDeviceName);
                    break;
                case MESSAGE_TOAST:
                    // The toast text comes from the message's bundle under the TOAST key.
                    Toast.makeText(getApplicationContext(), msg.getData().getString(
                            TOAST), Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // The device is read here, but initView needs both it and the bound views, so initView
        // runs after ButterKnife.bind.
        device = (Device) getIntent().getSerializableExtra("device");
        ButterKnife.bind(this);
        initView();
        bluetoothRl.setVisibility(View.VISIBLE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            bluetoothTv.setText("");
        } else {
            bluetoothTv.setText("");
        }
        if (mService == null) {
            mService = new BluetoothService(this, mHandler);
            // These two print settings are applied only in this branch, when the service is
            // created.
            mService.printCenter();
            mService.printSize(1);
        }
        // Without an adapter the service is still created; onClick then refuses every Bluetooth
        // action with the same toast.
        if (mBluetoothAdapter == null) {
            showToast("\u60a8\u7684\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mService is assigned in onCreate, so it is set by the time onDestroy runs.
        mService.stop();
    }

    private void initView() {
        // For example, id 42 gives "03_42". The print branch builds the same string, so the
        // printed code matches the one shown.
        String test = "03_" + device.getId();
        Bitmap bitmap = Utils.createQRcodeImage(test);
        qrcodeIv.setImageBitmap(bitmap);
        nameEtv.setText(device.getName());
        numberEtv.setText(device.getNumber());
        manufacturerEtv.setText(device.getManufacturer());
        modelEtv.setText(device.getModel());
        personliableEtv.setText(device.getUserName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK before acting. After an enable result the user still has
        // to tap the label again to pick a device.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The device list activity is expected to return the chosen device under
                    // "bluetoothDevice"; connect's outcome arrives later through mHandler.
                    BluetoothDevice bluetoothDevice = data.getParcelableExtra("bluetoothDevice");
                    mService.connect(bluetoothDevice);
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    showToast("");
                    bluetoothTv.setText("");
                } else {
                    bluetoothTv.setText("");
                    showToast("\u84dd\u7259\u6ca1\u6709\u6253\u5f00");
                }
        }
    }

    @OnClick({R.id.iv_back, R.id.bluetooth_tv, R.id.print_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bluetooth_tv:
                // Three cases: no adapter, so a toast; Bluetooth off, so ask to enable it;
                // Bluetooth on, so pick a device to connect to.
                if (mBluetoothAdapter == null) {
                    showToast("\u60a8\u7684\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
                } else if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    Intent serverIntent = new Intent(QRCodeActivity.this, BlueToothListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                }
                break;
            case R.id.print_tv:
                // The code is regenerated from the device rather than read back from the image
                // view.
                String test = "03_" + device.getId();
                Bitmap bitmap = Utils.createQRcodeImage(test);
                sendMessage(bitmap);
                // The line breaks go out as a second write after the image. Each sendMessage
                // checks the connection itself, so when not connected the warning toast appears
                // twice.
                String message = "\n\n\n";
                sendMessage(message);
                break;
        }
    }

    /**
     * Sends a message.
     *
     * @param message A string of text to send.
     */
    private void sendMessage(String message) {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3) {
            // Returns before any write when the service state is not 3.
            Toast.makeText(this, "\u84dd\u7259\u6ca1\u6709\u8fde\u63a5", Toast.LENGTH_SHORT).show();
            return;
        }
        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the BluetoothService to write
            byte[] send;
            try {
                // If the encoding named here is unsupported, the catch below falls back to the
                // platform default charset.
                send = message.getBytes("");
            } catch (UnsupportedEncodingException e) {
                send = message.getBytes();
            }
            // Only a non-empty string reaches the write; an empty one is silently skipped.
            mService.write(send);

        }
    }

    /**
     * Sends a message.
     *
     * @param bitmap A Bitmap.
     */
    private void sendMessage(Bitmap bitmap) {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3) {
            // Same connection check as for text: nothing is written unless the state is 3.
            Toast.makeText(this, "\u84dd\u7259\u6ca1\u6709\u8fde\u63a5", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] bt = new byte[]{};
        mService.write(bt);
        // Centering is applied again before every image, not only the one time it is set in
        // onCreate.
        mService.printCenter();
        // printDraw returns the printer bytes for the bitmap loaded by init, so init must come
        // first.
        PrintPic pg = PrintPic.getInstance();
        pg.init(bitmap);
        bt = pg.printDraw();
        mService.write(bt);
        bt = new byte[]{};
        mService.write(bt);
    }
}
