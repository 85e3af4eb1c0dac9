/*
 * Wraps one post for a multi-type list adapter, with slots for a post, a user, a second post and a
 * success flag. It also keeps per-row view state between binds: checked, thumbs, expanded,
 * ellipsis and a max line count. getItemType picks the row layout from the post's first media
 * entry unless a type was set directly.
 */
package com.elravo.liaoliao.broadcast.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BroadCastDataBean implements Serializable, MultiItemEntity {

    private boolean succ;

    /**
     * A separate slot from userNewses, and getItemType never looks at it.
     */
    private UserNewsResultBean newsList;

    private UserNewsResultBean userNewses;

    private SlimUserResultBean slimUsers;


    /**
     * View state that lives only in this object and starts unchecked for each new item.
     */
    private boolean check = false;
    private int maxLine;
    private boolean expand = false;//是否展开

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Starts true, so a fresh item counts as truncated until the binding code sets it.
     */
    private boolean hasEllipsis = true;//是否有省略号  true:有

    public boolean isHasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SlimUserResultBean getSlimUsers() {
        return slimUsers;
    }

    public void setSlimUsers(SlimUserResultBean slimUsers) {
        this.slimUsers = slimUsers;
    }


    /**
     * getUserNewses and getUserNewsesBean read and write the same field, so either pair of
     * accessors can be used.
     */
    public UserNewsResultBean getUserNewses() {
        return userNewses;
    }

    public void setUserNewses(UserNewsResultBean userNewses) {
        this.userNewses = userNewses;
    }

    /**
     * An alias of getSlimUsers over the same slimUsers field.
     */
    public SlimUserResultBean getSlimUsersBean() {
        return slimUsers;
    }

    public void setSlimUsersBean(SlimUserResultBean slimUsers) {
        this.slimUsers = slimUsers;
    }

    public UserNewsResultBean getUserNewsesBean() {
        return userNewses;
    }

    public void setUserNewsesBean(UserNewsResultBean userNewses) {
        this.userNewses = userNewses;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }


    public UserNewsResultBean getNewsList() {
        return newsList;
    }

    public void setNewsList(UserNewsResultBean newsList) {
        this.newsList = newsList;
    }

    public boolean isThumbs() {
        return isThumbs;
    }

    public void setThumbs(boolean thumbs) {
        isThumbs = thumbs;
    }

    private boolean isThumbs = false;


    /**
     * A value of -1 means no type was set. Passing -1 to setItemType brings back the media-based
     * choice, and any other value pins the layout.
     */
    private int itemType = -1;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // A type given to setItemType wins. Otherwise it returns 2 when the first media entry's
        // cate is other than "Img", and 1 for an image or when there is no post or no media.
        if (itemType != -1) {
            return itemType;
        }
        if (getUserNewsesBean() == null || getUserNewsesBean().getMediaUrls() == null || getUserNewsesBean().getMediaUrls().isEmpty()) {
            return 1;
        }
        return "Img".equals(getUserNewsesBean().getMediaUrls().get(0).getCate()) ? 1 : 2;
    }
}
