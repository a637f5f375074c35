/*
 * Shows a composition section as a row of radio-button categories above a two-column grid of
 * articles. On first creation it fetches the category list on a worker thread, and the handler
 * then builds one radio button per category, checks the first one and fetches that category's
 * article page, which fills the grid. Clicking another button makes it the current tree and
 * fetches again. Clicking a grid item starts a background permission check whose reply, routed
 * back through the same handler, opens either the article screen or the video authorization
 * screen. Every network call runs on a plain thread and hands its raw string back to the handler
 * under a message code.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.TbComposition_Article_Activity;
import com.priritro.appstore.activity.VideoAuthActivity;
import com.priritro.appstore.adapter.TbCompositionAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Composition;
import com.priritro.appstore.pojo.QuestionPage;
import com.priritro.appstore.pojo.ResultBack;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.appstore.utils.TaskUtils;
import com.priritro.payment.utils.ToolUtils;
import com.priritro.sdk.manager.SJDsdkManager;
import com.open.androidtvwidget.view.GridViewTV;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作文部分的fragment
 */

public class TbCompositionFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Set during the play check and passed to the authorization screen, so it reflects the branch
	 * taken for the last clicked item.
	 */
	private boolean isFree = true;
	private View view;
	private RadioGroup mRadioGroup;
	private RadioButton[] mRadioButtons;
	private GridViewTV mGridViewTV;
	/**
	 * Categories in reply order; index i matches mRadioButtons[i] and the button id i + 0x555.
	 */
	private List<Composition.Result> results;
	/**
	 * Articles of the current page, indexed by grid position, used to pick the articleId on click.
	 */
	private List<ResultBack> rList;
	private TbCompositionAdapter mAdapter;
	private Ztgroup ztgroup;
	private String gradeId;
	private String subjectId;
	/**
	 * Category whose page is shown; a grid click opens nothing while this is still null.
	 */
	private Composition.Result tree;
	private ResultBack rBack;
	private String result;
	private QuestionPage questionPage;
	private String fromType;
	private String deviceName;
	private String uniqueStr;
	private String zt_type;
	private SharedPreferencesManager preferencesManager;
	private TaskUtils taskUtils = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so later calls detach it from its old parent and return it,
		// because Android refuses to add a view that still has a parent.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_composition_tb, container, false);
			mRadioGroup = (RadioGroup) view.findViewById(R.id.rg_fragment_composition_tb_composition_title);
			mGridViewTV = (GridViewTV) view.findViewById(R.id.gv_fragment_composition_tb_composition_list);

			uniqueStr = ToolUtils.createUniqueID(getContext());
			deviceName = SystemUtils.isPadOrPhone(getContext());
			taskUtils = new TaskUtils(getActivity());
			// Without arguments, ztgroup stays null, and initData dereferences it.
			if (getArguments() != null) {
				ztgroup = (Ztgroup) getArguments().getSerializable("ztgroup");
				gradeId = getArguments().getString("gradeId");
				fromType = getArguments().getString("fromType");
				zt_type = getArguments().getString("zt_type");
			}
			mGridViewTV.setNumColumns(2);

			mGridViewTV.setOnItemSelectedListener(this);
			mGridViewTV.setOnItemClickListener(this);
			if (mGridViewTV.getChildCount() > 0) {
				mGridViewTV.getChildAt(0).requestFocus();
				mGridViewTV.setSelection(0);
			}
			preferencesManager = new SharedPreferencesManager(getActivity());
			initData();

		} else {
			ViewGroup viewGroup = (ViewGroup) view.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(view);
			}
		}
		return view;
	}

	/**
	 * 200 carries the category list, 201 an article page, and 1 a play-check reply with the
	 * clicked grid position in arg1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 200:
					initDataBack((String) msg.obj);
					break;
				case 201:
					initDataResult((String) msg.obj);
					break;
				case 1:
					isPlay((String) msg.obj, msg.arg1);
					break;
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued messages so replies already delivered to the queue are not handled after
		// the fragment is gone.
		handler.removeCallbacksAndMessages(null);
	}

	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The raw reply is kept in the result field as well as sent to the handler.
				result = SJDsdkManager.findTreeTBFWList(ztgroup.getZhztinfoid(), preferencesManager.getAuthority());
				handler.obtainMessage(200, result).sendToTarget();
			}
		}).start();

	}

	private void findSummary(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String back = SJDsdkManager.findAppQuestionPage(id, "150", "1", preferencesManager.getAuthority());
				handler.obtainMessage(201, back).sendToTarget();
			}
		}).start();
	}

	/**
	 * Builds the page object from the whole reply, then parses each element of its result array
	 * into ResultBack and sets that list back on the page, so the adapter sees typed entries; an
	 * empty reply or a page without result leaves the grid unchanged.
	 */
	private void initDataResult(String resultBack) {
		if (!TextUtils.isEmpty(resultBack)) {
			try {
				JSONObject object = new JSONObject(resultBack);
				questionPage = FinalJson.changeToObject(resultBack, QuestionPage.class);
				if (object.has("result")) {
					JSONArray qArray = new JSONArray(object.optString("result"));
					rList = new ArrayList<ResultBack>();
					for (int i = 0; i < qArray.length(); i++) {
						rBack = FinalJson.changeToObject(qArray.get(i).toString(), ResultBack.class);
						rList.add(rBack);
					}

					questionPage.setResult(rList);
					mAdapter = new TbCompositionAdapter(getContext(), questionPage);
					mGridViewTV.setAdapter(mAdapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Parses the reply as a bare JSON array of categories and then turns each one into a radio
	 * button added to the group in order.
	 */
	private void initDataBack(String reply) {
		if (!TextUtils.isEmpty(reply)) {
			try {
				results = new ArrayList<Composition.Result>();
				JSONArray array = new JSONArray(reply);
				for (int i = 0; i < array.length(); i++) {
					Composition.Result coResult = FinalJson.changeToObject(array.optString(i), Composition.Result.class);
					results.add(coResult);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			mRadioButtons = new RadioButton[results.size()];
			for (int i = 0; i < results.size(); i++) {
				mRadioButtons[i] = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.radio_button_composition_title, null);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.setMargins(10, 10, 10, 10);
				mRadioButtons[i].setLayoutParams(params);

				mRadioButtons[i].setPadding(10, 10, 10, 10);
				mRadioButtons[i].setBackgroundResource(R.drawable.tbcomposition_tree_selector);
				mRadioButtons[i].setTextColor(Color.WHITE);
				mRadioButtons[i].setText(results.get(i).getName());
				mRadioButtons[i].setOnClickListener(new RadioButtonClickListener(i));
				// The id offset lets the click listener confirm which button fired, e.g. the
				// button for index 2 gets 0x555 + 2 and its listener compares against the same
				// sum.
				mRadioButtons[i].setId(i + 0x555);
				mRadioGroup.addView(mRadioButtons[i]);
			}
			// The first category is checked, focused and loaded straight away so the grid is not
			// empty on entry, and it becomes the current tree.
			if (results != null && results.size() > 0) {
				mRadioButtons[0].setChecked(true);
				mRadioButtons[0].requestFocus();
				findSummary(results.get(0).getId());
				tree = results.get(0);
			}
		}
	}

	/**
	 * Runs the permission query off the main thread and posts the reply as message 1 with the
	 * clicked position, which the two-argument isPlay then handles.
	 */
	public void isPlay(final int postion) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String apkType = (String) SharedPreferencesUtils.getParam(getContext(), "apk_type", "");
				String channelType = (String) SharedPreferencesUtils.getParam(getContext(), "channel_type", "");
				String isPlayResult;
				// When a "dicname" preference is stored, the longer query is used, which also
				// sends the channel type, the unique id and the device name.
				if (!TextUtils.isEmpty((String) SharedPreferencesUtils.getParam(getContext(), "dicname", ""))) {
					isPlayResult = SJDsdkManager.isPlay(gradeId, channelType, apkType, uniqueStr, deviceName, subjectId, zt_type, preferencesManager.getAuthority());
				} else {
					isPlayResult = SJDsdkManager.isPlay(gradeId, apkType, subjectId, zt_type, preferencesManager.getAuthority());
				}
				Message msg = Message.obtain();
				msg.obj = isPlayResult;
				msg.what = 1;
				msg.arg1 = postion;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Handles a play-check reply: a "null" or empty reply does nothing, and otherwise the reply's
	 * result is stored as the "permissions" preference before choosing a screen.
	 */
	public void isPlay(String result, final int postion) {
		if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A reply with "unlogined" triggers re-authorization on a worker thread and then
				// repeats the whole check for the same position.
				if (jsonObject.has("unlogined")) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							taskUtils.authority();
							isPlay(postion);
						}
					}).start();
				} else {
					String permission = jsonObject.getString("result");
					SharedPreferencesUtils.setParam(getContext(),"permissions", permission);
					if (tree != null) {

						// Items whose is_free is not 1 always open the article; for the others, a
						// permission of "false" opens the authorization screen, and any other
						// value opens the article.
						if (questionPage.getResult().get(postion).getIs_free() != 1){
							isFree = true;
							Intent intent = new Intent(getActivity(), TbComposition_Article_Activity.class);
							intent.putExtra("articleId", rList.get(postion).getId());
							intent.putExtra("treeId", tree.getId());
							intent.putExtra("position", postion);
							getActivity().startActivity(intent);
						} else if (TextUtils.equals("false", permission)){
							isFree = false;
							Intent intent = new Intent(getActivity(), VideoAuthActivity.class);
							intent.putExtra("course_play_grade_id", gradeId);
							intent.putExtra("play_video_list_course", ztgroup.getZhztinfoid());
							intent.putExtra("orderFrom", fromType + "topicsPage");
							intent.putExtra("isFree", isFree);
							intent.putExtra("zt_type", zt_type);
							getActivity().startActivity(intent);

						}else {
							isFree = true;
							Intent intent = new Intent(getActivity(), TbComposition_Article_Activity.class);
							intent.putExtra("articleId", rList.get(postion).getId());
							intent.putExtra("treeId", tree.getId());
							intent.putExtra("position", postion);
							getActivity().startActivity(intent);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		isPlay(position);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The selection callback can arrive with a null view, and in that case the adapter's
		// highlight is left unchanged.
		if (view != null) {
			mAdapter.changeSelected(position);
		}
	}

	/**
	 * Holds the category index for one radio button so that a click can switch the tree and fetch
	 * that category's articles.
	 */
	private class RadioButtonClickListener implements View.OnClickListener {
		private int position;

		public RadioButtonClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == position + 0x555) {
				((RadioButton) v).setChecked(true);
				tree = results.get(position);
				findSummary(results.get(position).getId());
			}
		}
	}
}
