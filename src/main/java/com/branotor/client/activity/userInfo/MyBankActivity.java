/*
 * Lists the user's bank cards from TkApi.bankCardList in a pull-to-refresh list, unbinds a card
 * after a long-press confirmation, and opens BindBankActivity to add a card. Every refresh clears
 * bankCheckBeanList, the list the adapter is built over, and getData refills it. initWidget
 * triggers the first load through autoRefresh. A successful bind result with request code 101
 * triggers another refresh, while a successful unbind removes the card locally without reloading.
 */
package com.branotor.client.activity.userInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import boby.com.common.mvpbase.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.branotor.client.R;
import com.branotor.client.activity.wallent.BindBankActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.BankCheckBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class MyBankActivity extends ToolbarActivity {


    /**
     * Starts the list with the caller's request code; this screen sets no result itself.
     */
    public static void showForResult(Activity activity, int requestCode){

        Intent intent=new Intent(activity,MyBankActivity.class);

        activity.startActivityForResult(intent,requestCode);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_bank;
    }
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_bank_list)
    RecyclerView rv_bank_list;

    /**
     * The adapter is built over this same list instance, so edits made here appear once
     * notifyDataSetChanged is called.
     */
    private List<BankCheckBean> bankCheckBeanList=new ArrayList<>();
    private  Adapter adapter;

    @Override
    protected void initWidget() {
        super.initWidget();

        rv_bank_list.setLayoutManager(new LinearLayoutManager(this));
        adapter=new Adapter(bankCheckBeanList);
        rv_bank_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Returning true consumes the long press after the confirmation dialog is shown.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // The card is captured at long press and unbound when the dialog is confirmed.
                final BankCheckBean bankCheckBean=bankCheckBeanList.get(position);
                new AlertDialog.Builder(MyBankActivity.this)
                        .setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                unbindBankCard(bankCheckBean.getBank_card_id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setMessage("是否解除该张银行卡绑定")
                        .show();
                return true;
            }
        });
        // getData takes no page argument, so only pull-to-refresh is enabled.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clearing before getData stops a refresh from appending duplicates of the cards
                // already shown.
                bankCheckBeanList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        // Shows the refresh header and fires onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();

    }

    /**
     * Appends the returned cards to the cleared list; an empty result leaves the list empty.
     * finishRefresh runs on both success and error, so the refresh header ends either way.
     */
    void getData(){

        addDisposable(TkApi.bankCardList().subscribeWith(new CommonSubscriber<List<BankCheckBean>>() {
            @Override
            public void onSuccess(Result<List<BankCheckBean>> result) {
                List<BankCheckBean> bankCards = result.getData();

                if (bankCards.size()>0){
                    bankCheckBeanList.addAll(bankCards);
                    adapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                smartRefreshLayout.finishRefresh();
            }
        }));
    }

    /**
     * Removal looks the card up by its id when the call succeeds, since a refresh meanwhile may have
     * reloaded the list.
     */
    void unbindBankCard(final String bank_card_id){

            addDisposable(TkApi.untieBankCard(bank_card_id).subscribeWith(new CommonSubscriber() {
                @Override
                public void onSuccess(Result result) {
                    // Only the first matching id is removed. The break leaves the loop right after
                    // the removal, so iteration never continues over the modified list.
                    for (BankCheckBean bean : bankCheckBeanList) {
                        if (bank_card_id.equals(bean.getBank_card_id())) {
                            bankCheckBeanList.remove(bean);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            }));
    }
    @OnClick(R.id.bindBank)
    void bindBank(){
        // Request code 101 is matched in onActivityResult.
        BindBankActivity.showForResult(this,101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind reloads the list; other results leave it unchanged.
        if (requestCode==101&&resultCode==RESULT_OK){
            smartRefreshLayout.autoRefresh();
        }
    }



    /**
     * Renders each card with the item_bank layout, showing the bank name and the card number.
     */
    class Adapter extends BaseQuickAdapter<BankCheckBean,BaseViewHolder>{

        public Adapter(@Nullable List<BankCheckBean> data) {
            super(R.layout.item_bank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankCheckBean item) {

            helper.setText(R.id.tv_bankName,item.getBank_name());
            helper.setText(R.id.tv_bankNo,item.getCard_no());
        }
    }
}
