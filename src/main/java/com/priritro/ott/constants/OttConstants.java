/*
 * Holds the app's shared settings as static final fields: server endpoint URLs, CDN image and
 * audio URLs, string keys, menu identifiers and a few numbers. Endpoint URLs are built in one of
 * two ways: by calling OttServer.host with a base address and appending a path, or by appending a
 * path to ottBaseUrl, which is itself built that way. Those fields are set when the class is
 * initialized, while the pure literals are compile-time constants that the Java compiler copies
 * into each class that reads them. The class has no methods and every field is final and
 * immutable. The only ordering rule is that a field must be declared before any initializer that
 * names it.
 */
package com.priritro.ott.constants;

/**
 * 项目需要持有的常量类
 */
public class OttConstants {

    /***正式环境地址 start*************************************************************************************************************************************************/
    /*1. 授权接口 */
    public static final String AUTHORITY = OttServer.host("http://api.example") + "/ott/auth";
    /**
     * PRODUCT and USER, like AUTHORITY above, append a fixed path to whatever OttServer.host
     * returns for the same argument. For a returned host H, PRODUCT is H + "/ott/product" and USER
     * is H + "/ott/user/u".
     */
    public static final String PRODUCT = OttServer.host("http://api.example") + "/ott/product";
    public static final String USER = OttServer.host("http://api.example") + "/ott/user/u";
    /***正式环境地址 end*************************************************************************************************************************************************/

    /*6. key */
    public final static String coursePlayGradeId = "course_play_grade_id"; //视频播放列表所属年级
    public final static String playVideoListCourse = "play_video_list_course"; //视频列表所属课程信息
    public final static String tbCourseResultResList = "tb_course_result_res_list"; //同步知识点集合
    public final static String clientUuidOne = "<CLIENT_UUID_ONE>";
    public final static String courseVideoSourceIdList = "course_video_sourceid_list"; //视频列表视频id
    public final static String courseVideoIsFreeList = "course_video_isfree_list"; //视频列表视频是否收费
    public final static String courseVideoListIdList = "course_video_listid_list"; //视频列表课程id
    /**
     * courseTopicsUrl and userVideoUrl sit among the keys but are endpoint URLs built through
     * OttServer.host. Unlike their neighbours, they are set at class initialization and are not
     * inlined into other classes.
     */
    public final static String courseTopicsUrl = OttServer.host("http://api.example") + "/ott/topics/course"; //基础数据课程视频信息
    public final static String userVideoUrl = OttServer.host("http://api.example") + "/ott/user/video"; //基础数据课程视频信息
    public final static String coursePlayVideoId = "course_play_video_id"; //课程视频播放标记
    public final static String clientUuidTwo = "<CLIENT_UUID_TWO>";
    /**
     * home3jdHeadMenu and homeV2HeadMenu hold different identifiers, and Java string equality is
     * exact and case-sensitive, so the two values cannot stand in for each other.
     */
    public final static String home3jdHeadMenu = "OTT_3JD_HOME_HEAD_MENU"; // 首页头部菜单
    public final static String homeV2HeadMenu = "V2_OTT_HOME_HEAD_MENU"; // 首页头部菜单
    public final static String msjxJson = "ott_msjx_json";


    /**
     * CDN asset URLs are complete literals that never pass through OttServer.host, so a change of
     * server host leaves every image, gif and mp3 address as it is.
     */
    public final static String activityOrderBtn3Gif = "https://cdn.example/upload/pics/ott_v2/activity/act_01/activity_order_btn3.gif"; //活动开通按钮

    /**
     * skinImageDir names a folder and ends with a slash, so a file name can be appended directly:
     * skinImageDir + "a.png" gives ".../ott_v2/skin/a.png".
     */
    public final static String skinImageDir = "https://cdn.example/upload/pics/ott_v2/skin/"; //皮肤图片
    /**
     小灰接题-教练讲解
     */
    public final static String vipAnswerCoachOneImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_one.png";
    public final static String vipAnswerCoachTwoImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_two.png";
    public final static String vipAnswerCoachThreeImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_three.png";
    public final static String vipAnswerCoachFourImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_four.png";
    public final static String vipAnswerCoachFiveImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_five.png";
    public final static String vipAnswerCoachSixImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/vip_answer_questions_coach_six.png";
    /**
     效果图 教育中心-乐视
     */
    public final static String changeCodeFocusLetvImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/btn/v2_xxtb/btn_change_code_focus_letv.png";
    public final static String changeCodeDefaultLetvImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/btn/v2_xxtb/btn_change_code_default_letv.png";
    public final static String xxtbHomeLogoLetvImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v2_xxtb/xxtb_home_logo_letv.png";
    /**
     * educationCenterFocusBtnImage and educationCenterDefaultBtnImage form a pair in the same
     * folder. educationCenterBtnImage below has neither suffix and is a separate file.
     */
    public static final String educationCenterFocusBtnImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/btn/v2_xxtb/btn_education_center_focus.png";
    public static final String educationCenterDefaultBtnImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/btn/v2_xxtb/btn_education_center_default.png";
    public final static String xxtbHomeLogoHdktImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v2_xxtb/xxtb_home_logo_hdkt.png";
    public static final String educationCenterBtnImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/btn/v2_xxtb/btn_education_center.png";
    /**
     效果图-高级班
     */
    public final static String educationCenterFocusGjbImage = "https://cdn.example/upload/pics/ott_v2/v1_ott_gjb/btn_education_center_focus_gjb.png";
    public final static String educationCenterFocusVipGjbImage = "https://cdn.example/upload/pics/ott_v2/v1_ott_gjb/btn_education_center_focus_vip_gjb.png";
    public final static String educationCenterDefaultGjbImage = "https://cdn.example/upload/pics/ott_v2/v1_ott_gjb/btn_education_center_default_gjb.png";
    public final static String educationCenterDefaultVipGjbImage = "https://cdn.example/upload/pics/ott_v2/v1_ott_gjb/btn_education_center_default_vip_gjb.png";
    /**
     * The two hdkt gjb logos differ only by the trailing "_vip" in the file name.
     */
    public final static String hdktLogoGjbImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v1_ott_gjb/logo_hdkt_gjb.png";
    public final static String hdktLogoGjbVipImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v1_ott_gjb/logo_hdkt_gjb_vip.png";
    /**
      小灰接题
     */
    public final static String freeAccessContentBgImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/free_access_content_bg.png";
    public final static String chinaMerchantsImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/china_merchants_image.png";

