/*
 * Checks that a post with a photo is not published when the composer closes. It is kept on the
 * device, its photo upload is queued, and the post reaches the server only after the upload
 * service runs. IndexActivity is started first so the city configuration is loaded, then paused
 * and stopped while the composer works. When it is resumed it starts the upload service, which the
 * test runs by hand. The test then waits for the post count to grow by one, downloads the stored
 * media and compares its bytes with the photo written at the start.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.base.app.manager.SU;
import com.elravo.base.uploadservice.UploadService;
import com.elravo.base.uploadservice.model.PhotoUploadController;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.service.BroadcastService;
import com.elravo.index.mvp.ui.activity.IndexActivity;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.ypx.imagepicker.ImagePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * A post with media is stored on the device, its media uploaded, and then the feed publishes it (J29), also when the
 * main screen has stayed on its home tab; the composer knows the usual cities from the main screen's start.
 */
public class DeferredPublishTest extends PublishCase {

    /**
     * Page 1, size 20, of the signed-in user's own posts, fetched synchronously.
     */
    private static List<UserNewsResultBean> myPosts() {
        return service(BroadcastService.class).loadUserNews(RequestBodyUtil.getRequestBody(Map.of("page", Map.of("index", 1, "size", 20))))
                .blockingFirst().getData().getUserNewses();
    }

    private static void touch(android.view.View view) {
        // The picker buttons open on touch-down, so an ACTION_DOWN at (0, 0) is enough.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void postWithPhotoFromTheHomeTabIsPublishedAfterItsUpload() throws Exception {
        signIn("zhaolei");
        File photo = File.createTempFile("picked", ".png");
        byte[] bytes = "picked photo".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        System.setProperty(ImagePicker.PICKED_FILES, photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Resetting "loadCities" to null lets the wait below notice the load that IndexActivity
        // starts, not a value left by an earlier test.
        SU.instance().set("loadCities", null);
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> SU.instance().get("loadCities") != null);
        // Pausing and stopping keeps IndexActivity alive in the background while the composer is
        // in front.
        index.pause().stop();
        int before = myPosts().size();

        ActionReleaseActivity composer = composer();
        assertEquals("广州市", ((CityListDataBean.SecCityBean) ((BaseQuickAdapter<?, ?>) list(composer, R.id.rlv_usually).getAdapter()).getData().get(0)).getName());
        touch(composer.findViewById(R.id.ivImg));
        // One picked photo gives a grid of two items: the photo plus one more entry.
        assertEquals(2, ((RecyclerView) composer.findViewById(R.id.rlv_photo)).getAdapter().getItemCount());
        touch(composer.findViewById(R.id.ivVideo));
        // Video cannot be added while a photo is in the grid.
        assertEquals("请先删除图片再选择视频", toast());
        type(composer.findViewById(R.id.et_input), "晒图");
        release(composer);
        // Releasing closes the composer at once. The post count stays the same, and one upload is
        // queued.
        assertTrue(composer.isFinishing());
        assertEquals(before, myPosts().size());
        assertEquals(1, PhotoUploadController.getFromContext().getUploadsCount());

        // Resuming IndexActivity starts the upload service. Its intent is taken from the
        // application and the service is run with create and startCommand.
        index.start().resume();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        // The post only appears after the upload, so the test waits for the count to be exactly
        // one higher.
        waitFor(() -> myPosts().size() == before + 1);
        UserNewsResultBean post = myPosts().get(0);
        assertEquals("晒图", post.getContent());
        // The stored media URL is read back and must give the same bytes as the temp file.
        try (InputStream in = new URL(post.getMediaUrls().get(0).getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The queue is empty once the post is published.
        assertEquals(0, PhotoUploadController.getFromContext().getUploadsCount());
        System.clearProperty(ImagePicker.PICKED_FILES);
    }
}
