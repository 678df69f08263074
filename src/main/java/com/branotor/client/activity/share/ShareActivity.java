/*
 * Shows the invitation screen: the user's invitation code, the reward amount and rules, and
 * actions to open the reward details, start a withdrawal, copy the code or share a web page to
 * WeChat. Each resume reloads the reward data and the share content from the server. The share
 * popup built in initWidget reads whatever share content arrived last. A tap on either share
 * target in the popup acts only once that content is present; otherwise it fetches the content
 * again and the user has to tap once more.
 */
package com.branotor.client.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.ScreenSizeUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.model.ShareBean;
import com.branotor.client.model.UserWalletBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.WXShareManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareActivity extends ToolbarActivity {

    @BindView(R.id.tv_invitedNum)
    TextView tv_invitedNum;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * Bottom popup holding the two share targets and a cancel button; it is built once in
     * initWidget.
     */
    private CommonPopupWindow shareDialog;
    /**
     * Null until a getShare request succeeds, and both share listeners check it before use.
     */
    private ShareBean shareBean;


    @OnClick(R.id.tv_details)
    void details() {
        ShareDetailsActivity.show(this);
    }

    @OnClick(R.id.tv_tocush)
    void tv_tocush() {
        // The wallet is fetched first so the withdrawal screen receives the balance from this
        // response; only onSuccess opens it, so a failed request opens nothing.
        addDisposable(TkApi.getUserAccount().subscribeWith(new CommonSubscriber<UserWalletBean>() {
            @Override
            public void onSuccess(Result<UserWalletBean> result) {
                WithdrawDepositActivity.show(ShareActivity.this, result.getData().getBalance());
            }
        }));
    }

    @OnClick(R.id.tv_share)
    void share() {
        // tv_invitedNum only serves as the parent view here; Gravity.BOTTOM with zero offsets
        // places the popup at the bottom edge of the screen.
        shareDialog.showAtLocation(tv_invitedNum, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.copyToBoard)
    void copyToBoard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
        cmb.setPrimaryClip(ClipData.newPlainText("share", Account.invitationCode));
        MyApplication.showToast("已经复制到剪贴板");
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // This is the same value that copyToBoard puts on the clipboard.
        tv_invitedNum.setText(Account.invitationCode);


        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        // Full width and 210 dp high, with background level 0.6 and the shared menu animation
        // style.
        shareDialog = new CommonPopupWindow.Builder(this).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.dip2px(this, 210f)).setView(view).setBackGroundLevel(0.6f).setAnimationStyle(R.style.anim_menu_choeseDate).create();
        view.findViewById(R.id.tv_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the url, title and remark from shareBean, so without it this tap
                // only starts another fetch.
                if (shareBean != null) {
                    shareToWechat(WXShareManager.ShareType.FRIENDS);
                } else {
                    getShareInfo();
                }
            }
        });
        view.findViewById(R.id.tv_friendsCircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareBean != null) {
                    shareToWechat(WXShareManager.ShareType.FRIENDSCIRCLE);
                } else {
                    getShareInfo();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRewaData();
        // Both requests run on every resume, so returning from another screen refreshes the reward
        // figures and the share content.
        getShareInfo();
    }

    void getShareInfo() {
        addDisposable(TkApi.getShare().subscribeWith(new CommonSubscriber<ShareBean>() {
            @Override
            public void onSuccess(Result<ShareBean> result) {
                shareBean = result.getData();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }));
    }

    void shareToWechat(WXShareManager.ShareType type) {
        // Reads three fields of shareBean without a check, so callers must ensure it is non-null,
        // as both popup listeners do.
        WXShareManager.get().shareWebPage(shareBean.getUrl(), shareBean.getTitle(),
                shareBean.getRemark(), type, null);
    }

    void getRewaData() {
        // The dialog is dismissed in both onSuccess and onError, so a failed request does not
        // leave it on screen.
        showLoadingDialog("");
        addDisposable(TkApi.invitationWithPrize().subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The body is read as a plain map: rewardPrice must be a String and remarks a list
                // of strings, or the casts fail.
                Map<String, Object> map = Map.class.cast(result.getData());
                String rewardPrice = (String) map.get("rewardPrice");
                List<String> remarks = (List<String>) map.get("remarks");
                String remark="";
                Iterator<String> iterator = remarks.iterator();
                // Each remark gets a leading newline, so ["a", "b"] becomes "\na\nb" and the rule
                // text opens with an empty line; an empty list gives an empty string.
                while (iterator.hasNext()) {
                    remark+="\n"+iterator.next();
                }
                tv_money.setText(rewardPrice);
                tv_rule.setText(remark);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                super.onError(code, msg);
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
