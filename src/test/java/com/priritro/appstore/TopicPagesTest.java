/*
 * Covers the course-topic screens. CourseDatailsNewActivtiy is built with a session saved in
 * shared preferences and with intent extras. With menuId "zt_home_1" the reply yields five menus,
 * each a radio button plus a page in the outer ViewPager; with no menuId there is a single
 * GradeFragment page. Each menu page holds its own ViewPager of child pages, and the class of
 * those pages follows the menu's group type. Clicks are checked through the intents recorded on
 * the activity or application shadows, and four list adapters are also driven directly with
 * FinalJson-parsed JSON to check that recycled rows are rebound.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.press;
import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priritro.appstore.activity.CourseDatailsNewActivtiy;
import com.priritro.appstore.activity.TbComposition_Article_Activity;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.activity.fragment.CourseFragment_v2;
import com.priritro.appstore.activity.fragment.GradeFragment;
import com.priritro.appstore.activity.fragment.GroupFragment;
import com.priritro.appstore.activity.fragment.SchoolOpens_Fragment;
import com.priritro.appstore.activity.fragment.TbCompositionFragment;
import com.priritro.appstore.activity.fragment.TbWordFragment;
import com.priritro.appstore.activity.fragment.TermReview_Fragment;
import com.priritro.appstore.adapter.CourseAdapter_v2;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.adapter.SchoolOpensLeftHomeAdapter;
import com.priritro.appstore.adapter.TermReviewPracticeAdapter;
import com.priritro.appstore.adapter.TestCourseAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.ExamListVo;
import com.priritro.appstore.pojo.ZhztListQMVO;
import com.priritro.appstore.utils.DimenUtils;

import java.util.Arrays;

import net.tsz.afinal.FinalJson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TopicPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * The session and channel are written before setup(), so they are already stored when the
     * activity is created and starts loading. Passing null as menuId selects the single-page
     * layout that the tests use alongside the five-menu one.
     */
    private CourseDatailsNewActivtiy open(String menuId) {
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority("topic-session", "TV");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CourseDatailsNewActivtiy.class)
                .putExtra("menuId", menuId).putExtra("start_activity_zt_id", "zt_group_single")
                .putExtra("course_play_grade_id", "tbkt_g1").putExtra("zt_type", "tbkt");
        return Robolectric.buildActivity(CourseDatailsNewActivtiy.class, start).setup().get();
    }

    /**
     * The adapter appears only after the reply has been handled, which is why there is a wait. The
     * cast assumes every pager the tests look at uses FragmentsAdapter.
     */
    private static FragmentsAdapter pages(View host, int pagerId) throws Exception {
        final ViewPager pager = (ViewPager) host.findViewById(pagerId);
        waitFor(() -> pager.getAdapter() != null);
        return (FragmentsAdapter) pager.getAdapter();
    }

    /** The first child page of menu page i, once that page has been turned to and has loaded. */
    private Fragment childPage(CourseDatailsNewActivtiy activity, int i) throws Exception {
        FragmentsAdapter menus = pages(activity.getWindow().getDecorView(), R.id.vp_course_datails_viewpager);
        ((ViewPager) activity.findViewById(R.id.vp_course_datails_viewpager)).setCurrentItem(i);
        final Fragment menuPage = menus.getItem(i);
        waitFor(() -> menuPage.getView() != null);
        // The child pager lives inside the menu page's view, so that view must exist before
        // pages() can find R.id.vp_grade_fragment.
        final Fragment child = pages(menuPage.getView(), R.id.vp_grade_fragment).getItem(0);
        waitFor(() -> child.getView() != null);
        return child;
    }

    @Test
    public void aMenuReplyGivesAButtonAndAPagePerMenu() throws Exception {
        CourseDatailsNewActivtiy activity = open("zt_home_1");
        final RadioGroup buttons = (RadioGroup) activity.findViewById(R.id.rg_course_datails_course_type);
        // Five buttons means one per menu in the reply. The outer pager must hold the same number
        // of pages, and the fifth page is a GroupFragment.
        waitFor(() -> buttons.getChildCount() == 5);
        assertEquals(1911, buttons.getChildAt(0).getId());
        FragmentsAdapter menus = pages(activity.getWindow().getDecorView(), R.id.vp_course_datails_viewpager);
        assertEquals(5, menus.getCount());
        assertTrue(menus.getItem(4) instanceof GroupFragment);

        // A second activity built without a menuId gets one GradeFragment page. Once that page has
        // a view, its inner pager holds two pages.
        CourseDatailsNewActivtiy single = open(null);
        FragmentsAdapter one = pages(single.getWindow().getDecorView(), R.id.vp_course_datails_viewpager);
        assertEquals(1, one.getCount());
        assertEquals(GradeFragment.class, one.getItem(0).getClass());
        waitFor(() -> one.getItem(0).getView() != null);
        assertEquals(2, pages(one.getItem(0).getView(), R.id.vp_grade_fragment).getCount());
    }

    @Test
    public void theChildPageFollowsTheMenuGroupType() throws Exception {
        CourseDatailsNewActivtiy activity = open("zt_home_1");
        // Page indexes 0 to 4 map to five different child classes, which shows the child page is
        // chosen per menu group type rather than fixed.
        assertTrue(childPage(activity, 0) instanceof CourseFragment_v2);
        assertTrue(childPage(activity, 1) instanceof TbWordFragment);
        assertTrue(childPage(activity, 2) instanceof TermReview_Fragment);
        assertTrue(childPage(activity, 3) instanceof SchoolOpens_Fragment);
        assertTrue(childPage(activity, 4) instanceof TbCompositionFragment);
    }

    @Test
    public void aCourseListOfTwoPagesShowsTheCoursesOfBothAndOneWithoutAKindOpens() throws Exception {
        CourseDatailsNewActivtiy single = open(null);
        FragmentsAdapter one = pages(single.getWindow().getDecorView(), R.id.vp_course_datails_viewpager);
        waitFor(() -> one.getItem(0).getView() != null);
        // The second inner page is fetched from the adapter, and the pager is then turned to index
        // 1 so that page is actually created and gets a view.
        final Fragment second = pages(one.getItem(0).getView(), R.id.vp_grade_fragment).getItem(1);
        ((ViewPager) one.getItem(0).getView().findViewById(R.id.vp_grade_fragment)).setCurrentItem(1);
        waitFor(() -> second.getView() != null);
        final GridView courses = (GridView) second.getView().findViewById(R.id.gv_home_fragment_gridview_v2);
        waitFor(() -> courses.getAdapter() != null);
        // A non-null adapter can still be empty, so runFor(500) gives the rest of the course data
        // time to arrive. The assertion then expects 2 courses: one from each of the two reply
        // pages.
        AppTestSupport.runFor(500);
        assertEquals(2, courses.getAdapter().getCount());
        // Position 1 is the course without a kind. Clicking it still starts an activity carrying
        // video id "paged_2".
        courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 1);
        assertEquals("paged_2", shadowOf(single).getNextStartedActivity().getStringExtra("course_play_video_id"));
    }

    @Test
    public void recycledCourseLessonPracticeAndTestRowsShowTheirOwnItem() {
        // Each adapter below binds row 0, then rebinds that same view for row 1 as convertView.
        // Row 1 must overwrite whatever row 0 left behind; a bare Activity serves only as the
        // context.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        CourseAdapter_v2 cards = new CourseAdapter_v2(screen, FinalJson.changeToObject(
                "{\"resultRes\":[{\"title\":\"a\",\"coursekind\":{\"kindname\":\"第一单元\"}},{\"title\":\"b\"}]}", Course.class));
        View card = cards.getView(0, null, parent);
        cards.getView(1, card, parent);
        // Course "b" has no coursekind, so its name text must be empty instead of keeping row 0's
        // kind name.
        assertEquals("", ((TextView) card.findViewById(R.id.tv_item_course_datails_name)).getText().toString());

        SchoolOpensLeftHomeAdapter lessons = new SchoolOpensLeftHomeAdapter(screen, Arrays.asList(
                FinalJson.changeToObject("{\"coursekind\":{\"kindname\":\"k\"}}", CourseResultRes.class),
                FinalJson.changeToObject("{\"coursekind\":{\"kindname\":\"k\"},\"item_id\":\"q1\"}", CourseResultRes.class)), "tbkt");
        View lesson = lessons.getView(0, null, parent);
        lessons.getView(1, lesson, parent);
        // Only the second lesson has an item_id. After rebinding, the left text view is expected
        // to be focusable.
        assertTrue(lesson.findViewById(R.id.tv_item_schoolopens_left).isFocusable());

        TermReviewPracticeAdapter practice = new TermReviewPracticeAdapter(screen, FinalJson.changeToObject(
                "{\"result\":[{\"list\":[{\"title\":\"t1\"},{\"title\":\"t2\"}]},{\"list\":[{\"title\":\"t3\"}]}]}", ZhztListQMVO.class));
        View tests = practice.getView(0, null, parent);
        practice.getView(1, tests, parent);
        ViewGroup titles = (ViewGroup) tests.findViewById(R.id.ll_termreview_practice_title);
        // Row 0 has two titles and row 1 has one. Exactly one child, "t3", means the old title
        // views were removed rather than appended to.
        assertEquals(1, titles.getChildCount());
        assertEquals("t3", ((TextView) titles.getChildAt(0)).getText().toString());

        TestCourseAdapter exams = new TestCourseAdapter(screen, FinalJson.changeToObject(
                "{\"result\":[{\"name\":\"e1\"},{\"name\":\"e2\"}]}", ExamListVo.class), 0, new DimenUtils(screen));
        View exam = exams.getView(0, null, parent);
        exams.getView(1, exam, parent);
        // After rebinding for row 1, the start image's up-focus target is expected back at
        // View.NO_ID.
        assertEquals(View.NO_ID, exam.findViewById(R.id.iv_item_test_course_datails_fragment_start).getNextFocusUpId());
    }

    @Test
    public void courseGridSwitchesToTestsAndACourseOpensTheVideo() throws Exception {
        CourseDatailsNewActivtiy activity = open("zt_home_1");
        View page = childPage(activity, 0).getView();
        final GridView courses = (GridView) page.findViewById(R.id.gv_home_fragment_gridview_v2);
        waitFor(() -> courses.getAdapter() != null);
        // Three course cards come first. Clicking the test image swaps which list is visible,
        // hiding the grid and showing the test list.
        assertEquals(3, courses.getAdapter().getCount());

        page.findViewById(R.id.iv__fragment_course_datails_v2_test).performClick();
        final ListView tests = (ListView) page.findViewById(R.id.lv_home_fragment_listview_v2);
        assertEquals(View.VISIBLE, tests.getVisibility());
        assertEquals(View.GONE, courses.getVisibility());
        // The test list fills in after the swap. Its second row is inflated directly to check the
        // title text.
        waitFor(() -> tests.getAdapter().getCount() == 2);
        View row = tests.getAdapter().getView(1, null, tests);
        assertEquals("第二单元测试", ((TextView) row.findViewById(R.id.tv_item_test_course_datails_fragment_title)).getText().toString());

        // The grid is hidden but can still be clicked. Course 1 opens VideoAuthActivity with its
        // own video id, the grade id passed to open(), and the course id.
        courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 1);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAuthActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("tbkt_video_2", video.getStringExtra("course_play_video_id"));
        assertEquals("tbkt_g1", video.getStringExtra("course_play_grade_id"));
        assertEquals("tbkt_course_1", video.getStringExtra("play_video_list_course"));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void aSchoolOpensLessonOpensItsVideoWithTheDpad() throws Exception {
        CourseDatailsNewActivtiy activity = open("zt_home_1");
        View page = childPage(activity, 3).getView();
        final GridView lessons = (GridView) page.findViewById(R.id.gv_schoolopens_home_fragment_left);
        waitFor(() -> lessons.getChildCount() == 1);
        // In touch mode, key events do not move focus and requestFocus fails on views that are not
        // focusable in touch mode, so touch mode is switched off first.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ((View) page.getParent().getParent()).findViewById(2457).requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAuthActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("kx_video_1", video.getStringExtra("course_play_video_id"));
    }

    @Test
    public void termReviewShowsItsCurriculumAndPracticeAndATestOpensTheQuiz() throws Exception {
        View page = childPage(open("zt_home_1"), 2).getView();
        final TextView title = (TextView) page.findViewById(R.id.tv_termreview_fragment_title);
        // The title is filled in only after the term-review reply arrives, so it is the signal
        // that the page has loaded.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("期末复习", title.getText().toString());
        final GridView curriculum = (GridView) page.findViewById(R.id.gv_termreview_fragment_curriculum);
        final GridView practice = (GridView) page.findViewById(R.id.gv_termreview_fragment_practice);
        waitFor(() -> curriculum.getAdapter() != null && practice.getAdapter() != null);
        assertEquals(3, curriculum.getAdapter().getCount());

        // The practice row is inflated straight from the adapter. Its second button starts the
        // quiz from the application context, which is why the application's shadow holds the
        // intent.
        View tests = practice.getAdapter().getView(0, null, practice);
        LinearLayout buttons = (LinearLayout) tests.findViewById(R.id.ll_termreview_practice);
        buttons.getChildAt(1).performClick();
        Intent quiz = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TbWord_SelectionOfImages_Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("tbdc_test_4", quiz.getStringExtra("sourceid"));
    }

    @Test
    public void aFreeCompositionOpensItsArticle() throws Exception {
        View page = childPage(open("zt_home_1"), 4).getView();
        final GridView articles = (GridView) page.findViewById(R.id.gv_fragment_composition_tb_composition_list);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 2);
        // A null view is passed, so the item click must work from the position alone.
        articles.performItemClick(null, 0, 0);
        // The article launch is recorded on the application shadow and may come after the click
        // returns, so the test peeks until it exists before taking it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TbComposition_Article_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("zw_tree_1_a1", open.getStringExtra("articleId"));

        // The article screen is then built from that intent to confirm the articleId extra leads
        // to a loaded title.
        final TbComposition_Article_Activity article = Robolectric.buildActivity(TbComposition_Article_Activity.class, open).setup().get();
        final TextView text = (TextView) article.findViewById(R.id.tv_article_title);
        waitFor(() -> text.getText().length() > 0);
        assertEquals("我的妈妈", text.getText().toString());
    }
}
