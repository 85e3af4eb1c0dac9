/*
 * Service message payload that adds public text and link strings, which Gson serializes alongside
 * the inherited type.
 */
package com.elravo.liaoliao.im.tim.custom;

//客服
public class TIMCustomMsgService extends TIMCustomMsgBase {
    public String text;         //客服内容
    public String link;         //充值方式

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

}
