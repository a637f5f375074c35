/*
 * Robolectric tests of ProvidedClassroomActivity's head-menu pages, run against the test server
 * started once per class. Each test stores a session, builds the activity, waits for its ViewPager
 * adapter, turns to one page and waits for that fragment's view. It then checks counts taken from
 * the server's test data and the intents that clicks start. Setting the "apk_type" preference to
 * "zk_yw" before opening changes what the same page indexes show: index 0 becomes the paged grid
 * template, and indexes 1 and 2 show exam and course pages.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priritro.appstore.activity.ArticleContentActivtiy;
import com.priritro.appstore.activity.CourseDatailsNewActivtiy;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.TestCenterActivity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.activity.fragment.ArticleFragment;
import com.priritro.appstore.activity.fragment.BaoBei_Home_Fragment;
import com.priritro.appstore.activity.fragment.Days21HomeFragment;
import com.priritro.appstore.activity.fragment.ExperienceFragment;
import com.priritro.appstore.activity.fragment.HomeFragment;
import com.priritro.appstore.activity.fragment.Home_v2_Fragment;
import com.priritro.appstore.activity.fragment.MockTestFragment;
import com.priritro.appstore.activity.fragment.TurnFragment;
import com.priritro.appstore.activity.fragment.UserFragment;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.adapter.PinyinAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.pojo.ConfigResultRes;
import com.priritro.appstore.pojo.ExamVo;

import net.tsz.afinal.FinalJson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    /**
     * Runs once before this class's tests, so they all share one server and its data, while the
     * activity is rebuilt in each test.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Set by open(), so it always refers to the activity built most recently in the test.
     */
    private ProvidedClassroomActivity activity;

    private FragmentsAdapter open() throws Exception {
        // The session is stored before the activity is built so that it is present when setup()
        // creates the activity; the adapter is checked only after waiting, since it may be set
        // after setup() returns.
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority("classroom-session", "TV");
        activity = Robolectric.buildActivity(ProvidedClassroomActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_provided_classroom);
        waitFor(() -> pager.getAdapter() != null);
        return (FragmentsAdapter) pager.getAdapter();
    }

    /** The view of head-menu page i once it has been turned to. */
    private View page(int i) throws Exception {
        // Calls open(), so each page() builds a new activity and replaces the activity field.
        FragmentsAdapter pages = open();
        ((ViewPager) activity.findViewById(R.id.vp_provided_classroom)).setCurrentItem(i);
        // Relies on getItem returning the same fragment the pager shows, since that fragment's
        // view is what the wait watches.
        final Fragment page = pages.getItem(i);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    private Intent started() throws Exception {
        // Peeking waits without taking the intent; getNextStartedActivity then removes it, so two
        // calls in a row return the intents of two successive clicks.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theHostBuildsATabAndThePageOfEachKind() throws Exception {
        FragmentsAdapter pages = open();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_provided_classroom_tabs);
        // With no apk_type set, nine tabs are expected, with ids counting up from 2184, so the
        // ninth tab's id is 2184 + 8 = 2192.
        assertEquals(9, tabs.getChildCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(2184 + i, tabs.getChildAt(i).getId());
        }
        Class<?>[] kinds = {HomeFragment.class, Home_v2_Fragment.class, ExperienceFragment.class, MockTestFragment.class,
                ArticleFragment.class, BaoBei_Home_Fragment.class, UserFragment.class, TurnFragment.class, Days21HomeFragment.class};
        // Page i must be exactly kinds[i], not a subclass, because getClass() is compared.
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], pages.getItem(i).getClass());
        }
    }

    @Test
    public void homeShowsBigAndSmallImagesAndTheyOpenTheirTargets() throws Exception {
        View home = page(0);
        final LinearLayout big = (LinearLayout) home.findViewById(R.id.ll_home_activity_bigImage);
        // Only the big images are waited for, and the grid's count of four is read right after, so
        // the grid must already be filled by then.
        waitFor(() -> big.getChildCount() == 2);
        GridView small = (GridView) home.findViewById(R.id.gv_home_activity_smallImage);
        assertEquals(4, small.getAdapter().getCount());

        // Each click is followed by started() before the next click, so each intent is matched to
        // the image that started it.
        big.getChildAt(0).performClick();
        Intent topic = started();
        assertEquals(CourseDatailsNewActivtiy.class.getName(), topic.getComponent().getClassName());
        assertEquals("zt_group_single", topic.getStringExtra("start_activity_zt_id"));
        big.getChildAt(1).performClick();
        Intent quiz = started();
        assertEquals(TbWord_SelectionOfImages_Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("tbdc_test_1", quiz.getStringExtra("sourceid"));
    }

    @Test
    public void thePagedTemplateLoadsEveryPage() throws Exception {
        // Stored before page(0) builds the activity, so the home page uses the paged template.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "zk_yw");
        View home = page(0);
        final ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.vf_home_fragment_viewflipper_v2);
        waitFor(() -> flipper.getChildCount() == 2);
        // Twelve items fill a first page of nine and a second page of three, and one page-number
        // view is added per page.
        assertEquals(9, ((GridView) flipper.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((GridView) flipper.getChildAt(1)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_home_fragment_pageNo_v2)).getChildCount());
    }

    @Test
    public void anEmptyExamListShowsNoPage() throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "zk_yw");
        View mock = page(1);
        // There is no child to wait for, so the looper runs for half a second to let any late
        // reply land before the empty flipper is checked.
        AppTestSupport.runFor(500);
        assertEquals(0, ((ViewFlipper) mock.findViewById(R.id.vf_mocktest_fragment_viewflipper)).getChildCount());
    }

    @Test
    public void theVideoPageShowsTheCoursesOfEveryPage() throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "apk_type", "zk_yw");
        View video = page(2);
        final GridView grid = (GridView) video.findViewById(R.id.gv_baobei_home_fragment_gridview);
        // The wait is the whole check: if the grid never shows two courses, waitFor fails after
        // ten seconds.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void aRecycledPinyinCellShowsTheFreeBadgeOnlyForAFreeItem() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The adapter is built directly from parsed JSON, with no server: item 0 has displayorder
        // "1" and item 1 has "0".
        PinyinAdapter cells = new PinyinAdapter(screen, FinalJson.changeToObject("{\"kind\":\"module_9\"}", Config.class),
                FinalJson.changeToObject("{\"pageNo\":1,\"configs\":[{\"displayorder\":\"1\"},{\"displayorder\":\"0\"}]}", ConfigResultRes.class), 0, 3);
        View cell = cells.getView(0, null, new FrameLayout(screen));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ci_fragment_home_center_image_free).getVisibility());
        // Passing the first cell as the view to reuse rebinds the same object to item 1, so the
        // badge must be hidden again rather than stay visible from item 0.
        cells.getView(1, cell, new FrameLayout(screen));
        assertEquals(View.GONE, cell.findViewById(R.id.ci_fragment_home_center_image_free).getVisibility());
    }

    @Test
    public void homeV2FillsItsGridAndLists() throws Exception {
        // Without apk_type, index 1 is the second home layout, whose grid and two lists each get
        // their own adapter once data arrives.
        View home = page(1);
        final GridView grid = (GridView) home.findViewById(R.id.home_fragment_gridView);
        final ListView list = (ListView) home.findViewById(R.id.home_fragment_listview);
        final ListView list2 = (ListView) home.findViewById(R.id.home_fragment_listview2);
        waitFor(() -> grid.getAdapter() != null && list.getAdapter() != null && list2.getAdapter() != null);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(3, list2.getAdapter().getCount());
    }

    @Test
    public void experienceShowsItsCoursesAndOpensTheVideo() throws Exception {
        View free = page(2);
        final GridView grid = (GridView) free.findViewById(R.id.gv_experience_fragement_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // performItemClick at position 0 calls the grid's item click listener as a tap on the
        // first course would, with the cell view taken from the adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent video = started();
        assertEquals(VideoAuthActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("tbkt_video_1", video.getStringExtra("course_play_video_id"));
        // getBooleanExtra defaults to false here, so true can only come from the intent.
        assertTrue(video.getBooleanExtra("isFree", false));
    }

    @Test
    public void mockTestLoadsItsPagesAndOpensTheTestCentre() throws Exception {
        View mock = page(3);
        final ViewFlipper flipper = (ViewFlipper) mock.findViewById(R.id.vf_mocktest_fragment_viewflipper);
        waitFor(() -> flipper.getChildCount() == 2);
        // The first page stays displayed while both pages load.
        assertEquals(0, flipper.getDisplayedChild());
        GridView second = (GridView) flipper.getChildAt(1);
        // The cell is made by the second page's adapter, and the click goes to its inner layout
        // rather than to the grid item.
        second.getAdapter().getView(0, null, second).findViewById(R.id.rl_mock_test_layout).performClick();
        Intent centre = started();
        assertEquals(TestCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("exam_3", ((ExamVo) centre.getSerializableExtra("exam")).getId());

        // Building TestCenterActivity from the captured intent passes it the exam extra; its
        // answer card then loads three entries, and the start button opens the word quiz.
        final TestCenterActivity test = Robolectric.buildActivity(TestCenterActivity.class, centre).setup().get();
        final GridView card = (GridView) test.findViewById(R.id.gv_test_center_answers);
        waitFor(() -> card.getAdapter() != null);
        assertEquals(3, card.getAdapter().getCount());
        test.findViewById(R.id.iv_test_center_start).performClick();
        assertEquals("tbdc_test_1", started().getStringExtra("sourceid"));
    }

    @Test
    public void aPageVisitedAgainShowsItsPagesAndPageNumbersOnce() throws Exception {
        // Page 3 is opened first so that its fragment's first set of pages is loaded before the
        // pager moves away.
        page(3);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_provided_classroom);
        final Fragment mock = ((FragmentsAdapter) pager.getAdapter()).getItem(3);
        waitFor(() -> ((ViewFlipper) mock.getView().findViewById(R.id.vf_mocktest_fragment_viewflipper)).getChildCount() == 2);
        // Moving two pages away with smooth scroll off takes page 3 outside the ViewPager's
        // default offscreen limit of one, so its view is destroyed; the wait for null confirms
        // this.
        pager.setCurrentItem(5, false);
        waitFor(() -> mock.getView() == null);
        pager.setCurrentItem(3, false);
        waitFor(() -> mock.getView() != null);
        final ViewFlipper flipper = (ViewFlipper) mock.getView().findViewById(R.id.vf_mocktest_fragment_viewflipper);
        final ViewGroup numbers = (ViewGroup) mock.getView().findViewById(R.id.ll_home_fragment_pageNo_v2);
        waitFor(() -> flipper.getChildCount() == 2 && numbers.getChildCount() == 2);
        // After both counts reach two, the looper runs one more second, so any late reply that
        // appended pages again would show up as a count above two.
        AppTestSupport.runFor(1000);
        assertEquals(2, flipper.getChildCount());
        assertEquals(2, numbers.getChildCount());
    }

    @Test
    public void articleGoesFromYearToProvinceToTitlesToTheEssay() throws Exception {
        View article = page(4);
        final ListView years = (ListView) article.findViewById(R.id.lv_article_fragment_list_year);
        final RadioGroup provinces = (RadioGroup) article.findViewById(R.id.rg_article_fragment_grid_address);
        waitFor(() -> years.getAdapter() != null && provinces.getChildCount() == 3);
        // A null view is passed, so the year listener must use only the position; 1 picks the
        // second year.
        years.performItemClick(null, 1, 1);
        // The provinces are cleared at once on the click, before the new year's provinces load,
        // which is why the count is checked before waiting.
        assertEquals(0, provinces.getChildCount());
        waitFor(() -> provinces.getChildCount() == 3);
        provinces.getChildAt(2).performClick();
        final ListView titles = (ListView) article.findViewById(R.id.lv_article_fragment_list_title);
        waitFor(() -> titles.getAdapter().getCount() == 2);
        titles.performItemClick(null, 1, 1);
        Intent open = started();
        assertEquals(ArticleContentActivtiy.class.getName(), open.getComponent().getClassName());

        ArticleContentActivtiy content = Robolectric.buildActivity(ArticleContentActivtiy.class, open).setup().get();
        final TextView title = (TextView) content.findViewById(R.id.tv_article_title);
        // The essay's title appears only after its own request, so the test waits for non-empty
        // text before comparing the title and the heading.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("2018年满分作文2", title.getText().toString());
        assertEquals("2018年 广东", ((TextView) content.findViewById(R.id.tv_article_heading)).getText().toString());
    }

    @Test
    public void baobeiShowsItsCoursesAndOpensTheVideo() throws Exception {
        View baobei = page(5);
        final GridView grid = (GridView) baobei.findViewById(R.id.gv_baobei_home_fragment_gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // The second course is clicked; getBooleanExtra defaults to true here, so false must come
        // from the intent.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent video = started();
        assertEquals("tbkt_video_2", video.getStringExtra("course_play_video_id"));
        assertEquals(false, video.getBooleanExtra("isFree", true));
    }
}
