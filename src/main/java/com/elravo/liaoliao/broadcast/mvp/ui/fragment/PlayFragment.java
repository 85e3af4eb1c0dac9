package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.liaoliao.broadcast.R;

/**
 * 活动: the feed's play tab. Plays are not part of this app's jobs, so it shows none.
 */
@Route(path = "/trend/userPlayList")
public class PlayFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.base_layout_state, container, false);
        view.setText("暂无活动");
        return view;
    }
}
