package com.branotor.client.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.R;
import com.branotor.client.model.AdressBean;

import java.util.List;

/**
 * Place rows of the address picker: name, then address. The chosen row is marked; the type 3
 * row ("在地图上选点") shows its name only.
 */
public class PoiAdressAdapter extends BaseQuickAdapter<AdressBean, BaseViewHolder> {
    private AdressBean selectAdressBean;

    public PoiAdressAdapter(List<AdressBean> data) {
        super(R.layout.item_poi_adress, data);
    }

    public AdressBean getSelectAdressBean() {
        return selectAdressBean;
    }

    public void setSelectAdressBean(AdressBean selectAdressBean) {
        this.selectAdressBean = selectAdressBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdressBean item) {
        helper.setText(R.id.tv_title, item.getDistrict());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setGone(R.id.tv_address, item.getType() != 3);
        helper.setVisible(R.id.iv_select, item == selectAdressBean);
    }
}
