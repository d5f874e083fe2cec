/*
 * Shows document directory entries with exactly DocumentAdapter's rows, adding only a constructor
 * that passes both arguments through.
 */
package com.teldero.zhihuichengjian.adapter;

import android.content.Context;

import com.teldero.zhihuichengjian.bean.Document;

import java.util.List;

/**
 * 文档目录列表: the same rows as DocumentAdapter.
 */
public class DocumentListAdapter extends DocumentAdapter {

    public DocumentListAdapter(Context context, List<Document> datas) {
        super(context, datas);
    }
}
