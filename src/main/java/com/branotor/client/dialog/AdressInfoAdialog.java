/*
 * Edits one stop of a route (the start, the end or a stop in between) in a full-screen popup that
 * the constructor builds once and each show call refills. show copies an AdressBean into the views
 * and into the held coordinate and code fields. setAddress, setContactAddress and setContact let
 * the host replace parts of that data after its own pickers return. Submit writes the views and
 * held fields back into the same bean and passes it, with the tag, to the listener. Volume and
 * weight entries are capped at limits passed to show.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.model.AddressBean;
import com.branotor.client.model.AdressBean;

/**
 * "选择地址"/ 起点、途中、终点
 */
public class AdressInfoAdialog {

    // 联系人
    private EditText tv_contact_name;
    // 地址
    private TextView tv_adress;
    // 电话
    private EditText tv_adressPhone;
    // 货物信息
    private LinearLayout ll_goods_infos;
    // 体积
    private EditText tv_goods_volume;
    // 重量
    private EditText tv_goods_weight;
    // 备注
    private EditText tv_goods_remark;
    // 是否需要服务
    private CheckBox cb_goods_discharge;
    /**
     * Created once per instance. show and dismiss act on this window, and setDialog replaces it.
     */
    private CommonPopupWindow dialog;
    /**
     * Receives all picker and commit requests. Every handler checks it for null, so with no
     * listener set the clicks do nothing.
     */
    private OnClickListener onClickListener;
    private Context mContext;
    /**
     * Coordinates, address text and codes are kept apart from adressBean and are written into it
     * only on submit. Picking a new address changes these, not the bean, until commit.
     */
    private double lon;
    private double lat;
    private String address;
    private String cityCode;
    private String adcCode;
    /**
     * Role of the stop: "start", "end" or any other value for a stop in between. It is passed back
     * with every listener call except the contact picker.
     */
    private String tag;
    /**
     * The bean given to the last show call. Submit edits it in place rather than making a new one,
     * so show has to run before submit.
     */
    private AdressBean adressBean;

    /**
     * Set by show before the fields are filled, so the text watchers clamp against the current
     * limits.
     */
    private double maxVolume;//最大可用体积
    private double maxWeight;//最大可用重量

