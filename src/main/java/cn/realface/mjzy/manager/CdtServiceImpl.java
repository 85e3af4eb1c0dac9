/*
 * Keeps two in-memory sets of media ids behind the CdtService routed at /app/cdt. Nothing here
 * stores them anywhere, so a new instance starts with both sets empty.
 */
package cn.realface.mjzy.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.CdtService;

import java.util.HashSet;
import java.util.Set;

/**
 * The media the user liked or unlocked in this session.
 */
@Route(path = "/app/cdt")
public class CdtServiceImpl implements CdtService {
    /**
     * A HashSet ignores a repeated id, so adding the same media twice keeps one entry, and one
     * removal clears it.
     */
    private final Set<Integer> liked = new HashSet<>();
    private final Set<Integer> unLocked = new HashSet<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void addLiked(int mediaId) {
        liked.add(mediaId);
    }

    @Override
    public void removeLiked(int mediaId) {
        liked.remove(mediaId);
    }

    @Override
    public void addUnLocked(int mediaId) {
        unLocked.add(mediaId);
    }
}
