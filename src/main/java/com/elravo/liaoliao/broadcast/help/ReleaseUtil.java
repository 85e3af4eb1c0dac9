package com.elravo.liaoliao.broadcast.help;

import com.elravo.base.entity.NewsMedia;
import com.elravo.base.imagepick.ImgPickUtil;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns the composer's picked media and chosen cities into what the grid, the city row and the
 * publish request take.
 */
public class ReleaseUtil {

    /**
     * The picked media of the grid, without the add tile.
     */
    public static ArrayList<ImageItem> getRealPhotoData(List<ImageItem> gridData) {
        ArrayList<ImageItem> list = new ArrayList<>();
        for (ImageItem item : gridData) {
            if (!item.isAdd()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The grid for the picked photos: them, and the add tile after them while there are fewer
     * than nine.
     */
    public static List<ImageItem> getShowPhotoData(ArrayList<ImageItem> picked) {
        List<ImageItem> list = new ArrayList<>(picked);
        if (list.size() < ImgPickUtil.MAX_PHOTOS) {
            ImageItem add = new ImageItem();
            add.setAdd(true);
            list.add(add);
        }
        return list;
    }

    /**
     * The media of the grid to publish. Each file is uploaded under a relative path of its own,
     * which is also its url on the server; an empty list when nothing is picked.
     */
    public static List<NewsMedia> getReleasePhotoData(List<ImageItem> gridData) {
        List<NewsMedia> list = new ArrayList<>();
        for (ImageItem item : getRealPhotoData(gridData)) {
            File file = new File(item.getPath());
            int dot = file.getName().lastIndexOf('.');
            NewsMedia media = new NewsMedia();
            media.setCate(item.isVideo() ? "Vdo" : "Img");
            media.setAliRelativePath("news/" + UUID.randomUUID() + (dot < 0 ? "" : file.getName().substring(dot)));
            media.setUrl(media.getAliRelativePath());
            media.setUrlThumbnail(media.getUrl());
            media.setLocalPath(item.getPath());
            media.setW(item.width);
            media.setH(item.height);
            media.setSizeMB(file.length() / 1024.0 / 1024.0);
            list.add(media);
        }
        return list;
    }

    /**
     * The codes of the checked cities, the "more" tile left out.
     */
    public static List<String> getCanSeeCodeReleaseList(List<CityListDataBean.SecCityBean> canSeeCitys) {
        List<String> codes = new ArrayList<>();
        for (CityListDataBean.SecCityBean city : canSeeCitys) {
            if (city.isCheck() && !city.isMore()) {
                codes.add(city.getCode());
            }
        }
        return codes;
    }

    /**
     * The city row after the chooser: the cities it returned, then the "more" tile.
     */
    public static List<CityListDataBean.SecCityBean> getShowCityList(List<CityListDataBean.SecCityBean> citys) {
        List<CityListDataBean.SecCityBean> list = citys == null ? new ArrayList<>() : new ArrayList<>(citys);
        CityListDataBean.SecCityBean more = new CityListDataBean.SecCityBean();
        more.setMore(true);
        list.add(more);
        return list;
    }

    /**
     * The text of an activity's time of day, shown after its date.
     */
    public static String getRealDate(String playTime) {
        return playTime == null ? "" : playTime;
    }
}
