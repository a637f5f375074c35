/*
 * Holds the server endpoint URLs and the shared string keys and request code used when handing
 * course and video data between screens.
 */
package com.priritro.app.utils;

import com.priritro.ott.constants.OttServer;

public class Constans {

	//获取课程详情接口
	public static final String COURSE=OttServer.host("http://203.0.113.10:8080") + "/ott/topics/course";
	/**
	 * Both endpoints append a fixed path to whatever OttServer.host returns for the given default
	 * address.
	 */
	public static final String VIDOE=OttServer.host("http://203.0.113.10:8080") + "/ott/user/video";
	// 点击播放的时候的id值
	public static final String COURSE_PLAY_VIDEO_ID = "course_play_video_id";
	// 点击播放的时候传过来的播放列表
	public static final String PLAY_VIDEO_LIST_COURSE = "play_video_list_course";
	public static final String COURSE_PLAY_GRADE_ID = "course_play_grade_id";
	public final static String PLAY_URL = "playerURL";
	// 支付页面的请求码
	public static final int PAY_REQUEST_PAY_CASH_CODE = 1001;

}
