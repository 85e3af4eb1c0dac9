/*
 * Defines the numeric codes that tag custom chat messages and keeps the chosen code in one type
 * field that subclasses inherit, so a serialized message carries its kind with it. Senders call
 * setType before serializing, as the service popup does with Gson, and readers switch on getType
 * to choose how to handle the message. Two separate code sets live here: message kinds and
 * system-message subkinds.
 */
package com.elravo.liaoliao.im.tim.custom;

import java.io.Serializable;

public  class TIMCustomMsgBase implements Serializable {
    /**
     * Message-kind codes are not contiguous (1–8, 20–22, 30–31, 40–41, 99), so a new kind needs a
     * number that is not already used rather than the next one in sequence.
     */
    public final  static int TIM_CUSTOM_MSG_LOCATION=1;                 //自定义消息 地址
    public final  static int TIM_CUSTOM_MSG_RED_PACKET=2;               //自定义消息 发红包
    public final  static int TIM_CUSTOM_MSG_BAR_IMAGE=3;                //自定义消息，酒吧，吧主相册中的图片
    public final  static int TIM_CUSTOM_MSG_BAR_VIDEO=4;                //自定义消息，酒吧，吧主相册中的视频
    public final  static int TIM_CUSTOM_IMAGE=5;                //自定义相册图片
    public final  static int TIM_CUSTOM_VIDEO=6;                //自定义相册视频
    public final  static int TIM_CUSTOM_WX_ASK=7;                       //询问微信
    public final  static int TIM_CUSTOM_WX_AGREE=8;                       //同意微信码
    public final  static int TIM_CUSTOM_IDENTIFY_INVITE=20;                //认证邀请
    public final  static int TIM_CUSTOM_REALFACE_CERTIFICATION=21;         //真人认证
    public final  static int TIM_CUSTOM_IDENTIFY_RESULT=22;                //认证结果
    public final  static int TIM_CUSTOM_IDENTIFY_AGREE=40;                //同意认证
    public final  static int TIM_CUSTOM_IDENTIFY_REJECT=41;                //拒绝认证
    public final  static int TIM_CUSTOM_GIFT=30;                        //礼物
    public final static int TIM_CUSTOM_MSG_SERVICE=31;      //客服
    public final  static int TIM_CUSTOM_MSG_SYSTEM=99;                  //系统

    /**
     * 系统消息种类
     */
    public final  static int TIM_CUSTOM_SYSTEM_MSG_REAL_MAN=1;          //认证
    /**
     * System-message subkinds reuse numbers from the message-kind set (for example 20, 21 and 99
     * appear in both), so a value only has meaning together with the set it is read against.
     */
    public final  static int TIM_CUSTOM_SYSTEM_MSG_APPRAISE =2;         //评价
    public final  static int TIM_CUSTOM_SYSTEM_MSG_ACCUSE =3;           //举报
    public final  static int TIM_CUSTOM_SYSTEM_MSG_GALLERY =4;          //相册
    public final  static int TIM_CUSTOM_SYSTEM_MSG_WECHAT=5;            //微信
    public final  static int TIM_CUSTOM_SYSTEM_MSG_VIP=6;               //VIP
    public final  static int TIM_CUSTOM_SYSTEM_MSG_IDENTIFY_RESULT=20;   //认证通过
    public final  static int TIM_CUSTOM_SYSTEM_MSG_IDENTIFY_REFUSE=21;   //拒绝认证
    public final  static int TIM_CUSTOM_SYSTEM_MSG_OTHER=99;             //其他

    //自定义通知
    public final static int TIM_CUSTOM_MSG_NOTIFICATION=100;
    /**
     * Defaults to 1, the location kind, so a message built without calling setType serializes as a
     * location message.
     */
    private int type=TIM_CUSTOM_MSG_LOCATION;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
