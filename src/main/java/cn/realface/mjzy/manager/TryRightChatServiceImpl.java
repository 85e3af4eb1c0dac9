/*
 * Registers at /app/try_right_service_chat a TryRightChatService whose only declared method, init,
 * does nothing.
 */
package cn.realface.mjzy.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.TryRightChatService;

@Route(path = "/app/try_right_service_chat")
public class TryRightChatServiceImpl implements TryRightChatService {

    @Override
    public void init(Context context) {
    }
}
