package com.branotor.client.model;

/**
 * Answer of the multipart file upload: the stored picture's URL.
 */
public class HeadPicBean {
    //头像地址
    private String headPic;

    public String getHeadPic() {
        return headPic;
    }
}