    /*1. 请求地址 */
    public final static String ottBaseUrl = OttServer.host("http://api.example") + "/ott";

    /**
     * leftMenuBgImage and leftMenuNewBgImage are two separate background files in the same "menu"
     * folder, not states of one image.
     */
    public final static String leftMenuBgImage = "https://cdn.example/upload/pics/ott_v2/menu/left_bg.png"; //通用侧边导航背景
    public final static String leftMenuNewBgImage = "https://cdn.example/upload/pics/ott_v2/menu/left_new_bg.png"; //左边导航背景
    public final static String englishTestBgImage = "https://cdn.example/upload/pics/ott_v2/tbdc/bg/english_test_bg.jpg"; //同步单词 测试背景图
    public final static String tbdcHomeBgMusic = "https://cdn.example/upload/pics/ott_v2/tbdc/url/tbdc_home_bg_music.mp3"; //同步单词练习首页背景音乐


    /*2. key */
    public final static String jkmyHeadMenu = "V2_OTT_JKMY_HEAD_MENU";
    public final static String dldjHeadMenu = "V2_OTT_DLDJ_HEAD_MENU";
    public final static String dsmmHeadMenu = "DSMM_HEAD_MENU";
    public final static String qyktHeadMenu = "V2_OTT_QYKT_HEAD_MENU";
    public final static String gjbHeadMenu = "OTT_GJB_HEAD_MENU"; // 高级班
    /**
     * The gjb scratch and "c" images come in one/two pairs that differ only in the word before
     * ".png".
     */
    public final static String gjbScratchOneImage = "https://cdn.example/upload/pics/ott_v2/gjb/scratch_one.png"; // 高级班-刮刮乐
    public final static String gjbScratchTwoImage = "https://cdn.example/upload/pics/ott_v2/gjb/scratch_two.png";
    public final static String gjbCOneImage = "https://cdn.example/upload/pics/ott_v2/gjb/c_one.png";
    public final static String gjbCTwoImage = "https://cdn.example/upload/pics/ott_v2/gjb/c_two.png";

    /**
     * gjbVideoMenu is upper case while the four subject ids share the lower-case "v1_gjb_" prefix
     * plus a two-letter code. String comparison is case-sensitive, so the case must be kept.
     */
    public final static String gjbVideoMenu = "V1_OTT_GJB_VIDEO"; // 高级班
    public final static String gjbYyId = "v1_gjb_yy"; // 高级班
    public final static String gjbSxId = "v1_gjb_sx"; // 高级班
    public final static String gjbKxId = "v1_gjb_kx"; // 高级班
    public final static String gjbBcId = "v1_gjb_bc"; // 高级班

    /**
     * Both hdkt backgrounds are .jpg files in the same "ott_hdkt/bg" folder.
     */
    public final static String hdktTbdcBgImage = "https://cdn.example/upload/pics/ott_v2/ott_hdkt/bg/tbdc_bg.jpg"; //同步单词背景
    public final static String hdktPydBgImage = "https://cdn.example/upload/pics/ott_v2/ott_hdkt/bg/pyd_bg.jpg";

    /**
     * The quit page carries two QR images side by side, one for customer service and one for the
     * public account, per their comments.
     */
    public final static String quitKfQrImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_activity_kf_qr.png";  //退出页面客服二维码
    public final static String quitGzhQrImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_activity_gzh_qr.png"; //退出页面公众号扫码

    /**
     * The two customer-service logos sit in different folders ("v2_xxtb" and "zhhkt") even though
     * their file names follow the same pattern.
     */
    public final static String tbktLogoKfImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v2_xxtb/tbkt_logo_kf.png";  //同步课堂客服
    public final static String zhktLogoKfImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/zhhkt/zhkt_logo_kf.png";  //综合课堂客服

