/*
 * Lets the user enter goods figures (party number, tons, three dimensions and a note) or just view
 * them. One show opens the screen for a result with a flag for the carpool path; the other opens
 * it read only. initWidget prefills the fields from the passed GoodesInfo and, in read-only mode,
 * disables them and hides the commit view. savaData, run when the commit view is clicked, parses
 * the inputs into a new GoodesInfo and returns it to the caller, on the carpool path first
 * checking size limits.
 */
package com.branotor.client.activity.userCar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.EditTextUtil;

import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.GoodesInfo;

public class GoodsInfoActivity extends ToolbarActivity {
    EditText et_party, et_tons, et_longs, et_wide, et_hight, et_note;
    View tv_commit;
    /**
     * The returned result is built in this new object, not in the GoodesInfo that was passed in.
     */
    private GoodesInfo goodesInfo = new GoodesInfo();

    /**
     * The caller gets the result under requestCode: RESULT_OK with the entered goods, or -101 when
     * the user chose a separate order on the carpool path.
     */
    public static void show(Activity from, int requestCode, GoodesInfo info, boolean isFromSpell) {
        Intent intent = new Intent(from, GoodsInfoActivity.class);
        intent.putExtra("goodsInfo", info);
        intent.putExtra("isFromSpell", isFromSpell);
        from.startActivityForResult(intent, requestCode);
    }

    public static void show(Context from, GoodesInfo info) {
        Intent intent = new Intent(from, GoodsInfoActivity.class);
        intent.putExtra("goodsInfo", info);
        intent.putExtra("onlyShow", true);//仅仅是显示 不能编辑
        from.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // May be null, in which case the fields start empty.
        GoodesInfo info = getIntent().getParcelableExtra("goodsInfo");

        if (getIntent().getBooleanExtra("onlyShow", false)) {
            EditTextUtil.setEditTextEnable(et_party, false);
            EditTextUtil.setEditTextEnable(et_tons, false);
            EditTextUtil.setEditTextEnable(et_longs, false);
            EditTextUtil.setEditTextEnable(et_wide, false);
            EditTextUtil.setEditTextEnable(et_hight, false);
            EditTextUtil.setEditTextEnable(et_note, false);
            // With the commit view hidden, savaData cannot be reached, so this mode returns
            // nothing.
            tv_commit.setVisibility(View.GONE);
        }

        if (info != null) {
            // Zero is shown as an empty field: a party number of 0.0 gives "", while 3.5 gives
            // "3.5".
            et_party.setText((info.getPartyNumber() != 0.0 ? "" + info.getPartyNumber() : ""));
            et_tons.setText(info.getTonsNumber() != 0.0 ? "" + info.getTonsNumber() : "");
            et_longs.setText(info.getLongs() != 0.0 ? "" + info.getLongs() : "");
            et_wide.setText(info.getWide() != 0.0 ? "" + info.getWide() : "");
            et_hight.setText(info.getHigh() != 0.0 ? "" + info.getHigh() : "");
            et_note.setText(info.getNote());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void savaData() {
        // The five number fields must be non-empty; the note is optional and may stay empty.
        if (!TextUtils.isEmpty(et_party.getText().toString()) && !TextUtils.isEmpty(et_tons.getText()) &&
                !TextUtils.isEmpty(et_longs.getText()) && !TextUtils.isEmpty(et_wide.getText()) &&
                !TextUtils.isEmpty(et_hight.getText())) {
            // The 0.0 fallbacks cannot apply after the check above. Text such as "." makes
            // parseDouble throw NumberFormatException; such a field counts as not filled in.
            try {
                goodesInfo.setPartyNumber(TextUtils.isEmpty(et_party.getText().toString()) ? 0.0 : Double.parseDouble(et_party.getText().toString()));
                goodesInfo.setTonsNumber(TextUtils.isEmpty(et_tons.getText().toString()) ? 0.0 : Double.parseDouble(et_tons.getText().toString()));
                goodesInfo.setLongs(TextUtils.isEmpty(et_longs.getText().toString()) ? 0.0 : Double.parseDouble(et_longs.getText().toString()));
                goodesInfo.setWide(TextUtils.isEmpty(et_wide.getText().toString()) ? 0.0 : Double.parseDouble(et_wide.getText().toString()));
                goodesInfo.setHigh(TextUtils.isEmpty(et_hight.getText().toString()) ? 0.0 : Double.parseDouble(et_hight.getText().toString()));
            } catch (NumberFormatException e) {
                MyApplication.showToast("请把参数填写完整");
                return;
            }
            goodesInfo.setNote(et_note.getText().toString());

            Intent intent = new Intent();
            intent.putExtra("goodsInfo", goodesInfo);

            // On the carpool path the limits are 2.5 tons and 10 for party number, both checked
            // strictly: tons 3.0 with party 8 shows the dialog, while tons 2.5 with party 10
            // returns at once.
            if (getIntent().getBooleanExtra("isFromSpell", false)) {
                //2.5 10
                if (goodesInfo.getTonsNumber() > 2.5 || goodesInfo.getPartyNumber() > 10) {
                    // When both limits are exceeded, the tons title is the one used.
                    String title = goodesInfo.getTonsNumber() > 2.5 ? "拼车最大吨数未2.5吨" : "拼车最大方数为10.0方";
                    new AlertDialog.Builder(this).setTitle(title).setMessage("是否单独下单")
                            .setPositiveButton("单独下单", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // -101 is this screen's own code telling the caller to order
                                    // separately; the entered goods go back in the same intent.
                                    setResult(-101, intent);
                                    finish();
                                }
                            }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only closes the dialog; the screen stays open with the input kept
                            // for editing.
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                setResult(RESULT_OK, intent);
                finish();
            }
        } else MyApplication.showToast("请把参数填写完整");
    }

    @Override
    public void onBackPressed() {
        // setResult is only ever called right before finish, so leaving by back returns
        // RESULT_CANCELED to the caller.
        super.onBackPressed();

    }
}
