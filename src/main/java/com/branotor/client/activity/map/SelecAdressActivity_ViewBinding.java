/*
 * Connects the views of the address-picking layout to the fields of a SelecAdressActivity and
 * routes taps on four of them to its methods, using ButterKnife helpers. The constructor looks up
 * each required view under the given root and stores it on the activity. For each clickable view
 * it also keeps the view in a field here, so that unbind can later detach the listener. unbind may
 * run only once; it nulls the activity's bound fields and removes those listeners.
 */
package com.branotor.client.activity.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;

public class SelecAdressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SelecAdressActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners attached below; this one
   * holds the tv_cityName view.
   */
  private View view2131296820;

  private View view2131296394;

  private View view2131296857;

  private View view2131296484;

  /**
   * Uses the window's decor view as the search root, so every id must be found somewhere in the
   * activity's window.
   */
  public SelecAdressActivity_ViewBinding(SelecAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelecAdressActivity_ViewBinding(final SelecAdressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.iv_startLoc = Utils.findRequiredViewAsType(source, R.id.iv_startLoc, "field 'iv_startLoc'", ImageView.class);
    // tv_cityName is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName' and method 'selectCity'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    view2131296820 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession after one it has just
    // passed on, so a double tap normally calls selectCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCity();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_adress, "field 'et_adress' and method 'getFoucus'");
    target.et_adress = Utils.castView(view, R.id.et_adress, "field 'et_adress'", EditText.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getFoucus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'back'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    // iv_nowLoc has no field on the activity; it is looked up only so that its taps reach
    // locationNow.
    view = Utils.findRequiredView(source, R.id.iv_nowLoc, "method 'locationNow'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.locationNow();
      }
    });
  }

  @Override
  public void unbind() {
    SelecAdressActivity target = this.target;
    // A second unbind fails here instead of running into the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds a reference to the activity.
    this.target = null;

    target.mapView = null;
    target.iv_startLoc = null;
    target.tv_cityName = null;
    target.recyclerView = null;
    target.et_adress = null;
    target.tv_finish = null;
    target.mRecyclerView2 = null;

    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