    public final static String yxXjLogoBgImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/yx_xj_logo_bg.jpg"; //首页logo背景图

    /**
     * xhxbJmLetvImage is the letv variant of xhxbJmImage and differs only by "_letv" in the file
     * name. The same holds for xhxbQrLetvImage further down against xhxbQrImage.
     */
    public final static String xhxbJmLetvImage = "https://cdn.example/upload/pics/ott_v2/ad/free/xhxb_jm_letv.png"; //推广图(乐视)
    public final static String xiaohuiForumImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/xiaohui_forum_image.png"; //退出推广-小灰论坛
    public final static String xhxbJmImage = "https://cdn.example/upload/pics/ott_v2/ad/free/xhxb_jm.png"; //推广图
    public final static String xhxbQrImage = "https://cdn.example/upload/pics/ott_v2/ad/free/xhxb_qr.png"; //推广二维码

    public final static String xxtbBgImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v2_xxtb/1_bg.jpg"; // 同步课堂背景

    public final static String quitKf20190919Image = "https://cdn.example/upload/pics/ott_v2/ad/quit/kf_20190919.png"; //退出页面客服

    public final static String activitySplashImage = "https://cdn.example/upload/pics/ott_v2/activity/act_01/db19-11-11_splash.jpg"; //双十一活动闪屏页

    public final static String quitHeadMenu = "V2_OTT_QUIT"; // 退出页面头部菜单
    public final static String zhhktHeadMenu = "V2_OTT_ZHHKT_HEAD_MENU"; // 综合课堂页面头部菜单
    public final static String zsktXcHeadMenu = "V2_OTT_ZSKT_XC_HEAD_MENU"; // 页面头部菜单
    /**
     * This mp3 file name is already percent-encoded inside the literal. Passing the whole URL
     * through URL encoding again would encode the "%" signs a second time and produce a different
     * address.
     */
    public final static String caiShenDaoMusic = "https://cdn.example/upload/pics/fwmp3/%E8%B4%A2%E7%A5%9E%E5%88%B0.mp3"; //首页音乐

    public final static String v3HomeHeadMenu = "V3_HOME_HEAD_MENU"; // 首页头部菜单

    /**
     * tbdcIndexMenu is a menu identifier, while the fields after it are asset URLs from the "tbdc"
     * and "menu_bg/tbdc" folders.
     */
    public final static String tbdcIndexMenu = "OTT_TBDC_INDEX_MENU"; //同步单词
    public final static String tbdcLionImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/lion.png";  //同步单词-集卡-狮子
    public final static String tbdcUserBgImage = "https://cdn.example/upload/pics/ott_v2/tbdc/url/tbdc_user_bg_190530.jpg";  //同步单词-个人中心
    public final static String tbdcSubjectBgImage = "https://cdn.example/upload/pics/ott_v2/tbdc/url/tbdc_subject_bg_190530.jpg";  //同步单词-题库
    public final static String tbdcSubjectCourseListBgImage = "https://cdn.example/upload/pics/ott_v2/tbdc/bg/tbdc_subject_courselist_bg.jpg";  //同步单词-题库
    public final static String tbdcZxBgImage = "https://cdn.example/upload/pics/ott_v2/tbdc/bg/tbdc_zx.jpg"; //同步单词背景
    /***
     同步单词-导航
     */
    public final static String tfzxMenuDefaultImage = "https://cdn.example/upload/pics/ott_v2/menu/xx_tfzx_mr.png"; //【方正导航】默认
    public final static String tfzxMenuCurrentImage = "https://cdn.example/upload/pics/ott_v2/menu/xx_tfzx_dq.png"; //【方正导航】当前(无焦点)
    public final static String tfzxMenuSelectImage = "https://cdn.example/upload/pics/ott_v2/menu/xx_tfzx_xz.png"; //【方正导航】选中
    /**
     * The six left-menu buttons share the "left_" file prefix followed by a two-letter code that
     * matches the field name.
     */
    public final static String leftMenuDcImage = "https://cdn.example/upload/pics/ott_v2/menu/left_dc.png"; //通用侧边导航按钮
    public final static String leftMenuFwImage = "https://cdn.example/upload/pics/ott_v2/menu/left_fw.png"; //通用侧边导航按钮
    public final static String leftMenuFxImage = "https://cdn.example/upload/pics/ott_v2/menu/left_fx.png"; //通用侧边导航按钮
    public final static String leftMenuGdImage = "https://cdn.example/upload/pics/ott_v2/menu/left_gd.png"; //通用侧边导航按钮
    public final static String leftMenuKtImage = "https://cdn.example/upload/pics/ott_v2/menu/left_kt.png"; //通用侧边导航按钮
    public final static String leftMenuZxImage = "https://cdn.example/upload/pics/ott_v2/menu/left_zx.png"; //通用侧边导航按钮

