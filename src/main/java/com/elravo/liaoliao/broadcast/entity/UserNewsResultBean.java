/*
 * Holds one feed post as sent by the server, plus a few client-side display flags. It implements
 * Serializable, as do its nested GeoBean and MediaUrl. BroadcastDataHelpers pairs each instance
 * with a SlimUserResultBean. For the signed-in user's media that has not finished uploading, it
 * also rewrites the url and thumbnail of MediaUrl entries in place, so a MediaUrl may hold a local
 * file path instead of a remote one. MediaUrl implements the adapter library's MultiItemEntity,
 * which lets a multi-type list pick a layout for each media item.
 */
package com.elravo.liaoliao.broadcast.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UserNewsResultBean implements Serializable {

    private int id;
    private int userId;
    private String content;
    private GeoBean geo;
    private String geoAddress;
    /**
     * The count and its display string are separate fields, and neither setter updates the other.
     * Code that changes commentNum must also set commentNumDisplay if the shown text should
     * follow.
     */
    private int commentNum;
    private String commentNumDisplay;
    /**
     * Same split as the comment count: likeNum and likeNumDisplay are kept independently, so
     * toggling a like means updating both.
     */
    private int likeNum;
    private String likeNumDisplay;
    private boolean removed;
    /**
     * Typed as Object, as are funType and visibleCityCodes. Readers get back whatever was stored
     * and must check the runtime type before casting.
     */
    private Object removeTime;
    /**
     * Timestamps such as createTime, releaseTime, playDate and playTime are kept as raw strings.
     * Nothing in this class parses or validates them.
     */
    private String createTime;
    private String sex;
    private String cityCode;
    private GeoBean playGeo;
    private String playGeoAddress;
    private String playCityCode;
    private Object funType;
    private String playType;
    private String playDate;
    private String playTime;
    private String hopeQualities;
    private int signNum;
    private String status;
    private Object visibleCityCodes;
    /**
     * Entries may be rewritten in place by BroadcastDataHelpers.assembleActionListData, which
     * swaps in a local path for the signed-in user's media that is still uploading.
     */
    private List<MediaUrl> mediaUrls;
    private boolean faceMatch;
    private boolean commentForbidden;
    private boolean liked;
    private String playLine;
    private String newsType;
    private String jumpTarget;
    private String jumpValue;
    /**
     * Read through isRealMan() and written through setRealMan(). The field name itself carries the
     * "is" prefix, as isThumbs does with isThumbs()/setThumbs().
     */
    private boolean isRealMan;
    /**
     * The element type is not fixed, so each element must be type-checked by whoever reads the
     * list.
     */
    private List<Object> sortValues;
    private String playDesc;
    private String userNewsLevel;
    /**
     * Returned by both getCommentsUser() and getSlimUsersBean(). The list assembler uses the
     * latter to attach the author when a result carries newsList instead of a separate user list.
     */
    private SlimUserResultBean commentsUser;
    private List<TopicBean> topics;
    private String releaseTime;
    private String logoIcon;
    private boolean shareAble;
    private boolean hideToSameSex;
    private boolean played;
    private List<OuterCommentsBean> news2Comments;
    /**
     * Display state with construction defaults: expand is false, hasEllipsis is true, isThumbs is
     * false, and maxLine stays 0 until a caller sets it.
     */
    private boolean expand = false;
    private int maxLine;
    private boolean hasEllipsis = true;
    private boolean isThumbs = false;
    private String dynamicShareUrl;

    public String getDynamicShareUrl() {
        return dynamicShareUrl;
    }

    public void setDynamicShareUrl(String dynamicShareUrl) {
        this.dynamicShareUrl = dynamicShareUrl;
    }

    public SlimUserResultBean getCommentsUser() {
        return commentsUser;
    }

    public void setShareAble(boolean shareAble) {
        this.shareAble = shareAble;
    }

    public List<OuterCommentsBean> getNews2Comments() {
        return news2Comments;
    }

    public void setNews2Comments(List<OuterCommentsBean> news2Comments) {
        this.news2Comments = news2Comments;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setThumbs(boolean thumbs) {
        isThumbs = thumbs;
    }

    public boolean isThumbs() {
        return isThumbs;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public boolean isHasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    /**
     * Alias of getCommentsUser(): both return the same commentsUser field, and setCommentsUser is
     * the only setter for it.
     */
    public SlimUserResultBean getSlimUsersBean() {
        return commentsUser;
    }

    public void setCommentsUser(SlimUserResultBean users) {
        this.commentsUser = users;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public String getLogoIcon() {
        return logoIcon;
    }

    public void setLogoIcon(String logoIcon) {
        this.logoIcon = logoIcon;
    }

    public boolean isShareAble() {
        return shareAble;
    }

    public boolean isHideToSameSex() {
        return hideToSameSex;
    }

    public void setHideToSameSex(boolean hideToSameSex) {
        this.hideToSameSex = hideToSameSex;
    }

    public boolean isCommentForbidden() {
        return commentForbidden;
    }

    public void setCommentForbidden(boolean commentForbidden) {
        this.commentForbidden = commentForbidden;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentNumDisplay() {
        return commentNumDisplay;
    }

    public void setCommentNumDisplay(String commentNumDisplay) {
        this.commentNumDisplay = commentNumDisplay;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getLikeNumDisplay() {
        return likeNumDisplay;
    }

    public void setLikeNumDisplay(String likeNumDisplay) {
        this.likeNumDisplay = likeNumDisplay;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public Object getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(Object removeTime) {
        this.removeTime = removeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public GeoBean getPlayGeo() {
        return playGeo;
    }

    public void setPlayGeo(GeoBean playGeo) {
        this.playGeo = playGeo;
    }

    public String getPlayGeoAddress() {
        return playGeoAddress;
    }

    public void setPlayGeoAddress(String playGeoAddress) {
        this.playGeoAddress = playGeoAddress;
    }

    public String getPlayCityCode() {
        return playCityCode;
    }

    public void setPlayCityCode(String playCityCode) {
        this.playCityCode = playCityCode;
    }

    public Object getFunType() {
        return funType;
    }

    public void setFunType(Object funType) {
        this.funType = funType;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getHopeQualities() {
        return hopeQualities;
    }

    public void setHopeQualities(String hopeQualities) {
        this.hopeQualities = hopeQualities;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getVisibleCityCodes() {
        return visibleCityCodes;
    }

    public void setVisibleCityCodes(Object visibleCityCodes) {
        this.visibleCityCodes = visibleCityCodes;
    }

    public List<MediaUrl> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<MediaUrl> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public boolean isFaceMatch() {
        return faceMatch;
    }

    public void setFaceMatch(boolean faceMatch) {
        this.faceMatch = faceMatch;
    }

    public String getPlayLine() {
        return playLine;
    }

    public void setPlayLine(String playLine) {
        this.playLine = playLine;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public void setJumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public boolean isRealMan() {
        return isRealMan;
    }

    public void setRealMan(boolean realMan) {
        isRealMan = realMan;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }

    public List<Object> getSortValues() {
        return sortValues;
    }

    public void setSortValues(List<Object> sortValues) {
        this.sortValues = sortValues;
    }

    public String getPlayDesc() {
        return playDesc;
    }

    public void setPlayDesc(String playDesc) {
        this.playDesc = playDesc;
    }

    public String getUserNewsLevel() {
        return userNewsLevel;
    }

    public void setUserNewsLevel(String userNewsLevel) {
        this.userNewsLevel = userNewsLevel;
    }

    /**
     * Coordinate pair used for both geo and playGeo. An instance whose setters were never called
     * reads 0.0 for both lon and lat, not a missing value.
     */
    public static class GeoBean implements Serializable {

        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }

    /**
     * One media item of a post. Because it implements MultiItemEntity, it can serve directly as a
     * row in a multi-type list.
     */
    public static class MediaUrl implements Serializable, MultiItemEntity {

        /**
         * Sets the item type to 1 for every instance built with this constructor. The field has no
         * initializer, so a multi-type adapter sees 1 unless setItemType changes it.
         */
        public MediaUrl() {
            itemType = 1;
        }

        private String mediaScale;
        private String cate;
        private String url;
        /**
         * Height and width are whole numbers stored apart from mediaScale, and nothing here keeps
         * the three consistent.
         */
        private int h;
        private int w;
        /**
         * The size is kept as a string, so it must be parsed before any arithmetic.
         */
        private String sizeMB;
        private String urlThumbnail;
        private int itemType;

        public String getMediaScale() {
            return mediaScale;
        }

        public void setMediaScale(String mediaScale) {
            this.mediaScale = mediaScale;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Besides the server value, assembleActionListData may set this to a local file path for
         * pending uploads, and sets the thumbnail to the same path.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public String getSizeMB() {
            return sizeMB;
        }

        public void setSizeMB(String sizeMB) {
            this.sizeMB = sizeMB;
        }

        public String getUrlThumbnail() {
            return urlThumbnail;
        }

        public void setUrlThumbnail(String urlThumbnail) {
            this.urlThumbnail = urlThumbnail;
        }

        /**
         * Returned to the multi-type adapter to choose the view for this item; it is 1 unless
         * changed after construction.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
