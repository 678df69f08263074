/*
 * Lists vehicle types in a bottom popup and lets the user pick one. Each row tap stores that
 * model's id in checkId and redraws the list, whose rows mark the one whose id matches. Submit
 * closes the popup, looks the id up in the current list and hands the match, or null, to the
 * listener. setData replaces the list contents, and show refreshes the rows before display.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import boby.com.common.dialog.pop.CommonPopupWindow;
import boby.com.common.utils.MathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.model.CarTypeModel;
import com.branotor.client.util.ShowPicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型展示POP
 */
public class CarTypePop {
	private CommonPopupWindow commonPopupWindow;
	private Adapter adapter;
	/**
	 * The list the adapter was built with, and the one that submit and row taps read. It is filled
	 * in place rather than reassigned.
	 */
	private List<CarTypeModel> carTypeModelList = new ArrayList<>();
    /**
     * Starts at 0, so before any tap only a model with id 0 shows as selected or can be committed.
     */
    private long checkId;//选中车型ID

    private ClickListener clickListener;

    /**
     * Without a listener, the submit button only closes the popup.
     */
    public CarTypePop(final Context context, List<CarTypeModel> mList) {
        initPopupWindow(context);
        // Filled after initPopupWindow has made the adapter on this list. show redraws the rows
        // later.
        carTypeModelList.addAll(mList);
    }

    public CarTypePop(final Context context, List<CarTypeModel> mList, ClickListener clickListener) {
        initPopupWindow(context);
        carTypeModelList.addAll(mList);
        this.clickListener = clickListener;
    }

    private void initPopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_cartype, null);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setAnimationStyle(R.style.anim_menu_choeseDate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setView(contentView)
                .create();
        contentView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissed before the lookup, so the popup closes even when no listener is set.
                commonPopupWindow.dismiss();
                CarTypeModel carTypeModel = null;
                // The first match by id wins. For example, with ids 5, 7, 7 and checkId 7, the
                // model at position 1 is returned. With no match, carTypeModel stays null.
                for (CarTypeModel model : carTypeModelList) {
                    if (checkId == model.getId()) {
                        carTypeModel = model;
                        break;
                    }
                }
                if (clickListener != null) {
                    clickListener.onCommit(carTypeModel);
                }
            }
        });

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });

        RecyclerView rv_recycler = contentView.findViewById(R.id.rv_recycler);
        adapter = new Adapter(carTypeModelList);
        rv_recycler.setAdapter(adapter);
        rv_recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is kept rather than the position, so after setData the same type stays
                // checked if it is still in the list.
                checkId = carTypeModelList.get(position).getId();
                // Redraws every row so that the previous mark is cleared. Here adapter is the
                // callback's parameter, not the field.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void show(View recycler_content) {
        // Refreshes the rows so that changes from setData or checkId are drawn before the popup
        // appears.
        adapter.notifyDataSetChanged();
        commonPopupWindow.showAtLocation(recycler_content, Gravity.BOTTOM, 0, 0);
    }

    public long getCheckId() {
        return checkId;
    }

    /**
     * A null list just empties the list. This method does not notify the adapter and keeps
     * checkId, so the rows redraw only on show or on a row tap.
     */
    public void setData(List<CarTypeModel> list) {
        carTypeModelList.clear();
        if (list != null) {
            carTypeModelList.addAll(list);
        }
    }

    public class Adapter extends BaseQuickAdapter<CarTypeModel, BaseViewHolder> {

        public Adapter(List<CarTypeModel> data) {
            super(R.layout.item_cartype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarTypeModel item) {
            // An empty or null image name uses the default icon directly. Otherwise ShowPicUtil
            // loads the image with the same icon as its fallback.
            if (TextUtils.isEmpty(item.getImg())) {
                helper.setImageResource(R.id.tv_pic, R.mipmap.icon_car_type);
            } else {
                ImageView ivImg = helper.getView(R.id.tv_pic);
                ShowPicUtil.show(ivImg, item.getImg(), R.mipmap.icon_car_type);
            }
            helper.setText(R.id.tv_typeName, item.getName());
            helper.setText(R.id.tv_load, "载重：" + MathUtil.subZeroAndDot(item.getLoad() + "") + "公斤");


            helper.setText(R.id.tv_load, "载重：" + MathUtil.subZeroAndDot(item.getLoad() + "") + "公斤");
            String lwh = MathUtil.subZeroAndDot(item.getLongX() + "") + "*" + MathUtil.subZeroAndDot(item.getWide() + "") + "*" + MathUtil.subZeroAndDot(item.getHigh() + "") + "m";
            helper.setText(R.id.tv_lwh, "长宽高：" + lwh);
            helper.setText(R.id.tv_volume, "容积：：" + MathUtil.subZeroAndDot(item.getVolume() + "") + "方");
            // The check icon is chosen for each row on every bind, which is how
            // notifyDataSetChanged moves the mark.
            helper.setImageResource(R.id.iv_select, item.getId() == checkId ? R.mipmap.icon_type_check : R.mipmap.icon_type_uncheck);
        }
    }

    /**
     * Called only from submit, with the matched model or null.
     */
    public interface ClickListener {
		void onCommit(CarTypeModel model);
	}
}
