// Stand-in for MVPArms (com.jess.arms), not served by any registry here: the data side of an MVP pair.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
