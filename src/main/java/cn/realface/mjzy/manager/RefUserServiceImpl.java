/*
 * Holds the followed user ids behind the /app/refuser provider: saveRefUsers replaces the whole
 * list, insert and delete edit it, and the readers check it.
 */
package cn.realface.mjzy.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.router.provider.RefUsersService;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the logged in user follows, as the server last sent them plus the changes made since.
 */
@Route(path = "/app/refuser")
public class RefUserServiceImpl implements RefUsersService {
    private final List<Integer> favs = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void saveRefUsers(RefUsers refUsers) {
        // The list is cleared first, so a null RefUsers or a null list leaves it empty rather than
        // stale.
        favs.clear();
        if (refUsers != null && refUsers.getFavs() != null) {
            favs.addAll(refUsers.getFavs());
        }
    }

    @Override
    public boolean isMyFavs(int userId) {
        return favs.contains(userId);
    }

    @Override
    public void insertFavsUser(int userId) {
        // Keeps each id at most once, so one delFavsUser call removes it fully.
        if (!favs.contains(userId)) {
            favs.add(userId);
        }
    }

    @Override
    public void delFavsUser(int userId) {
        // Boxing picks remove(Object). A bare int would call remove(int) and drop the element at
        // that index: id 3 would remove the fourth entry.
        favs.remove(Integer.valueOf(userId));
    }

    @Override
    public List<Integer> getMyFavs() {
        // Returns the field itself, so callers see later changes, and any edit they make changes
        // this list.
        return favs;
    }
}
