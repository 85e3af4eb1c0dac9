package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.RefUsers;

import java.util.List;

/**
 * The users the logged in user follows (route /app/refuser).
 */
public interface RefUsersService extends IProvider {

    void saveRefUsers(RefUsers refUsers);

    boolean isMyFavs(int userId);

    void insertFavsUser(int userId);

    void delFavsUser(int userId);

    List<Integer> getMyFavs();
}
