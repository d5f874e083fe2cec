/*
 * Shows an on-screen numeric keypad as a popup that types into a single EditText given at
 * construction. The constructor inflates the caller's layout, sizes the popup to the full window
 * width, and then wires every key to this class's onClick. Each key press edits a private buffer
 * and then writes the whole buffer back into the EditText, with the cursor moved to the end. The
 * buffer is the only source of that text.
 */
package com.teldero.zhihuichengjian.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.utils.Utils;

public class KeyboardPop extends PopupWindow implements View.OnClickListener {
    private Button bt0;
    private Button bt1;
    private Button bt2;
    private Button bt3;
    private Button bt4;
    private Button bt5;
    private Button bt6;
    private Button bt7;
    private Button bt8;
    private Button bt9;
    private Button btDot;
    private Button btBack;
    private Button btClear;
    private View blackView;
    private final LinearLayout popRoot;
    private TextView cancel_bt;
    /**
     * Holds the characters typed so far. It starts empty, so the first key press replaces whatever
     * text the EditText held before the popup opened.
     */
    private StringBuffer sb;
    private EditText inputEt;

    /**
     * 构造函数
     *
     * @param act
     * @param layoutID layout布局
     * @param inputEt  数字键盘显示于哪个editView
     */
    public KeyboardPop(Activity act, int layoutID, EditText inputEt) {
        super(act);
        this.inputEt = inputEt;
        // The layout's root must be a LinearLayout or this cast throws. It is inflated without a
        // parent because the popup takes it as its content view.
        popRoot = (LinearLayout) LayoutInflater.from(act).inflate(layoutID, null);
        this.setWidth(Utils.getWindowWidth(act));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(popRoot);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOutsideTouchable(true);
        sb = new StringBuffer();
        this.initView();
    }


    private void initView() {
        // Every id looked up below must exist in the inflated layout, since each result is used at
        // once to attach this listener.
        bt0 = (Button) popRoot.findViewById(R.id.bt_0);
        bt0.setOnClickListener(this);
        bt1 = (Button) popRoot.findViewById(R.id.bt_1);
        bt1.setOnClickListener(this);
        bt2 = (Button) popRoot.findViewById(R.id.bt_2);
        bt2.setOnClickListener(this);
        bt3 = (Button) popRoot.findViewById(R.id.bt_3);
        bt3.setOnClickListener(this);
        bt4 = (Button) popRoot.findViewById(R.id.bt_4);
        bt4.setOnClickListener(this);
        bt5 = (Button) popRoot.findViewById(R.id.bt_5);
        bt5.setOnClickListener(this);
        bt6 = (Button) popRoot.findViewById(R.id.bt_6);
        bt6.setOnClickListener(this);
        bt7 = (Button) popRoot.findViewById(R.id.bt_7);
        bt7.setOnClickListener(this);
        bt8 = (Button) popRoot.findViewById(R.id.bt_8);
        bt8.setOnClickListener(this);
        bt9 = (Button) popRoot.findViewById(R.id.bt_9);
        bt9.setOnClickListener(this);
        btDot = (Button) popRoot.findViewById(R.id.bt_dot);
        btDot.setOnClickListener(this);
        btBack = (Button) popRoot.findViewById(R.id.bt_back);
        btBack.setOnClickListener(this);
        btClear = (Button) popRoot.findViewById(R.id.bt_clear);
        btClear.setOnClickListener(this);
        blackView = popRoot.findViewById(R.id.dialog_imgdir_name_view);
        blackView.setOnClickListener(this);
        cancel_bt = (TextView)popRoot.findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both of these only dismiss the popup. The buffer keeps its contents, so typing
            // resumes from them the next time the same popup is shown.
            case R.id.dialog_imgdir_name_view:
            case R.id.cancel_bt:
                this.dismiss();
                break;
            case R.id.bt_0:
            case R.id.bt_1:
            case R.id.bt_2:
            case R.id.bt_3:
            case R.id.bt_4:
            case R.id.bt_5:
            case R.id.bt_6:
            case R.id.bt_7:
            case R.id.bt_8:
            case R.id.bt_9:
            case R.id.bt_dot:
                // The button's own label is what gets appended, so the layout decides what each
                // key types. For example, with sb holding "12", the dot key gives "12.", the field
                // shows 12. and the cursor moves to position 3.
                sb.append(((Button) v).getText().toString());
                inputEt.setText(sb.toString());
                inputEt.setSelection(sb.length());
                break;
            case R.id.bt_back:
                // The length check keeps backspace on an empty buffer from throwing; the field is
                // still rewritten, to empty text.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                inputEt.setText(sb.toString());
                inputEt.setSelection(sb.length());
                break;
            case R.id.bt_clear:
                // A fresh buffer replaces the old one, so the field becomes empty and the cursor
                // goes to 0.
                sb = new StringBuffer();
                inputEt.setText(sb.toString());
                inputEt.setSelection(sb.length());
                break;
        }

    }
}
