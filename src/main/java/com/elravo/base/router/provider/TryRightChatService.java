package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route /app/try_right_service_chat.
 */
public interface TryRightChatService extends IProvider {
}
