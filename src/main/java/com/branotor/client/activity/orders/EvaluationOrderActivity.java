/*
 * Lets the user rate an order with stars, a required text note and up to three photos, then posts
 * them together. Each photo goes camera, then crop, then upload. A tap opens the camera with
 * request code 101–103. onActivityResult passes the shot to the system crop screen under that code
 * plus 3. The crop result (104–106) is base64-encoded and uploaded, and the returned URL is kept
 * in image1–image3. photoPath and cropImageUri carry file locations between these steps and are
 * saved if the screen is rebuilt, and each upload reveals the next photo slot.
 */
package com.branotor.client.activity.orders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import boby.com.common.handler.runable.Action;
import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.Base64Util;
import boby.com.common.utils.CallSystemApp;

import com.hedgehog.ratingbar.RatingBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branotor.client.AppConfig;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.model.Result;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.util.ShowPicUtil;
import com.branotor.client.util.TimeUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class EvaluationOrderActivity extends ToolbarActivity {

    /**
     * These views are filled in by EvaluationOrderActivity_ViewBinding, which is why they are
     * package-private rather than private.
     */
    EditText et_note;
    RatingBar ratingBar;
    ImageView iv_pic1;
    ImageView iv_pic2;
    ImageView iv_pic3;

    /**
     * Points to the empty file the crop screen writes into; startPhotoZoom sets it and uploadPic
     * reads its path.
     */
    private Uri cropImageUri;
    /**
     * Where the camera saves the raw shot; onActivityResult reads it back to build the Uri handed
     * to the crop screen.
     */
    private String photoPath;
    private RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * URLs returned by the upload for each slot; a null or empty slot is left out of the submitted
     * list.
     */
    private String image1;
    private String image2;
    private String image3;

    private String order_number;
    private String driver_id;

    /**
     * Stays 0 if the bar is never touched; it is sent as float text, so a rating of 4 goes out as
     * "4.0".
     */
    private float ratingCount = 0;

    /**
     * The two extras are read back under the same keys in initWidget.
     */
    public static void show(Context context, String order_number, String driver_id) {
        Intent intent = new Intent(context, EvaluationOrderActivity.class);
        intent.putExtra("order_number", order_number);
        intent.putExtra("driver_id", driver_id);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        order_number = getIntent().getStringExtra("order_number");
        driver_id = getIntent().getStringExtra("driver_id");

        // Keeps ratingCount in step with the bar, since commitEvaluation reads the field rather
        // than the widget.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingCount = RatingCount;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_order;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * An empty note stops here with a toast. The images string joins the filled slots with commas
     * and never starts with one: with image1 empty, image2 "a" and image3 "b" it becomes "a,b";
     * with no photos it stays "".
     */
    void commitEvaluation() {
        String note = et_note.getText().toString();
        String count = ratingCount + "";
        if (TextUtils.isEmpty(note)) {
            MyApplication.showToast("评价不能为空");
            return;
        }

        String images = "";
        if (!TextUtils.isEmpty(image1)) {
            images = image1;
        }
        if (!TextUtils.isEmpty(image2)) {
            images += (images.isEmpty() ? "" : ",") + image2;
        }
        if (!TextUtils.isEmpty(image3)) {
            images += (images.isEmpty() ? "" : ",") + image3;
        }

        // The loading dialog is dismissed in both onSuccess and onError, so it cannot be left
        // showing after the request ends.
        showLoadingDialog("");
        addDisposable(TkApi.evaluationOrder(order_number, driver_id, count, note, images).subscribeWith(new CommonSubscriber() {
            @Override
            public void onSuccess(Result result) {
                dismissLoadingDialog();
                // The screen closes only through this Action, so it stays open after a failed
                // submit.
                showSuccess(new Action() {
                    @Override
                    public void call() {
                        finish();
                    }
                }, "提交成功");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Slot one checks the camera permission, builds a time-named jpg path under SAVE_IMG_PATH and
     * opens the camera with code 101; without permission it asks first.
     */
    void pic1() {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            photoPath = AppConfig.SAVE_IMG_PATH + TimeUtil.getFileTime(System.currentTimeMillis()) + ".jpg";
            CallSystemApp.callCamera(this, photoPath, 101);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Slots two and three respond only once visible, which happens after the previous slot's
     * upload succeeds; they reuse the current photoPath.
     */
    void pic2() {
        if (iv_pic2.getVisibility() != View.VISIBLE) return;
        CallSystemApp.callCamera(this, photoPath, 102);
    }

    void pic3() {
        if (iv_pic3.getVisibility() != View.VISIBLE) return;
        CallSystemApp.callCamera(this, photoPath, 103);
    }

    /**
     * requestEach emits one Permission per requested permission; on a grant it opens the camera
     * for slot one exactly as pic1 does.
     */
    public void requestCameraPermission() {
        addDisposable(rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (!permission.granted) {
                    MyApplication.showToast("未获取到拍照权限");
                } else {
                    MyApplication.showToast("获取权限成功");
                    photoPath = AppConfig.SAVE_IMG_PATH + TimeUtil.getFileTime(System.currentTimeMillis()) + ".jpg";
                    CallSystemApp.callCamera(EvaluationOrderActivity.this, photoPath, 101);
                }
            }
        }));
    }

    /**
     * requestCode is the crop code 104–106. If reading or encoding the file fails, base64Data
     * stays "" and nothing is uploaded and no dialog appears.
     */
    private void uploadPic(final int requestCode) {
        String base64Data = "";
        try {
            base64Data = Base64Util.encodeBase64File(cropImageUri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(base64Data)) {
            showLoadingDialog("正在上传图片");

            addDisposable(TkApi.uploadImage("evaluationDir", base64Data).subscribeWith(new CommonSubscriber() {
                @Override
                public void onSuccess(Result result) {
                    dismissLoadingDialog();
                    showSuccess("上传成功");

                    // The result data is taken as the image URL string; a case label of 101 + 3
                    // means 104, the crop code for slot one.
                    String photoUrl = (String) result.getData();
                    switch (requestCode) {
                        case 101 + 3: {
                            image1 = photoUrl;
                            ShowPicUtil.show(iv_pic1, photoUrl, R.mipmap.icon_add_pic);
                            // Making the next slot visible is what lets pic2 act.
                            iv_pic2.setVisibility(View.VISIBLE);
                        }
                        break;
                        case 102 + 3: {
                            image2 = photoUrl;
                            ShowPicUtil.show(iv_pic2, photoUrl, R.mipmap.icon_add_pic);
                            iv_pic3.setVisibility(View.VISIBLE);
                        }
                        break;
                        case 103 + 3: {
                            image3 = photoUrl;
                            ShowPicUtil.show(iv_pic3, photoUrl, R.mipmap.icon_add_pic);
                            iv_pic3.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    dismissLoadingDialog();
                }
            }));
        }
    }

    /**
     * Cancelled or failed results are ignored. Codes 101–103 are camera results sent to cropping
     * under code plus 3; 104–106 are crop results that get uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    File newFile = new File(photoPath);
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName(), newFile);
                    } else {
                        imageUri = Uri.fromFile(newFile);
                    }
                    startPhotoZoom(imageUri, requestCode + 3);
                }
                break;
                case 102: {
                    File newFile = new File(photoPath);
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName(), newFile);
                    } else {
                        imageUri = Uri.fromFile(newFile);
                    }
                    startPhotoZoom(imageUri, requestCode + 3);
                }
                break;
                case 103: {
                    File newFile = new File(photoPath);
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this, getPackageName(), newFile);
                    } else {
                        imageUri = Uri.fromFile(newFile);
                    }
                    startPhotoZoom(imageUri, requestCode + 3);
                }
                break;
                case 104: {
                    uploadPic(requestCode);
                }
                break;
                case 105: {
                    uploadPic(requestCode);
                }
                break;
                case 106: {
                    uploadPic(requestCode);
                }
                break;
            }
        }
    }

    /**
     * The system may end this screen while the camera or crop app is open: the files those apps
     * answer to are kept for the screen made again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putParcelable("cropImageUri", cropImageUri);
    }

    /**
     * Restoring both paths lets onActivityResult find the files when the screen was rebuilt while
     * the camera or crop app was open.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
        cropImageUri = savedInstanceState.getParcelable("cropImageUri");
    }

    /**
     * Replaces any file of the same time-based name with a new empty one and records its Uri in
     * cropImageUri before launching, so uploadPic and onSaveInstanceState see it.
     */
    public void startPhotoZoom(Uri uri, int requestCode) {
        String fileName = TimeUtil.getFileTime(System.currentTimeMillis()) + ".jpg";
        File file = new File(AppConfig.SAVE_IMG_PATH, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        cropImageUri = Uri.fromFile(file);
        // The crop screen writes a JPEG to cropImageUri through the "output" extra instead of
        // returning the image in the result Intent.
        Intent i = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the crop app open the FileProvider content Uri made in
            // onActivityResult.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.setDataAndType(uri, "image/*");
        i.putExtra("crop", "true");
        i.putExtra("scale", true);
        i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        i.putExtra("noFaceDetection", true);
        i.putExtra("output", cropImageUri);

        // The result comes back to onActivityResult under code 104–106.
        startActivityForResult(i, requestCode);
    }
}
