// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: the playing engine is the
// device's part, so this plain stand-in's manager has no sound to set.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static final IPlayerManager PLAY_MANAGER = (left, right) -> {
    };

    public static IPlayerManager getPlayManager() {
        return PLAY_MANAGER;
    }
}
