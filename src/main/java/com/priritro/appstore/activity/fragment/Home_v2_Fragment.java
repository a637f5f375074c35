/*
 * A TV home page that loads a list of modules and shows one as a grid and up to three as short
 * lists, moving a highlight frame (MainUpView) onto whichever item has focus. lazyLoad binds the
 * views, then getData(-1) fetches the module list on a worker thread and posts it to the handler.
 * The handler then calls getData once per module and routes each reply to the grid (message 102)
 * or to one of the lists (103 to 105). The selection and click listeners share the preIndex
 * fields: clicking the item that is already selected opens course details through start, and any
 * other click only moves the focus. onResume posts message 106 so the first grid cell is
 * highlighted once the grid has laid out.
 */
package com.priritro.appstore.activity.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.CourseDatailsNewActivtiy;
import com.priritro.appstore.activity.ProvidedClassroomActivity;
import com.priritro.appstore.adapter.HomeGridView2Adapter;
import com.priritro.appstore.adapter.HomeListViewAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.ListViewTV;
import com.open.androidtvwidget.view.MainUpView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;

public class Home_v2_Fragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener, View.OnKeyListener {
    private Config config;
    private List<Config> configs;
    private List<Config> configsGridView;
    private List<Config> configsListView;
    private List<Config> configsListView2;
    private List<Config> configsListView3;
    private HomeGridView2Adapter mGridViewAdapter;
    private HomeListViewAdapter mListViewAdapter;
    private HomeListViewAdapter mListViewAdapter2;
    private HomeListViewAdapter mListViewAdapter3;
    private GridViewTV mGridViewTV;
    private ListViewTV mListViewTV;
    private ListViewTV mListViewTV2;
    private ListViewTV mListViewTV3;
    private LinearLayout mLlayout;
    private LinearLayout mLlayout2;
    private LinearLayout mLlayout3;
    private MainUpView mMainUpView;
    private View mOldView;
    private int position;
    private EffectNoDrawBridge bridget;
    private TextView mTextView;
    private TextView mTextView2;
    private TextView mTextView3;
    private String channelType;
    private String apkType;
    private String pageNo;
    private ImageView mImageViewUp;
    private ImageView mImageViewDown;
    /**
     * Column count for the grid. getData's worker thread writes it just before posting message
     * 102, and the handler then reads it when it sizes the grid.
     */
    private int numColumns = 1;
    /**
     * Makes initSelected highlight the first grid cell only once after each lazyLoad.
     */
    private boolean isInitLoad = true;
    /**
     * Set when LEFT is pressed on the first list. The grid's focus handler reads it and clears it,
     * landing on the last cell of the first row rather than the first cell.
     */
    private boolean isListToGrid = false;

    /**
     * Number of modules in the module list, used to hide the list widgets that no module fills.
     */
    private int itemLength = 0;
    /**
     * Last selected or clicked position for each widget. A click only opens an item when it
     * matches the stored position, and -1 means nothing is stored, so the next click only selects.
     */
    private int preIndexGrid = 0;
    private int preIndexList = 0;
    private int preIndexList2 = 0;
    private int preIndexList3 = 0;


    @Override
    protected int setContentView() {
        return R.layout.fragment_home_v2;
    }

    @Override
    protected void lazyLoad(View view) {
        mGridViewTV = (GridViewTV) view.findViewById(R.id.home_fragment_gridView);
        mListViewTV = (ListViewTV) view.findViewById(R.id.home_fragment_listview);
        mListViewTV2 = (ListViewTV) view.findViewById(R.id.home_fragment_listview2);
        mListViewTV3 = (ListViewTV) view.findViewById(R.id.home_fragment_listview3);
        mLlayout = (LinearLayout) view.findViewById(R.id.home_fragment_llayout);
        mLlayout2 = (LinearLayout) view.findViewById(R.id.home_fragment_llayout2);
        mLlayout3 = (LinearLayout) view.findViewById(R.id.home_fragment_llayout3);
        mTextView = (TextView) view.findViewById(R.id.home_fragment_textview);
        mTextView2 = (TextView) view.findViewById(R.id.home_fragment_textview2);
        mTextView3 = (TextView) view.findViewById(R.id.home_fragment_textview3);
        mMainUpView = (MainUpView) view.findViewById(R.id.mainUpView);
        mImageViewDown = (ImageView) view.findViewById(R.id.iv_home_fragment_image_down);
        mImageViewUp = (ImageView) view.findViewById(R.id.iv_home_fragment_image_up);
        mMainUpView.setEffectBridge(new EffectNoDrawBridge());
        bridget = mMainUpView.getEffectBridge();
        bridget.setTranDurAnimTime(200);
        mMainUpView.setUpRectResource(R.drawable.white_light_10);
        mMainUpView.setDrawUpRectPadding(new Rect((int) mActivity.getResources().getDimension(R.dimen.w_10), (int) mActivity.getResources().getDimension(R.dimen.w_10), (int) mActivity.getResources().getDimension(R.dimen.w_3), (int) mActivity.getResources().getDimension(R.dimen.w_10)));
        mMainUpView.bringToFront();

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            config = (Config) mBundle.getSerializable("config");
            position = mBundle.getInt("position");
        }

