// Stand-in for MVPArms (com.jess.arms), not served by any registry here.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
