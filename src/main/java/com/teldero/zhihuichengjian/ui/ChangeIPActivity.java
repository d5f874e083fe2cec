/*
 * Lets the user view and edit the server address the app uses. initView reads the stored URL
 * through Utils.getServerUrl, splits it into host and port, and fills the fields. The two text
 * watchers, the switch and the popup presets each rebuild url from ip, port and the switch state,
 * then echo it in showIPTv. Only the save button writes url back through Utils.setServerUrl; back
 * discards the edits.
 */
package com.teldero.zhihuichengjian.ui;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.net.URI;

public class ChangeIPActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String URL_PREFIX = "http://";
    private static final String URL_SUFFIX = "/escst_interface";

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.show_ip_tv)
    HXTextView showIPTv;
    @Bind(R.id.ip_etv)
    HXEditTextView IPEtv;
    @Bind(R.id.port_etv)
    HXEditTextView portEtv;
    @Bind(R.id.switch_bt)
    Switch switchBt;

    /**
     * ip and port mirror the two edit fields and feed every URL rebuild.
     */
    private String ip;
    private String port;
    private PopupWindow pw;
    /**
     * Working URL shared by every handler; initView overwrites it with the stored value.
     */
    private String url = URL_PREFIX + "ip:port" + URL_SUFFIX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_change);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        url = Utils.getServerUrl(this);
        ip = getIP(url);
        port = getPort(url);
        titleTv.setText("服务器设置");
        showIPTv.setText(url);
        IPEtv.setText(ip);
        // getPort gives -1 when the URL has no explicit port, and the field then shows 80 instead.
        if (port.equals("-1")) {
            port = "80";
        }
        portEtv.setText(port);
        // The switch starts on exactly when the stored URL contains the suffix anywhere.
        if (url.contains(URL_SUFFIX)) {
            switchBt.setChecked(true);
        } else {
            switchBt.setChecked(false);
        }
        // The watchers are added after the setText calls above, so filling the fields at start
        // does not rebuild url.
        IPEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ip = s.toString();
                // Editing the host always rebuilds the URL with an explicit port, and with the
                // suffix only when the switch is on.
                url = URL_PREFIX + ip + ":" + port + (switchBt.isChecked() ? URL_SUFFIX : "");
                showIPTv.setText(url);
            }
        });
        portEtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                port = s.toString();
                if (port.equals("80")) {
                    url = URL_PREFIX + ip + (switchBt.isChecked() ? URL_SUFFIX : "");
                } else {
                    url = URL_PREFIX + ip + ":" + port + (switchBt.isChecked() ? URL_SUFFIX : "");
                }
                showIPTv.setText(url);
            }
        });
    }

    @OnClick({R.id.save_tv, R.id.back_tv, R.id.select_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_tv:
                Utils.setServerUrl(this, url);
                this.finish();
                break;
            case R.id.back_tv:
                this.finish();
                break;
            case R.id.select_iv:
                showPopWindow(v);
                break;
            // Popup items land here because showPopWindow sets this activity as their listener.
            // Each preset's setText calls also fire the watchers, then url is rebuilt with an
            // explicit port and the popup is closed.
            case R.id.tv_high:
                ip = "203.0.113.78";
                IPEtv.setText(ip);
                port = "81";
                portEtv.setText(port);
                url = URL_PREFIX + ip + ":" + port + (switchBt.isChecked() ? URL_SUFFIX : "");
                showIPTv.setText(url);
                pw.dismiss();
                break;
            case R.id.tv_sub:
                ip = "192.168.10.97";
                IPEtv.setText(ip);
                port = "80";
                portEtv.setText(port);
                url = URL_PREFIX + ip + ":" + port + (switchBt.isChecked() ? URL_SUFFIX : "");
                showIPTv.setText(url);
                pw.dismiss();
                break;
            case R.id.tv_standard:
                ip = "10.10.10.11";
                IPEtv.setText(ip);
                port = "8089";
                portEtv.setText(port);
                url = URL_PREFIX + ip + ":" + port + (switchBt.isChecked() ? URL_SUFFIX : "");
                showIPTv.setText(url);
                pw.dismiss();
                break;
        }
    }

    @OnCheckedChanged({R.id.switch_bt})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !url.contains(URL_SUFFIX)) {
            url += URL_SUFFIX;
        }
        if (!isChecked && url.contains(URL_SUFFIX)) {
            url = url.replace(URL_SUFFIX, "");
        }
        showIPTv.setText(url);
    }

    private void showPopWindow(View v) {
        View popView = LayoutInflater.from(this).inflate(R.layout.ip_popup_window, null, false);

        HXTextView tv_high = (HXTextView) popView.findViewById(R.id.tv_high);
        tv_high.setText("78");
        tv_high.setOnClickListener(this);

        HXTextView tv_sub = (HXTextView) popView.findViewById(R.id.tv_sub);
        tv_sub.setText("97");
        tv_sub.setOnClickListener(this);

        HXTextView tv_standard = (HXTextView) popView.findViewById(R.id.tv_standard);
        tv_standard.setText("11");
        tv_standard.setOnClickListener(this);

        // 设置popWindow的宽和高
        pw = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置透明背景
        pw.setBackgroundDrawable(new ColorDrawable(0));
        // With a background set and outside touches allowed, a touch outside the focusable popup
        // dismisses it.
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        // The popup drops below the select icon, shifted 30 pixels left.
        pw.showAsDropDown(v, -30, 0);
    }

    /**
     * The java.net.URI is built only so it can throw; its result is discarded, and the host comes
     * from the Android Uri.
     */
    private static String getIP(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        String iPStr = null;
        try {
            // 校验地址是否合法，不合法时返回null
            new URI(uri.getScheme(), uri.getUserInfo(),
                    uri.getHost(), uri.getPort(), null, null, null);
            String scheme = uri.getScheme();
            String userInfo = uri.getUserInfo();
            String host = uri.getHost();
            int port = uri.getPort();
            Log.d("", "getIP: "+scheme+userInfo+host+port);

            iPStr = host;
        } catch (Throwable e) {
        }
        return iPStr;
    }
    /**
     * Returns the Uri's port as text: -1 when the URL has none, or 80 when the URI check throws,
     * because port is only reassigned after the check passes.
     */
    private static String getPort(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        int port = 80;
        try {
            // 校验地址是否合法，不合法时返回默认端口
            new URI(uri.getScheme(), uri.getUserInfo(),
                    uri.getHost(), uri.getPort(), null, null, null);
            String scheme = uri.getScheme();
            String userInfo = uri.getUserInfo();
            String host = uri.getHost();
             port = uri.getPort();
            Log.d("", "getIP: "+scheme+userInfo+host+port);
        } catch (Throwable e) {
        }
        return String.valueOf(port);
    }
}