    //other url
    public final static String groupV2TopicsUrl = ottBaseUrl + "/topics/group_v2"; //素材分组
    public final static String examPageUrl = ottBaseUrl + "/exam/page"; // 测试提交记录分页数据
    /**
     * aiVideoTimeListUrl and examWrongBookUrl reach deeper paths under "/user/video" and "/exam"
     * than the videoUrl and examUrl prefixes defined below.
     */
    public final static String aiVideoTimeListUrl = ottBaseUrl + "/user/video/ai/videoTimeList"; // 考试相关视频时间列表
    public final static String examQuestionUrl = ottBaseUrl + "/exam/question"; // 试题数据
    public final static String examWrongBookUrl = ottBaseUrl + "/exam/test_ai/getWrongBook"; // 错题本
    public final static String tlabcVideoUrl = ottBaseUrl + "/user/video/tlabc"; //查询视频内容

    //活动地址
    public final static String actUrl = ottBaseUrl + "/act";
    public final static String actPathUrl = ottBaseUrl + "/act/";

    /**
     * These short endpoint prefixes have no slash at the end, so any path added to them must start
     * with "/".
     */
    public final static String videoUrl = ottBaseUrl + "/video";
    public final static String logsUrl = ottBaseUrl + "/logs"; //日志
    public final static String examUrl = ottBaseUrl + "/exam"; //考试数据记录
    public final static String experienceUrl = ottBaseUrl + "/experience"; //体验课
    public final static String treeUrl = ottBaseUrl + "/tree"; //树
    public final static String dbadUrl = ottBaseUrl + "/dbad"; //广告
    public final static String tUrl = ottBaseUrl + "/t";


    /***********************************  key ******************************************************/
    public final static String defaultZeroCode = "0000";
    /**
     * appBackgroundKey and changeBackgroundKey are matched by their exact text "app_backgroud" and
     * "change_backgroud". A string spelled any other way is a different key.
     */
    public final static String appBackgroundKey = "app_backgroud"; //背景图
    /**
     * mineTitle is display text, not a lookup key.
     */
    public final static String mineTitle = "我的";
    public final static String changeBackgroundKey = "change_backgroud"; //改变背景图

    //模块布局
    public final static String moduleFour = "module_4"; //2 * 2
    public final static String moduleEight = "module_8"; //2 * 4
    public final static String moduleNine = "module_9"; //3 * 3
    public final static String module2x4 = "module_2X4"; //2 * 4

    /**
     * typeTwo is a primitive int constant, so unlike the Integer fields further down, it can serve
     * as a switch case label.
     */
    public final static int typeTwo = 2;

    /**
     * The values are lower case with no separator ("videoid", "ztid"), unlike most keys here,
     * which use underscores.
     */
    public final static String videoIdKey = "videoid"; //视频id
    public final static String ztIdKey = "ztid"; //章节



    /************************************************************************************************推广图片*************************************************************************************************************/
    public final static String xhxbQrLetvImage = "https://cdn.example/upload/pics/ott_v2/ad/free/xhxb_qr_letv.png"; //推广二维码(乐视)
    public final static String pydGzhQrImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/pyd_gzh_qr.png"; //公众号二维码
    public final static String pydKfPhoneImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/pyd_kf_phone.png"; //客服电话
    public final static String chinaMerchantsLetvImage = "https://cdn.example/upload/pics/ott_v2/xiaohui/china_merchants_image_letv.png"; //小灰接题招商-乐视
    public static final String quitBgImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/quit_bg.png"; //退出页面背景
    public static final String quitNoRecommendBgImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/quit_no_recommend_bg.png"; //退出无推荐位
    public static final String finishNewPageBgImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_bg.jpg"; //退出页背景
    public static final String finishNewPageBannerBgImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_banner_bg.png"; //退出banner推广背景
    /**
     * Each finish-page button comes as a focus/unfocus pair in the "_focus_btn"/"_unfocus_btn"
     * file form: education centre, exit and look-more. A new button needs both files.
     */
    public static final String finishNewPageEduFocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_education_center_focus_btn.png"; //教育中心聚焦
    public static final String finishNewPageEduUnfocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_education_center_unfocus_btn.png"; //教育中心默认
    public static final String finishNewPageExitFocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_exit_focus_btn.png"; //退出聚焦
    public static final String finishNewPageExitUnfocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_exit_unfocus_btn.png"; //退出默认
    public static final String finishNewPageLookFocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_look_focus_btn.png"; //查看更多聚焦
    public static final String finishNewPageLookUnfocusBtnImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_look_unfocus_btn.png"; //查看更多默认
    public static final String finishNewPageZxingImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_zxing.png"; //扫一扫_点击查看更多信息
    public static final String v3XxtbktTjImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/v3_xxtbkt_tj_v2.png"; // V3.0-退出&暂停页面推广
    /**
     * finishNewPageBannerQrImage is the QR variant of finishNewPageBannerBgImage, and
     * finishNewPageBannerNoQrImage below is the no-QR variant. All three share the
     * "finish_new_page_banner_bg" stem.
     */
    public static final String finishNewPageBannerQrImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_banner_bg_qr.png"; //退出banner推广二维码

