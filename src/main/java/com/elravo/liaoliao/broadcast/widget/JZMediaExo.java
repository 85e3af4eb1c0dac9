package com.elravo.liaoliao.broadcast.widget;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' media engine. ExoPlayer is not served here, so it plays through JZVideo's platform
 * MediaPlayer engine, which honours jzDataSource.looping.
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