        configsGridView = new ArrayList<>();
        configsListView = new ArrayList<>();
        configsListView2 = new ArrayList<>();
        configsListView3 = new ArrayList<>();

        // Moving up from each of the four widgets goes to the view whose id is this page's
        // position plus ProvidedClassroomActivity.TAB_ID.
        mGridViewTV.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mGridViewTV.setOnItemSelectedListener(this);
        mGridViewTV.setOnItemClickListener(this);
        mGridViewTV.setOnFocusChangeListener(this);

        mListViewTV.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mListViewTV.setNextFocusLeftId(R.id.home_fragment_gridView);
        // Each list gets its own listener instance, and the number passed in (0 to 2) tells the
        // shared listener class which list, adapter and preIndex field to use.
        mListViewTV.setOnItemSelectedListener(new ListViewSelectListener(0));
        mListViewTV.setOnItemClickListener(new ListViewClickListener(0));
        mListViewTV.setOnFocusChangeListener(this);
        // Only the first list, whose left neighbour is the grid, gets the key listener that sets
        // isListToGrid.
        mListViewTV.setOnKeyListener(this);

        mListViewTV2.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mListViewTV2.setNextFocusLeftId(R.id.home_fragment_listview);
        mListViewTV2.setOnItemSelectedListener(new ListViewSelectListener(1));
        mListViewTV2.setOnItemClickListener(new ListViewClickListener(1));
        mListViewTV2.setOnFocusChangeListener(this);

