/*
 * Loads three remote button images (normal, current, focused) for a view on a background task. It
 * then sizes the view by a numeric type code and installs a state-dependent background built from
 * those images. Callers first store a data source object through a setter, then call
 * setRediaButtonByRediaGroup. That method picks the source, records a DimenUtils and starts a
 * DownLoadImage task. The task fetches the image URLs off the main thread, keeps the drawables in
 * its own fields, and in onPostExecute sets layout parameters and calls setViewBackgroudDrawable;
 * that call ends with clear, which drops every stored source, so each new button needs its source
 * set again.
 */
package com.priritro.appstore.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.BaseActivity;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.ZhztInfoMenu;
import com.priritro.appstore.pojo.Ztgroup;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask {

    /**
     * Supplies resources and the screen width, and is the identity that getInstace compares
     * against.
     */
    private BaseActivity mActivity;

    /**
     * Created anew on each setRediaButtonByRediaGroup call and read later by pending tasks in
     * onPostExecute for the ZKYW margin, so a later call replaces it for tasks still running.
     */
    private DimenUtils dimenUtils;
    /**
     * Layout type codes passed in as apkState; onPostExecute maps each one to a width and height
     * from dimension resources, and a code matching no case keeps a 1×1 size.
     */
    private static final int APKTYPE_DEFAULT = 0;
    private static final int APKTYPE_XXZW = 1;//宽为155
    private static final int APKTYPE_ALL_CARD_EXPERIENCE_NOT_XXZW = 2;
    private static final int APKTYPE_XXTBKT_CARD_OR_EXPERIENCE = 3;
    private static final int APKTYPE_ZKYW = 4;
    private static final int APKTYPE_BBZHKT = 5;
    private static final int APKTYPE_QM = 6;
    /**
     * These three codes go through the same switch; TITLE derives its width from the downloaded
     * image, and VIDEO uses FrameLayout parameters instead of RadioGroup ones.
     */
    private static final int APKTYPE_PYD_V2_GROUP = 1001;
    private static final int APKTYPE_PYD_V2_TITLE = 1002;
    private static final int APKTYPE_PYD_V2_VIDEO = 1003;
    /**
     * Data sources for the next button: setRediaButtonByRediaGroup uses the first non-null one in
     * the order courseResultRes, config, ztgroup, zhztInfoMenus, and clear resets all four.
     */
    private CourseResultRes courseResultRes;

    private ZhztInfoMenu zhztInfoMenus;

    private Ztgroup ztgroup;

    private Config config;

    private static DownloadImageTask downloadImageTask;
    /**
     * Returns the cached instance while it belongs to the given activity; a different activity
     * replaces it, so sources stored on the previous instance are not carried over. The static
     * field keeps a reference to the last activity passed in.
     */
    public static DownloadImageTask getInstace(BaseActivity context) {
        if (downloadImageTask == null || downloadImageTask.mActivity != context) {
            downloadImageTask = new DownloadImageTask(context);
        }
        return downloadImageTask;
    }

    public DownloadImageTask(BaseActivity context) {
        this.mActivity = context;
    }

    /**
     * Starts one asynchronous image load for mView; position becomes part of the drawable source
     * names, and apkState selects the layout size. If no source has been set, nothing is started
     * and the view is left unchanged.
     */
    public void setRediaButtonByRediaGroup(View mView, ViewGroup mViewGroup, int position, int apkState) {
        dimenUtils = new DimenUtils(mActivity);
        if (this.courseResultRes != null) {
            new DownLoadImage(this.getCourseResultRes(), mView, mViewGroup, position, apkState).execute();
        } else if (this.config != null) {
            new DownLoadImage(this.getConfigData(), mView, mViewGroup, position,  apkState).execute();
        } else if (this.ztgroup != null) {
            new DownLoadImage(this.getZtgroup(), mView, mViewGroup, position, apkState).execute();
        } else if (this.zhztInfoMenus != null) {
            new DownLoadImage(this.getZhztInfoMenu(), mView, mViewGroup, position, apkState).execute();
        }
    }

    public void setCourseResultRes(CourseResultRes courseResultRes) {
        this.courseResultRes = courseResultRes;
    }

    public CourseResultRes getCourseResultRes() {
        return this.courseResultRes;
    }

    public void setZhztInfoMenu(ZhztInfoMenu zhztInfoMenu) {
        this.zhztInfoMenus = zhztInfoMenu;
    }

    public ZhztInfoMenu getZhztInfoMenu() {
        return this.zhztInfoMenus;
    }

    public void setZtgroup(Ztgroup ztgroup) {
        this.ztgroup = ztgroup;
    }

    public Ztgroup getZtgroup() {
        return this.ztgroup;
    }

    public void setConfigData(Config config) {
        this.config = config;
    }

    public Config getConfigData() {
        return config;
    }

    /**
     * Builds the same state background from drawable resource IDs instead of downloaded images,
     * and like the URL path it clears any stored sources afterward.
     */
    public void setViewBackgroupDrawableById(View mView, int normaLid, int currentId, int focusId) {
        setViewBackgroudDrawable(mView, getDrawable(normaLid) , getDrawable(currentId), getDrawable(focusId));
    }

    public Drawable getDrawable(int id) {
        return mActivity.getResources().getDrawable(id);
    }

    public void setViewBackgroudDrawable(View mView, @NonNull Drawable normal, Drawable current, Drawable focus) {
        // A missing current or focused image borrows the other one, so a button with only a focus
        // image still shows it when checked; if both are null, both stay null.
        if (current == null) {
            current = focus;
        }

        if (focus == null) {
            focus = current;
        }
        // StateListDrawable uses the first entry whose states all match, so the order sets
        // priority: focus wins over checked, checked shows current, and the empty set last catches
        // every other state. Example: a focused, checked button shows focus; a checked but
        // unfocused one shows current; one that is neither shows normal.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_checked }, focus);
        drawable.addState(new int[] { android.R.attr.state_focused }, focus);
        drawable.addState(new int[] { -android.R.attr.state_focused, android.R.attr.state_checked }, current);
        drawable.addState(new int[] { android.R.attr.state_checked }, current);
        drawable.addState(new int[] { }, normal);
        mView.setBackgroundDrawable(drawable);
        // Resets all stored sources, so a later setRediaButtonByRediaGroup call starts nothing
        // until a new source is set.
        clear(mView);
    }

    public void clear(View mView) {
        if (this.config != null) {
            this.config = null;
        }

        if (this.zhztInfoMenus != null) {
            this.zhztInfoMenus = null;
        }

        if (this.ztgroup != null) {
            this.ztgroup = null;
        }

        if (this.courseResultRes != null) {
            this.courseResultRes = null;
        }
    }

    /**
     * Downloads the three images for one button in the background and applies them to the view on
     * the main thread. Each constructor sets one source field and leaves the others null, which is
     * how doInBackground picks its set of getters.
     */
    private class DownLoadImage extends AsyncTask<String, Void, Drawable> {
        private Config config;
        private CourseResultRes courseResultRes;

        private Drawable normal;
        private Drawable current;
        private Drawable focus;

        private ZhztInfoMenu zhztInfoMenus;
        private Ztgroup ztgroup;

        private String normalPath;
        private String currentPath;
        private String focusPath;

        /**
         * Gets the source kind appended to it and is used, with num, only in the names passed to
         * Drawable.createFromStream.
         */
        private String imageName;

        private View mView;
        private ViewGroup mViewGroup;
        /**
         * The caller's position, used only inside the drawable source names.
         */
        private int num;
        private int apkState = 0;

        public DownLoadImage(Config config, View mView, ViewGroup mViewGroup, int num, int apkState) {
            this.config = config;
            this.mView = mView;
            this.num = num;
            this.mViewGroup = mViewGroup;
            this.apkState = apkState;
        }

        public DownLoadImage(CourseResultRes courseResultRes, View mView, ViewGroup mViewGroup, int num, int apkState) {
            this.courseResultRes = courseResultRes;
            this.mView = mView;
            this.num = num;
            this.mViewGroup = mViewGroup;
            this.apkState = apkState;
        }

        public DownLoadImage(ZhztInfoMenu zhztInfoMenus, View mView, ViewGroup mViewGroup, int num, int apkState) {
            this.zhztInfoMenus = zhztInfoMenus;
            this.mView = mView;
            this.num = num;
            this.mViewGroup = mViewGroup;
            this.apkState = apkState;
        }

        public DownLoadImage(Ztgroup ztgroup, View mView, ViewGroup mViewGroup, int num, int apkState) {
            this.ztgroup = ztgroup;
            this.mView = mView;
            this.num = num;
            this.mViewGroup = mViewGroup;
            this.apkState = apkState;
        }

        @Override
        protected Drawable doInBackground(String... urls) {
            try {
                if (this.config != null) {
                    normalPath = config.getBtn_default();
                    currentPath = config.getBtn_current();
                    focusPath = config.getBtn_focused();
                    imageName += "config";
                } else if (this.zhztInfoMenus != null) {
                    normalPath = zhztInfoMenus.getMenu_default();
                    currentPath = zhztInfoMenus.getMenu_current();
                    focusPath = zhztInfoMenus.getMenu_focused();
                    imageName += "zhzt";
                } else if (this.ztgroup != null) {
                    // For ztgroup and courseResultRes, the focused image comes from getBtn_select
                    // rather than from a focused getter.
                    normalPath = ztgroup.getBtn_default();
                    currentPath = ztgroup.getBtn_current();
                    focusPath = ztgroup.getBtn_select();
                    imageName += "ztgroup";
                } else if (this.courseResultRes != null) {
                    normalPath = courseResultRes.getBtn_default();
                    currentPath = courseResultRes.getBtn_current();
                    focusPath = courseResultRes.getBtn_select();
                    imageName += "courseResultRes";
                }
                // Downloads run in the order normal, focused, current inside one try block, so a
                // failure such as a malformed URL or network error skips the remaining downloads
                // and leaves those fields null. try-with-resources closes each stream even when
                // decoding throws.
                try (InputStream in = new URL(normalPath).openStream()) {
                    normal = Drawable.createFromStream(in, "default" + imageName + num + ".jpg");
                }
                try (InputStream in = new URL(focusPath).openStream()) {
                    focus = Drawable.createFromStream(in, "focused" + imageName + num +".jpg");
                }
                try (InputStream in = new URL(currentPath).openStream()) {
                    current = Drawable.createFromStream(in, "current" + imageName + num + ".jpg");
                }
            } catch (Exception e) {

            }
            // The drawables reach onPostExecute through fields, so the returned value is not read
            // there.
            return null;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // Starting at 1×1 means a code with no case, and the ZKYW case that sets no size,
            // still produce valid layout parameters.
            int width = 1;
            int height = 1;
            switch (apkState) {
                case APKTYPE_DEFAULT:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_110);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_65);
                    break;
                case APKTYPE_XXZW:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_155);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_41);
                    break;
                case APKTYPE_ALL_CARD_EXPERIENCE_NOT_XXZW:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_105);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_60);
                    break;
                case APKTYPE_XXTBKT_CARD_OR_EXPERIENCE:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_123);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_65);
                    break;
                case APKTYPE_ZKYW:
                    break;
                case APKTYPE_BBZHKT:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_130);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_65);
                    break;
                case APKTYPE_QM:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_212);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_89);
                    break;
                case APKTYPE_PYD_V2_GROUP:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_162);
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_62);
                    break;
                case APKTYPE_PYD_V2_TITLE:
                    // Scales the downloaded image's pixel width to the screen: a 300 px image on
                    // an activity width of 1280 gives 300*1280/1920 = 200. Multiplying before
                    // dividing keeps the integer truncation to one step. normal must be a
                    // BitmapDrawable here or the cast throws; without an image, the button wraps
                    // its content.
                    if (normal != null) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) normal;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        //宽、高转换  由于背景图片是按1920*1080 设计， 要将其转换为 自己的width
                        width = bitmap.getWidth() * mActivity.width / 1920;
                    } else {
                        width = RadioGroup.LayoutParams.WRAP_CONTENT;
                    }
                    height = (int) mActivity.getResources().getDimension(R.dimen.h_62);
                    break;
                case APKTYPE_PYD_V2_VIDEO:
                    width = (int) mActivity.getResources().getDimension(R.dimen.w_93);
                    // Both dimensions use w_93, so the video button is square in width units.
                    height = (int) mActivity.getResources().getDimension(R.dimen.w_93);
                    break;
            }
            // ZKYW also gets a left margin, and its parent group gets left and bottom padding.
            // VIDEO sits in a FrameLayout and so needs FrameLayout parameters, while every other
            // code uses RadioGroup parameters.
            if (apkState == APKTYPE_ZKYW) {
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, height);
                params.setMargins((int) dimenUtils.dimenOfFloatAct(R.dimen.w_35), 0, 0, 0);
                mView.setLayoutParams(params);
                mViewGroup.setPadding((int) mActivity.getResources().getDimension(R.dimen.w_40), 0, 0,
                        (int) mActivity.getResources().getDimension(R.dimen.w_10));
            } else if(apkState == APKTYPE_PYD_V2_VIDEO) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                mView.setLayoutParams(params);
            } else {
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, height);
                mView.setLayoutParams(params);
            }

            // Runs on the main thread, so touching the view is allowed here; it also clears the
            // outer object's stored sources.
            setViewBackgroudDrawable(mView, normal, current, focus);

        }
    }
}
