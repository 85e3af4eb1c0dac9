// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry here: the engine's controls used here.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    void setVolume(float left, float right);
}
