/*
 * Holds one page of a post-list response: two post lists, user summaries, id lists, hot topics,
 * topic details, a count and paging state. Every member is a plain field with an accessor pair,
 * and nothing checks or derives values. Any list stays null when the source leaves it out, so
 * callers test before iterating. Which of the two UserNewsResultBean lists, userNewses or
 * newsList, is filled depends on whoever populates the bean.
 */
package com.elravo.liaoliao.broadcast.entity;

import com.elravo.base.entity.ActionHotListBean;

import java.util.List;

public class ActionListResultBean {
    /**
     * With Java bean naming the accessors isPublish/setPublish expose this as a property called
     * publish, not isPublish.
     */
    private boolean isPublish;
    private TopicDetail topic;
    private PageBean page;
    /**
     * Holds the same element type as newsList, and the two are stored and returned independently.
     */
    private List<UserNewsResultBean> userNewses;
    private List<SlimUserResultBean> slimUsers;
    private List<String> likeNews;
    private List<String> signPlays;
    private List<ActionHotListBean> hotTopic;
    /**
     * Nothing ties this to the size of either post list, so it can differ from them.
     */
    private int newsCount;
    /**
     * Typed as Object, so elements come back without a type and callers must check and cast them.
     */
    private List<Object> sortValues;
    private List<Object> filterIds;
    private List<UserNewsResultBean> newsList;


    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public TopicDetail getTopic() {
        return topic;
    }

    public void setTopic(TopicDetail topic) {
        this.topic = topic;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<UserNewsResultBean> getUserNewses() {
        return userNewses;
    }

    public void setUserNewses(List<UserNewsResultBean> userNewses) {
        this.userNewses = userNewses;
    }

    public List<SlimUserResultBean> getSlimUsers() {
        return slimUsers;
    }

    public void setSlimUsers(List<SlimUserResultBean> slimUsers) {
        this.slimUsers = slimUsers;
    }

    public List<String> getLikeNews() {
        return likeNews;
    }

    public void setLikeNews(List<String> likeNews) {
        this.likeNews = likeNews;
    }

    public List<String> getSignPlays() {
        return signPlays;
    }

    /**
     * Exposes the hotTopic field under a different name, so code looking for getHotTopic will not
     * find it.
     */
    public List<ActionHotListBean> getHotListBeans() {
        return hotTopic;
    }

    public void setHotListBeans(List<ActionHotListBean> hotTopic) {
        this.hotTopic = hotTopic;
    }

    public void setSignPlays(List<String> signPlays) {
        this.signPlays = signPlays;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public List<Object> getSortValues() {
        return sortValues;
    }

    public void setSortValues(List<Object> sortValues) {
        this.sortValues = sortValues;
    }

    public List<Object> getFilterIds() {
        return filterIds;
    }

    public void setFilterIds(List<Object> filterIds) {
        this.filterIds = filterIds;
    }

    public List<UserNewsResultBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<UserNewsResultBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Paging state for the list, with end and isEnd kept as two separate flags.
     */
    public static class PageBean {
        private int recordCount;
        private int count;
        private boolean end;
        private boolean isEnd;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Reads end, while isIsEnd reads isEnd, and setting one flag leaves the other unchanged.
         */
        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }
    }


}
