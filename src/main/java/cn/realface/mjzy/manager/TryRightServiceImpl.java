/*
 * Registers at /app/try_right_service a TryRightService that declares just one method, an empty
 * init.
 */
package cn.realface.mjzy.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.TryRightService;

@Route(path = "/app/try_right_service")
public class TryRightServiceImpl implements TryRightService {

    @Override
    public void init(Context context) {
    }
}
