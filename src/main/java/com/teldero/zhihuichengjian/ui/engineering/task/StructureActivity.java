/*
 * Shows one level of a tree of structures in a list and lets the user pick a leaf to hand to
 * another screen. With no "structure" extra, the top level is fetched from the server using the
 * stored construction id and user uuid; with one, that node's children are listed. Tapping a node
 * that has children opens another instance of this activity for it, so the user walks down the
 * tree one screen per level, while tapping a leaf marks it selected in the adapter. Save sends the
 * adapter's selection, under the "struct" extra, to the screen chosen by the static FROM.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.StructureTreeAdapter;
import com.teldero.zhihuichengjian.bean.Structure;
import com.teldero.zhihuichengjian.bean.StructureListRes;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.ui.engineering.reservation.AddReservationActivity;
import com.teldero.zhihuichengjian.ui.quality.MeasureActivity;
import com.teldero.zhihuichengjian.ui.quality.QualityTestActivity;
import com.teldero.zhihuichengjian.ui.security.DailySecurityTestActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityAccidentActivity;
import com.teldero.zhihuichengjian.ui.security.SecurityTestActivity;
import com.teldero.zhihuichengjian.utils.SPUtil;
import com.teldero.zhihuichengjian.utils.Utils;
import com.teldero.zhihuichengjian.widget.font.HXTextView;
import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StructureActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.iv_back)
    HXTextView ivBack;
    @Bind(R.id.save_tv)
    HXTextView saveTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.structure_lv)
    ListView structureLv;
    // Selects which screen receives the chosen structure on save
    public static int FROM = 1;
    /**
     * Null until a list is shown, either from the passed node in onCreate or from a successful
     * fetch. Save and item taps both read it.
     */
    private StructureTreeAdapter structureTreeAdapter;
    /**
     * The node passed in by the parent level. It is null on the top-level screen, and that null is
     * what starts the fetch.
     */
    private Structure structure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure);
        ButterKnife.bind(this);
        // The key must match the one onItemClick uses when it opens a child level.
        structure = (Structure) getIntent().getSerializableExtra("structure");
        if (structure == null) {
            getStructureInfo(getResources().getString(R.string.loading));
        } else {
            // Lists the children of the passed node, not the node itself.
            structureTreeAdapter = new StructureTreeAdapter(structure.getData(), this);
            structureLv.setAdapter(structureTreeAdapter);
            structureLv.setOnItemClickListener(this);

            if (structure.getData().get(0).getData() != null && structure.getData().get(0).getData().size() == 0) {

            }
        }
    }

    @OnClick({R.id.iv_back, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closing returns to the previous level, or to the caller when this is the
                // top-level screen.
                finish();
                break;
            case R.id.save_tv:
                // Before the list has loaded there is no adapter, so save does nothing. The
                // selection is read from the adapter, which setSelect updated on the last leaf
                // tap.
                if (structureTreeAdapter != null) {
                    // FROM is static, so every instance shares one value and it stays until
                    // something assigns it. The default 1 opens TaskCreateActivity, and values
                    // outside 1 to 7 make save do nothing. Each case passes the same extra, so
                    // every target screen reads it under one key.
                    switch (FROM) {
                        case 1:
                            Intent intent = new Intent(this, TaskCreateActivity.class);
                            intent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(intent);
                            break;
                        case 2:
                            Intent reservationIntent = new Intent(this, AddReservationActivity.class);
                            reservationIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(reservationIntent);
                            break;
                        case 3:
                            Intent qualityTestIntent = new Intent(this, QualityTestActivity.class);
                            qualityTestIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(qualityTestIntent);
                            break;
                        case 4:
                            Intent securityAccidentIntent = new Intent(this, SecurityAccidentActivity.class);
                            securityAccidentIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(securityAccidentIntent);
                            break;
                        case 5:
                            Intent securityCheckIntent = new Intent(this, SecurityTestActivity.class);
                            securityCheckIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(securityCheckIntent);
                            break;
                        case 6:
                            Intent dailyCheckIntent = new Intent(this, DailySecurityTestActivity.class);
                            dailyCheckIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(dailyCheckIntent);
                            break;
                        case 7:
                            Intent measureIntent = new Intent(this, MeasureActivity.class);
                            measureIntent.putExtra("struct", structureTreeAdapter.getSelect());
                            startActivity(measureIntent);
                            break;
                    }
                }
                break;
        }
    }

    private void getStructureInfo(String waitAlert) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"constructionId": stored value}. The user's uuid goes into the path
            // instead, after the final slash.
            jsonObject.put("constructionId", SPUtil.getString(this, "constructionid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-type", "application/json");
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run.
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Utils.requestData(waitAlert, StructureActivity.this, "/taskDistribution/queryScheduledPlanList/" + SPUtil.getString(StructureActivity.this, "uuid"), params, new Utils.ListenerJson() {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves the screen unchanged. A parsed response whose value
                // list is null or empty shows the empty view over the list instead.
                if (!Utils.isEmpty(result)) {
                    Gson gson = new Gson();
                    StructureListRes structureListRes = gson.fromJson(result, StructureListRes.class);
                    if (structureListRes.getValue() != null && structureListRes.getValue().size() > 0) {
                        // The fetched list is the top level, so it is shown as it is, unlike
                        // onCreate's else branch, which shows getData of the passed node.
                        structureTreeAdapter = new StructureTreeAdapter(structureListRes.getValue(), StructureActivity.this);
                        structureLv.setAdapter(structureTreeAdapter);
                        structureLv.setOnItemClickListener(StructureActivity.this);
                    } else {
                        showEmptyView(structureLv);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A node whose data list is empty is a leaf. For example, if the node at position 2 has no
        // children, setSelect(2) marks it; if it has three, a new screen lists those three and
        // this one stays beneath it on the back stack.
        Structure s = (Structure) structureTreeAdapter.getItem(position);
        if (s.getData().size() == 0) {
            structureTreeAdapter.setSelect(position);
        } else {
            Intent intent = new Intent(this, StructureActivity.class);
            intent.putExtra("structure", s);
            startActivity(intent);
        }
    }
}
