/*
 * Lets the user pay an amount passed in by Intent through WeChat or Alipay, for a recharge (type
 * 1), an order (type 2) or a type 3 payment started by showForAngent. One of the three static show
 * methods fills the extras, and initWidget reads them and sets the labels. The click handlers
 * bound by WallentPayActivity_ViewBinding then choose the method and the coupon. pay() asks TkApi
 * for payment parameters and hands them to PayUtil, and a coupon picked in CouponDetailsActivity
 * returns through onActivityResult and is taken off the amount sent.
 */
package com.branotor.client.activity.wallent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.MyMathUtil;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.activity.webView.WebViewActivity;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.AliPayResult;
import com.branotor.client.model.CouponBean;
import com.branotor.client.model.Result;
import com.branotor.client.model.WxPayRusult;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.PayUtil;

public class WallentPayActivity extends ToolbarActivity {
    TextView tv_payMoney, tv_coupon, tv_pay;
    ImageView iv_payWechat, iv_payAli;
    LinearLayout ll_coupon;

    //1、充值，2代表支付订单
    private int type = 1;
    /**
     * 2 selects WeChat and 1 Alipay, as read by pay(); WeChat stays selected until payAli is
     * clicked.
     */
    private int payType = 2;
    /**
     * For type 3 this holds the data config id that showForAngent stores under the orderId extra.
     */
    private String orderId;
    private String payMoney;
    private String dataConfigId;
    /**
     * Set only by a coupon returned to onActivityResult; otherwise it stays null and is passed as
     * null to both payment calls.
     */
    private String couponId;
    private Integer couponType;
    private boolean isProxy = false;
    /**
     * Amount in yuan subtracted from payMoney in both payment paths; it is 0 until a coupon is
     * picked.
     */
    private double couponMoney = 0;

