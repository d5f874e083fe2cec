/*
 * Shows one document that arrives as a serialized Document under the "document" extra. The title
 * bar shows its name, and a WebView loads a URL built from its path, with image files and all
 * other files getting different variants of that path.
 */
package com.teldero.zhihuichengjian.ui.document;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.Document;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class ReadDocumentActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.iv_detail)
    HXTextView ivDetail;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.webview)
    WebView webview;
    private Document document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        document = (Document) getIntent().getSerializableExtra("document");
        // Names longer than 12 characters show their first 11 plus an ellipsis, so a 15-character
        // name becomes 11 characters and "...". A name of exactly 12 characters is shown whole.
        if (document.getName().length() > 12) {
            titleTv.setText(document.getName().substring(0, 11) + "...");
        } else {
            titleTv.setText(document.getName());
        }
        // Only these exact lower- and upper-case image extensions match, so a mixed-case one such
        // as "Jpg" falls to default. A path without "type=2" loads unchanged.
        switch (document.getNameType()){
            case "jpg":
            case "jpeg":
            case "png":
            case "JPG":
            case "JPEG":
            case "PNG":
                String url = document.getPath().replace("type=2","type=1");
                webview.loadUrl(url);
                break;
            default:
                url = document.getPath().replace("type=2","type=3");
                webview.loadUrl(url);
                break;

        }

    }
}
