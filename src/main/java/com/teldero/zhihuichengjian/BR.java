/*
 * Declares one public integer constant, _all, with value zero.
 */
package com.teldero.zhihuichengjian;

public class BR {
  public static final int _all = 0;
}
