/*
 * Connects the accident-report screen's layout views to the activity's fields and sends taps on
 * five of them to the activity's onClick. bind looks each view up by ID, casts it to the field's
 * type and stores it on the target. unbind later clears the same fields. The activity's fields
 * have no access modifier, so this class must stay in the same package to assign them.
 */
package com.teldero.zhihuichengjian.ui.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, because every
 * assignment goes through T's inherited fields.
 */
public class SecurityAccidentActivity$$ViewBinder<T extends com.teldero.zhihuichengjian.ui.security.SecurityAccidentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("ConstantConditions")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup replaces the value in view.
        View view;
        // castView converts the found View to the declared field type, here HXTextView. It reuses
        // the description if the view has a different class.
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        // The description names the onClick method as well as the field, because this view is also
        // wired to the activity's click handler below.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores further clicks until a runnable posted on the first
        // click has run, so a fast double tap calls onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Every wired view goes to the same target.onClick, which tells them apart
                        // by view ID. A view added here needs a matching case there.
                        target.onClick(p0);
                    }
                });
        // The save control also forwards to onClick, where its ID starts image preparation and
        // then the upload.
        view = finder.findRequiredView(source, R.id.save_test, "field 'saveTest' and method 'onClick'");
        target.saveTest = finder.castView(view, R.id.save_test, "field 'saveTest'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The title row is only bound, not wired, so taps on it do nothing through this binder.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
        target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
        // The date row is bound and clickable. The activity opens a date picker from it and
        // disables it when it shows an existing report.
        view = finder.findRequiredView(source, R.id.check_date_rl, "field 'checkDateRl' and method 'onClick'");
        target.checkDateRl = finder.castView(view, R.id.check_date_rl, "field 'checkDateRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The structure text view is itself the click target, not a surrounding row.
        view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv' and method 'onClick'");
        target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.company_rl, "field 'companyRl'");
        target.companyRl = finder.castView(view, R.id.company_rl, "field 'companyRl'");
        view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
        target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
        view = finder.findRequiredView(source, R.id.team_tv, "field 'teamTv'");
        target.teamTv = finder.castView(view, R.id.team_tv, "field 'teamTv'");
        view = finder.findRequiredView(source, R.id.team_rl, "field 'teamRl'");
        target.teamRl = finder.castView(view, R.id.team_rl, "field 'teamRl'");
        // The contacts text view is wired so that tapping it opens the responsible-person picker
        // in the activity.
        view = finder.findRequiredView(source, R.id.contacts_tv, "field 'contactsTv' and method 'onClick'");
        target.contactsTv = finder.castView(view, R.id.contacts_tv, "field 'contactsTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Rows such as this phone row are bound only so the activity can show or hide them; they
        // get no listener.
        view = finder.findRequiredView(source, R.id.tel_rl, "field 'telRl'");
        target.telRl = finder.castView(view, R.id.tel_rl, "field 'telRl'");
        view = finder.findRequiredView(source, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
        target.contactsMoblieTv = finder.castView(view, R.id.contacts_moblie_tv, "field 'contactsMoblieTv'");
        view = finder.findRequiredView(source, R.id.test_project_etv, "field 'testProjectEtv'");
        target.testProjectEtv = finder.castView(view, R.id.test_project_etv, "field 'testProjectEtv'");
        view = finder.findRequiredView(source, R.id.test_result_etv, "field 'testResultEtv'");
        target.testResultEtv = finder.castView(view, R.id.test_result_etv, "field 'testResultEtv'");
        view = finder.findRequiredView(source, R.id.injured_title, "field 'injuredTitle'");
        target.injuredTitle = finder.castView(view, R.id.injured_title, "field 'injuredTitle'");
        view = finder.findRequiredView(source, R.id.no_injured_tv, "field 'noInjuredTv'");
        target.noInjuredTv = finder.castView(view, R.id.no_injured_tv, "field 'noInjuredTv'");
        // The three RecyclerViews bound here and below get their layout managers and adapters
        // later, from the activity's initView, not from this binder.
        view = finder.findRequiredView(source, R.id.injured_person_rv, "field 'injuredPersonRv'");
        target.injuredPersonRv = finder.castView(view, R.id.injured_person_rv, "field 'injuredPersonRv'");
        view = finder.findRequiredView(source, R.id.death_title, "field 'deathTitle'");
        target.deathTitle = finder.castView(view, R.id.death_title, "field 'deathTitle'");
        view = finder.findRequiredView(source, R.id.no_death_tv, "field 'noDeathTv'");
        target.noDeathTv = finder.castView(view, R.id.no_death_tv, "field 'noDeathTv'");
        view = finder.findRequiredView(source, R.id.death_personnel_rv, "field 'deathPersonnelRv'");
        target.deathPersonnelRv = finder.castView(view, R.id.death_personnel_rv, "field 'deathPersonnelRv'");
        view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'noPicTv'");
        target.noPicTv = finder.castView(view, R.id.no_pic_tv, "field 'noPicTv'");
        view = finder.findRequiredView(source, R.id.add_pic_rv, "field 'addPicRv'");
        target.addPicRv = finder.castView(view, R.id.add_pic_rv, "field 'addPicRv'");
        view = finder.findRequiredView(source, R.id.commonly, "field 'commonly'");
        target.commonly = finder.castView(view, R.id.commonly, "field 'commonly'");
        view = finder.findRequiredView(source, R.id.serious, "field 'serious'");
        target.serious = finder.castView(view, R.id.serious, "field 'serious'");
        view = finder.findRequiredView(source, R.id.major, "field 'major'");
        target.major = finder.castView(view, R.id.major, "field 'major'");
        view = finder.findRequiredView(source, R.id.bigness, "field 'bigness'");
        target.bigness = finder.castView(view, R.id.bigness, "field 'bigness'");
        // The RadioGroup and its four RadioButtons are bound separately. The activity maps the
        // buttons' IDs to levels 1 to 4 and reads the checked ID from the group.
        view = finder.findRequiredView(source, R.id.accident_result_rg, "field 'accidentResultRg'");
        target.accidentResultRg = finder.castView(view, R.id.accident_result_rg, "field 'accidentResultRg'");
        view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
        target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
        view = finder.findRequiredView(source, R.id.accident_ll, "field 'accidentLl'");
        target.accidentLl = finder.castView(view, R.id.accident_ll, "field 'accidentLl'");
        // mainSv is needed outside layout work as the anchor view for the team selection popup.
        view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
        target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
    }

    /**
     * Clears all 32 fields set in bind, so the activity no longer holds references to the views.
     * Listeners attached to the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvTitleName = null;
        target.ivBack = null;
        target.saveTest = null;
        target.rlTitle = null;
        target.dateTv = null;
        target.checkDateRl = null;
        target.structureTv = null;
        target.companyRl = null;
        target.companyTv = null;
        target.teamTv = null;
        target.teamRl = null;
        target.contactsTv = null;
        target.telRl = null;
        target.contactsMoblieTv = null;
        target.testProjectEtv = null;
        target.testResultEtv = null;
        target.injuredTitle = null;
        target.noInjuredTv = null;
        target.injuredPersonRv = null;
        target.deathTitle = null;
        target.noDeathTv = null;
        target.deathPersonnelRv = null;
        target.noPicTv = null;
        target.addPicRv = null;
        target.commonly = null;
        target.serious = null;
        target.major = null;
        target.bigness = null;
        target.accidentResultRg = null;
        target.resultTv = null;
        target.accidentLl = null;
        target.mainSv = null;
    }
}