    public static final String commUrl = OttServer.host("http://api.example") + "/ott/comm";
    public static final String statUrl = OttServer.host("http://api.example") + "/ott/stat";
    public static final String configUrl = OttServer.host("http://api.example") + "/ott/config"; //配置服务器
    public static final String configListUrl = OttServer.host("http://api.example") + "/ott/config/configList"; //配置列表
    /**
     * msjxListUrl, groupMenuV2Url, ztGroupUrl and topicsMenuUrl all extend the topicsUrl path,
     * e.g. topicsUrl + "/menu" equals topicsMenuUrl for the same host value.
     */
    public static final String msjxListUrl = OttServer.host("http://api.example") + "/ott/topics/msjxList";
    public static final String topicsUrl = OttServer.host("http://api.example") + "/ott/topics";
    public static final String groupMenuV2Url = OttServer.host("http://api.example") + "/ott/topics/v2/GroupMenu"; //分组菜单
    public static final String ztGroupUrl = OttServer.host("http://api.example") + "/ott/topics/ztgroup"; //章节分组
    public static final String topicsMenuUrl = OttServer.host("http://api.example") + "/ott/topics/menu"; //菜单

    /**
     * The keys below are matched by their string value, so two fields holding the same text act as
     * the same key.
     */
    public final static String gradeNameKey = "grade_name"; //年级名称key
    public final static String groupTypeKey = "group_type"; //分组key
    public static final String v3MenuXxtbTjwKxjId = "v3_menu_xxtb_tjw_kxj"; //v3首页学习机推荐位
    public static final String v2MenuXxtbMsjxId = "v2_menu_xxtb_msjx"; //v2首页推荐位
    public static final String v2MenuXxtbMsjxMoreId = "v2_menu_xxtb_msjx_more"; //菜单详情查看更多
    public static final String configKindKey = "config_kind"; //配置类型key
    /**
     * ztIdTwoKey holds "ztid", the same value as ztIdKey, so the two fields are interchangeable at
     * run time and data stored under one is found under the other.
     */
    public static final String ztIdTwoKey = "ztid";  //各种数据章节数据id
    public static final String ztGroupKey = "ztgroup"; //章节分组key
    public static final String msjxGroupKey = "msjxgroup";
    public final static String entitySubjectKey = "entity_subject"; //课程路径key
    /**
     * The five advertTo keys share the "is_channel_advert_page_to_" prefix. Per their comments,
     * the first three mark where to return after an advert closes, and the last two carry a video
     * id and a free-video index.
     */
    public final static String advertToVideoKey = "is_channel_advert_page_to_video"; //是否视频关闭广告返回视频
    public final static String advertToHomeBackKey = "is_channel_advert_page_to_home_back"; //是否视频关闭广告返回首页
    public final static String advertToContentBackKey = "is_channel_advert_page_to_content_back"; //是否视频关闭广告返回到内容中
    public final static String advertToEntityIdKey = "is_channel_advert_page_to_entityid"; //关闭广告跳转到选择视频id
    public final static String advertToFreeVideoNumberKey = "is_channel_advert_page_to_free_video_number"; //关闭广告跳转到免费视频序号
    public final static String freeVideoPositionListKey = "free_video_position_list"; //免费视频的大列表标记
    public final static String eventTypeKey = "event_type"; //事件类型key

    /**
     * v3ZhhktHeadMenu differs from zhhktHeadMenu only in the "V3_"/"V2_" prefix, so the two menus
     * are looked up separately.
     */
    public static final String v3ZhhktHeadMenu = "V3_OTT_ZHHKT_HEAD_MENU"; //【新】【综合课堂】头部菜单


    /**
     * The return button pair differs only by the "_f" suffix for the focused state.
     */
    public static final String rabbitReturnImage = "https://cdn.example/upload/pics/ott_v2/zhkt_txb/nav/rabbit_return.png"; //返回按钮图片
    public static final String rabbitReturnFocusImage = "https://cdn.example/upload/pics/ott_v2/zhkt_txb/nav/rabbit_return_f.png"; //返回按钮图片-焦点

    /**
     * The new-version button pair uses "_default"/"_focus" suffixes rather than the "_d"/"_f" form
     * used elsewhere.
     */
    public static final String newVersionDefaultImage = "https://cdn.example/upload/pics/ott_v2/bbzhkt/go_to_the_new_version_image_default.png"; //前往新版本-默认
    public static final String newVersionFocusImage = "https://cdn.example/upload/pics/ott_v2/bbzhkt/go_to_the_new_version_image_focus.png"; //前往新版本-焦点

    public static final String txbBannerImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/txb_banner_image.png"; //退出页面推广图
    public static final String courseDetailsBgImage = "https://cdn.example/upload/pics/ott_v2/tuxiaobei/course_details_page_bg.jpg"; //课程详情背景图

    /**
     * mfzwHomeHeadMenu starts with "3JD_", as gscG01HomeMenu does, while home3jdHeadMenu puts
     * "3JD" after "OTT_". The prefix order is part of the value.
     */
    public static final String mfzwHomeHeadMenu = "3JD_MFZW_HOME_HEAD_MENU"; //头部菜单
    public static final String mfzwLv2BgImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/mfzw_lv2_bg.png"; //二级页面背景图

