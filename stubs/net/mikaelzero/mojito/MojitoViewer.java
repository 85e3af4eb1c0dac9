// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: the viewer, a fragment
// over the activity's content with a pager of the media; it gives each page's cover its callbacks, tells the activity
// cover which page shows, and reports drags to both. A drag past a sixth of the height, a tap or back closes it.
package net.mikaelzero.mojito;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

/**
 * The library shows its viewer in an activity of its own with a fragment per page; here one
 * fragment added over the caller's content holds plain views as its pages.
 */
public class MojitoViewer extends Fragment implements IMojitoActivity {
    MojitoBuilder builder;
    private final SparseArray<Page> pages = new SparseArray<>();
    private ViewPager pager;
    private boolean closed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close(pages.get(pager == null ? 0 : pager.getCurrentItem()));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) {
            return null;
        }
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(0xFF000000);
        root.setClickable(true);
        pager = new ViewPager(requireContext());
        pager.setId(View.generateViewId());
        root.addView(pager);
        int total = builder.originUrls.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return total;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((Page) object).root == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Page page = pages.get(position);
                if (page == null) {
                    page = new Page(position);
                    pages.put(position, page);
                }
                container.addView(page.root);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((Page) object).root);
            }
        });
        pager.setCurrentItem(builder.position, false);
        pages.put(pager.getCurrentItem(), new Page(pager.getCurrentItem()));
        ActivityCoverLoader cover = builder.activityCoverLoader;
        if (cover != null) {
            cover.attach(this);
            root.addView(cover.providerView());
            cover.pageChange(total, pager.getCurrentItem());
            cover.fingerRelease(true, false);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    cover.pageChange(total, position);
                }
            });
        }
        return root;
    }

    /** Takes the viewer off; the page's and the activity's covers hear it go to min. */
    void close(Page page) {
        if (closed) {
            return;
        }
        closed = true;
        if (page != null && page.cover != null) {
            page.cover.fingerRelease(false, true);
        }
        if (builder.activityCoverLoader != null) {
            builder.activityCoverLoader.fingerRelease(false, true);
        }
        // The viewer is removed at once; the library first animates the image back to the view it
        // was opened from.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i).cover != null) {
                pages.valueAt(i).cover.onDestroy();
            }
        }
    }

    private class Page implements IMojitoFragment {
        final int position;
        final FrameLayout root;
        final View content;
        final ImageViewLoadFactory factory;
        final FragmentCoverLoader cover;

        Page(int position) {
            this.position = position;
            boolean autoLoadTarget = builder.multiContentLoader == null || builder.multiContentLoader.providerEnableTargetLoad(position);
            factory = builder.multiContentLoader == null ? new SketchImageLoadFactory() : builder.multiContentLoader.providerLoader(position);
            root = new PageLayout(this);
            content = factory.createContentView(requireContext());
            root.addView(content, new FrameLayout.LayoutParams(-1, -1));
            String target = targetUrl();
            factory.loadContent(content, autoLoadTarget && target != null ? target : builder.originUrls.get(position));
            cover = builder.fragmentCoverLoader == null ? null : builder.fragmentCoverLoader.apply(position);
            if (cover != null) {
                View view = cover.attach(this, autoLoadTarget);
                if (view != null) {
                    root.addView(view, new FrameLayout.LayoutParams(-1, -1));
                }
                cover.imageCacheHandle(false, target != null);
                cover.fingerRelease(true, false);
            }
        }

        String targetUrl() {
            return builder.targetUrls == null || position >= builder.targetUrls.size() ? null : builder.targetUrls.get(position);
        }

        void move(float x, float y) {
            // A drag only shifts the content here; the library also shrinks the image and fades
            // the black background while it is dragged.
            content.setTranslationX(x);
            content.setTranslationY(y);
            if (cover != null) {
                cover.move(x, y);
            }
            if (builder.activityCoverLoader != null) {
                builder.activityCoverLoader.move(x, y);
            }
        }

        /** A drag ended: far enough closes the viewer, else the page goes back to full size. */
        void release(float y) {
            if (Math.abs(y) > root.getHeight() / 6f) {
                backToMin();
                return;
            }
            content.setTranslationX(0);
            content.setTranslationY(0);
            if (cover != null) {
                cover.fingerRelease(true, false);
            }
            if (builder.activityCoverLoader != null) {
                builder.activityCoverLoader.fingerRelease(true, false);
            }
        }

        @Override
        public Fragment providerContext() {
            return MojitoViewer.this;
        }

        @Override
        public void backToMin() {
            close(this);
        }

        @Override
        public void loadTargetUrl() {
            String target = targetUrl();
            factory.loadContent(content, target != null ? target : builder.originUrls.get(position));
        }
    }

    /** A page: a vertical drag moves it, a tap closes the viewer. */
    private class PageLayout extends FrameLayout {
        private final Page page;
        private final int slop = ViewConfiguration.get(requireContext()).getScaledTouchSlop();
        private float downX, downY;
        private boolean dragging;

        PageLayout(Page page) {
            super(requireContext());
            this.page = page;
            setOnClickListener(v -> page.backToMin());
        }

        /** true once the touch has become a vertical drag. */
        private boolean track(MotionEvent event) {
            float x = event.getRawX() - downX, y = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging |= Math.abs(y) > slop && Math.abs(y) > Math.abs(x);
                    if (dragging) {
                        page.move(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        page.release(y);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        return false;
                    }
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return track(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!track(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
    }
}
