/*
 * Wires the views of LoginAcitivity2's layout to its fields and click handlers, in the ButterKnife
 * binding style. The constructor looks up each required view under a root view, stores typed
 * references in the activity's package-visible fields, and attaches a debouncing click listener to
 * each clickable view that calls the matching activity method. This object also keeps each
 * clickable view so that unbind can detach its listener and drop the reference. After unbind the
 * binding cannot be used again.
 */
package com.branotor.client.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class LoginAcitivity2_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to detect a second call.
   */
  private LoginAcitivity2 target;

  /**
   * Kept only so unbind can remove the listener. The same View is also assigned to
   * target.tv_server_220.
   */
  private View boundServer220View;

  private View boundServer200View;

  private View boundServerOnlineView;

  private View boundServerTestView;

  private View boundGetCodeView;

  private View boundChangeLoginView;

  private View boundWeChatLoginView;

  private View boundLoginView;

  private View boundRegisterView;

  private View boundForgetPasswordView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * content. The layout must already be set, or the required lookups fail.
   */
  public LoginAcitivity2_ViewBinding(LoginAcitivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source, and the description string
   * names the field or method in the message. castView likewise throws if the view is not of the
   * requested class. The one local view is reused for each clickable id, so it is stored in its
   * bound field before the next lookup.
   */
  public LoginAcitivity2_ViewBinding(final LoginAcitivity2 target, View source) {
    this.target = target;

    View view;
    // The server-switch container is bound only as a field. It gets no click handler and no bound
    // reference of its own.
    target.ll_change_server_id = Utils.findRequiredViewAsType(source, R.id.ll_change_server_id, "field 'll_change_server_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_server_220, "field 'tv_server_220' and method 'change220Server'");
    target.tv_server_220 = Utils.castView(view, R.id.btn_server_220, "field 'tv_server_220'", Button.class);
    boundServer220View = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap does not run
    // change220Server twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change220Server();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server_200, "field 'tv_server_200' and method 'change200Server'");
    target.tv_server_200 = Utils.castView(view, R.id.btn_server_200, "field 'tv_server_200'", Button.class);
    boundServer200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change200Server();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server_online, "field 'tv_server_online' and method 'changeOnlineServer'");
    target.tv_server_online = Utils.castView(view, R.id.btn_server_online, "field 'tv_server_online'", Button.class);
    boundServerOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOnlineServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server_test, "field 'tv_server_test' and method 'changeTestServer'");
    target.tv_server_test = Utils.castView(view, R.id.btn_server_test, "field 'tv_server_test'", Button.class);
    boundServerTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTestServer();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The layout id is et_passWord while the activity field is et_password. The description string
    // names the field for error messages.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCheckCode, "field 'tv_getCode' and method 'getCheckCode'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCheckCode, "field 'tv_getCode'", TextView.class);
    boundGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tv_changeLogin' and method 'changeLoginType'");
    target.tv_changeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tv_changeLogin'", TextView.class);
    boundChangeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginType();
      }
    });
    // The WeChat, login, register and forgot-password views have no field on the activity. They
    // are bound only for their click methods and kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'weChatLogin'");
    boundWeChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    boundLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    boundRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    boundForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a second call hits the null check and throws
    // instead of touching views that are already released.
    LoginAcitivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds its views. Any code that
    // reads them afterwards gets null.
    target.ll_change_server_id = null;
    target.tv_server_220 = null;
    target.tv_server_200 = null;
    target.tv_server_online = null;
    target.tv_server_test = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_getCode = null;
    target.tv_changeLogin = null;

    // Removing each listener matters because the anonymous listeners capture target, so a view
    // that outlives the activity would otherwise keep it reachable. Each bound view is non-null
    // here because the constructor either assigned it or threw.
    boundServer220View.setOnClickListener(null);
    boundServer220View = null;
    boundServer200View.setOnClickListener(null);
    boundServer200View = null;
    boundServerOnlineView.setOnClickListener(null);
    boundServerOnlineView = null;
    boundServerTestView.setOnClickListener(null);
    boundServerTestView = null;
    boundGetCodeView.setOnClickListener(null);
    boundGetCodeView = null;
    boundChangeLoginView.setOnClickListener(null);
    boundChangeLoginView = null;
    boundWeChatLoginView.setOnClickListener(null);
    boundWeChatLoginView = null;
    boundLoginView.setOnClickListener(null);
    boundLoginView = null;
    boundRegisterView.setOnClickListener(null);
    boundRegisterView = null;
    boundForgetPasswordView.setOnClickListener(null);
    boundForgetPasswordView = null;
  }
}
