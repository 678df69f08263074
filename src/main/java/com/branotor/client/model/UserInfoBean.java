package com.branotor.client.model;

/**
 * The signed-in user (user/getUser). Every value is a String, level and userId
 * included, since they go straight to setText and to push/chat ids.
 */
public class UserInfoBean {
    //头像
    private String avatar;
    //手机号
    private String phoneNumber;
    //邀请码
    private String invitationCode;
    //昵称
    private String nickName;
    //等级
    private String level;
    //用户id
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLevel() {
        return level;
    }

    public String getUserId() {
        return userId;
    }
}
