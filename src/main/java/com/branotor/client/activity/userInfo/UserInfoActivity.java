/*
 * Shows the signed-in user's phone number, invitation code and avatar, and lets the user change
 * the avatar, copy the code, log out or open other account screens. Each time the screen resumes
 * it reloads the user from the server and saves the avatar and phone into Account. An avatar
 * change runs in steps: the camera (after camera permission) or the gallery supplies an image, the
 * system crop activity writes a square JPEG to cropImageUri, and uploadPic base64-encodes and
 * uploads it, then sets the returned URL as the avatar. Each step answers in onActivityResult by
 * request code, and photoPath and cropImageUri carry the file between steps and across recreation.
 * The caller learns of changes through the result codes RESULT_OK and LOGINOUT.
 */
package com.branotor.client.activity.userInfo;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import boby.com.common.mvpbase.BasePresenter;
import boby.com.common.utils.Base64Util;
import boby.com.common.utils.CallSystemApp;
import boby.com.common.utils.PhotoHelp;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branotor.client.AppConfig;
import com.branotor.client.MyApplication;
import com.branotor.client.R;
import com.branotor.client.account.Account;
import com.branotor.client.baseImpl.ToolbarActivity;
import com.branotor.client.dialog.UserInfoPhotoPopupwindow;
import com.branotor.client.model.HeadPicBean;
import com.branotor.client.model.Result;
import com.branotor.client.model.Token;
import com.branotor.client.model.UserInfoBean;
import com.branotor.client.net.CommonSubscriber;
import com.branotor.client.net.TkApi;
import com.branotor.client.net.UpLoadApi;
import com.branotor.client.util.ShowPicUtil;
import com.branotor.client.util.TimeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class UserInfoActivity extends ToolbarActivity {


    /**
     * Set by UserInfoActivity_ViewBinding, which also nulls it on unbind; the other three view
     * fields below work the same way, so none of them may be used after unbind.
     */
    ImageView iv_photo;

    TextView tv_phone;

    TextView tv_invitedNum;

    TextView tv_bankNum;

    /**
     * Created with this activity at construction, so permission requests made through it are tied
     * to this screen.
     */
    private RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * 修改信息
     */
    public static final int CHANGEINFO = 100;

    /**
     * 退出登录
     */
    public static final int LOGINOUT = 99;


    /**
     * The caller receives LOGINOUT after logout, or RESULT_OK after the avatar or user info was
     * saved.
     */
    public static void showForResult(Activity context, int requestcode) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivityForResult(intent, requestcode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        // Reloading on every resume also refreshes the phone and avatar after returning from the
        // change-phone, password or picture screens.
        super.onResume();
        getData();
    }

    /**
     * The latest reload. A new reload drops the one before, and a saved avatar drops the reload still
     * unanswered, since that one may carry the old avatar.
     */
    private Disposable userRequest;

    public void getData() {
        if (userRequest != null) {
            userRequest.dispose();
        }
        userRequest = TkApi.getUser()
                .subscribeWith(new CommonSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(Result<UserInfoBean> t) {
                        UserInfoBean info = t.getData();

                        // Account is updated before save so the stored copy matches what the
                        // screen shows.
                        Account.headPic = info.getAvatar();
                        Account.mobile = info.getPhoneNumber();

                        Account.save(UserInfoActivity.this);
                        tv_phone.setText(info.getPhoneNumber());
                        tv_invitedNum.setText(info.getInvitationCode());
                        // An empty avatar URL shows the bundled placeholder instead of loading an
                        // image.
                        if (TextUtils.isEmpty(info.getAvatar())) {
                            iv_photo.setImageResource(R.mipmap.icon_head);
                        } else {
                            ShowPicUtil.showForCircleCrop(iv_photo, info.getAvatar(), R.mipmap.icon_head);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        super.onError(code, errorMessage);
                    }
                });
        addDisposable(userRequest);
    }


    void loginOut() {
        // The token is cleared and saved before the result is set, so the caller sees LOGINOUT
        // only once the stored login is gone.
        Account.token = "";
        Account.save(this);
        setResult(LOGINOUT);
        finish();
    }


    //更换头像
    void choesePhotos() {
        new UserInfoPhotoPopupwindow(this, new UserInfoPhotoPopupwindow.OnClickLisnner() {
            @Override
            public void takePhoto() {
                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    // The path must be set before the camera opens, because onActivityResult reads
                    // it when the camera answers with RESULT_TAKEPHOTO.
                    photoPath = AppConfig.SAVE_IMG_PATH + TimeUtil
                            .getFileTime(System.currentTimeMillis()) + ".jpg";
                    CallSystemApp.callCamera(UserInfoActivity.this, photoPath, RESULT_TAKEPHOTO);
                } else {
                    // Without the permission the camera is not opened here;
                    // requestCameraPermission opens it itself once the permission is granted.
                    requestCameraPermission();
                }
            }

            @Override
            public void selectPhoto() {
                Intent intent;
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // This replaces the data set by the constructor with the same URI plus an image
                // type, so only image pickers answer.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
            }
        }).showAtLocation(iv_photo, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Request codes matched in onActivityResult; the crop step uses the literal 3.
     */
    public static final int RESULT_LOAD_IMAGE = 9054;    //从相册选择头像
    public static final int RESULT_TAKEPHOTO = 9527;  //拍照
    private String photoPath;    //相机拍照返回的文件地址
    private Uri cropImageUri;
    private String picUrl;

    //修改手机号
    void changePhone() {
        ChangeMobileNumberActivity.show(this);
    }

    //查看大图
    void showPic() {
        // With no saved avatar there is no picture to enlarge, so the tap does nothing.
        if (TextUtils.isEmpty(Account.headPic)) {
            return;
        }
        ShowPicActivity.show(this, Account.headPic);
    }

    //我的银行账户
    void bandBank() {
        // Started for a result with CHANGEINFO, so a RESULT_OK answer makes onActivityResult
        // reload the user.
        MyBankActivity.showForResult(this, CHANGEINFO);
    }


    //更改登录密码
    void changePasswrod() {
        ChangePasswordActivity.show(this);
    }

    //复制邀请码
    void copyInvitedNum() {
        // Copies the code as shown on screen; before the first successful load the text is empty
        // and nothing is copied.
        String invitedNum = tv_invitedNum.getText().toString();
        if (!TextUtils.isEmpty(invitedNum)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("邀请码", invitedNum);
            clipboard.setPrimaryClip(clip);
            MyApplication.showToast("邀请码复制成功");
        }
    }

    /**
     * Empty input shows a tip and closes the dialog; any other text goes to updateUserInfo
     * together with the current avatar URL.
     */
    public void showEditAlert(final String title) {

        final EditText et = new EditText(UserInfoActivity.this);
        new AlertDialog.Builder(UserInfoActivity.this).setTitle(title)
                .setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String input = et.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    showTipDialog("请输入" + "信息");
                    dialog.dismiss();
                } else {
                    updateUserInfo(input, Account.headPic);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Only headUrl is sent to the server (the first argument is null); on success mobile is shown
     * locally, and the avatar is displayed and saved to Account.
     */
    void updateUserInfo(final String mobile, final String headUrl) {
        addDisposable(TkApi.updateUserInfo(null, headUrl)
                .subscribeWith(new CommonSubscriber<Token>() {
                    @Override
                    public void onSuccess(Result<Token> t) {
                        tv_phone.setText(mobile);
                        ShowPicUtil.showForCircleCrop(iv_photo, headUrl, R.mipmap.icon_head);
                        Account.headPic = headUrl;
                        Account.save(UserInfoActivity.this);
                        setResult(RESULT_OK);
                    }
                }));
    }


    //=======================图片处理==========================//


    public void startPhotoZoom(Uri uri) {
        // The crop output goes to a new timestamped file; an existing file of that name is deleted
        // so the crop writes a fresh one, and a failure to create it is only printed.
        String fileName = TimeUtil.getFileTime(System.currentTimeMillis()) + ".jpg";
        final File file = new File(AppConfig.SAVE_IMG_PATH, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Kept in a field because the crop answer (request code 3) carries no path; uploadPic
        // reads the file from here.
        cropImageUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On Android 7.0 and later the camera image arrives as a FileProvider content URI, so the
        // crop app is given read access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 and a 1080 by 1080 output give a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 1080);
        intent.putExtra("scale", true);  //去黑边
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("noFaceDetection", true); //去除人脸检测

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        // Request code 3 sends the answer to the crop case in onActivityResult, which starts
        // uploadPic.
        startActivityForResult(intent, 3);
    }


    private void uploadPic() {
        showLoadingDialog("正在上传头像");
        // Stays empty if encoding throws; the check below then closes the loading dialog and stops
        // without uploading.
        String base64Image = "";
        try {
            base64Image = Base64Util.encodeBase64File(cropImageUri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(base64Image)) {
            dismissLoadingDialog();
            return;
        }
        // Two requests in a chain: the upload returns the image URL as its data, and that URL is
        // then sent to updateUser as the new avatar.
        addDisposable(TkApi.uploadImage("avatarDir", base64Image)
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    public void onSuccess(Result t) {
                        final String imageUrl = (String) t.getData();
                        addDisposable(TkApi.updateUser(imageUrl, "", "")
                                .subscribeWith(new CommonSubscriber() {
                                    @Override
                                    public void onSuccess(Result t) {
                                        userRequest.dispose();
                                        dismissLoadingDialog();
                                        showSuccess("上传头像成功");
                                        // Only after the server accepted the avatar is it shown,
                                        // saved to Account and reported to the caller with
                                        // RESULT_OK.
                                        ShowPicUtil.showForCircleCrop(iv_photo, imageUrl, R.mipmap.icon_head);
                                        Account.headPic = imageUrl;
                                        Account.save(UserInfoActivity.this);
                                        setResult(RESULT_OK);
                                    }

                                    @Override
                                    public void onError(int code, String errorMessage) {
                                        // Each failure path closes the loading dialog so the
                                        // screen is not left blocked.
                                        dismissLoadingDialog();
                                        super.onError(code, errorMessage);
                                    }
                                }));
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        super.onError(code, errorMessage);
                        dismissLoadingDialog();
                    }
                }));
    }


    /**
     * 保存裁剪之后的图片数据，并上传
     */
    private void setPicToView(Intent picdata) {
        // Compresses the cropped image into another timestamped file, uploads it under "user",
        // then passes the returned URL to updateUserInfo with the phone shown on screen. A file
        // that is null or empty is not uploaded.
        showLoadingDialog("正在上传图片");
        String fileName = TimeUtil.getFileTime(System.currentTimeMillis()) + ".jpg";
        String filePath = AppConfig.SAVE_IMG_PATH + File.separator + fileName;
        try {
            File file = PhotoHelp.compressImage(cropImageUri.getPath(), filePath);
            if (file != null && file.length() > 0) {
                addDisposable(UpLoadApi.upload(file, "user")
                        .subscribeWith(new CommonSubscriber<HeadPicBean>() {
                            @Override
                            public void onSuccess(Result<HeadPicBean> t) {
                                picUrl = t.getData().getHeadPic();
                                dismissLoadingDialog();
                                final String mobile = tv_phone.getText().toString();

                                // An empty phone text is passed as "" rather than the raw value.
                                updateUserInfo(TextUtils.isEmpty(mobile) ? "" : mobile, picUrl);
                            }

                            @Override
                            public void onError(int code, String errorMessage) {
                                dismissLoadingDialog();
                                super.onError(code, errorMessage);
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("压缩图片失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled camera, gallery, crop or bank screens return another code and are ignored,
        // leaving the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_TAKEPHOTO: //拍照
                    // photoPath was set by takePhoto or requestCameraPermission before the camera
                    // opened, or restored in onRestoreInstanceState if the screen was recreated.
                    final File file = new File(photoPath);
                    Uri imageuri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //7.0以上
                        imageuri = FileProvider.getUriForFile(this,
                                this.getPackageName(), file);
                    } else {
                        imageuri = Uri.fromFile(file);
                    }
                    startPhotoZoom(imageuri);
                    break;
                case 3:  //裁剪
                    // The crop app has already written its output to cropImageUri, so only the
                    // upload remains.
                    uploadPic();
                    break;
                case RESULT_LOAD_IMAGE: //相册
                    // The gallery returns the chosen image's content URI in the result intent.
                    startPhotoZoom(data.getData());
                    break;
                case CHANGEINFO:
                    // Answer from the bank screen started in bandBank.
                    getData();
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Read back under the same keys written in onSaveInstanceState; a key that was never
        // written gives null.
        photoPath = savedInstanceState.getString("photoPath");
        cropImageUri = savedInstanceState.getParcelable("cropImageUri");
    }

    //=======================1.申请权限==========================//


    public void requestCameraPermission() {
        // requestEach emits once per requested permission; only CAMERA is asked for, so accept
        // runs once per request.
        addDisposable(rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denial only shows a toast; a grant opens the camera the same way
                        // takePhoto does, including setting photoPath first.
                        if (!permission.granted) {
                            MyApplication.showToast("未获取到拍照权限");
                        } else {
                            MyApplication.showToast("获取权限成功");
                            photoPath = AppConfig.SAVE_IMG_PATH + TimeUtil
                                    .getFileTime(System.currentTimeMillis()) + ".jpg";
                            CallSystemApp.callCamera(UserInfoActivity.this, photoPath, RESULT_TAKEPHOTO);
                        }
                    }
                })
        );
    }
}
