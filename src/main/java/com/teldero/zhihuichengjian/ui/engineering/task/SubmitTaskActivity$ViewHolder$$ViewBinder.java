/*
 * Binds the twenty-five header-row views of SubmitTaskActivity.ViewHolder, the block inflated
 * above the task list. bind resolves each id inside the given source view and stores the cast
 * result on the holder. Unlike the activity binder, it attaches no listeners: the activity itself
 * registers the info row's click in initView. unbind sets each of the same fields back to null.
 * Every lookup is required, so the header layout must contain all of these ids with matching view
 * types.
 */
package com.teldero.zhihuichengjian.ui.engineering.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.widget.font.HXEditTextView;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

public class SubmitTaskActivity$ViewHolder$$ViewBinder<T extends SubmitTaskActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The info row toggles the collapsible info block below it when the activity's onClick
        // receives its id.
        view = finder.findRequiredView(source, R.id.info_rl, "field 'infoRl'");
        target.infoRl = finder.<RelativeLayout>castView(view, R.id.info_rl, "field 'infoRl'");
        view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
        target.infoTv = finder.<HXTextView>castView(view, R.id.info_tv, "field 'infoTv'");
        // infoLl is the block shown or hidden by that toggle; the activity checks its isShown
        // state to pick the direction.
        view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
        target.infoLl = finder.<LinearLayout>castView(view, R.id.info_ll, "field 'infoLl'");
        view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
        target.stateTv = finder.<HXTextView>castView(view, R.id.state_tv, "field 'stateTv'");
        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
        target.orderNoTv = finder.<HXTextView>castView(view, R.id.order_no_tv, "field 'orderNoTv'");
        view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
        target.structureTv = finder.<HXTextView>castView(view, R.id.structure_tv, "field 'structureTv'");
        // structureRl serves as a container: the activity clears it and inserts a freshly built
        // structure tree view whenever the structure request succeeds.
        view = finder.findRequiredView(source, R.id.structure_rl, "field 'structureRl'");
        target.structureRl = finder.<RelativeLayout>castView(view, R.id.structure_rl, "field 'structureRl'");
        view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
        target.unitTv = finder.<HXTextView>castView(view, R.id.unit_tv, "field 'unitTv'");
        view = finder.findRequiredView(source, R.id.quantity_tv, "field 'quantityTv'");
        target.quantityTv = finder.<HXTextView>castView(view, R.id.quantity_tv, "field 'quantityTv'");
        view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
        target.companyTv = finder.<HXTextView>castView(view, R.id.company_tv, "field 'companyTv'");
        // The team row is made visible by the activity only when the task carries a team name.
        view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
        target.teamRl = finder.<RelativeLayout>castView(view, R.id.team_rl, "field 'teamRl'");
        view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
        target.teamTv = finder.<HXTextView>castView(view, R.id.team_tv, "field 'teamTv'");
        view = finder.findRequiredView(source, R.id.processing_people_tv, "field 'processingPeopleTv'");
        target.processingPeopleTv = finder.<HXTextView>castView(view, R.id.processing_people_tv, "field 'processingPeopleTv'");
        view = finder.findRequiredView(source, R.id.processing_people_moblie, "field 'processingPeopleMoblie'");
        target.processingPeopleMoblie = finder.<HXTextView>castView(view, R.id.processing_people_moblie, "field 'processingPeopleMoblie'");
        view = finder.findRequiredView(source, R.id.examiner_tv, "field 'examinerTv'");
        target.examinerTv = finder.<HXTextView>castView(view, R.id.examiner_tv, "field 'examinerTv'");
        view = finder.findRequiredView(source, R.id.task_description_tv, "field 'taskDescriptionTv'");
        target.taskDescriptionTv = finder.<HXTextView>castView(view, R.id.task_description_tv, "field 'taskDescriptionTv'");
        view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
        target.noPicTv = finder.<HXTextView>castView(view, R.id.no_pic_tv, "field 'noPicTv'");
        // The picture strip gets a horizontal layout manager and the add-picture adapter from the
        // activity; the sentinel entry at its end opens the image selector.
        view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
        target.addPicRv = finder.<RecyclerView>castView(view, R.id.add_pic_rv, "field 'addPicRv'");
        // The text typed here is sent as the remark field when the task is submitted.
        view = finder.findRequiredView(source, R.id.remarks_etv, "field 'remarksEtv'");
        target.remarksEtv = finder.<HXEditTextView>castView(view, R.id.remarks_etv, "field 'remarksEtv'");
        view = finder.findRequiredView(source, R.id.result_title, "field 'resultTitle'");
        target.resultTitle = finder.<HXTextView>castView(view, R.id.result_title, "field 'resultTitle'");
        // The activity compares the group's checked id with R.id.pass to choose between the two
        // outcome status codes, so this button's id carries meaning beyond display.
        view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
        target.pass = finder.<RadioButton>castView(view, R.id.pass, "field 'pass'");
        view = finder.findRequiredView(source, R.id.notpass, "field 'notpass'");
        target.notpass = finder.<RadioButton>castView(view, R.id.notpass, "field 'notpass'");
        // A checked id of -1 from this group stops a status-3 submission with a prompt to choose a
        // result.
        view = finder.findRequiredView(source, R.id.result_rg, "field 'resultRg'");
        target.resultRg = finder.<RadioGroup>castView(view, R.id.result_rg, "field 'resultRg'");
        // resultLl and the result title are hidden for a processor in status 1, 2 or 4, leaving
        // only the edit area.
        view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
        target.resultLl = finder.<LinearLayout>castView(view, R.id.result_ll, "field 'resultLl'");
        // editLl is hidden for any user who is neither the processor nor, in status 3, the
        // inspector, and always in status 5.
        view = finder.findRequiredView(source, R.id.edit_ll, "field 'editLl'");
        target.editLl = finder.<LinearLayout>castView(view, R.id.edit_ll, "field 'editLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears all twenty-five fields in the same order bind set them.
        target.infoRl = null;
        target.infoTv = null;
        target.infoLl = null;
        target.stateTv = null;
        target.orderNoTv = null;
        target.structureTv = null;
        target.structureRl = null;
        target.unitTv = null;
        target.quantityTv = null;
        target.companyTv = null;
        target.teamRl = null;
        target.teamTv = null;
        target.processingPeopleTv = null;
        target.processingPeopleMoblie = null;
        target.examinerTv = null;
        target.taskDescriptionTv = null;
        target.noPicTv = null;
        target.addPicRv = null;
        target.remarksEtv = null;
        target.resultTitle = null;
        target.pass = null;
        target.notpass = null;
        target.resultRg = null;
        target.resultLl = null;
        target.editLl = null;
    }
}
