/*
 * Shows a web page in an embedded WebView. The start URL, the header buttons and the scripts run
 * after loading are all chosen by the "title" extra passed in the Intent. onCreate resolves the
 * URL, configures the WebView and installs the two clients. The chrome client keeps a stack of
 * page titles and opens a system picker when a page asks for a file, and onActivityResult passes
 * the chosen file back through the stored callback. The page client records the current URL from
 * the second finished page onward, and goBackWeb compares it with the start URL to decide between
 * stepping back in history and closing. For news articles, the saved state is read from and
 * written to NewsService.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.bean.MeasurePoint;
import com.teldero.zhihuichengjian.bean.News;
import com.teldero.zhihuichengjian.database.NewsService;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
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
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.article_collect)
    HXTextView articleCollect;
    @Bind(R.id.back_layout)
    RelativeLayout backLayout;
    /**
     * Every mode decision in onCreate, both clients and onClick compares this value by string
     * equality. A null title matches no case, so the default branch is used.
     */
    private String title;
    private News news;
    private NewsService service;
    private List<News> articleList;
    private boolean isArticle = false;
    private boolean isCollected = false;
    private MeasurePoint measurePoint;
    /**
     * Stays null until a page other than the first has finished loading. goBackWeb treats null as
     * "still on the start page" and closes the activity.
     */
    private String currentUrl = null;
    private String origenUrl = null;
    /**
     * Works as a stack of page titles: the last element is the one shown in titleTv, and goBackWeb
     * pops it when stepping back.
     */
    private List<String> titles = null;
    private boolean isFirstLoad = true;
    private Map<String, Object> map;

    /**
     * Pending picker callbacks are kept here until onActivityResult delivers the chosen file. They
     * are cleared afterwards so that each callback is answered once.
     */
    private ValueCallback<Uri> uploadUriMsg;
    private ValueCallback<Uri[]> uploadUrisMsg;

    /**
     * Two request codes let onActivityResult tell which stored callback, the single-Uri one or the
     * Uri-array one, should get the result.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        titles = new ArrayList<String>();
        //接收title
        title = getIntent().getStringExtra("title");
        // Each branch sets origenUrl for one title. The news branch must create service before
        // newsFilter, which reads from it.
        if ("新闻资讯".equals(title)) {
            news = (News) getIntent().getSerializableExtra("news");
            service = new NewsService(this);
            newsFilter(news);
            origenUrl = news.getLink();
            isArticle = true;
            ivDetail.setText("收藏");
        }else if ("关于我们".equals(title))
        {
            origenUrl =  getIntent().getStringExtra("url");
        } else if ("扫一扫".equals(title)) {

            origenUrl = getIntent().getStringExtra("url");

        } else if ("考勤管理".equals(title)) {
            // The server URL is put in front and the version is added with "&", so the passed url
            // must already carry a query string. For example, "/a?id=1" becomes server +
            // "/a?id=1&appVersion=" + the version name.
            origenUrl = Utils.getServerUrl(this) +  getIntent().getStringExtra("url") + "&appVersion=" + Utils.getVersionName(this);
            ivDetail.setText("查询");
            ivDetail.setVisibility(View.GONE);
        } else if ("环境监测".equals(title)) {
            origenUrl = Utils.getServerUrl(this) +  getIntent().getStringExtra("url") + "&appVersion=" + Utils.getVersionName(this);
            ivDetail.setText("喷淋");
        } else if ("检查标准".equals(title)) {
            origenUrl = getIntent().getStringExtra("url");
            measurePoint = (MeasurePoint) getIntent().getSerializableExtra("measurePoint");
        }else if ("advertisement".equals(title)){
            origenUrl = getIntent().getStringExtra("url");
        }else {
            // Intents built in onClick carry no title extra, so they land here. Their URLs already
            // contain "?constructionId=…", which keeps the "&appVersion" suffix valid.
            origenUrl = Utils.getServerUrl(this) + getIntent().getStringExtra("url") + "&appVersion=" + Utils.getVersionName(this);
        }
        // These titles hide the title bar. The page is then left through backLayout, whose
        // visibility the clients update after each load.
        if ("高支模".equals(title) || "高支模监测".equals(title) || "高支模设置".equals(title)) {
            rlTitle.setVisibility(View.GONE);

        }
        if ("二级菜单".equals(title) || "出勤登记".equals(title)) {
            rlTitle.setVisibility(View.GONE);

        }
        titleTv.setText(title);
        // The opening title is the bottom of the stack, so goBackWeb can show it again after
        // popping later page titles.
        titles.add(title);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // Cached copies are used only while still valid, so server changes show on the next load.
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDomStorageEnabled(true);

        // Both clients are field initializers, so they already exist when onCreate installs them.
        // They must be set before loadUrl so that the first load is reported to them.
        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(webChromeClient);
        //加载需要显示的网页
        webview.loadUrl(origenUrl);

    }

    /**
     * Scans the saved articles for one whose id matches and stops at the first match, leaving the
     * button as "cancel". Each earlier non-match sets the "collect" state. With an empty list the
     * loop never runs: isCollected stays false and the button keeps its layout text.
     */
    private void newsFilter(News news) {
        articleList = service.selectAll();
        Iterator<News> iterator = articleList.iterator();
        while (iterator.hasNext()) {
            News articles = iterator.next();
            if (articles.getId().equals(news.getId())) {
                isCollected = true;
                articleCollect.setText("取消收藏");
                articleCollect.setBackgroundColor(getResources().getColor(R.color.color_F76C75));
                break;
            } else {
                isCollected = false;
                articleCollect.setText("收藏文章");
                articleCollect.setBackgroundColor(getResources().getColor(R.color.color_cbedff));
            }
        }
    }

    // 转义后可安全放入单引号包围的JS字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, a'b followed by a newline becomes a\'b\n.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // At 100 the bar is hidden and the per-title actions run. These repeat the ones in
            // onPageFinished, so whichever callback fires last sets the final state.
            if (newProgress == 100) {
                //网页加载完成
                progressbar.setVisibility(View.GONE);
                // The back layout is shown only when the WebView has no history, which makes it a
                // close button on the first page.
                if ("高支模".equals(title) || "高支模监测".equals(title) || "高支模设置".equals(title)) {
                    if (webview.canGoBack()) {
                        backLayout.setVisibility(View.GONE);
                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                    }
                }
                String version = Utils.getVersionName(WebViewActivity.this);
                if ("关于我们".equals(title)){
                    webview.loadUrl("javaScript:getVersion('"+version+"')");
                }
                if ("检查标准".equals(title)) {
                    // Requires measurePoint, which onCreate sets only for this title. The three
                    // values are joined with "$": for example, 3, "visual" and "flat" give
                    // "3$visual$flat".
                    String check = measurePoint.getAssessQty() + "$" + measurePoint.getInspectionMethod() + "$" + measurePoint.getQualityStandard();
                    webview.loadUrl("javaScript:setStandard('" + escapeJs(check) + "')");
                }
            } else {
                //加载中
                progressbar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each page title the WebView reports is pushed onto titles and shown at once. The
            // same page reporting twice pushes two entries.
            super.onReceivedTitle(view, title);
            titleTv.setText(title);
            titles.add(title);
        }

        // The openFileChooser variants store the single-Uri callback and share
        // FILECHOOSER_RESULTCODE, so onActivityResult answers them through uploadUriMsg.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadUriMsg = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadUriMsg = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Unlike the other variants, this one offers any file type, not only images.
            i.setType("*/*");
            WebViewActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadUriMsg = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            uploadUrisMsg = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult( Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);

            return true;
        }
    };

    //设置页面加载的情况
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //网页加载失败时不做处理
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto, geo and tel links are handed to a system activity. Returning false for all
            // other URLs lets the WebView load them itself.
            boolean ret = false;
            if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") ){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebViewActivity.this.startActivity(intent);
                ret = true;
            }
            return ret;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //保存当前加载的页面url
            super.onPageFinished(view, url);
            try {
                // The first finished page is the start URL, so currentUrl stays null and back
                // closes the screen. Each later page becomes the current URL.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    currentUrl = null;
                } else {
                    currentUrl = url;
                }
            } catch (Exception e) {
            }
            if ("高支模".equals(title) || "高支模监测".equals(title) || "高支模设置".equals(title)) {
                if (webview.canGoBack()) {
                    backLayout.setVisibility(View.GONE);
                } else {
                    backLayout.setVisibility(View.VISIBLE);
                }
            }
            String version = Utils.getVersionName(WebViewActivity.this);
            if ("关于我们".equals(title)){
                webview.loadUrl("javaScript:getVersion('"+version+"')");
            }
            if ("检查标准".equals(title)) {
                String check = measurePoint.getAssessQty() + "$" + measurePoint.getInspectionMethod() + "$" + measurePoint.getQualityStandard();
                webview.loadUrl("javaScript:setStandard('" + escapeJs(check) + "')");
			}
        }
    };

    /**
     * Dispatches the four bound clicks by view id. A view id without a case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_detail, R.id.article_collect, R.id.back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBackWeb();
                break;
            case R.id.article_collect:
                // Toggles the saved state in both the UI and the database, then hides the button.
                // It becomes visible again only through the iv_detail click for articles.
                if (isCollected) {
                    isCollected = false;
                    articleCollect.setText("收藏文章");
                    articleCollect.setBackgroundColor(getResources().getColor(R.color.color_cbedff));
                    articleCollect.setVisibility(View.GONE);
                   service.delNews(news);
                } else {
                    isCollected = true;
                    articleCollect.setText("取消收藏");
                    articleCollect.setBackgroundColor(getResources().getColor(R.color.color_F76C75));
                    articleCollect.setVisibility(View.GONE);
                    service.addNews(news);
                }

                break;
            // One title opens the spray page. Articles show the collect button. Every other title
            // opens the attendance query page.
            case R.id.iv_detail:
                if ("环境监测".equals(title)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // The page is built from the stored "uuid" and "constructionid" preferences
                    // and opened in a new WebViewActivity with no title.
                    String urlSpray = "/environment/toSpray/" + SPUtil.getString(this, "uuid") + "?constructionId=" + SPUtil.getString(this, "constructionid");
                    intent.putExtra("url", urlSpray);
                    startActivity(intent);
                } else {

                    if (isArticle) {
                        articleCollect.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        String urlSpray = "/attendance/toAttendanceQuery/" + SPUtil.getString(this, "uuid") + "?constructionId=" + SPUtil.getString(this, "constructionid");
                        intent.putExtra("url", urlSpray);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.back_layout:
                // Closes the screen only when the WebView has no history. Otherwise the click is
                // ignored.
                if (!webview.canGoBack()) {
                    finish();
                }
                break;
        }
    }

    private void goBackWeb(){
        // A null or empty currentUrl means only the start page has loaded, so the activity closes.
        // Otherwise it steps back while the current page differs from origenUrl. For example, with
        // titles [Start, Detail], "Detail" is popped, "Start" is shown and the WebView goes back.
        if (Utils.isEmpty(currentUrl)){
            finish();
        } else {
            if (!Utils.isEmpty(origenUrl) && !origenUrl.equals(currentUrl)) {
                titles.remove(titles.size() - 1);
                titleTv.setText(titles.get(titles.size() - 1));
                webview.goBack();
            } else if (!Utils.isEmpty(origenUrl) && origenUrl.equals(currentUrl)) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result stays null when the picker is cancelled or returns no data. The legacy callback
        // then receives null, and the array callback receives an empty array.
        Uri result = null;
        if (data != null && resultCode == RESULT_OK) {
            result = data.getData();
        }
        switch(requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (uploadUriMsg != null) {
                    uploadUriMsg.onReceiveValue(result);
                    uploadUriMsg = null;
                }
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (uploadUrisMsg != null) {
                    if (result != null) {
                        uploadUrisMsg.onReceiveValue(new Uri[]{result});
                    }else {
                        uploadUrisMsg.onReceiveValue(new Uri[]{});
                    }
                    uploadUrisMsg = null;
                }

                break;

            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void clearCach(){
        webview.clearCache(true);
        this.deleteDatabase("WebView.db");
        this.deleteDatabase("WebViewCache.db");
        webview.clearHistory();
        webview.clearFormData();
        getCacheDir().delete();
    }

    private class JsInterface{

        @JavascriptInterface
        public void setVersion(){
            String map  = Utils.getVersionName(WebViewActivity.this);
            webview.loadUrl("javaScript:getVersion('"+map+"')");
        }
    }
}
