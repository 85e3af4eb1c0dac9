/*
 * Supplies one RedPavilionFragment per tab of a ViewPager. The page count and the tab titles come
 * from the tag list. The fragment's type string comes only from the position: page 0 gets "M",
 * page 1 gets "H", and every later page gets null. Each fragment is created with the fixed string
 * "Last" and a reference to the host activity.
 */
package com.elravo.index.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elravo.index.mvp.entity.HotRankTabBean;
import com.elravo.index.mvp.ui.activity.RedPavilionActivity;
import com.elravo.index.mvp.ui.fragment.RedPavilionFragment;

import java.util.List;

public class ScribePicFragmentAdapter extends FragmentStatePagerAdapter {


    private List<HotRankTabBean> tagList;

    RedPavilionActivity activity;
    public ScribePicFragmentAdapter(FragmentManager fm, List<HotRankTabBean> tagList,RedPavilionActivity activity) {
        super(fm);
        this.tagList = tagList;
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, with three tags the pages receive "M", "H" and null in turn, whatever the
        // tags themselves contain.
        String type = null;
        if (position==0){
            type="M";
        }else if(position==1){
            type="H";
        }else {
            type=null;
        }
        return RedPavilionFragment.newInstance(type,"Last",activity);
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //获取相应的tab名字
        if (null != tagList && position < tagList.size()) {
            return tagList.get(position).getName();
        }
        return super.getPageTitle(position);
    }
}
