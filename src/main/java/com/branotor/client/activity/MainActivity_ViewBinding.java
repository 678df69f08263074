/*
 * Finds each view that MainActivity needs by its id in a source view tree, stores it in the
 * activity's fields and attaches listeners that call the activity's click methods. The constructor
 * does all the binding at once, and unbind undoes it: it clears the activity's view fields and
 * removes every listener it set. A view that is only clicked, with no field of its own, is still
 * kept here so that unbind can reach it. The activity's content view must be set before the
 * binding is built, and unbind may run only once.
 */
package com.branotor.client.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.branotor.client.R;
import com.branotor.client.View.NestScrollParentLayout;

/**
 * Binds MainActivity's map, drawer and order-form views and forwards its 25 clicks. Written by
 * hand in the generated style: MainActivity is the only annotated class without a committed
 * binding.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that to refuse a second call.
   */
  private MainActivity target;

  /**
   * Each view field holds a view whose listener this binding set, so unbind can remove the
   * listener even when the activity has no field for that view. They pair one to one with the
   * listeners set in the constructor.
   */
  private View viewIvHead;

  private View viewTvStartAdress;

  private View viewTvEndAdress;

  private View viewTvCity;

  private View viewTvCombincar;

  private View viewLlOrderSubmit;

  private View viewTvJumpOrder;

  private View viewIvShowInfo;

  private View viewIvLoacalNew;

  private View viewLlActivity;

  private View viewLlAddressManager;

  private View viewTvAddAdress;

  private View viewTvStartContact;

  private View viewTvEndContact;

  private View viewLlOrder;

  private View viewLlWallet;

  private View viewLlDriver;

  private View viewLlShare;

  private View viewLlReperSent;

  private View viewTvXieyi;

  private View viewTvAppdes;

  private View viewLlCustomerservice;

  private View viewLlAbout;

  private View viewTvCancel;

  private View viewTvUsecarnew;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so any view in the activity's window can be found. If the
    // content view is not set yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds everything in one pass. Every lookup is required: a missing id throws
   * IllegalStateException with the description string, which names the field or method it was for.
   * A layout that drops any of these ids therefore fails here, when the binding is built, instead
   * of leaving a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also gets a field.
    View view;
    // findRequiredViewAsType looks up and casts in one step; a view of the wrong class makes it
    // throw IllegalStateException instead of failing later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    // A view with both a field and a click method is found once as a plain View, cast for the
    // field and kept for unbind, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'head'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // The debouncing listener drops taps that arrive before the main thread has finished with an
    // earlier one, across all debounced views, so a double tap runs head once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    // Display-only views get a field but no listener, so unbind only has to null them.
    target.tv_accountName = Utils.findRequiredViewAsType(source, R.id.tv_accountName, "field 'tv_accountName'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // line stays a plain View with no cast; the description string is used only in the exception
    // message.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_startAdress, "field 'tv_startAdress' and method 'openStartAdress'");
    target.tv_startAdress = Utils.castView(view, R.id.tv_startAdress, "field 'tv_startAdress'", TextView.class);
    viewTvStartAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStartAdress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endAdress, "field 'tv_endAdress' and method 'openEndAdress'");
    target.tv_endAdress = Utils.castView(view, R.id.tv_endAdress, "field 'tv_endAdress'", TextView.class);
    viewTvEndAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEndAdress();
      }
    });
    // ll_midAdress gets a field only. The tv_addAdress view, which calls addMidAdress, is bound
    // further down by its click alone.
    target.ll_midAdress = Utils.findRequiredViewAsType(source, R.id.ll_midAdress, "field 'll_midAdress'", LinearLayout.class);
    target.iv_startLoc = Utils.findRequiredViewAsType(source, R.id.iv_startLoc, "field 'iv_startLoc'", ImageView.class);
    // The view with this id in the layout must be a ScrollView or a subclass of it, or binding
    // throws.
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", ScrollView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'selectCity'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combincar, "field 'tv_combincar' and method 'combinOrder'");
    target.tv_combincar = Utils.castView(view, R.id.tv_combincar, "field 'tv_combincar'", TextView.class);
    viewTvCombincar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.combinOrder();
      }
    });
    target.ll_order_type = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'll_order_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_order_submit, "field 'll_order_submit' and method 'orderNow'");
    target.ll_order_submit = Utils.castView(view, R.id.ll_order_submit, "field 'll_order_submit'", LinearLayout.class);
    viewLlOrderSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderNow();
      }
    });
    // mScrollLayout must be this app's NestScrollParentLayout. mNestedScrollView is the
    // support-library NestedScrollView, a different class from the ScrollView bound to ll_left.
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.mScrollLayout, "field 'mScrollLayout'", NestScrollParentLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
    // ll_jump_order gets a field only; the click that calls jumpToMyOrder is on tv_jump_order.
    target.ll_jump_order = Utils.findRequiredViewAsType(source, R.id.ll_jump_order, "field 'll_jump_order'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_order, "field 'tv_jump_order' and method 'jumpToMyOrder'");
    target.tv_jump_order = Utils.castView(view, R.id.tv_jump_order, "field 'tv_jump_order'", TextView.class);
    viewTvJumpOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMyOrder();
      }
    });
    // From here to the end, no view has a field in MainActivity. Each is found only to attach its
    // click method, and the binding's own view field is the only reference kept, so that unbind
    // can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_showInfo, "method 'onShowInfo'");
    viewIvShowInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loacalNew, "method 'locationNow'");
    viewIvLoacalNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'centerActivities'");
    viewLlActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addressManager, "method 'addressManager'");
    viewLlAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addAdress, "method 'addMidAdress'");
    viewTvAddAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMidAdress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startContact, "method 'startContact'");
    viewTvStartContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endContact, "method 'endContact'");
    viewTvEndContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endContact();
      }
    });
    // Each row calls one no-argument method on the activity directly, so renaming or removing that
    // method breaks this file at compile time instead of failing when the row is clicked.
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'myOrders'");
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'wallent'");
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver, "method 'driver'");
    viewLlDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reperSent, "method 'toReperSent'");
    viewLlReperSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReperSent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'tv_xieyi'");
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appdes, "method 'tv_appdes'");
    viewTvAppdes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_appdes();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customerservice, "method 'customerservice'");
    viewLlCustomerservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerservice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'aboutUs'");
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'orderCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderCancel();
      }
    });
    // This is the last view bound. Any view added to the constructor needs a matching view field
    // and matching lines in unbind, or its listener is never removed.
    view = Utils.findRequiredView(source, R.id.tv_usecarnew, "method 'useCarNow'");
    viewTvUsecarnew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCarNow();
      }
    });
  }

  /**
   * Undoes the constructor. It nulls the activity's view fields so the activity holds no views,
   * then removes each listener so no view keeps a path to the activity through this binding. A
   * second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the lines below can still
    // reach it.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the 20 activity fields the constructor set; the click-only views have no activity
    // field to clear.
    target.mapView = null;
    target.iv_head = null;
    target.tv_accountName = null;
    target.tv_grade = null;
    target.line = null;
    target.tv_startAdress = null;
    target.tv_endAdress = null;
    target.ll_midAdress = null;
    target.iv_startLoc = null;
    target.ll_left = null;
    target.drawerLayout = null;
    target.tv_city = null;
    target.tv_combincar = null;
    target.ll_order_type = null;
    target.ll_order_submit = null;
    target.mScrollLayout = null;
    target.mNestedScrollView = null;
    target.tv_order_tip = null;
    target.ll_jump_order = null;
    target.tv_jump_order = null;

    // Each listener removed here is an anonymous class that captured the final target. After a
    // listener is removed, its view field is nulled so the binding itself holds no views either.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvStartAdress.setOnClickListener(null);
    viewTvStartAdress = null;
    viewTvEndAdress.setOnClickListener(null);
    viewTvEndAdress = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvCombincar.setOnClickListener(null);
    viewTvCombincar = null;
    viewLlOrderSubmit.setOnClickListener(null);
    viewLlOrderSubmit = null;
    viewTvJumpOrder.setOnClickListener(null);
    viewTvJumpOrder = null;
    viewIvShowInfo.setOnClickListener(null);
    viewIvShowInfo = null;
    viewIvLoacalNew.setOnClickListener(null);
    viewIvLoacalNew = null;
    viewLlActivity.setOnClickListener(null);
    viewLlActivity = null;
    viewLlAddressManager.setOnClickListener(null);
    viewLlAddressManager = null;
    viewTvAddAdress.setOnClickListener(null);
    viewTvAddAdress = null;
    viewTvStartContact.setOnClickListener(null);
    viewTvStartContact = null;
    viewTvEndContact.setOnClickListener(null);
    viewTvEndContact = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlDriver.setOnClickListener(null);
    viewLlDriver = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlReperSent.setOnClickListener(null);
    viewLlReperSent = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvAppdes.setOnClickListener(null);
    viewTvAppdes = null;
    viewLlCustomerservice.setOnClickListener(null);
    viewLlCustomerservice = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvUsecarnew.setOnClickListener(null);
    viewTvUsecarnew = null;
  }
}
