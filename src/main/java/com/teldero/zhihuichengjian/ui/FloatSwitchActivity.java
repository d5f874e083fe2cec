/*
 * Turns the floating-window service on and off and remembers the choice under the "service"
 * preference key as 1 or 0. The switch is preset from that stored value before its listener is
 * attached, so the preset neither starts nor stops anything. Each toggle starts or stops the
 * service and then closes the screen.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.floatwindow.FloatWindowService;
import com.teldero.zhihuichengjian.utils.SPUtil;

public class FloatSwitchActivity extends BaseActivity {
    @Bind(R.id.switch_bt)
    Switch switchBt;
    /**
     * Static, so it outlives the activity and is shared across instances in one process; non-null
     * means this process started the service.
     */
    public static Intent floatService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_swith);
        ButterKnife.bind(this);
        //读取保存的开关状态
        if (SPUtil.getInt(FloatSwitchActivity.this, "service") == 1) {
            switchBt.setChecked(true);
        } else {
            switchBt.setChecked(false);
        }
        //setOnCheckedChangeListener：改变开关转态
        switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //如果service为空才启动，是为了保证service只被启动一次
                    if (floatService == null) {
                        // The flag is saved only when the service is actually started here, so
                        // switching on while floatService is already set leaves the stored value
                        // unchanged.
                        SPUtil.put(FloatSwitchActivity.this, "service", 1);
                        floatService = new Intent(FloatSwitchActivity.this, FloatWindowService.class);
                        startService(floatService);
                    }
                } else {
                    // After a process restart the static field is null again, so a fresh Intent
                    // is built to stop the service and clear the saved flag.
                    if (floatService == null) {
                        floatService = new Intent(FloatSwitchActivity.this, FloatWindowService.class);
                    }
                    SPUtil.put(FloatSwitchActivity.this, "service", 0);
                    stopService(floatService);
                    // Cleared so the next switch-on starts the service again.
                    floatService=null;
                }
                //finish当前页
                finish();
            }
        });
    }
}
