package com.elravo.base.uploadservice.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;
import com.elravo.base.db.AppDataBase;
import com.elravo.base.db.ReleaseMediaModel;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.NewsMedia;
import com.elravo.base.uploadservice.events.UploadingPausedStateChangedEvent;
import com.elravo.base.uploadservice.events.UploadsProgressEvent;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The queue of media (ReleaseMediaModel rows not yet uploaded) that a published post waits for.
 * The upload service sends them one by one to the app's server (UploadMedia), marks each row
 * uploaded, posts the progress and, once the queue is empty, UploadingPausedStateChangedEvent.
 */
public class PhotoUploadController {

    private static final PhotoUploadController INSTANCE = new PhotoUploadController();
    private final List<ReleaseMediaModel> queue = new ArrayList<>();
    private int total;

    public static PhotoUploadController getFromContext() {
        return INSTANCE;
    }

    public synchronized void clearUpload() {
        queue.clear();
        total = 0;
    }

    /**
     * Queues every saved media that is not uploaded yet.
     */
    public synchronized void initUpload() {
        for (ReleaseMediaModel model : SQLite.select().from(ReleaseMediaModel.class).queryList(FlowManager.getDatabase(AppDataBase.class))) {
            if (!model.isUpload()) queue.add(model);
        }
        total = queue.size();
    }

    /**
     * The media still waiting.
     */
    public synchronized int getUploadsCount() {
        return queue.size();
    }

    /**
     * Uploads the queue on the calling thread; stops at the first failure, leaving the rest
     * queued.
     */
    public void uploadAll(Context context) {
        UploadApi api = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(UploadApi.class);
        while (true) {
            ReleaseMediaModel model;
            synchronized (this) {
                if (queue.isEmpty()) break;
                model = queue.get(0);
            }
            try {
                byte[] bytes = read(context, model.getLocalPath());
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", Uri.parse(model.getLocalPath()).getLastPathSegment(),
                        RequestBody.create(MediaType.parse("Vdo".equals(model.getCate()) ? "video/*" : "image/*"), bytes));
                BaseResponse<NewsMedia> response = api.upload(RequestBody.create(MediaType.parse("text/plain"), model.getAliRelativePath()), file).blockingFirst();
                if (!"Succ".equals(response.getStatus())) return;
            } catch (Exception e) {
                return;
            }
            model.setUpload(true);
            model.save(FlowManager.getDatabase(AppDataBase.class));
            float progress;
            synchronized (this) {
                queue.remove(model);
                progress = total == 0 ? 1f : (float) (total - queue.size()) / total;
            }
            EventBus.getDefault().post(new UploadsProgressEvent(progress));
        }
        EventBus.getDefault().post(new UploadingPausedStateChangedEvent());
    }

    private static byte[] read(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(path) : context.getContentResolver().openInputStream(uri);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * The service that answers the implicit intent (its action), as an explicit intent; null when
     * not exactly one service answers it.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) return null;
        ResolveInfo info = resolveInfo.get(0);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return explicitIntent;
    }

    public interface UploadApi {
        /**
         * Stores the file under its relative path (aliRelativePath), where the post's media url
         * points.
         */
        @Multipart
        @POST("UploadMedia")
        Observable<BaseResponse<NewsMedia>> upload(@Part("aliRelativePath") RequestBody aliRelativePath, @Part MultipartBody.Part file);
    }
}
