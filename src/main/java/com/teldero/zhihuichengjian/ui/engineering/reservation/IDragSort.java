/*
 * Contract for moving a Task within a drag-sortable list by index.
 */
package com.teldero.zhihuichengjian.ui.engineering.reservation;

import com.teldero.zhihuichengjian.bean.Task;

public interface IDragSort {
    public void insert(Task item, int to);

    public void remove(int from);
}