    /**
     * The three startActivity keys carry a zt id, a menu id and a zt string under separate names,
     * so each value travels on its own key.
     */
    public final static String startActivityZtIdKey = "start_activity_zt_id"; //从activity启动-ztid
    public final static String unitEssayIdKey = "unit_essay_id"; //单元写作标题id
    public final static String startActivityMenuIdKey = "start_activity_menu_id"; //从activity启动-菜单id
    public final static String startActivityZtStringKey = "start_activity_zt_string"; //从activity启动-章节字符串
    /**
     * The order codes are eight-digit strings whose last four digits match the field suffix, e.g.
     * orderCode1103 is "11001103". As strings, they compare by text and are never equal to an int
     * or Integer with the same digits.
     */
    public final static String orderCode1100 = "11001100";
    public final static String orderCode1101 = "11001101";
    public final static String orderCode1102 = "11001102";
    public final static String orderCode1103 = "11001103";
    public final static String orderCode1104 = "11001104";
    public final static String orderCode1105 = "11001105";
    public final static String orderCode1106 = "11001106";
    /**
     * startZtSendBackgroupKey and homeToCourseBackgroupKey both pass a background image, but under
     * different key values, so the sender and the reader must use the same one.
     */
    public final static String startZtSendBackgroupKey = "start_zt_send_backgroup"; //传递页面生成页面使用的背景图
    /**
     * oneValue is the string "1", not the number 1.
     */
    public final static String oneValue = "1"; //设置通用值为1
    public final static String homeToCourseBackgroupKey = "home_to_course_backgroup"; //传递页面生成课程页使用的背景图
    /**
     * courseNextZtIdKey and courseNextCoursePageKey share the "course_next_" prefix and are
     * separate keys for the zt id and the course page.
     */
    public final static String courseNextZtIdKey = "course_next_zt_id"; //通用的下一小节需要的
    public final static String courseNextCoursePageKey = "course_next_course_page"; //通用的下一小节需要的
    public final static String testIdKey = "testid"; //测试id key
    /**
     * answersArrayKey and marksScoreKey are separate keys, one for the chosen answers and one for
     * the score.
     */
    public final static String answersArrayKey = "answers_array"; //试题选中答案
    public final static String marksScoreKey = "marks_score"; //试题分数
    /**
     * delayOneThousand and requestCode10001 are boxed Integer, so they are not compile-time
     * constants and cannot be switch labels. The Integer cache only guarantees shared instances
     * from -128 to 127, so two Integer objects holding 1000 or 10001 may differ under ==; compare
     * with equals or unbox first.
     */
    public final static Integer delayOneThousand = 1000;
    public final static Integer requestCode10001 = 10001;
    /**
     * videoType and testType are lower-case labels that take part in plain string comparison.
     */
    public final static String videoType = "video";
    public final static String testType = "test";
    /**
     * groupListUrl is built from ottBaseUrl, so it must stay below that declaration. It resolves
     * to the base plus "/topics/group_list".
     */
    public final static String groupListUrl = ottBaseUrl + "/topics/group_list"; //获取组
    public final static String listIdKey = "list_id"; //通用listId
    public final static String ztVideoKey = "zt_video"; //通用的章节id对应的视频
    /**
     * The gsc_tb navigation images come in default, current and focus (_d, _c, _f).
     * gscEdFocusImage here completes the gsc_ed set with gscEdDefaultImage and gscEdCurrentImage
     * further down.
     */
    public final static String gscEdFocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_ed_f.png"; //导航背景
    public final static String gscTbDefaultImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_tb_d.png"; //同步导航栏
    public final static String gscTbCurrentImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_tb_c.png"; //同步导航栏
    public final static String gscTbFocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_tb_f.png"; //同步导航栏

    /**
     * The three gsc selection keys carry a grade position, a grade note and a course id under
     * separate names.
     */
    public final static String gscGradeItemPosKey = "gsc_grade_item_pos"; //古诗词-选择所需要的
    public final static String gscGradeItemNoteKey = "gsc_grade_item_note"; //古诗词-选择所需要的
    public final static String gscCourseItemIdKey = "gsc_course_item_id"; //古诗词-选择所需要的
    public final static String gscAppIntroImage = "https://cdn.example/upload/pics/ott_v2/haoke/gsc/app_introduction_picture.png"; //app介绍图片
    /**
     * The gsc original-page images share the "original_" file prefix and sit in "gsc/bg" or
     * "gsc/img". The pause and play buttons are separate files rather than states of one image.
     */
    public final static String gscOriginalBgImage = "https://cdn.example/upload/pics/ott_v2/gsc/bg/original_bg_tv.png"; //古诗词-原文页面背景图
    public final static String gscAppreciationImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_appreciation_and_reading_img.png"; //古诗词-原文页面自学赏析图
    public final static String gscRecitationChallengeImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_recitation_challenge_img.png"; //古诗词-原文页面背诵挑战图
    public final static String gscTranslationReadingImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_translation_reading_img.png"; //古诗词-原文页面背诵译文图
    public final static String gscVoiceReadingImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_voice_reading_img.png"; //古诗词-原文页面背诵朗读图
    public final static String gscPauseBtnImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_pause_btn.png"; //古诗词-原文页面暂停按钮
    public final static String gscPlayBtnImage = "https://cdn.example/upload/pics/ott_v2/gsc/img/original_play_btn.png"; //古诗词-原文页面播放按钮
    /**
     * One start-type key and two flag keys describe how the gsc original page was opened.
     */
    public final static String gscOriginalStartTypeKey = "gsc_original_start_type"; //古诗词-原文页面启动类型
    public final static String gscOriginalIsAppreciationKey = "gsc_original_is_appreciation"; //古诗词-原文页面是否赏析
    public final static String gscOriginalIsChallengeKey = "gsc_original_is_challenge"; //古诗词-原文页面是否挑战
    /**
     * The three gsc video flags share the "is_gsc_" prefix and differ only in the final word.
     */
    public final static String isGscCourseContentKey = "is_gsc_course_content"; // 视频判断标记
    public final static String isGscVideoKey = "is_gsc_video"; // 视频判断标记
    public final static String isGscAppreciationKey = "is_gsc_appreciation"; // 视频判断标记
    public final static String gscOriginalBgMusic = "https://cdn.example/upload/pics/ott_v2/gsc/url/gsc_original_bg_music.mp3";


