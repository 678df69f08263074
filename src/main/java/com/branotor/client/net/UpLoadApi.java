package com.branotor.client.net;

import com.branotor.client.model.HeadPicBean;
import com.branotor.client.model.Result;

import java.io.File;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart file upload (TKApiImpl.fileUpload), set up as TkApi's calls.
 */
public class UpLoadApi {

    /**
     * Sends file as the part "file" into savePath; data.headPic is the stored file's URL.
     */
    public static Flowable<Result<HeadPicBean>> upload(File file, String savePath) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        return TkApi.io(TkApi.api().fileUpload(savePath, part));
    }
}
