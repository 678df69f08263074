/*
 * Shows a bottom-anchored, full-width popup listing coupons in a RecyclerView and hands a chosen
 * usable coupon back through ClickListener. Each constructor builds the popup and adapter first
 * and only then copies the given coupons into the list the adapter was created with. Tapping a
 * usable coupon reports it and closes the popup; tapping an unusable one only shows a toast and
 * leaves the popup open.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import boby.com.common.dialog.pop.CommonPopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.adapter.CouponAdapter;
import com.branotor.client.model.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券弹窗
 */
public class CouponPop {
    private CommonPopupWindow commonPopupWindow;
    private CouponAdapter adapter;
    /**
     * Initialized at declaration, so it already exists, empty, when initPopupWindow passes it to
     * the adapter; the constructors then fill this same list object. A null argument makes addAll
     * throw.
     */
    private List<CouponBean> couponList = new ArrayList<>();
    private ClickListener clickListener;

    /**
     * Leaves clickListener null, so selecting a usable coupon just dismisses the popup.
     */
    public CouponPop(Context context, List<CouponBean> couponList) {
        initPopupWindow(context);
        this.couponList.addAll(couponList);
    }

    public CouponPop(Context context, List<CouponBean> couponList, ClickListener lister) {
        initPopupWindow(context);
        this.couponList.addAll(couponList);
        this.clickListener = lister;
    }

    private void initPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setAnimationStyle(R.style.anim_menu_choeseDate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setView(view)
                .create();
        View v = view.findViewById(R.id.iv_close);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopupWindow.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv_recycler);
        adapter = new CouponAdapter(couponList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes couponList directly, so the adapter rows must line up
                // one-to-one with this list.
                CouponBean bean = couponList.get(position);
                if (bean.isAvailable()) {
                    if (clickListener != null) {
                        clickListener.onCommit(bean);
                    }
                    // Dismisses after the listener runs, so the callback runs while the popup is
                    // still showing.
                    commonPopupWindow.dismiss();
                } else {
                    MyApplication.showToast("该优惠券已失效");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_rule) {
                    // Tapping the rule area only rebinds that row, so any change in how it looks
                    // comes from CouponAdapter's binding.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    public void show(View parentView) {
        commonPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    public interface ClickListener {
        void onCommit( CouponBean item);
    }
}