    /**
     * gscAncientPoemsBgImage and gscHomeHeadMenu belong to the gsc home page. sekpHomeHeadMenu
     * follows the same "OTT_..._HOME_HEAD_MENU" form for sekp.
     */
    public final static String gscAncientPoemsBgImage = "https://cdn.example/upload/pics/ott_v2/gsc/bg/fragment_ancient_poems_education_center_bg.png"; //古诗词首页背景
    public final static String gscHomeHeadMenu = "OTT_GSC_HOME_HEAD_MENU";
    public final static String sekpHomeHeadMenu = "OTT_SEKP_HOME_HEAD_MENU";
    public final static String sekpHdcgTestPosKey = "sekp_hdcg_test_pos";
    public final static String categoryKindKey = "categorykind";

    public final static String zhxktGroupIdKey = "zhxkt_group_id";

    /**
     * Each no-QR image mirrors an image that has a QR code, marked by "no_qr" in the file name,
     * e.g. mfzwLv2NoQrImage against mfzwLv2BgImage.
     */
    public final static String qyLogoNoQrImage = "https://cdn.example/upload/pics/ott_v2/qykt/qy_logo_no_qr.png"; //无二维码logo
    public final static String finishNewPageBannerNoQrImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/finish_new_page_banner_bg_no_qr.png";  //退出推广banner-无二维码
    public final static String mfzwLv2NoQrImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/mfzw_lv2_bg_no_qr.png";  //无二维码背景
    public final static String mfzwLv1NoQrImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/mfzw_lv1_bg_no_qr.png";  //无二维码背景
    public final static String tbdcBgNoQrImage = "https://cdn.example/upload/pics/ott_v2/tbdc/url/bg_no_qr.jpg";  //同步单词-无二维码背景
    public final static String yxXj01NoQrImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/yx_xj_01_bg_no_qr.png";  //无二维码背景

    /***
     新古诗词
     */
    public final static String gscG01HomeMenu = "3JD_GSC_G01_HOME_MENU"; // 头部菜单
    /**
     * The three main backgrounds share the "main_bg_tv" stem: the plain one, "_no_grade" and
     * "_grade_image".
     */
    public final static String gscMainBgImage = "https://cdn.example/upload/pics/ott_v2/gsc/bg/main_bg_tv.png"; //新古诗词背景图片
    public final static String gscMainBgNoGradeImage = "https://cdn.example/upload/pics/ott_v2/gsc/bg/main_bg_tv_no_grade.png"; //新古诗词背景无年级
    public final static String gscMainBgGradeImage = "https://cdn.example/upload/pics/ott_v2/gsc/bg/main_bg_tv_grade_image.png"; //新古诗词背景有年级

    /**
     * Buttons 4 to 6 each have default, current and focus images (_d, _c, _f), while buttons 1 to
     * 3 below have only a focus image.
     */
    public final static String gscBtn4DefaultImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/4_d.png";
    public final static String gscBtn4CurrentImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/4_c.png";
    public final static String gscBtn4FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/4_f.png";

    public final static String gscBtn5DefaultImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/5_d.png";
    public final static String gscBtn5CurrentImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/5_c.png";
    public final static String gscBtn5FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/5_f.png";

    public final static String gscBtn6DefaultImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/6_d.png";
    public final static String gscBtn6CurrentImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/6_c.png";
    public final static String gscBtn6FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/6_f.png";

    public final static String gscBtn1FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/1_f.png";
    public final static String gscBtn2FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/2_f.png";
    public final static String gscBtn3FocusImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/3_f.png";

    public final static String gscEdDefaultImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_ed_d.png"; //导航背景
    public final static String gscEdCurrentImage = "https://cdn.example/upload/pics/ott_v2/gsc/btn/tv/gsc_ed_c.png"; //导航背景

