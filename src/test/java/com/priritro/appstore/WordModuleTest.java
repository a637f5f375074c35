/*
 * Robolectric tests that drive the word-study screens against a server that AppTestSupport starts
 * once for the class. They cover three screens: the subject page with its group tabs and unit
 * grid, the picture quiz, and the answer sheet. Each test builds an activity from an Intent with
 * extras and hands conditions to waitFor before it reads views that fill in after loading. It then
 * checks the views, the intents that were started, the toasts, the dialogs or the answer card that
 * SJDsdkManager reads back. Sessions stored by signIn, or passed straight to SJDsdkManager, decide
 * whose answers the server records and returns.
 */
package com.priritro.appstore;

import static com.priritro.appstore.AppTestSupport.imageUrl;
import static com.priritro.appstore.AppTestSupport.press;
import static com.priritro.appstore.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priritro.appstore.activity.EnglishSubjectActivity;
import com.priritro.appstore.activity.TbWord_SelectionOfImages_Activity;
import com.priritro.appstore.activity.TbWord_Sheet_Activity;
import com.priritro.appstore.adapter.FragmentsAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordModuleTest {

    /**
     * Runs once, before any test in the class, so every test talks to the same server instance.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Stores the session through setAuthority with "TV" as its second argument; the quiz test
     * later reads its answer card with that same session string, so the two must match.
     */
    private static void signIn(String session) {
        new SharedPreferencesManager(RuntimeEnvironment.getApplication()).setAuthority(session, "TV");
    }

    @Test
    public void subjectPageShowsATabPerGroupAndItsUnitsOpenTheQuiz() throws Exception {
        signIn("subject-session");
        // The entityId extra picks the grade whose groups and units the server returns; "tbdc_g1"
        // is expected to yield two groups.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnglishSubjectActivity.class).putExtra("entityId", "tbdc_g1");
        final EnglishSubjectActivity activity = Robolectric.buildActivity(EnglishSubjectActivity.class, start).setup().get();
        final RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_english_subject_tabs);
        // The tabs are added only after the reply arrives, so the count is polled before any tab
        // is read.
        waitFor(() -> tabs.getChildCount() == 2);
        // Exact tab ids are pinned here, so changing how the activity numbers its tabs breaks
        // these asserts.
        assertEquals(2457, tabs.getChildAt(0).getId());
        assertEquals(2458, tabs.getChildAt(1).getId());
        // The pager must hold one page per tab, so its count is checked against the two tabs.
        FragmentsAdapter pages = (FragmentsAdapter) ((ViewPager) activity.findViewById(R.id.vp_english_subject)).getAdapter();
        assertEquals(2, pages.getCount());

        // A fragment's view stays null until the pager creates that fragment, so it is awaited
        // before findViewById is called on it.
        waitFor(() -> pages.getItem(0).getView() != null);
        final GridView units = (GridView) pages.getItem(0).getView().findViewById(R.id.gv_tb_word_fragment_customgridview);
        waitFor(() -> units.getAdapter() != null);
        assertEquals(2, units.getAdapter().getCount());
        View row = units.getAdapter().getView(0, null, units);
        // The title must match exactly, including the four spaces and the trailing bar.
        assertEquals("Unit 1    |", ((TextView) row.findViewById(R.id.tv_item_tb_word_lefttitle)).getText().toString());
        ((LinearLayout) row.findViewById(R.id.ll_item_tb_word_content)).getChildAt(1).performClick();
        // Clicking child 1 of the first unit's content row must start the quiz with source id
        // "tbdc_test_2"; getNextStartedActivity takes that queued intent.
        Intent quiz = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TbWord_SelectionOfImages_Activity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("tbdc_test_2", quiz.getStringExtra("sourceid"));
    }

    @Test
    public void anEmptyReplyShowsTheNoDataMessage() throws Exception {
        // No signIn here, and the id is unknown to the server, so the screen gets an empty reply.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnglishSubjectActivity.class).putExtra("entityId", "no_such_grade");
        Robolectric.buildActivity(EnglishSubjectActivity.class, start).setup();
        // The toast appears after the reply, so it is awaited before its text is compared.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该页面暂时没有数据，请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quizSubmitsTheChosenOptionAndDoesNotCarryItToTheNextPage() throws Exception {
        signIn("quiz-session");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TbWord_SelectionOfImages_Activity.class).putExtra("sourceid", "tbdc_test_1");
        final TbWord_SelectionOfImages_Activity activity = Robolectric.buildActivity(TbWord_SelectionOfImages_Activity.class, start).setup().get();
        // The option grid exists only once the questions have loaded, so its presence is polled
        // first.
        waitFor(() -> activity.findViewById(R.id.gv_tb_word_selectionofimages_gridView) != null);
        GridView options = (GridView) activity.findViewById(R.id.gv_tb_word_selectionofimages_gridView);
        assertEquals(4, options.getAdapter().getCount());
        View option = options.getAdapter().getView(1, null, options);
        // Option index 1 must show this exact image URL, which ties the adapter's position order
        // to the server's data.
        assertEquals("https://cdn.example/upload/pics/ott_v2/tbdc/words/blue.png", imageUrl(option.findViewById(R.id.iv_item_selectionofimages_tbword_top)));

        // Choosing position 1 records answer "B"; the sheet below confirms this letter.
        options.performItemClick(option, 1, 1);
        // The right arrow moves on to the second question, which uses the picture-to-words layout
        // and so a different grid id.
        activity.findViewById(R.id.ib_tb_word_selectionofimages_rightarrow).performClick();
        waitFor(() -> activity.findViewById(R.id.gv_tb_word_lookpicture_towords_gridView) != null);
        GridView words = (GridView) activity.findViewById(R.id.gv_tb_word_lookpicture_towords_gridView);
        View word = words.getAdapter().getView(0, null, words);
        assertEquals("one", ((TextView) word.findViewById(R.id.tv_item_selectionofimages_tbword_top)).getText().toString());

        // The third question is again a picture question, so the first grid id comes back into
        // view.
        activity.findViewById(R.id.ib_tb_word_lookpicture_towords_rightarrow).performClick();
        waitFor(() -> activity.findViewById(R.id.gv_tb_word_selectionofimages_gridView) != null);
        activity.findViewById(R.id.iv_tb_word_selectionofimages_checksheet).performClick();
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        // Only the first page was answered, so slots 2 and 3 must stay null; this proves the "B"
        // chosen on page one is not copied forward.
        assertArrayEquals(new String[]{"B", null, null}, sheet.getStringArrayExtra("answer"));

        // The server-side answer card for the same session shows "B" for question one and "N" for
        // the page passed over without a choice.
        JSONArray card = new JSONArray(SJDsdkManager.viewAnswerCard("tbdc_test_1", "quiz-session"));
        assertEquals("B", card.getJSONObject(0).getString("user_answer"));
        assertEquals("N", card.getJSONObject(1).getString("user_answer"));
    }

    /**
     * A fixed 960x540 landscape mdpi screen lets the grid lay out all four options as children,
     * which the focus test needs.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void theOptionRecordedIsTheFocusedPictureAfterMovingAcrossTheOptions() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TbWord_SelectionOfImages_Activity.class).putExtra("sourceid", "tbdc_test_4");
        final TbWord_SelectionOfImages_Activity activity = Robolectric.buildActivity(TbWord_SelectionOfImages_Activity.class, start).setup().get();
        waitFor(() -> activity.findViewById(R.id.gv_tb_word_selectionofimages_gridView) != null);
        final GridView options = (GridView) activity.findViewById(R.id.gv_tb_word_selectionofimages_gridView);
        waitFor(() -> options.getChildCount() == 4);
        // The grid needs focus before the key press so that DPAD_RIGHT moves its selection from 0
        // to 1.
        options.requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Each laid-out child must still show the same image as the adapter's view at that index,
        // so moving focus does not reorder the children.
        for (int i = 0; i < 4; i++) {
            assertEquals(imageUrl(options.getAdapter().getView(i, null, options).findViewById(R.id.iv_item_selectionofimages_tbword_top)),
                    imageUrl(options.getChildAt(i).findViewById(R.id.iv_item_selectionofimages_tbword_top)));
        }
        assertEquals(1, options.getSelectedItemPosition());
        // DPAD_CENTER records the focused option, and its toast names letter B for position 1.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("您选择了选项B", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sheetShowsTheAnswersAndAfterSubmitTheComputedScore() throws Exception {
        // Answers are submitted for "sheet-session" before the sheet opens; they match the
        // "answer" extra and the JSESSIONID passed below.
        SJDsdkManager.submitAnswer("q_t2_1", "D", "sheet-session");
        SJDsdkManager.submitAnswer("q_t2_2", "A", "sheet-session");
        SJDsdkManager.submitAnswer("q_t2_3", "C", "sheet-session");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TbWord_Sheet_Activity.class)
                .putExtra("answer", new String[]{"D", "A", "C"}).putExtra("isFinal", false)
                .putExtra("sourceid", "tbdc_test_2").putExtra("TotalCount", 3).putExtra("JSESSIONID", "sheet-session");
        final TbWord_Sheet_Activity activity = Robolectric.buildActivity(TbWord_Sheet_Activity.class, start).setup().get();
        final GridView rows = (GridView) activity.findViewById(R.id.gv_tbword_sheet_gridView);
        waitFor(() -> rows.getAdapter() != null);
        // Row 1 shows the second entry of the answer array, "A".
        assertEquals("A", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_item_sheet_tbword_options)).getText().toString());

        activity.findViewById(R.id.iv_tbword_sheet_submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Clicking the latest dialog's neutral button submits the sheet, and the score text fills
        // in after the reply.
        final TextView score = (TextView) activity.findViewById(R.id.tv_tbword_sheet_totalscore);
        waitFor(() -> score.getText().length() > 0);
        // The expected 67 comes from the server's marking of the three answers submitted above for
        // this session.
        assertEquals("总得分：67", score.getText().toString());
        // Once submitted, the submit button is hidden so the sheet cannot be sent a second time.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_tbword_sheet_submit).getVisibility());
    }

    @Test
    public void aSheetCellReturnsItsPage() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TbWord_Sheet_Activity.class)
                .putExtra("answer", new String[]{"A", "B", "C"}).putExtra("sourceid", "tbdc_test_3")
                .putExtra("TotalCount", 3).putExtra("JSESSIONID", "cell-session");
        TbWord_Sheet_Activity activity = Robolectric.buildActivity(TbWord_Sheet_Activity.class, start).setup().get();
        GridView rows = (GridView) activity.findViewById(R.id.gv_tbword_sheet_gridView);
        // A null view is passed, so the sheet's handling may rely only on the clicked position.
        rows.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(activity).getResultCode());
        // The cell at index 1 returns position 2, one more than its index, so the quiz receives a
        // 1-based page number.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", 0));
        // The sheet finishes itself right after setting its result, which returns control to the
        // screen that opened it.
        assertTrue(activity.isFinishing());
    }
}
