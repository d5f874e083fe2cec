/*
 * Displays one message passed in the "message" extra: its title, creation time and content go into
 * three text views under a fixed heading, and the back button closes the screen.
 */
package com.teldero.zhihuichengjian.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Message;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

/**
 * 消息详情: shows the "message" extra.
 */
public class ReadMessageActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.message_title_tv)
    HXTextView messageTitleTv;
    @Bind(R.id.time_tv)
    HXTextView timeTv;
    @Bind(R.id.content_tv)
    HXTextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_message);
        ButterKnife.bind(this);
        titleTv.setText("消息详情");
        // The extra must be present and of type Message: the cast fails on any other Serializable,
        // and the next line fails when the extra is absent.
        Message message = (Message) getIntent().getSerializableExtra("message");
        messageTitleTv.setText(message.getTitle());
        timeTv.setText(message.getCreateTime());
        contentTv.setText(message.getContent());
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