    /**
     * Uses startActivityForResult so the caller receives RESULT_OK after a successful Alipay
     * payment.
     */
    public static void showForOrder(Activity context, String money, String order_id,
                                    int requestCode) {
        Intent intent = new Intent(context, WallentPayActivity.class);
        intent.putExtra("payMoney", money);
        intent.putExtra("orderId", order_id);
        intent.putExtra("type", 2);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * isProxy only changes the pay button label in this class.
     */
    public static void showForRecharge(Context context, String value, String dataconfig_id,
                                       boolean isProxy) {
        Intent intent = new Intent(context, WallentPayActivity.class);
        intent.putExtra("payMoney", value);
        intent.putExtra("dataConfigId", dataconfig_id);
        intent.putExtra("type", 1);
        intent.putExtra("isProxy", isProxy);
        context.startActivity(intent);
    }

    /**
     * The config id goes under the orderId extra, which the payment methods send for types 2 and
     * 3.
     */
    public static void showForAngent(Context context, String payMoney, String dataconfig_id) {
        Intent intent = new Intent(context, WallentPayActivity.class);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("orderId", dataconfig_id);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallent_pay;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // type falls back to -1 when the extra is missing; then neither label branch matches and
        // the coupon row is hidden.
        type = getIntent().getIntExtra("type", -1);
        isProxy = getIntent().getBooleanExtra("isProxy", false);
        dataConfigId = getIntent().getStringExtra("dataConfigId");
        orderId = getIntent().getStringExtra("orderId");
        payMoney = getIntent().getStringExtra("payMoney");

        tv_payMoney.setText(payMoney + "元");


        if (type == 2) {
            tv_pay.setText("立即支付");
        } else if (type == 1) {
            if (isProxy) {
                tv_pay.setText("立即升级");
            }
        }


        // Coupons are offered only for order payments, so for other types couponMoney stays 0 and
        // couponId stays null.
        if (type != 2) {
            ll_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }




    /**
     * Request code 1001 must match the check in onActivityResult.
     */
    void switchCoupon() {
        CouponDetailsActivity.show(this, true, 1001);
    }

    void payWechat() {
        payType = 2;
        iv_payWechat.setImageResource(R.mipmap.icon_pay_check);
        iv_payAli.setImageResource(R.mipmap.icon_pay_uncheck);
    }

    void payAli() {
        payType = 1;
        iv_payWechat.setImageResource(R.mipmap.icon_pay_uncheck);
        iv_payAli.setImageResource(R.mipmap.icon_pay_check);
    }

    /**
     * Dispatches on the method last picked with payWechat or payAli.
     */
    void pay() {
        if (payType == 2) {
            payByWechat();
        } else if (payType == 1) {
            payByAli();
        }
    }
    void paymentxieyi() {
        WebViewActivity.loadUrl(this, "http://api.app-service.example/h5/PaymentAgreement", "支付协议");
    }

    public void payByWechat() {
        // A recharge pays for a config entry, while orders and type 3 pay for the id in orderId.
        // payMoney must parse as a number, because Double.parseDouble throws on null or
        // non-numeric text.
        String rechargeType = dataConfigId;
        if (type == 2 || type == 3) {
            rechargeType = orderId;
        }
        // For example, payMoney "50" with couponMoney 5.0 gives 45.0, which is sent as the string
        // "45.00", rounded to the cent.
        double amount = Double.parseDouble(payMoney) - couponMoney;
        // The loading dialog is dismissed in both onSuccess and onError.
        showLoadingDialog("");
        addDisposable(TkApi.wxPullPayment(rechargeType, MyMathUtil.doubleTwo(amount), type, couponId).subscribeWith(new
                CommonSubscriber<WxPayRusult>() {
                    @Override
                    public void onSuccess(Result<WxPayRusult> result) {
                        dismissLoadingDialog();
                        WxPayRusult wxPayRusult = result.getData();
                        if (wxPayRusult != null) {
                            // PayUtil takes over with the WeChat parameters and the type; this
                            // screen neither finishes nor sets a result on this path.
                            PayUtil.payByWX(wxPayRusult, type);
                        } else {
                            showErrorDialog("拉起支付失败");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissLoadingDialog();
                    }

                }));
    }

    public void payByAli() {
        String rechargeType = dataConfigId;
        if (type == 2 || type == 3) {
            rechargeType = orderId;
        }
        // Same amount as the WeChat path: payMoney minus couponMoney, formatted by
        // MyMathUtil.doubleTwo before it is sent.
        double amount = Double.parseDouble(payMoney) - couponMoney;
        showLoadingDialog("");
        addDisposable(TkApi.aliPullPayment(rechargeType, MyMathUtil.doubleTwo(amount), type,
                couponId).subscribeWith(new CommonSubscriber<AliPayResult>() {
                    @Override
                    public void onSuccess(Result<AliPayResult> result) {
                        dismissLoadingDialog();
                        // A missing data object or an empty body is treated as a failure to start
                        // the payment.
                        String aliPayResult = result.getData() == null ? null : result.getData().getBody();
                        if (!TextUtils.isEmpty(aliPayResult)) {
                            PayUtil.payByAli(aliPayResult, WallentPayActivity.this, new PayUtil.AliPayResultCallback() {
                                @Override
                                public void onSuccess() {
                                    // Posted to the UI thread so the dialog and finish run on the
                                    // main thread, whichever thread PayUtil calls back on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSuccess(new Action() {
                                                @Override
                                                public void call() {
                                                    // Only a recharge opens WallentActivity afterwards;
                                                    // every type then returns RESULT_OK and closes this
                                                    // screen.
                                                    if (type == 1) {
                                                        WallentActivity.show(WallentPayActivity.this);
                                                    }
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            }, "支付完成");
                                        }
                                    });
                                }

                                @Override
                                public void onError() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyApplication.showToast("支付失败");
                                        }
                                    });
                                }
                            });
                        } else {
                            showErrorDialog("拉起支付失败");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dismissLoadingDialog();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the coupon screen returned RESULT_OK for request 1001.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            CouponBean bean = data.getParcelableExtra("couponBean");
            if (bean != null) {
                couponId = bean.getC_user_coupon_id();
                couponMoney = bean.getValue();
                tv_coupon.setText(bean.getCoupon_name() + " " + bean.getValue() + "元");
                // The label shows the discounted amount to two decimals; for example, payMoney
                // "30" with a coupon worth 2.5 shows "27.50元".
                double money = Double.parseDouble(payMoney) - bean.getValue();

                tv_payMoney.setText(String.format("%.2f", money) + "元");
            }
        }
    }
}
