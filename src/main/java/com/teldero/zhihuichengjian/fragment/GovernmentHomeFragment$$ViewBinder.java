/*
 * Connects the fragment's annotated fields and its click handler to the inflated layout, and
 * clears those fields again on unbind. bind looks up each id under source through the Finder,
 * casts the view to the field's type and stores it on target. Views whose ids are marked for the
 * click method also get a listener that forwards to target.onClick, so one handler serves ten
 * views and tells them apart by view id. unbind nulls each field that bind set, while the click
 * listeners stay attached to their views.
 */
package com.teldero.zhihuichengjian.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldero.zhihuichengjian.R;

public class GovernmentHomeFragment$$ViewBinder<T extends com.teldero.zhihuichengjian.fragment.GovernmentHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every view listed here has to exist in the layout passed in.
    view = finder.findRequiredView(source, R.id.home_vp, "field 'homeVp'");
    // castView casts to the declared field type, here ViewPager, and reports the field name in its
    // error if the view has a different type.
    target.homeVp = finder.castView(view, R.id.home_vp, "field 'homeVp'");
    view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    view = finder.findRequiredView(source, R.id.home_list, "field 'homeList' and method 'onClick'");
    target.homeList = finder.castView(view, R.id.home_list, "field 'homeList'");
    // The listener is attached after the field is set; DebouncingOnClickListener drops clicks that
    // arrive in quick succession and otherwise passes the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
    target.homeSearch = finder.castView(view, R.id.home_search, "field 'homeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_address, "field 'homeAddress'");
    target.homeAddress = finder.castView(view, R.id.home_address, "field 'homeAddress'");
    view = finder.findRequiredView(source, R.id.building_construction, "field 'buildingConstruction'");
    target.buildingConstruction = finder.castView(view, R.id.building_construction, "field 'buildingConstruction'");
    view = finder.findRequiredView(source, R.id.access_platform, "field 'accessPlatform'");
    target.accessPlatform = finder.castView(view, R.id.access_platform, "field 'accessPlatform'");
    view = finder.findRequiredView(source, R.id.supervise_department, "field 'superviseDepartment' and method 'onClick'");
    target.superviseDepartment = finder.castView(view, R.id.supervise_department, "field 'superviseDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.project_department, "field 'projectDepartment' and method 'onClick'");
    target.projectDepartment = finder.castView(view, R.id.project_department, "field 'projectDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    // slider is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.slider = view;
    view = finder.findRequiredView(source, R.id.department_vp, "field 'departmentVp'");
    target.departmentVp = finder.castView(view, R.id.department_vp, "field 'departmentVp'");
    view = finder.findRequiredView(source, R.id.project_quality, "field 'projectQuality'");
    target.projectQuality = finder.castView(view, R.id.project_quality, "field 'projectQuality'");
    view = finder.findRequiredView(source, R.id.project_secury, "field 'projectSecury'");
    target.projectSecury = finder.castView(view, R.id.project_secury, "field 'projectSecury'");
    view = finder.findRequiredView(source, R.id.person_number, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person_number, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.equipment_number, "field 'equipmentNumber'");
    target.equipmentNumber = finder.castView(view, R.id.equipment_number, "field 'equipmentNumber'");
    // left_ll and the ids after it are bound for clicks alone; they have no field on target, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quality_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.secury_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.equipment_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree; any read of these
    // fields after unbind and before the next bind sees null.
    target.homeVp = null;
    target.pointContainer = null;
    target.homeList = null;
    target.homeSearch = null;
    target.homeAddress = null;
    target.buildingConstruction = null;
    target.accessPlatform = null;
    target.superviseDepartment = null;
    target.projectDepartment = null;
    target.slider = null;
    target.departmentVp = null;
    target.projectQuality = null;
    target.projectSecury = null;
    target.personNumber = null;
    target.equipmentNumber = null;
  }
}
