/*
 * Shows a three-level browser: a paged list of years, a radio group of addresses loaded for the
 * chosen year, and a list of article titles for the chosen address. Each request runs on a new
 * worker thread that calls SJDsdkManager and posts the reply to the handler with a code from 11 to
 * 14, and the handler parses it and updates the views. lazyLoad must run first, since it reads
 * position and config from the arguments and builds the lists and title adapter that the handler
 * and listeners use. Choosing a year loads its addresses, clicking an address fetches its first
 * item, that item's id loads the titles, and clicking a title opens ArticleContentActivtiy.
 */
package com.priritro.appstore.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.priritro.appstore.R;
import com.priritro.appstore.activity.ArticleContentActivtiy;
import com.priritro.appstore.adapter.ArticleTitleAdapter;
import com.priritro.appstore.adapter.ArticleYearAdapter;
import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.manager.view.CustomRadioGroup;
import com.priritro.appstore.pojo.Article;
import com.priritro.appstore.pojo.ArticleApkVo;
import com.priritro.appstore.pojo.ArticleVo;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.utils.DimenUtils;
import com.priritro.sdk.manager.SJDsdkManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalJson;

import org.json.JSONArray;
import org.json.JSONException;

public class ArticleFragment extends BaseFragment {

	/**
	 * Index given by the creator; it is passed to the title adapter, and 0x888 plus it is the id
	 * that the first year, the first address row and the first title send focus up to.
	 */
	private int position = 0;
	private Config config;
	
	private ListView lvYear;
	private CustomRadioGroup rgAddress;
	private ListView lvArticleTitle;
	private ImageView ivLogo;
	private DimenUtils dimenUtils;
	
	private ArticleYearAdapter yearAdapter;
	private ArticleTitleAdapter titleAdapter;
	private List<ArticleApkVo> titleList;
	private List<Article.Result> yearList;
	private List<Article.Result> addressList;
	private Article yearArticle;
	private Article addressArticle;
	private RadioButton[] rbButton;
	
	/**
	 * Page numbers sent with the next year or address request; they grow as the last loaded
	 * entries gain selection or focus, and go back to 1 when a new year's addresses start.
	 */
	private int yearPageNo = 1;
	private int addressPageNo = 1;
	/**
	 * Tree id of the current year; address replies tagged with any other id are ignored in case
	 * 12.
	 */
	private int yearId;
	private String year;
	private String address;
	private String addressId;
	/**
	 * Index of the address button whose focus asked for the next page, refocused once that page is
	 * drawn.
	 */
	private int addressPos;
	
	public ArticleFragment(){

	}

	/**
	 * Values are passed in through this constructor. Position and config are kept in the
	 * arguments too, so a fragment re-created through the no-argument constructor has them.
	 */
	public ArticleFragment(int pos,Config config,SharedPreferencesManager preferencesManager){
		this.position = pos;
		this.config = config;
		this.preferencesManager = preferencesManager;
		Bundle bundle = new Bundle();
		bundle.putInt("position", pos);
		bundle.putSerializable("config", config);
		setArguments(bundle);
	}

	@Override
	protected int setContentView() {
		return R.layout.fragment_article;
	}

	@Override
	protected void lazyLoad(View view) {
		if (getArguments() != null) {
			position = getArguments().getInt("position");
			config = (Config) getArguments().getSerializable("config");
		}
		ivLogo = (ImageView)view.findViewById(R.id.iv_article_imageview_logo);
		lvYear = (ListView)view.findViewById(R.id.lv_article_fragment_list_year);
		rgAddress = (CustomRadioGroup)view.findViewById(R.id.rg_article_fragment_grid_address);
		lvArticleTitle = (ListView)view.findViewById(R.id.lv_article_fragment_list_title);
		yearList = new ArrayList<>();
		addressList = new ArrayList<>();
		// A page visited again starts over from the first year and address pages, with a new year adapter.
		yearAdapter = null;
		yearPageNo = 1;
		addressPageNo = 1;
		dimenUtils = new DimenUtils(getActivity());
		ivLogo.setImageResource(R.drawable.article_logo);
		titleList = new ArrayList<>();
		titleAdapter = new ArticleTitleAdapter(getActivity(), titleList, position);
		lvArticleTitle.setAdapter(titleAdapter);
		lvArticleTitle.setOnItemClickListener(new ListViewClick());
		lvArticleTitle.setOnItemSelectedListener(new TitleListViewSelected());
		
		findTreeListByParentid("year", config.getLinkrule());
	}
	
	/**
	 * Sends either the year request (8 per page, tree id from config.getLinkrule()) or the address
	 * request for the year id in treeId (24 per page); in the address case treeId must parse as an
	 * int, because it is sent back as arg1.
	 */
	private void findTreeListByParentid(final String year,final String treeId){
		showDialog(getActivity());
		new Thread(new Runnable() {
			@Override
			public void run() {
				if ("year".equals(year)) {
					String result = SJDsdkManager.findTreeListByParentid(treeId, 8, yearPageNo, preferencesManager.getAuthority());
					handler.obtainMessage(11, result).sendToTarget();
				}else {
					String result = SJDsdkManager.findTreeListByParentid(treeId, 24, addressPageNo, preferencesManager.getAuthority());
					// The year goes with the reply, so a reply for a year no longer chosen is dropped.
					handler.obtainMessage(12, Integer.parseInt(treeId), 0, result).sendToTarget();
				}
			}
		}).start();
	}
	
