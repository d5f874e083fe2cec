/*
 * Connects the form fragment's view fields and click handlers to the inflated layout. bind looks
 * up each id in the source view, casts it to the field's declared type and stores it on the
 * target. It also gives three views a debounced click listener that forwards to target.onClick:
 * the date text, the scan row and the list row. unbind nulls every stored field so the fragment
 * stops holding the old layout once its view is destroyed.
 */
package com.teldero.zhihuichengjian.ui.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class DeviceDisassembleFragment$$ViewBinder<T extends DeviceDisassembleFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view that onCreateView passes to ButterKnife.bind. Each field is looked
     * up and then cast before the next one, so the first id missing from the layout stops binding
     * with an error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent. The quoted
        // description is the text used in that error, which names the field that could not be
        // bound.
        view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
        target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
        view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv'");
        target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
        view = finder.findRequiredView(source, R.id.name_etv, "field 'nameEtv'");
        target.nameEtv = finder.castView(view, R.id.name_etv, "field 'nameEtv'");
        view = finder.findRequiredView(source, R.id.number_etv, "field 'numberEtv'");
        target.numberEtv = finder.castView(view, R.id.number_etv, "field 'numberEtv'");
        view = finder.findRequiredView(source, R.id.position_rl, "field 'positionRl'");
        target.positionRl = finder.castView(view, R.id.position_rl, "field 'positionRl'");
        view = finder.findRequiredView(source, R.id.model_etv, "field 'modelEtv'");
        target.modelEtv = finder.castView(view, R.id.model_etv, "field 'modelEtv'");
        view = finder.findRequiredView(source, R.id.profession_rl, "field 'professionRl'");
        target.professionRl = finder.castView(view, R.id.profession_rl, "field 'professionRl'");
        view = finder.findRequiredView(source, R.id.manufactor_etv, "field 'manufactorEtv'");
        target.manufactorEtv = finder.castView(view, R.id.manufactor_etv, "field 'manufactorEtv'");
        view = finder.findRequiredView(source, R.id.date_label, "field 'dateLabel'");
        target.dateLabel = finder.castView(view, R.id.date_label, "field 'dateLabel'");
        // date_tv is both a stored field and a click target, so its description names the field
        // and the method together.
        view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'onClick'");
        target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled. A double tap therefore opens one date dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
        target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
        view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
        target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
        view = finder.findRequiredView(source, R.id.remarks_etv, "field 'remarksEtv'");
        target.remarksEtv = finder.castView(view, R.id.remarks_etv, "field 'remarksEtv'");
        // scan_rl and list_rl only get listeners and are never stored, so unbind has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.scan_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.list_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called through ButterKnife.unbind in onDestroyView. It clears the same thirteen fields that
     * bind set; the listeners stay on views that are discarded with the layout.
     */
    @Override public void unbind(T target) {
        target.selectLl = null;
        target.scanIv = null;
        target.nameEtv = null;
        target.numberEtv = null;
        target.positionRl = null;
        target.modelEtv = null;
        target.professionRl = null;
        target.manufactorEtv = null;
        target.dateLabel = null;
        target.dateTv = null;
        target.noPicTv = null;
        target.addPicRv = null;
        target.remarksEtv = null;
    }
}
