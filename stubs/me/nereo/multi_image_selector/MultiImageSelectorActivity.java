// Stand-in for multi-image-selector's MultiImageSelectorActivity: lists the pictures in DCIM and Pictures
// (with subfolders) by file name. Multi mode: a tap toggles one (up to the count) and "完成" answers;
// single mode: a tap answers. The answer is RESULT_OK with the paths under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds pictures by file extension under DCIM and Pictures and shows a plain list of names,
 * whereas the library's activity reads images through MediaStore and shows a grid with folders and
 * a camera tile.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * Private in this stub, unlike the library, where EXTRA_RESULT is a public constant.
     */
    private static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<String> selected;
    private int count;
    private ListView listView;
    private Button doneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        final boolean multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        selected = origin != null ? new ArrayList<>(origin) : new ArrayList<String>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(pictures);
        List<String> names = new ArrayList<>();
        for (String path : pictures) {
            names.add(new File(path).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        if (multi) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int i = 0; i < pictures.size(); i++) {
                listView.setItemChecked(i, selected.contains(pictures.get(i)));
            }
            doneBtn = new Button(this);
            doneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer();
                }
            });
            root.addView(doneBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            updateDoneBtn();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = pictures.get(position);
                if (!multi) {
                    selected.clear();
                    selected.add(path);
                    answer();
                    return;
                }
                if (!selected.remove(path)) {
                    if (selected.size() < count) {
                        selected.add(path);
                    } else {
                        Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + count + "张图片",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                listView.setItemChecked(position, selected.contains(path));
                updateDoneBtn();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                pictures.add(file.getAbsolutePath());
            }
        }
    }

    private void updateDoneBtn() {
        doneBtn.setText("完成(" + selected.size() + "/" + count + ")");
        doneBtn.setEnabled(!selected.isEmpty());
    }

    private void answer() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