	/**
	 * Asks for page 1 of the items under an address, 8 at a time; the reply (code 13) leads on to
	 * findArticle for the first item.
	 */
	private void findItemPage(final String id){
		showDialog(getActivity());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = SJDsdkManager.findItemPage(id, 8, 1, preferencesManager.getAuthority());
				handler.obtainMessage(13, result).sendToTarget();
			}
		}).start();
	}
	
	/**
	 * Fetches the article list for one item id; the reply, a JSON array, fills the title list in
	 * case 14.
	 */
	private void findArticle(final String id){
		showDialog(getActivity());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = SJDsdkManager.findArticle(id, preferencesManager.getAuthority());
				handler.obtainMessage(14, result).sendToTarget();
			}
		}).start();
	}
	
	@SuppressLint("InflateParams") 
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case 11:
            	canelDialog();
                if(!TextUtils.isEmpty((String) msg.obj)){
                	yearArticle = FinalJson.changeToObject((String) msg.obj, Article.class);
                	// Years are appended, not replaced, so each new page adds to the list; the
                	// adapter and listeners are set up only on the first non-empty page, and later
                	// pages only notify.
                	if (yearArticle != null && yearArticle.getResult() != null && yearArticle.getResult().size()>0) {
						yearList.addAll(yearArticle.getResult());
						if (yearAdapter == null) {
							yearAdapter = new ArticleYearAdapter(getActivity(), yearList);
							lvYear.setAdapter(yearAdapter);
							lvYear.setOnItemSelectedListener(new YearListSelected());
							lvYear.setOnItemClickListener(new YearListClick());
						}else {
							yearAdapter.notifyDataSetChanged();
						}
						lvYear.requestFocus();
					}else {
						Toast.makeText(getActivity(), "未获取到数据", Toast.LENGTH_SHORT).show();
					}
                }
                break;
            case 12:
            	canelDialog();
                // The dialog is cancelled even when the reply is dropped for belonging to a year
                // no longer chosen.
                if(msg.arg1 == yearId && !TextUtils.isEmpty((String) msg.obj)){
                	addressArticle = FinalJson.changeToObject((String) msg.obj, Article.class);
                	if (addressArticle != null && addressArticle.getResult() != null && addressArticle.getResult().size()>0) {
                		lvYear.requestFocus();
                		rgAddress.removeAllViews();
                		// addressList keeps every page loaded for this year, so all buttons are
                		// rebuilt from scratch on each page, with ids 0x111 plus their index.
                		addressList.addAll(addressArticle.getResult());
                		rbButton = new RadioButton[addressList.size()];
                		for (int i = 0; i < addressList.size(); i++) {
                			rbButton[i] = (RadioButton)LayoutInflater.from(getActivity()).inflate(R.layout.radio_button_address_item, null);
                			rbButton[i].setId(0x111+i);
                			rbButton[i].setTextSize(dimenUtils.dimenOfFloat(R.dimen.w_22));
                			rbButton[i].setText(addressList.get(i).getName());
                			rbButton[i].setBackgroundResource(R.drawable.article_address_radiobutton_bg);
                			rbButton[i].setOnClickListener(new RedioButtonClick(addressList.get(i)));
                			rbButton[i].setChecked(false);
                			// Example: with 5 addresses and more pages, buttons 0 to 2 send focus
                			// up to the header view, and buttons 2 to 4, the last three, get the
                			// focus listener that loads the next page.
                			if (i<(addressList.size()>3?3:addressList.size())) {
                				rbButton[i].setNextFocusUpId(0x888+position);
							}
                			if (i>=(addressList.size()-3)&& addressArticle.isHasNext()) {
                				rbButton[i].setOnFocusChangeListener(new RedioButtonFocus(i));
                			}
                			rgAddress.addView(rbButton[i]);
                			// On later pages focus returns to the button that triggered the load;
                			// until the loop reaches that index its array slot is still null, so
                			// the check skips it.
                			if (addressPageNo>1) {
                				if (rbButton[addressPos] != null) {
                					rbButton[addressPos].requestFocus();
								}
							}
						}
					}else {
						Toast.makeText(getActivity(), "未获取到数据", Toast.LENGTH_SHORT).show();
					}
                }
                break;
            case 13:
            	canelDialog();
            	if(!TextUtils.isEmpty((String) msg.obj)){
            		ArticleVo title = FinalJson.changeToObject((String) msg.obj, ArticleVo.class);
                	if (title != null && title.getResult() != null &&title.getResult().size()>0) {
						// Only the first item of the page is used; its id starts the article
						// request.
						findArticle(title.getResult().get(0).getId());
					}else {
						Toast.makeText(getActivity(), "未获取到该省份范文", Toast.LENGTH_SHORT).show();
					}
				}
            	break;
            case 14:
            	canelDialog();
            	if(!TextUtils.isEmpty((String) msg.obj)){
            		ArticleApkVo apk;
            		try {
            			// The list is cleared before parsing, so a malformed reply leaves the
            			// title list empty; the adapter is told at once.
            			titleList.clear();
            			titleAdapter.notifyDataSetChanged();
						// Each array element is mapped to an ArticleApkVo in order; an empty array
						// skips the second notify, since the cleared list was already reported.
						JSONArray array = new JSONArray((String) msg.obj);
						for (int i = 0; i < array.length(); i++) {
							apk = FinalJson.changeToObject(array.optJSONObject(i).toString(), ArticleApkVo.class);
							titleList.add(apk);
						}
						if (titleList.size()>0) {
							titleAdapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
            	}
            	break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Moving the selection to a year clears titles and addresses and loads that year's addresses;
	 * landing on the last loaded year also asks for the next year page while the last reply says
	 * more exist.
	 */
	private class YearListSelected implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
			if (pos==0) {
				lvYear.setNextFocusUpId(0x888+position);
				view.setNextFocusUpId(0x888+position);
			}
			if(titleAdapter!=null){
				titleList.clear();
				titleAdapter.notifyDataSetChanged();
			}
			if (rgAddress != null && rgAddress.getChildCount()>0) {
				addressPageNo = 1;
				addressList.clear();
				rgAddress.removeAllViews();
			}
			yearId = yearList.get(pos).getId();
			year = yearList.get(pos).getName();
			findTreeListByParentid("address", ""+yearId);
			// Example: with 8 years loaded and hasNext set, selecting index 7 sends the address
			// request for that year and then the request for year page 2.
			if ((yearList.size()-1) == pos&& yearArticle!=null && yearArticle.isHasNext()) {
				yearPageNo++;
				addressPageNo = 1;
				findTreeListByParentid("year", config.getLinkrule());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		
		}
	}
	
	/**
	 * Reaching the last title requests item page 1 again for the current address, a chain that
	 * ends in case 14 clearing and refilling the titles.
	 */
	private class TitleListViewSelected implements AdapterView.OnItemSelectedListener{
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			if (pos == 0) {
				view.setNextFocusUpId(0x888+position);
				lvArticleTitle.setNextFocusUpId(0x888+position);
			}
			if ((titleList.size()-1) == pos) {
				findItemPage(addressId);
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	/**
	 * A click does the same reset and address load as selection, but never pages the year list.
	 */
	private class YearListClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			if(titleAdapter!=null){
				titleList.clear();
				titleAdapter.notifyDataSetChanged();
			}
			// As with selection, the address pages start again from page 1.
			if (rgAddress.getChildCount()>0) {
				addressPageNo = 1;
				addressList.clear();
				rgAddress.removeAllViews();
			}
			yearId = yearList.get(pos).getId();
			year = yearList.get(pos).getName();
			findTreeListByParentid("address", ""+yearId);
		}
	}
	
	/**
	 * Each address button carries its own Result; a click clears the titles and starts the item
	 * request chain for it, keeping its id and name for the content screen.
	 */
	private class RedioButtonClick implements View.OnClickListener{
		private Article.Result result;
		
		public RedioButtonClick(Article.Result result){
			this.result = result;
		}
		
		@Override
		public void onClick(View v) {
			if(titleList!=null && titleList.size()>0){
				titleList.clear();
				titleAdapter.notifyDataSetChanged();
			}
			addressId = result.getId()+"";
			findItemPage(addressId);
			address = result.getName();
		}
	}
	
	/**
	 * Attached only to the last three buttons of a page that has more; its own addressPos is
	 * copied to the fragment so case 12 can refocus that button.
	 */
	private class RedioButtonFocus implements View.OnFocusChangeListener{
		private int addressPos;
		
		public RedioButtonFocus(int pos){
			addressPos = pos;
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && addressArticle!=null && addressArticle.isHasNext()) {
				addressPageNo++;
				// Only one request per page: the buttons after this one wait for its reply.
				addressArticle.setHasNext(false);
				ArticleFragment.this.addressPos = addressPos;
				findTreeListByParentid("address", ""+yearId);
			}
		}
		
	}
	
	/**
	 * Opens the content screen with the current address id, the clicked title index and a label
	 * joining the last chosen year and address; when config has a picture, it is stored under
	 * home_to_course_backgroup after the activity starts.
	 */
	private class ListViewClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				Intent intent = new Intent(getActivity(), ArticleContentActivtiy.class);
				intent.putExtra("addressId", addressId);
				intent.putExtra("position", pos);
				intent.putExtra("year_address", year+" "+address);
				getActivity().startActivity(intent);
				if(!TextUtils.isEmpty(config.getPicture())){
					 SharedPreferencesUtils.setParam(getActivity(),"home_to_course_backgroup",config.getPicture());
				 }
		}
	}
}