    /***
     sekp
     */
    public final static String sekpTbktFocusImage = "https://cdn.example/upload/pics/ott_v2/sekp/tj/menu_btn/sekp_tbkt_f.png"; //同步课堂选中
    public final static String sekpHdcgTestListKey = "sekp_hdcg_test_list"; //互动闯关-选择测试数据
    /**
     * statusCode200 is a boxed Integer holding 200, which lies outside the -128 to 127 Integer
     * cache. Compare it with equals or an unboxed int rather than == against another Integer, and
     * note that it cannot be a switch label.
     */
    public final static Integer statusCode200 = 200;
    /**
     * The four sekp_hdcg_test keys carry the test list, a back-from-test flag, the level, and the
     * current level number.
     */
    public final static String sekpHdcgTestIsBackKey = "sekp_hdcg_test_is_back"; //互动闯关是否从测试返回
    public final static String sekpHdcgTestLevelKey = "sekp_hdcg_test_level"; //互动闯关关卡
    public final static String sekpHdcgTestCurrentLevelNumberKey = "sekp_hdcg_test_current_level_number"; //互动闯关当前关卡序号
    public final static String sekpHomeBgMusic = "https://cdn.example/upload/pics/ott_v2/sekp/url/sekp_home_bg_music.mp3"; //主页音乐
    /**
     * sekpHomeToCourseBackgroupKey holds a value distinct from homeToCourseBackgroupKey, so the
     * sekp flow and the general flow pass their background image under different keys.
     */
    public final static String sekpHomeToCourseBackgroupKey = "sekp_home_to_course_backgroup"; //传递页面生成课程页使用的背景图

    /**
     * isStartTbfwPageKey and isTbfwKey are separate flags with different values.
     */
    public final static String isStartTbfwPageKey = "is_start_tbfw_page"; //是否为同步反馈启动的路径选择页面
    public final static String isTbfwKey = "is_tbfw"; //路径判断标记

    public final static String privacyAgreementBgImage = "https://cdn.example/upload/pics/ott_v2/agreement/privacy_agreement_page_bg.png"; //隐私协议页面背景
    public final static String sekpFinishWpcImage = "https://cdn.example/upload/pics/ott_v2/ad/quit/sekp_finish_page_pic.png"; //退出页面图
    /**
     * The five sekp home course images differ only in the four-letter code inside
     * "sekp_home_course_..._pic.png".
     */
    public final static String sekpHomeCourseXcdhImage = "https://cdn.example/upload/pics/ott_v2/sekp/bg/sekp_home_course_xcdh_pic.png"; //首页课程图
    public final static String sekpHomeCourseRlcxImage = "https://cdn.example/upload/pics/ott_v2/sekp/bg/sekp_home_course_rlcx_pic.png"; //首页课程图
    public final static String sekpHomeCourseKldgImage = "https://cdn.example/upload/pics/ott_v2/sekp/bg/sekp_home_course_kldg_pic.png"; //首页课程图
    public final static String sekpHomeCourseKpwgImage = "https://cdn.example/upload/pics/ott_v2/sekp/bg/sekp_home_course_kpwg_pic.png"; //首页课程图
    public final static String sekpHomeCourseHbgsImage = "https://cdn.example/upload/pics/ott_v2/sekp/bg/sekp_home_course_hbgs_pic.png"; //首页课程图


    /**
     * tbGroupTypeKey ("tb_group_type") is a different key from groupTypeKey ("group_type").
     */
    public final static String tbGroupTypeKey = "tb_group_type"; //最基础的版本判断

    public final static String tbTestBgImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/v2_xxtb/tb_test_bg.png"; // 同步测试背景

    public final static String mszzHomeHeadMenu = "OTT_MSZZ_HOME_HEAD_MENU"; // 头部菜单

    /**
     * The tbdc tbkt entry comes as a default/focus pair (_d, _f). The jh home entry below repeats
     * the pattern with a "tbdc_jh_home_" prefix.
     */
    public final static String tbdcTbktDefaultImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_tbkt_d.png"; // 同步单词-同步课堂入口-默认
    public final static String tbdcTbktFocusImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_tbkt_f.png"; // 同步单词-同步课堂入口-焦点


    /***
     同步单词-集卡背景图
     */
    public final static String tbdcJhHomeBgImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_bg.jpg"; //集卡首页同步单词背景图
    public final static String tbdcJhHomeTbktDefaultImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_tbkt_d.png"; // 同步单词-同步课堂入口-默认
    public final static String tbdcJhHomeTbktFocusImage = "https://cdn.example/upload/pics/ott_v2/menu_bg/tbdc/tbdc_jh_home_tbkt_f.png"; //同步课堂入口-焦点


    /***
     同步课堂入口
     */
    public final static String sekpTbktDefaultImage = "https://cdn.example/upload/pics/ott_v2/sekp/tj/menu_btn/sekp_tbkt_d.png"; //同步课堂默认
    public final static String sekpTbktCurrentImage = "https://cdn.example/upload/pics/ott_v2/sekp/tj/menu_btn/sekp_tbkt_c.png"; //同步课堂当前
}
