/*
 * Builds the list of trades locally, one WorkType per name in Constants.professionString, with
 * that name's workTypeHashMap code as its id. It shows them in a RecyclerView under the title from
 * the "title" extra. A row click returns the chosen item and closes the screen; the back button
 * closes it with no result set.
 */
package com.teldero.zhihuichengjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.adapter.WorkTypeAdapter;
import com.teldero.zhihuichengjian.bean.WorkType;
import com.teldero.zhihuichengjian.treeview.RecyclerAdapter;
import com.teldero.zhihuichengjian.utils.Constants;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.List;

/**
 * 岗位工种: picks one trade of Constants.professionString (id = its workTypeHashMap code) and returns
 * it as "workType" with result code 0.
 */
public class WorktypeListActivity extends BaseActivity {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worktype_list);
        ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        JsonArray array = new JsonArray();
        for (String name : Constants.professionString) {
            JsonObject object = new JsonObject();
            // A name with no code in the map gets the id text "null", which is what String.valueOf
            // gives for a null value.
            object.addProperty("id", String.valueOf(Constants.workTypeHashMap.get(name)));
            object.addProperty("name", name);
            array.add(object);
        }
        List<WorkType> workTypes = new Gson().fromJson(array, new TypeToken<List<WorkType>>() {
        }.getType());
        WorkTypeAdapter adapter = new WorkTypeAdapter(this, workTypes);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<WorkType>() {
            @Override
            public void onItemClick(View v, WorkType item, int position) {
                Intent intent = new Intent();
                intent.putExtra("workType", item);
                // 0 is the same value as RESULT_CANCELED, the code a back press also gives. A
                // caller therefore tells a pick apart by the "workType" extra in the returned
                // data, which is null after a back press.
                setResult(0, intent);
                finish();
            }
        });
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