        mListViewTV3.setNextFocusUpId(position + ProvidedClassroomActivity.TAB_ID);
        mListViewTV3.setNextFocusLeftId(R.id.home_fragment_listview2);
        mListViewTV3.setOnItemSelectedListener(new ListViewSelectListener(2));
        mListViewTV3.setOnItemClickListener(new ListViewClickListener(2));
        mListViewTV3.setOnFocusChangeListener(this);
        mTextView.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_25));
        mTextView2.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_25));
        mTextView3.setTextSize(dimenUtils.dimenOfFloatAct(R.dimen.w_25));

        channelType = preferencesManager.getChannelType();
        apkType = (String) SharedPreferencesUtils.getParam(mActivity, "apk_type", "");
        isInitLoad = true;
        // An index of -1 requests the module list itself. Its reply, message 101, starts the loads
        // for each module.
        getData(-1, pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInit and the null check keep this from running before lazyLoad has bound the views.
        if (mGridViewTV != null && isInit) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 500 ms wait gives the grid time to create its children before
                        // initSelected checks getChildCount.
                        Thread.sleep(500);
                        // The highlight is moved on the main thread, because this Runnable runs on
                        // a background thread.
                        handler.obtainMessage(106).sendToTarget();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void initSelected() {
        // Without children there is nothing to highlight yet, so the flag stays set and a later
        // message 106 can try again.
        if (mGridViewTV.getChildCount() > 0 && isInitLoad) {
            mMainUpView.setFocusView(mGridViewTV.getChildAt(0), mOldView, 1.0f);
            mOldView = mGridViewTV.getChildAt(0);
            isInitLoad = false;
        }
    }

    // index == -1 loads the module list itself, otherwise the content of module configs[index]
    private void getData(final int index, final String pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because SJDsdkManager.config returns its reply
                // synchronously. The version code must parse as an int.
                String vCode = SystemUtils.getVersionCode(mActivity);
                // The page config comes from the fragment arguments. Only the kinds "module_v2",
                // "grade_xx" and "grade_cgz" take the module-list branch.
                if (index == -1 && ("module_v2".equals(config.getKind()) || "grade_xx".equals(config.getKind()) || "grade_cgz".equals(config.getKind()))) {
                    String result = SJDsdkManager.config(config.getEntityId(), apkType, channelType, pageNo, "9", Integer.parseInt(vCode), preferencesManager.getAuthority());
                    handler.obtainMessage(101, result).sendToTarget();
                } else {
                    String result = SJDsdkManager.config(configs.get(index).getEntityId(), apkType, channelType, pageNo, "9", Integer.parseInt(vCode), preferencesManager.getAuthority());
                    String kind = configs.get(index).getKind();
                    if ("3XN".equals(kind)) {
                        // The module kind chooses the layout: "3XN" gives a 6-column grid and
                        // "2XN" gives a 4-column grid, and both post message 102.
                        numColumns = 6;
                        handler.obtainMessage(102, result).sendToTarget();
                    } else if ("2XN".equals(kind)) {
                        numColumns = 4;
                        handler.obtainMessage(102, result).sendToTarget();
                    } else if ("1XN".equals(kind)) {
                        // A "1XN" module at index 1, 2 or 3 posts message 103, 104 or 105 and
                        // fills the first, second or third list. Other kinds post nothing.
                        handler.obtainMessage(102 + index, result).sendToTarget();
                    }
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        // parseConfigs returns the items read before any error, so malformed JSON
                        // gives an empty list.
                        configs = parseConfigs((String) msg.obj, 0);
                        // getData is called for each module, so up to one request per module runs
                        // in parallel, and replies arrive in whatever order they finish.
                        if (configs.size() > 0) {
                            for (int j = 0; j < configs.size(); j++) {
                                getData(j, pageNo);
                            }
                            itemLength = configs.size();
                        }
                    }
                    break;
                case 102:
                    // Each reply to message 102 replaces the grid's data and builds a new adapter.
                    configsGridView = parseConfigs((String) msg.obj, 0);
                    mGridViewAdapter = new HomeGridView2Adapter(mActivity, configsGridView);
                    mGridViewTV.setNumColumns(numColumns);
                    mGridViewTV.setAdapter(mGridViewAdapter);
                    mGridViewTV.measure(0, 0);
                    // The width fits exactly numColumns cells plus padding: with 4 columns it is 4
                    // × w_204 + w_60. The height is kept as the grid's current height.
                    mGridViewTV.setLayoutParams(new LinearLayout.LayoutParams((int) (mActivity.getResources().getDimension(R.dimen.w_204)   * numColumns + mActivity.getResources().getDimension(R.dimen.w_60)), mGridViewTV.getHeight()));
                    if (numColumns == 4) {
                        // A 4-column grid leaves room for the lists, so RIGHT from the grid goes
                        // to the first list.
                        mGridViewTV.setNextFocusRightId(R.id.home_fragment_listview);
                    }

                    // The down arrow appears when the items fill more than two rows. For example,
                    // with 4 columns, 9 items exceed 8.
                    if (configsGridView != null && configsGridView.size() > numColumns * 2) {
                        mImageViewDown.setVisibility(View.VISIBLE);
                    }
                    break;
                case 103:
                    // Lists show at most 5 items when the reply holds more than 5.
                    configsListView = parseConfigs((String) msg.obj, 5);
                    mListViewAdapter = new HomeListViewAdapter(mActivity, configsListView, apkType);
                    mListViewTV.setAdapter(mListViewAdapter);
                    mLlayout.setVisibility(View.VISIBLE);
                    // With two modules only the grid and the first list are used, so the other
                    // lists and their titles are hidden.
                    if (itemLength == 2) {
                        mListViewTV2.setVisibility(View.GONE);
                        mListViewTV3.setVisibility(View.GONE);
                        mTextView2.setVisibility(View.GONE);
                        mTextView3.setVisibility(View.GONE);
                    }
                    break;
                case 104:
                    configsListView2 = parseConfigs((String) msg.obj, 5);
                    mListViewAdapter2 = new HomeListViewAdapter(mActivity, configsListView2, apkType);
                    mListViewTV2.setAdapter(mListViewAdapter2);
                    mLlayout2.setVisibility(View.VISIBLE);
                    if (itemLength == 3) {
                        // With three modules the second list is the last one, so RIGHT from the
                        // first list is linked to it and the third list is hidden.
                        mListViewTV.setNextFocusRightId(R.id.home_fragment_listview2);
                        mListViewTV3.setVisibility(View.GONE);
                        mTextView3.setVisibility(View.GONE);
                    }
                    break;
                case 105:
                    configsListView3 = parseConfigs((String) msg.obj, 5);
                    mListViewAdapter3 = new HomeListViewAdapter(mActivity, configsListView3, apkType);
                    mListViewTV3.setAdapter(mListViewAdapter3);
                    mLlayout3.setVisibility(View.VISIBLE);
                    // The third list exists only with four or more modules, so RIGHT from the
                    // second list is linked here.
                    mListViewTV2.setNextFocusRightId(R.id.home_fragment_listview3);
                    break;
                case 106:
                    initSelected();
                    break;
            }
        }
    };

    // a non-zero index caps the result at that many items when the array holds more than 5
    private List<Config> parseConfigs(String json, int index) {
        List<Config> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            // With index 0 every element is read. Otherwise, 8 elements with index 5 give 5 items,
            // and 3 elements give 3.
            int jsonLength = index == 0 ? jsonArray.length() : (jsonArray.length() > 5) ? index : jsonArray.length();
            for (int i = 0; i < jsonLength; i++) {
                // Each array element is read as a string and mapped onto Config by FinalJson.
                Config config = FinalJson.changeToObject(jsonArray.optString(i), Config.class);
                list.add(config);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            view.bringToFront();
            // Moves the highlight frame from the previously highlighted view to the selected cell,
            // and records the position so that a following click opens it.
            mMainUpView.setFocusView(view, mOldView, 1.0f);
            mOldView = view;
            preIndexGrid = position;
            if (mGridViewTV != null && configsGridView.size() > numColumns * 2) {
                // The up arrow is hidden within the first two rows, which is positions below
                // numColumns × 2.
                if (numColumns * 2 > position) {
                    mImageViewUp.setVisibility(View.GONE);
                } else {
                    mImageViewUp.setVisibility(View.VISIBLE);
                }
                // DOWN is hidden once position passes size - 1 - (the last row's length). For
                // example, with 14 items and 4 columns, that is 14 - 1 - 2 = 11, so positions 12
                // and 13 hide it.
                int x = (configsGridView.size() - 1) % numColumns + 1;
                if ((configsGridView.size() - 1 - x) < position) {
                    mImageViewDown.setVisibility(View.GONE);
                } else {
                    mImageViewDown.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void focusView(View view, int num) {
        // The screen size comes from preferences, defaulting to 1280 × 720. The frame is moved
        // only when the width is below 2048 or the height is below 1536.
        int width = (int) SharedPreferencesUtils.getParam(mActivity, "tv_width", 1280);
        int height = (int) SharedPreferencesUtils.getParam(mActivity, "tv_height", 720);
        if (width < 2048 || height < 1536) {
            if (view != null) {
                view.requestFocus();
                int h = (int) mActivity.getResources().getDimension(R.dimen.w_186);
                int w = (int) mActivity.getResources().getDimension(R.dimen.w_305);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = (int) mActivity.getResources().getDimension(R.dimen.w_10);
                // The frame is drawn with a fixed size and offset for list rows. Its vertical
                // offset grows by w_82 per row: row 0 gives w_82 − w_17, and row 2 gives 3 × w_82
                // − w_17.
                int y = (num + 1) * (int) mActivity.getResources().getDimension(R.dimen.w_82) - (int) mActivity.getResources().getDimension(R.dimen.w_17);
                mMainUpView.setFocusView(view, mOldView, x, y, w, h, 1.0f);
                view.bringToFront();
                mOldView = view;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only grid cells with the id item_gridview_home_fragment are handled.
        switch (view.getId()) {
            case R.id.item_gridview_home_fragment:
                // onItemSelected also stores preIndexGrid, so clicking a cell already reached with
                // the D-pad opens it at once, while clicking another cell first only moves the
                // focus.
                if (preIndexGrid == position) {
                    start(position, configsGridView);
                } else {
                    view.requestFocus();
                    mMainUpView.setFocusView(view, mOldView, 1.0f);
                    view.bringToFront();
                    mOldView = view;
                }
                preIndexGrid = position;
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v != null && v instanceof ListViewTV && hasFocus) {
            if (((ListViewTV) v).getChildCount() > 0) {
                ((ListViewTV) v).setSelection(0);
                mMainUpView.setUnFocusView(mOldView);
                focusView(((ListViewTV) v).getChildAt(0), 0);
            }
        }

        if (v != null && v instanceof GridViewTV && hasFocus) {
            if (((GridViewTV) v).getChildCount() > 0) {
                int index = 0;
                if (isListToGrid) {
                    // When arriving from the first list, focus lands on the last cell of the first
                    // row. For example, 4 columns with 10 children give index 3, and 2 children
                    // give index 1.
                    index = Math.min(numColumns, ((GridViewTV) v).getChildCount()) - 1;
                }
                ((GridViewTV) v).getChildAt(index).bringToFront();
                mMainUpView.setFocusView(((GridViewTV) v).getChildAt(index), mOldView, 1.0f);
                ((GridViewTV) v).setSelection(index);
                mOldView = ((GridViewTV) v).getChildAt(index);
                isListToGrid = false;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v != null && v instanceof ListViewTV) {
                isListToGrid = true;
            }
        }
        // Returning false lets the list still handle LEFT normally, so focus moves to the grid
        // after the flag is set.
        return false;
    }

    private class ListViewClickListener implements AdapterView.OnItemClickListener {
        private int num = 0;

        public ListViewClickListener(int n) {
            num = n;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A click on a list row resets the other two lists' positions to -1, so the next click
            // in either of them only selects.
            switch (num) {
                case 0:
                    if (preIndexList == position) {
                        start(position, configsListView);
                    } else {
                        // The adapter marks the clicked row, then the frame is moved onto it.
                        mListViewAdapter.changeSelected(position);
                        focusView(view, position);
                    }
                    preIndexList = position;
                    preIndexList2 = -1;
                    preIndexList3 = -1;
                    break;
                case 1:
                    if (preIndexList2 == position) {
                        start(position, configsListView2);
                    } else {
                        mListViewAdapter2.changeSelected(position);
                        focusView(view, position);
                    }
                    preIndexList2 = position;
                    preIndexList = -1;
                    preIndexList3 = -1;
                    break;
                case 2:
                    if (preIndexList3 == position) {
                        start(position, configsListView3);
                    } else {
                        mListViewAdapter3.changeSelected(position);
                        focusView(view, position);
                    }
                    preIndexList3 = position;
                    preIndexList = -1;
                    preIndexList2 = -1;
                    break;
            }
        }
    }

    private class ListViewSelectListener implements AdapterView.OnItemSelectedListener {
        private int num = 0;

        public ListViewSelectListener(int n) {
            num = n;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (view != null) {
                switch (num) {
                    case 0:
                        // The selected row is marked and its position recorded, so that a click on
                        // it opens it directly.
                        mListViewAdapter.changeSelected(position);
                        preIndexList = position;
                        break;
                    case 1:
                        mListViewAdapter2.changeSelected(position);
                        preIndexList2 = position;
                        break;
                    case 2:
                        mListViewAdapter3.changeSelected(position);
                        preIndexList3 = position;
                        break;

                }
                focusView(view, position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * position must be a valid index into configs. The details screen receives the link rule,
     * entity id and teacher field of the chosen item.
     */
    private void start(int position, List<Config> configs) {
        Intent intent = new Intent(mActivity, CourseDatailsNewActivtiy.class);
        intent.putExtra("position", position);
        intent.putExtra("menuId", configs.get(position).getLinkrule());
        intent.putExtra("start_activity_zt_id", configs.get(position).getEntityId());
        intent.putExtra("start_activity_menu_id", configs.get(position).getEntityteacher());
        mActivity.startActivity(intent);
        // When this page's config has a picture, its value is saved under
        // "home_to_course_backgroup" after the details screen is started.
        if (!TextUtils.isEmpty(config.getPicture())) {
            SharedPreferencesUtils.setParam(mActivity, "home_to_course_backgroup", config.getPicture());
        }
    }
}
