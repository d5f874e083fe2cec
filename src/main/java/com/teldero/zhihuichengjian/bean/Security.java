package com.teldero.zhihuichengjian.bean;

/**
 * 安全记录: the server sends the same fields as for a quality record.
 */
public class Security extends Quality {
}
