/*
 * Withdrawal screen: the balance arrives as an intent extra, and the amount field is held to two
 * decimals and capped at that balance. A bottom popup lists the user's bank cards to choose from,
 * and getBankCards fills it when the screen starts. If the list is empty, toWithdraw opens the
 * bind-card screen, and the cards are loaded again when that screen returns OK. withdraw checks
 * that a card is chosen and that the amount is at least 5 before it submits, and the screen closes
 * after a successful request.
 */
package com.branotor.client.activity.share;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;
import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.ScreenSizeUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.wallent.BindBankActivity;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.BankCheckBean;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDepositActivity extends ToolbarActivity {

    @BindView(R.id.tv_withdrawdeposit_balance)
    TextView tv_withdrawdeposit_balance;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_toWithdraw)
    TextView tv_toWithdraw;

    /**
     * Balance passed in by the caller, or 0 when the extra is absent. It is both the shown value
     * and the upper bound for the amount field.
     */
    private double balance;
    private CommonPopupWindow commonPopupWindow;
    private Adapter bankCardAdapter;
    /**
     * Set only when a card is picked in the popup; withdraw refuses to submit while it is empty.
     */
    private String withdrawBankCardId;
    private List<BankCheckBean> bankCheckBeans = new ArrayList<>();

    public static void show(Context context, double balance) {
        Intent intent = new Intent(context, WithdrawDepositActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        balance = getIntent().getDoubleExtra("balance", 0);
        // String concatenation of the double, so 12.5 gives "12.5" and 100 gives "100.0".
        tv_withdrawdeposit_balance.setText(balance + "");

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // keep at most two decimal places
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    String text = charSequence.toString();
                    if (text.contains(".")) {
                        // For example, "12.345" splits into "12" and "345" and is rewritten as
                        // "12.34". "12." splits into one part and "1.2.3" into three, so neither
                        // is touched. ".5" gives "" and "5" and is kept as typed.
                        String[] parts = text.split("\\.");
                        if (parts.length == 2) {
                            String integerPart = parts[0];
                            String decimalPart = parts[1];
                            if (decimalPart.length() > 2) {
                                String trimmed = integerPart + "." + decimalPart.substring(0, 2);
                                // setText runs the watcher again, but the new text has two
                                // decimals and passes unchanged. Moving the cursor to the end
                                // keeps further typing at the end.
                                et_money.setText(trimmed);
                                et_money.setSelection(trimmed.length());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." is no amount yet, so it is not compared.
                if (!TextUtils.isEmpty(editable.toString()) && !".".equals(editable.toString())) {
                    // For example, with balance 100.0 an input of "150" is replaced by "100.0".
                    // The watcher then runs again with a value equal to the balance, which is not
                    // greater, so it stops there.
                    if (Double.parseDouble(editable.toString()) > balance) {
                        String balanceText = balance + "";
                        et_money.setText(balanceText);
                        et_money.setSelection(balanceText.length());
                        MyApplication.showToast("提现金额不能大于余额");
                    }
                }
            }
        });


        View view = LayoutInflater.from(this).inflate(R.layout.pop_withdradesposit_to, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter = new Adapter(bankCheckBeans);
        mRecyclerView.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCheckBean bankCheckBean = bankCheckBeans.get(position);
                withdrawBankCardId = bankCheckBean.getBank_card_id();

                // mask the middle digits of the card number
                String card_no = bankCheckBean.getCard_no();
                // Keeps the first and last four characters; for example, 1234567890123456 becomes
                // 1234******3456. A number shorter than eight characters makes substring throw.
                String cardNoMiddle = card_no.substring(4, card_no.length() - 4);
                card_no = card_no.replace(cardNoMiddle, "******");

                tv_toWithdraw.setText(bankCheckBean.getBank_name() + " " + card_no);
                commonPopupWindow.dismiss();
            }
        });

        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dip2px(this, 300f))
                .setView(view)
                .setBackGroundLevel(0.6f)
                .setAnimationStyle(R.style.anim_menu_choeseDate)
                .create();

        // A tap on the popup's root view closes it without changing the selected card.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonPopupWindow.dismiss();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        getBankCards();
    }

    void toWithdraw() {
        // With cards present the picker opens. Otherwise the bind screen opens with request code
        // 10001, which onActivityResult checks.
        if (bankCheckBeans.size() > 0) {
            commonPopupWindow.showAtLocation(tv_toWithdraw, Gravity.BOTTOM, 0, 0);
        } else {
            BindBankActivity.showForResult(this, 10001);
        }
    }

    void getBankCards() {
        addDisposable(TkApi.bankCardList().subscribeWith(new CommonSubscriber<List<BankCheckBean>>() {
            @Override
            public void onSuccess(Result<List<BankCheckBean>> result) {
                List<BankCheckBean> data = result.getData();
                // Cards are added to the existing list rather than replacing it.
                if (data.size() > 0) {
                    tv_toWithdraw.setText("请选择银行卡");
                    bankCheckBeans.addAll(data);
                    bankCardAdapter.notifyDataSetChanged();
                } else {
                    tv_toWithdraw.setText("请先绑定银行卡");
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }));
    }

    void withdraw() {
        // The checks run in order: card chosen, amount present, minimum of 5. The first check that
        // fails shows its toast and stops.
        if (TextUtils.isEmpty(withdrawBankCardId)) {
            MyApplication.showToast("请先选择提现银行");
            return;
        }
        String amount = et_money.getText().toString();
        // A lone "." counts as no amount, as in the watcher, so parseDouble below gets a number;
        // "12." parses as 12.
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            MyApplication.showToast("请先输入提现金额");
            return;
        }
        // For example, "4.99" is rejected and "5" is accepted.
        if (Double.parseDouble(amount) < 5) {
            MyApplication.showToast("提现金额不能小于5元");
            return;
        }
        String cardNo = tv_toWithdraw.getText().toString();
        showLoadingDialog("提交申请...");
        // The raw field text is sent as the amount. The watcher has already held it to two
        // decimals and to no more than the balance.
        addDisposable(TkApi.balanceWithdraw(withdrawBankCardId, amount).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                // finish is handed to showSuccess as an Action rather than called directly.
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "提交成功");
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    void withdrawdeposit_all() {
        // Copies the shown balance text. The watcher still applies to it, so a balance shown as
        // 12.345 would be cut to 12.34.
        et_money.setText(tv_withdrawdeposit_balance.getText().toString());
    }

    void xieyi() {
        WebViewActivity.loadUrl(this, "http://203.0.113.10/api/article/article?article_id=19", "提现协议");
    }


    class Adapter extends BaseQuickAdapter<BankCheckBean, BaseViewHolder> {

        public Adapter(List<BankCheckBean> data) {
            super(R.layout.item_bank_switch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankCheckBean item) {

            // Rows show the full card number; masking applies only to the selected-card label.
            helper
                    .setText(R.id.tv_bankName, item.getBank_name())
                    .setText(R.id.tv_bankNo, item.getCard_no());
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind-card request from toWithdraw uses 10001. A bind that returns without
        // RESULT_OK leaves the card list as it was.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                getBankCards();
            }
        }
    }
}
