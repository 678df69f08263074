/*
 * Connects a GoodsInfoActivity to its layout: the constructor finds six edit texts by id under a
 * root and stores them in the activity's fields, and stores the commit view both in the activity
 * and in this binder, with a click listener that calls savaData. unbind clears every field and the
 * listener, and throws if called a second time.
 */
package com.branotor.client.activity.userCar;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branotor.client.R;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
    private GoodsInfoActivity target;

    private View view2131296823;

    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        // The decor view is the lookup root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        target.et_party = Utils.findRequiredViewAsType(source, R.id.et_party, "field 'et_party'", EditText.class);
        target.et_tons = Utils.findRequiredViewAsType(source, R.id.et_tons, "field 'et_tons'", EditText.class);
        target.et_longs = Utils.findRequiredViewAsType(source, R.id.et_longs, "field 'et_longs'", EditText.class);
        target.et_wide = Utils.findRequiredViewAsType(source, R.id.et_wide, "field 'et_wide'", EditText.class);
        target.et_hight = Utils.findRequiredViewAsType(source, R.id.et_hight, "field 'et_hight'", EditText.class);
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
        View view;
        // One lookup serves both the tv_commit field and the click handler, which is why the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'savaData'");
        target.tv_commit = view;
        view2131296823 = view;
        // Debounced, so a quick double tap runs savaData only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savaData();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_party = null;
        target.et_tons = null;
        target.et_longs = null;
        target.et_wide = null;
        target.et_hight = null;
        target.et_note = null;
        target.tv_commit = null;

        view2131296823.setOnClickListener(null);
        view2131296823 = null;
    }
}
