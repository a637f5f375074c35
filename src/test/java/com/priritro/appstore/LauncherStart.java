/*
 * Prints what the launcher screen shows instead of asserting anything. It starts the shared server
 * and prints what startShared returns, builds EnglishWord_Home_Activity, and waits until the user
 * button has an image or a toast appears. It then prints each of the seven buttons' image url,
 * marking the focused one, and the toast text if there is one.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.imageUrl;

import android.widget.ImageView;

import com.priritro.appstore.activity.EnglishWord_Home_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ottserver.OttStubServer;

/**
 * The README's start: the stand-in server over its shipped data, then the launcher under Robolectric,
 * printing what the screen shows. Run with: mvn -q test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + OttStubServer.startShared());
        // The music url is registered first so Robolectric's MediaPlayer can play it during setup.
        AppTestSupport.knownMedia("https://assets.example/upload/pics/ott_v2/tbdc/url/tbdc_home_bg_music.mp3");
        final EnglishWord_Home_Activity activity = Robolectric.buildActivity(EnglishWord_Home_Activity.class).setup().get();
        // Waiting for either condition lets a load that ends in a toast finish instead of timing
        // out.
        AppTestSupport.waitFor(() -> imageUrl(activity.findViewById(R.id.user_image)) != null || ShadowToast.getLatestToast() != null);
        String[] names = {"one_image", "two_image", "three_image", "four_image", "five_image", "six_image", "user_image"};
        for (String name : names) {
            ImageView view = (ImageView) activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            System.out.println(name + (view.isFocused() ? " (focused)" : "") + ": " + imageUrl(view));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
