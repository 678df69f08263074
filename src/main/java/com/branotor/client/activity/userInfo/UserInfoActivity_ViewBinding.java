/*
 * Connects the activity's layout to its view fields and tap handlers. The constructor looks up
 * each view by id, assigns four of them to the activity's fields, and wires seven taps to activity
 * methods through debouncing listeners. unbind undoes all of this and may run once: a second call
 * throws.
 */
package com.branotor.client.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class UserInfoActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View headView;

    private View invitedNumView;

    private View loginOutView;

    private View photosView;

    private View phoneView;

    private View bindBankView;

    private View changePasswordView;


    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_photo' and method 'showPic'");
        target.iv_photo = Utils.castView(view, R.id.iv_head,
                "field 'iv_photo'", ImageView.class);
        headView = view;
        // The debouncing listener drops a second tap that comes right after the first, so a quick
        // double tap opens one popup or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPic();
            }
        });

        // The phone and bank views are only assigned; tapping them does nothing here.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_invitedNum, "field 'tv_invitedNum' and method" +
                " 'copyInvitedNum'");
        target.tv_invitedNum = Utils.castView(view, R.id.tv_invitedNum, "field 'tv_invitedNum'",
                TextView.class);
        invitedNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyInvitedNum();
            }
        });

        target.tv_bankNum = Utils.findRequiredViewAsType(source, R.id.tv_bankNum, "field" +
                " 'tv_bankNum'", TextView.class);

        // Bound only for a click, so the view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.loginOut, "method 'loginOut'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginOut();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_photos, "method 'choesePhotos'");
        photosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choesePhotos();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'changePhone'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.bindBank, "method 'bandBank'");
        bindBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bandBank();
            }
        });

        view = Utils.findRequiredView(source, R.id.changePasswrod, "method 'changePasswrod'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePasswrod();
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Checked first so a repeated unbind fails instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any later use of these views in the activity fails with a
        // NullPointerException.
        target.iv_photo = null;
        target.tv_phone = null;
        target.tv_invitedNum = null;
        target.tv_bankNum = null;

        // The listener is removed before the reference is dropped, so a late tap cannot call back
        // into the released activity.
        headView.setOnClickListener(null);
        headView = null;

        invitedNumView.setOnClickListener(null);
        invitedNumView = null;

        loginOutView.setOnClickListener(null);
        loginOutView = null;

        photosView.setOnClickListener(null);
        photosView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        bindBankView.setOnClickListener(null);
        bindBankView = null;

        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
