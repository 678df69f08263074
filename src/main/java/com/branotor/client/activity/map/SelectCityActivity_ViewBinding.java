/*
 * Binds SelectCityActivity's search panel, search field, two lists and letter side bar to its
 * fields, using ButterKnife helpers. It also routes taps on three controls to cancel, showInput
 * and hideCitySearchLayout. Views that only carry a click are kept in fields here so that unbind
 * can detach their listeners. unbind may run once; it nulls the activity's bound fields and
 * removes those listeners.
 */
package com.branotor.client.activity.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;
import com.branotor.client.View.azlist.AZSideBarView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SelectCityActivity target;

  private View view2131296464;

  private View view2131296956;

  private View view2131296871;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.ll_cityname_search = Utils.findRequiredViewAsType(source, R.id.ll_cityname_search, "field 'll_cityname_search'", LinearLayout.class);
    target.et_cityNameSearch = Utils.findRequiredViewAsType(source, R.id.et_cityNameSearch, "field 'et_cityNameSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    // The bar_list id fills the mBarList field, so renaming either one means changing this line.
    target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", AZSideBarView.class);
    // iv_cancel has no field on the activity; it is looked up only to attach the click that calls
    // cancel.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    view2131296464 = view;
    // Debouncing keeps a fast double tap from normally calling cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showCityInput, "method 'showInput'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_citySearchLayout, "method 'hideCitySearchLayout'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideCitySearchLayout();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // Throws on a second unbind rather than running into null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cityname_search = null;
    target.et_cityNameSearch = null;
    target.mRecyclerView = null;
    target.rv_search = null;
    target.mBarList = null;

    // Detaching each listener releases the anonymous class's hold on the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
