/*
 * Shows a consent popup whose body text has four coloured, tappable ranges, each opening a web
 * page with a title, and records the user's acceptance. The constructor builds the window once,
 * and isShow and show then act on that one window. Disagree only shows a toast and leaves the
 * popup open. Agree closes the popup, sets Account.isAgreeUserProtocol and saves Account with the
 * context.
 */
package com.branotor.client.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import boby.com.common.dialog.pop.CommonPopupWindow;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.activity.webView.WebViewActivity;

public class AppUserProtocol {

    private CommonPopupWindow commonPopupWindow;

    public AppUserProtocol(final Context context) {
        initPopupWindow(context);
    }

    private void initPopupWindow(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_app_user_tip, null);
        TextView tvProtocol = contentView.findViewById(R.id.tv_user_protocol);

        // The span offsets below are UTF-16 char indexes into this exact string, with the end
        // index exclusive. Any edit to the text before or inside a range changes which characters
        // get coloured and tappable.
        String content = "  亲爱的用户，欢迎你信任并使用顺达物流！我们依据相关法律制定了《用户协议》和《隐私政策》帮助你了解我们收集、使用、存储个人信息的情况，请你在点击之前仔细阅读并充分理解相关条款，其中重点条款已为你标注，方便你了解自己的相关权利。\n    你可以通过阅读完整版《用户协议》和《隐私政策》了解详细信息。";
        SpannableString spannableString = new SpannableString(content);
        // Each tappable range gets two spans over the same offsets: one for the colour and one for
        // the click.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB91")), 32, 38,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the page with the context the popup was built from, which the anonymous
                // span captures.
                WebViewActivity.loadUrl(context, "http://api.freight-app.example/h5/UserAgreement", "用户协议");
            }
        }, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB91")), 39, 45,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.loadUrl(context, "http://api.freight-app.example/website/page/h5/userPrivacy.html", "隐私政策");
            }
        }, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second pair of ranges opens the same two pages with the same titles as the first
        // pair, further on in the text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB91")), 129, 135,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.loadUrl(context, "http://api.freight-app.example/h5/UserAgreement", "用户协议");
            }
        }, 129, 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00BB91")), 136, 142,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.loadUrl(context, "http://api.freight-app.example/website/page/h5/userPrivacy.html", "隐私政策");
            }
        }, 136, 142, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setAnimationStyle(R.style.anim_menu_choeseDate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.6f)
                .setView(contentView)
                .create();

        // The buttons are looked up in the same contentView that the popup displays.
        contentView.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open, so the user has to agree to get past it.
                MyApplication.showToast("你需要同意后才能继续使用顺达物流的服务");
            }
        });
        contentView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set and saved on the same tap that closes the popup.
                commonPopupWindow.dismiss();
                Account.isAgreeUserProtocol = true;
                Account.save(context);
            }
        });
    }

    /**
     * Lets the caller avoid showing the window twice, since show itself does not check.
     */
    public boolean isShow() {
        return commonPopupWindow.isShowing();
    }


    /**
     * Placed at the bottom of the window of the given view with no offset. The view serves only as
     * the anchor for that window.
     */
    public void show(View view) {
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
