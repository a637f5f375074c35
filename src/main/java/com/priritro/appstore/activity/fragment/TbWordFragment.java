/*
 * Shows a vocabulary section as an optional book cover image above a grid of video courses. When
 * the base fragment calls lazyLoad, it reads the group, grade and source type from the arguments,
 * shows the cover if the group has one, and starts a background course query. The reply returns
 * through the handler under code 200 and is parsed into course entries plus a parallel list of
 * their course kinds, and both lists go to the grid adapter.
 */
package com.priritro.appstore.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.priritro.appstore.R;
import com.priritro.appstore.adapter.TbWordAdapter;
import com.priritro.appstore.pojo.Course;
import com.priritro.appstore.pojo.CourseResultRes;
import com.priritro.appstore.pojo.Coursekind;
import com.priritro.appstore.pojo.Ztgroup;
import com.priritro.sdk.manager.SJDsdkManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 词汇部分的fragment
 */
public class TbWordFragment extends BaseFragment {
	private ImageView mTb_Word_ImageView;
	private GridView mTb_Word_CustomGridView;
	private List<CourseResultRes> list;
	private ArrayList<Coursekind> coursekindList;
	private Coursekind coursekind;
	private String gradeId;
	private Ztgroup ztgroup;
	private String fromType;
	private TbWordAdapter tbWordAdapter;
	@Override
	protected int setContentView() {
		return R.layout.fragment_word_tb;
	}

	@Override
	protected void lazyLoad(View view) {
		if (getArguments() != null) {
			ztgroup = (Ztgroup) getArguments().getSerializable( "ztgroup");
			gradeId = getArguments().getString( "gradeId");
			fromType = getArguments().getString( "fromType");
		}
		mTb_Word_ImageView = (ImageView)view.findViewById(R.id.iv_tb_word_fragment_imageview);
		mTb_Word_CustomGridView = (GridView)view.findViewById(R.id.gv_tb_word_fragment_customgridview);
		// The cover image is made visible and loaded only when the group has a non-empty cover;
		// otherwise its view is left as it is.
		if (!TextUtils.isEmpty(ztgroup.getBook_cover())){
			mTb_Word_ImageView.setVisibility(View.VISIBLE);
			initImage(mTb_Word_ImageView, ztgroup.getBook_cover());
		}
		initTbWordData();
	}


	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==200){
				initTbWordDataBack((String)msg.obj);
			}
		}
	};
	private void initTbWordData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = SJDsdkManager.course(ztgroup.getZhztinfoid(), "1", "120", "video",preferencesManager.getAuthority());
				Log.d("result", String.valueOf(result));
				handler.obtainMessage(200,result).sendToTarget();
			}
		}).start();

	}
	/**
	 * An empty reply or one without a result array leaves the grid unset, and a JSON error is only
	 * logged.
	 */
	private void initTbWordDataBack(String result){
		if (!TextUtils.isEmpty(result)){
			try {
				JSONObject object = new JSONObject(result);
				Course course = FinalJson.changeToObject(result, Course.class);
				if (object.has( "result")){
					list = new ArrayList<CourseResultRes>();
					coursekindList = new ArrayList<Coursekind>();
					JSONArray array = new JSONArray(object.getString( "result"));
					for (int i = 0; i < array.length(); i++) {
						CourseResultRes res = FinalJson.changeToObject(array.get(i).toString(), CourseResultRes.class);
						// A nested coursekind object is parsed and attached only when it contains
						// its own "coursekind" key; otherwise the entry keeps whatever kind
						// FinalJson set.
						JSONObject jObject = array.optJSONObject( i).optJSONObject( "coursekind");
						if (jObject!=null&&jObject.has("coursekind")) {
							coursekind = FinalJson.changeToObject(jObject.toString(), Coursekind.class);
							res.setCoursekind(coursekind);

						}
						list.add( res);
						// Reading the kind back from list.get(i) adds one entry per course, even a
						// null one, so coursekindList stays index-aligned with list for the
						// adapter.
						coursekind = list.get(i).getCoursekind();
						coursekindList.add(coursekind);
						Log.d("coursekindList", ""+coursekindList);

					}
					course.setResultRes(list);
					tbWordAdapter = new TbWordAdapter(getContext(), list,coursekindList);
					mTb_Word_CustomGridView.setAdapter(tbWordAdapter);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