    public AdressInfoAdialog(final Context nContext) {

        mContext = nContext;
        // Inflated with a null parent, so the popup builder alone decides the size of this view.
        View view = LayoutInflater.from(nContext).inflate(R.layout.dialog_adress_info, null);
        tv_contact_name = view.findViewById(R.id.tv_contact_name);
        tv_adress = view.findViewById(R.id.tv_adress);
        tv_adressPhone = view.findViewById(R.id.tv_adressPhone);

        ll_goods_infos = view.findViewById(R.id.ll_gooldsInfo);
        tv_goods_volume = view.findViewById(R.id.tv_goods_volume);
        tv_goods_weight = view.findViewById(R.id.tv_goods_weight);
        tv_goods_remark = view.findViewById(R.id.tv_goods_remark);
        cb_goods_discharge = view.findViewById(R.id.cb_goods_discharge);

        // MATCH_PARENT in both directions with a 0.6 background level dims the whole screen.
        // Touches outside the content may close it.
        dialog = new CommonPopupWindow.Builder(nContext)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.6f)
                .setView(view)
                .setOutsideTouchable(true)
                .create();


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the popup. The bean and the held fields keep their values until the
                // next show.
                dialog.dismiss();
            }
        });


        // Submit does not dismiss the popup, so the listener or a call to dismiss must close it.
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The district comes from the visible text. The address, codes and coordinates
                // come from the held fields, which the pickers may have changed since show.
                adressBean.setDistrict(tv_adress.getText().toString());
                adressBean.setAddress(address);
                adressBean.setCityCode(cityCode);
                adressBean.setAdcCode(adcCode);
                adressBean.setLatitude(lat);
                adressBean.setLongitude(lon);

                adressBean.setContactPhone(tv_adressPhone.getText().toString());
                adressBean.setContactName(tv_contact_name.getText().toString());

                // Text that is no number (a lone ".") is kept as an empty field, since the callers
                // parse these amounts.
                String volume = tv_goods_volume.getText().toString();
                String weight = tv_goods_weight.getText().toString();
                adressBean.setVolume(isNumber(volume) ? volume : "");
                adressBean.setWeight(isNumber(weight) ? weight : "");
                // Stored as the string "1" when checked and "0" otherwise, the same values show
                // reads back.
                adressBean.setIs_loading(cb_goods_discharge.isChecked() ? "1" : "0");

                String remark = tv_goods_remark.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }
                adressBean.setCargo_notes(remark);

                if (onClickListener != null) {
                    onClickListener.onCommitClick(adressBean, tag);
                }

            }
        });
        // The contact picker gets no tag. Its result comes back through setContact or
        // setContactAddress.
        view.findViewById(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onSelectContactClick();
                }
            }
        });

        // This button and the address text both hand over the tag, so the host can tell which stop
        // the pick is for.
        view.findViewById(R.id.tv_switch_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onSwitchAddressClick(tag);
                }
            }
        });

        tv_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onSelectAdressClick(tag);
                }
            }
        });

        tv_goods_volume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is no number yet is skipped, so the field can be cleared, or a decimal
                // begun with its point. Input above the limit is replaced by the limit as a double
                // string, e.g. 12.5 with max 10 becomes "10.0". The setText re-enters this
                // watcher, but 10.0 is not above 10, so it stops.
                if (isNumber(editable.toString())) {
                    double volume = Double.parseDouble(editable.toString());
                    if (volume > maxVolume) {
                        String s = maxVolume + "";
                        tv_goods_volume.setText(s);
                        tv_goods_volume.setSelection(s.length());//光标移到最后
                        MyApplication.showToast("货车剩余可用体积为" + maxVolume);
                        return;
                    }
                }
            }
        });

        tv_goods_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Works as the volume watcher does, but against maxWeight. For example, 30 with a
                // max of 25 becomes "25.0".
                if (isNumber(editable.toString())) {
                    double weight = Double.parseDouble(editable.toString());
                    if (weight > maxWeight) {
                        String s = maxWeight + "";
                        tv_goods_weight.setText(s);
                        tv_goods_weight.setSelection(s.length());//光标移到最后
                        MyApplication.showToast("货车剩余可用重量为" + maxWeight);
                        return;

                    }
                }
            }
        });

    }

    /**
     * Whether the text is a number: empty text, a lone "." or a lone sign are not.
     */
    private static boolean isNumber(String text) {
        // Double.parseDouble trims surrounding whitespace and also accepts forms such as "1e3",
        // "NaN" and "Infinity", so these count as numbers here.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * maxVolume and maxWeight are stored before the text fields are set, because setting the
     * fields fires the watchers. For example, a stored volume of 12 shown with a max of 10 turns
     * into "10.0" with a toast straight away.
     */
    public void show(View view, AdressBean nAdressBean, String nTag, double maxVolume, double maxWeight) {

        this.maxVolume = maxVolume;
        this.maxWeight = maxWeight;

        // Only "start" hides the goods block. "end" and every other tag show it with the unloading
        // label and differ only in the icon.
        if (TextUtils.equals(nTag, "start")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_adress_start);
            // setCompoundDrawables draws with the bounds it is given, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_adress.setCompoundDrawables(drawable, null, null, null);
            ll_goods_infos.setVisibility(View.GONE);
            cb_goods_discharge.setText("是否需要装货服务");
        } else if (TextUtils.equals(nTag, "end")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_adress_end);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_adress.setCompoundDrawables(drawable, null, null, null);
            ll_goods_infos.setVisibility(View.VISIBLE);
            cb_goods_discharge.setText("是否需要卸货服务");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_unloading);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_adress.setCompoundDrawables(drawable, null, null, null);
            ll_goods_infos.setVisibility(View.VISIBLE);
            cb_goods_discharge.setText("是否需要卸货服务");

        }

        adressBean = nAdressBean;
        tag = nTag;

        // The held fields are reset from the bean here, which drops any pick left from an earlier
        // show that was never submitted.
        tv_adress.setText(adressBean.getDistrict());
        lon = adressBean.getLongitude();
        lat = adressBean.getLatitude();
        address = adressBean.getAddress();
        cityCode = adressBean.getCityCode();
        adcCode = adressBean.getAdcCode();
        tv_adressPhone.setText(adressBean.getContactPhone());
        tv_contact_name.setText(adressBean.getContactName());
        tv_goods_volume.setText(adressBean.getVolume());
        tv_goods_weight.setText(adressBean.getWeight());
        tv_goods_remark.setText(adressBean.getCargo_notes());
        // Any value other than "1", null included, leaves the box unchecked.
        if (TextUtils.equals(adressBean.getIs_loading(), "1")) {
            cb_goods_discharge.setChecked(true);
        } else {
            cb_goods_discharge.setChecked(false);
        }
        // When the popup is already open, show only refreshes the fields, tag and limits and does
        // not show the window a second time.
        if (!dialog.isShowing()) {
            dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Fills address and contact from a contact entry, which has no city codes. The coordinates are
     * strings here; non-numeric text throws NumberFormatException and null throws
     * NullPointerException.
     */
    public void setContactAddress(AddressBean addressBean) {
        tv_adress.setText(addressBean.getAddress());
        address = addressBean.getAddress();
        // The codes are set to empty strings so that codes from an earlier address are not
        // submitted with this one.
        cityCode = "";
        adcCode = "";
        tv_contact_name.setText(addressBean.getName());
        tv_adressPhone.setText(addressBean.getPhone());
        // The views are filled before parsing. If parsing fails, the new address and contact
        // already show while lat and lon keep their old values.
        lat = Double.parseDouble(addressBean.getLatitude());
        lon = Double.parseDouble(addressBean.getLongitude());
    }

    /**
     * Updates only the address text, codes and coordinates and leaves the contact fields as they
     * are.
     */
    public void setAddress(AdressBean adressBean) {
        // The district goes to the visible text and the rest to the held fields. The bean stays
        // untouched until submit.
        tv_adress.setText(adressBean.getDistrict());
        address = adressBean.getAddress();
        cityCode = adressBean.getCityCode();
        adcCode = adressBean.getAdcCode();
        lat = adressBean.getLatitude();
        lon = adressBean.getLongitude();
    }

    /**
     * Only the two contact fields change. The address and coordinates stay as they are.
     */
    public void setContact(String name, String phone) {
        tv_contact_name.setText(name);
        tv_adressPhone.setText(phone);
    }

    public String getTag() {
        return tag;
    }

    /**
     * Changes which stop submit and the pickers report. The next show call overwrites it.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CommonPopupWindow getDialog() {
        return dialog;
    }

    public void setDialog(CommonPopupWindow dialog) {
        this.dialog = dialog;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks the host implements. All of them get the tag except the contact picker.
     */
    public interface OnClickListener {

        /**
         * 选择地址
         *
         * @param tag 起始点的标记 起点start 终点end 其余为途中
         */
        void onSelectAdressClick(String tag);

        /**
         * 切换地址
         *
         * @param tag 起始点的标记 起点start 终点end 其余为途中
         */

        void onSwitchAddressClick(String tag);

        /**
         * 选择联系人
         */
        void onSelectContactClick();


        /**
         * 提交
         *
         * @param adressBean
         * @param tag        起始点的标记 起点start 终点end 其余为途中
         */
        void onCommitClick(AdressBean adressBean, String tag);
    }
}
