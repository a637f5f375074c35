/*
 * Wraps each HTTP endpoint of one server, rooted at ROOT_URL, as a static method that returns the
 * server's raw response string. Every method follows the same path: it builds a URL from ROOT_URL
 * plus fixed and caller-supplied path segments. It optionally fills a string map of form
 * parameters, calls HttpClientUtils.post with a charset name, and returns the result. Any
 * exception from post is caught and printed, so the caller gets null instead of an exception. The
 * only shared state is ROOT_URL, which is fixed when the class loads. Most methods forward a
 * Cookie argument as an ordinary map entry keyed "Cookie".
 */
package com.priritro.sdk.manager;

import android.text.TextUtils;
import android.util.Log;

import com.priritro.ott.constants.OttServer;
import com.priritro.sdk.utils.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

public class SJDsdkManager {

    /**
     * Computed once at class load by passing a default base to OttServer.host and appending
     * "/ott". Every method in this class appends its endpoint path to this value, so changing it
     * moves every request at once.
     */
    private static String ROOT_URL = OttServer.host("http://203.0.113.10:8080") + "/ott";

    /**
     * Java charset names are case-insensitive, so this constant and ENCODING below name the same
     * UTF-8 charset. Methods pick one or the other with no difference in effect.
     */
    private static final String ENCODEUTF8 = "UTF-8";

    /**
     * Used by the later endpoints; it is interchangeable with ENCODEUTF8.
     */
    private static final String ENCODING = "utf-8";

    //判断服务器链接
    public static boolean httpResult(){
        // Starts false, so the method returns false both when post throws and when it returns null
        // or an empty string. TextUtils.isEmpty treats null and "" alike.
        boolean showResult = false;
        try{
            // Posts to the bare root with no parameter map. Any non-empty body counts as
            // reachable, whatever its content.
            String result = HttpClientUtils.post(ROOT_URL, ENCODEUTF8, null);
            if (!TextUtils.isEmpty(result)){
                showResult = true;
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
        return showResult;
    }

    /**
     * 登出
     * @return
     */
    public static String logout() {
        String result = null;
        try {
            // Sends no session parameter at all. The request carries only the fixed path, unlike
            // most methods here, which forward a Cookie entry.
            result = HttpClientUtils.post(ROOT_URL+"/auth/logout", ENCODEUTF8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param apkType 接口类型
     * @param appVersion app版本号
     * @return  供应商信息
     */
    public static String serviceMessage(String apkType, String channelType, String uniqueStr, String deviceBrand, String deviceModel,String systemVersion,String appVersion) {
        String result = null;
        try {
            // All seven arguments become form fields under the names shown, so a null argument
            // still creates a key with a null value in the HashMap. No value goes into the path.
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("deviceBrand",deviceBrand);
            requestParams.put("deviceModel",deviceModel);
            requestParams.put("systemVersion",systemVersion);
            requestParams.put("appVersion",appVersion);
            requestParams.put("apkType",apkType);
            requestParams.put("uniqueStr",uniqueStr);
            requestParams.put("channelType",channelType);
            // The response is returned unparsed, and it is null if the request throws.
            result = HttpClientUtils.post(ROOT_URL + "/comm/dic", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 其他
     * @return
     */
    public static String StatSdkKey(String type, String key) {
        String result = null;
        try {
            // type and key are concatenated as two raw path segments without URL encoding. For
            // example, type "a" and key "b" give ROOT_URL + "/stat/a/b", so each value must be a
            // single segment.
            result = HttpClientUtils.post(ROOT_URL+"/stat/"+type+"/"+key, ENCODEUTF8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 登录授权
     * @param version    apk验证码
     * @param uniqueStr  设备唯一标识
     * @param channel    供应商标识
     * @param apkType    apk类型
     * @param deviceName 设备操作系统名称
     * @return  接口调用结果，此处为json字符串，格式为{"time":参数，"alg":参数}
     */
    public static String auth(String version, String uniqueStr, String channel, String apkType, String deviceName) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("deviceName",deviceName);
            // Four arguments form the path in a fixed order, and only deviceName travels as a form
            // field. For example, auth("3","u1","c1","tv","box") posts to ROOT_URL +
            // "/auth/3/u1/c1/tv" with deviceName=box.
            result = HttpClientUtils.post(ROOT_URL+"/auth/"+ version + "/" + uniqueStr + "/" + channel + "/" + apkType, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * 配置信息(d)和学习卡(c)获取接口
     * @param type  配置类型
     * @param apkType 接口类型
     * @param scCode  供应商编码
     * @param beginNum   开始条数
     * @param searchNum 要查询的条数
     * @param versionName apk版本号
     * @param Cookie    登录后的session
     * @return 配置信息和学习卡
     */
    public static String config(String type, String apkType, String scCode,
                                String beginNum, String searchNum, Integer versionName, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            // Form names differ from argument names: beginNum is sent as pageNo, scCode as
            // channelType, and versionName as tv_version.
            requestParams.put("pageNo",beginNum);
            requestParams.put("searchNum",searchNum);
            requestParams.put("channelType",scCode);
            // Concatenating with "" turns the Integer into text, so 12 becomes "12". A null
            // versionName becomes the four-letter string "null" rather than a null value.
            requestParams.put("tv_version",versionName+"");
            requestParams.put("Cookie",Cookie);
            // type and apkType are path segments, so switching between configuration and
            // study-card lists depends only on the type segment.
            result = HttpClientUtils.post(ROOT_URL + "/config/" + type + "/"+ apkType, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     *  获取某个专题包下的资源（字典）
     * @param topicsId 专题包id
     * @param apkType apk编码
     * @param scCode  供应商编码
     * @param Cookie   登录后获取的session
     * @return   专题包下的套餐 和 套餐对应的老师
     */
    public static String topics(String topicsId, String apkType, String scCode, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            // topicsId goes in the path, while apkType and the channel code go in the form fields
            // apkType and channelType.
            requestParams.put("apkType",apkType);
            requestParams.put("channelType",scCode);
            requestParams.put("Cookie",Cookie);
            result = HttpClientUtils.post(ROOT_URL + "/topics/" + topicsId, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     *  根据字典id获取套餐列表
     * @param dicId 字典id
     * @param apkType apk编码
     * @param Cookie   登录后获取的session
     * @return
     */
    public static String ztgroup(String dicId, String apkType, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Both dicId and apkType go in the path, and only the Cookie is sent as a form field.
            result = HttpClientUtils.post(ROOT_URL + "/topics/ztgroup/"+dicId+"/"+apkType, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same shape as ztgroup but under "/topics/ztgroup-id/", looking up by group id instead of
     * dictionary id. Only the Cookie is sent in the form, and the method returns null on any
     * exception.
     */
    public static String ztgroupByGroupId(String groupId, String apkType, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            result = HttpClientUtils.post(ROOT_URL + "/topics/ztgroup-id/"+groupId+"/"+apkType, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param treeId
     * @param pageNo
     * @param pageSize 一页有多少条数据
     * @param status 0观看历史1我的收藏
     * @param Cookie
     * @return
     */

    public static String course(String treeId, String pageNo, String pageSize,String status, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            // status is sent as listType, and per the parameter docs 0 and 1 select watch history
            // and favourites. pageSize goes in the form, while pageNo goes in the path.
            requestParams.put("Cookie",Cookie);
            requestParams.put("pageSize", pageSize);
            requestParams.put("listType", status);
            // treeId and pageNo form the path. For example, treeId "t9" and pageNo "2" give
            // ROOT_URL + "/topics/course/t9/2".
            result = HttpClientUtils.post(ROOT_URL + "/topics/course/"+treeId+"/"+pageNo, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts to "/topics/menu/{id}/{apkType}" with only the cookie as a form field. The parameter
     * is named cookie in lower case, but it is still sent under the key "Cookie".
     */
    public static String menu(String id, String apkType, String cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",cookie);
            result = HttpClientUtils.post(ROOT_URL + "/topics/menu/"+id+"/"+apkType, ENCODEUTF8, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据 套餐id和apkType获取详情
     * @param productId 产品id
     * @param apkType apk编码
     * @return  详情
     */
    public static String product(String productId, String apkType) {
        String result = null;
        try {
            // Sends no parameter map and no Cookie, so the product and apkType path segments are
            // the whole request.
            result = HttpClientUtils.post(ROOT_URL + "/product/" + productId + "/"+apkType, ENCODEUTF8, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @deprecated
     * 考试分页
     * @param yearid 年级id
     * @param pageNo 第几页
     * @return json 格式 {"exams":[]}
     */
    @Deprecated
    public static String exam(String yearid,String pageNo) {
        String result = null;
        try {
            // Passes a null map, so no form fields are sent, and both arguments become raw path
            // segments.
            result = HttpClientUtils.post(ROOT_URL + "/exam/page/" + yearid+"/"+pageNo, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * 根据gradeid判断是否是会员（600制）
     * @param gradeid   年级id
     * @param apktype   应用类型
     * @param subjectid 学科id
     * @param zttype 判断type
     * @param Cookie  登录后的session
     * @return   json 0:试看 1:会员 单字符 {"isPay":1}
     */
    public static String isPlay(String gradeid, String apktype,String subjectid, String zttype, String Cookie) {
        String result = null;
        try {
            // This five-argument overload puts gradeid and apktype in the path and the rest in the
            // form. Java picks between the two isPlay overloads by argument count.
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("subjectid",subjectid);
            requestParams.put("zt_type",zttype);
            requestParams.put("Cookie",Cookie);
            // Posts to "/user/video/{gradeid}/{apktype}". That path shares its "/user/video/"
            // prefix with findVideoUrl and differs only by the extra apktype segment.
            result = HttpClientUtils.post(ROOT_URL + "/user/video/"+gradeid+"/"+apktype, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据gradeid判断是否是会员（300制）
     * @param gradeid   年级id
     * @param subjectid 学科id
     * @param zttype 判断type
     * @param Cookie  登录后的session
     * @return   json 0:试看 1:会员 单字符 {"isPay":1}
     */
    public static String isPlay(String gradeid,String channelType, String apktype, String equipNum, String equipName,String subjectid, String zttype, String Cookie) {
        String result = null;
        try {
            // This eight-argument overload sends every value as a form field to one fixed path.
            // equipNum is renamed to uniqueStr and equipName to deviceName.
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("apkType",apktype);
            requestParams.put("channelType",channelType);
            requestParams.put("gradeid",gradeid);
            requestParams.put("uniqueStr",equipNum);
            requestParams.put("deviceName",equipName);
            requestParams.put("zt_type",zttype);
            requestParams.put("Cookie",Cookie);
            requestParams.put("subjectid",subjectid);
            result = HttpClientUtils.post(ROOT_URL + "/user/video/v2/isplay", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求视频地址
     * @param gradeid   视频id
     * @param Cookie   登录后的session
     * @return   视频地址
     */
    public static String findVideoUrl(String gradeid, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/user/video/{gradeid}" with a single path segment. A second segment would
            // reach the five-argument isPlay endpoint instead.
            result = HttpClientUtils.post(ROOT_URL + "/user/video/"+gradeid, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

     /**
     * 视频详情
     * @param videoid   视频id
     * @return
     */
    public static String video(String videoid) {
        String result = null;
        try {
            // Sends no parameters and no Cookie, so only videoid in the path selects the record.
            result = HttpClientUtils.post(ROOT_URL + "/video/"+videoid, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 获取user一条数据
     * @param apkType
     * @param channelType
     * @param Cookie   登录后的session
     * @return
     */
    public static String userOne(String apkType, String channelType, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // apkType and channelType go only in the path, and the form carries just the Cookie.
            result = HttpClientUtils.post(ROOT_URL + "/user/u/"+apkType+"/"+channelType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *
     * @param dicname
     * @param apkType
     * @param channelType
     * @param uuid
     * @param deviceName
     * @param Cookie
     * @return
     */
    public static String user(String dicname,String apkType, String channelType, String uuid, String deviceName, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("apkType",apkType);
            requestParams.put("channelType",channelType);
            requestParams.put("uniqueStr",uuid);
            requestParams.put("deviceName",deviceName);
            requestParams.put("Cookie",Cookie);
            // apkType and channelType are sent twice, once as path segments after dicname and once
            // as form fields. Changing one place without the other would send two different
            // values.
            result = HttpClientUtils.post(ROOT_URL + "/user/u/"+dicname+"/"+apkType+"/"+channelType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取广告（这个应该是供应商信息接口下的  文档里面没有）
     * @param channelType
     * @param and
     * @param Cookie
     * @return
     */
    public static String findAd(String channelType, String and, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // The path is built with two slashes after "/act" as written, followed by channelType
            // and the "and" argument as raw segments.
            result = HttpClientUtils.post(ROOT_URL + "/act//findAd/"+channelType+"/"+and, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 记录播放的日志
     * @param channelType 供应商标识
     * @param apkType apk标识
     * @param play_video_length    播放的总时长
     * @param play_video_type 播放类型
     * @param entityId        视频id
     * @param Cookie       登录后的session
     * @return
     */
    public static String editLogs(String channelType, String apkType, String play_video_length, String play_video_type,String pageName, String entityId, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("channelType",channelType);
            requestParams.put("apkType",apkType);
            requestParams.put("play_video_length",play_video_length);
            requestParams.put("play_video_type",play_video_type);
            requestParams.put("pageName",pageName);
            requestParams.put("entityId",entityId);
            requestParams.put("Cookie",Cookie);
            // Sends all seven values as form fields to a fixed path. The pageName argument is sent
            // as well, although the Javadoc does not list it.
            result = HttpClientUtils.post(ROOT_URL + "/logs/editLogs", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 数据库广告接口
     * @param channelType 供应商标识
     * @param apkType apk标识
     * @param Cookie       登录后的session
     * @return
     */
    public static String findDBAD(String channelType, String apkType, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            // Always adds the constant form field type=v2, whatever the caller passes, along with
            // the Cookie.
            requestParams.put("type", "v2");
            requestParams.put("Cookie",Cookie);
            result = HttpClientUtils.post(ROOT_URL + "/dbad/"+channelType+"/"+apkType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 题卡列表（年級（TREE表）、科目（TREE表）、类型（资源）、资源分页）
     */
    public static String findItemPage(String id,int pageSize, int pageNo, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // The int page values are concatenated as decimal text. For example, id "a1", pageSize
            // 20 and pageNo 1 give ROOT_URL + "/exam/item/page/a1/20/1".
            result = HttpClientUtils.post(ROOT_URL + "/exam/item/page/"+id+"/"+pageSize+"/"+pageNo, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 题库列表（年級（TREE表）、科目（TREE表）、类型（资源）、资源分页）
     */
    public static String findAppQuestionPage(String treeId,String pageSize, String pageNo, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Unlike findItemPage, pageSize travels as a form field here and only pageNo is in the
            // path, as "/exam/appQuestion/{treeId}/{pageNo}".
            requestParams.put("pageSize",pageSize);
            result = HttpClientUtils.post(ROOT_URL + "/exam/appQuestion/"+treeId+"/"+pageNo, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 题卡详情
     */
    public static String findItemList(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/item/list/{id}" with only the Cookie as a form field, and returns
            // null if post throws.
            result = HttpClientUtils.post(ROOT_URL + "/exam/item/list/" + id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 开始测试
     */
    public static String testBegin(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/test/begin/{id}". The return value is the raw server response, and
            // nothing is parsed or checked here.
            result = HttpClientUtils.post(ROOT_URL + "/exam/test/begin/" + id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 获取第几页的数据
     */
    public static String findQuestionPage(String itemid, String pageNO,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Two path segments, item id then page number, follow "/exam/question/".
            // findSingleQuestion uses the same prefix with one segment.
            result = HttpClientUtils.post(ROOT_URL + "/exam/question/"+itemid+"/"+pageNO, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取试题的父级
     */
    public static String findArticle(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/article/{id}" with only the Cookie as a form field.
            result = HttpClientUtils.post(ROOT_URL + "/exam/article/"+id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提交答案
     */
    public static String submitAnswer(String id, String ans,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // The answer is placed in the path, not in the form. For example, id "q5" with ans "A"
            // gives ROOT_URL + "/exam/submit/q5/A", so an answer containing "/" would add path
            // segments.
            result = HttpClientUtils.post(ROOT_URL + "/exam/submit/"+id+"/"+ans, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查看答题卡
     */
    public static String viewAnswerCard(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/view/answer-card/{id}" with only the Cookie as a form field.
            result = HttpClientUtils.post(ROOT_URL + "/exam/view/answer-card/"+id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 统计考试结果
     */
    public static String statisticalResult(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/statistical-result/{id}" with only the Cookie as a form field, and
            // returns null on any exception.
            result = HttpClientUtils.post(ROOT_URL + "/exam/statistical-result/"+id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询/tree/tbfw_list/{id}接口（定制套餐）
     * @param id treeId
     * @return
     */
    public static String findTreeTBFWList(String id,String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // id is the tree id and forms the last path segment under "/tree/tbfw_list/".
            result = HttpClientUtils.post(ROOT_URL + "/tree/tbfw_list/"+id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 查询/tree/{treeId}接口（选择课程）
     * @param id treeId
     * @return
     */
    public static String findTree(String id) {
        String result = null;
        try {
            // Sends no map and no Cookie, unlike the paged tree methods below, which forward one.
            result = HttpClientUtils.post(ROOT_URL + "/tree/"+id, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分页获取路径列表/tree/list-page/{id}/{pageSize}/{pageNo}（选择课程）
     * @param id parentId
     * @param pageSize 一页有多少条数据
     * @param pageNo 第几页
     * @param Cookie       登录后的session
     * @return
     */

    public static String findTreeListPage(String id, int pageSize, int pageNo, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Three segments follow "/tree/list-page/": parent id, page size and page number. For
            // example, ("p1", 10, 3) gives ".../tree/list-page/p1/10/3".
            result = HttpClientUtils.post(ROOT_URL + "/tree/list-page/"+id+"/"+pageSize+"/"+pageNo, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分页获取路径列表/tree/list-page-parent/{treeId}/{pageSize}/{pageNo}（选择课程,上一级）
     * @param id parentId
     * @param pageSize 一页有多少条数据
     * @param pageNo 第几页
     * @param Cookie       登录后的session
     * @return
     */
    public static String findTreeListByParentid(String id, int pageSize, int pageNo, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Same segment order as findTreeListPage but under "/tree/list-page-parent/", which
            // per its Javadoc returns the level above.
            result = HttpClientUtils.post(ROOT_URL + "/tree/list-page-parent/"+id+"/"+pageSize+"/"+pageNo, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * 查询点卡信息
     * @param card
     * @return
     */
    public static String findPointCard(String card,String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // The card number is the last path segment, and only the Cookie is sent as a form
            // field.
            result = HttpClientUtils.post(ROOT_URL + "/act/findPointCard/"+card, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新点卡信息
     * @param card
     * @param phoneNum
     * @return
     */
    public static String updatePointCardListByCard(String card,String phoneNum,String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // phoneNum is added only when it is neither null nor empty, so the server gets no
            // phoneNum key at all rather than an empty value.
            if (!TextUtils.isEmpty(phoneNum)) {
                requestParams.put("phoneNum", phoneNum);
            }
            result = HttpClientUtils.post(ROOT_URL + "/act/updatePointCard/"+card, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 错题集信息
     * @param card
     * @return
     */
    public static String findErrorList(String card,String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/select-errorklist/{card}"; despite the parameter name, card is used
            // here only as a path segment.
            result = HttpClientUtils.post(ROOT_URL + "/exam/select-errorklist/"+card, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询单个试题
     * @param card
     * @return
     */
    public static String findSingleQuestion(String card,String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Cookie",Cookie);
            // Posts to "/exam/question/{card}" with one segment. findQuestionPage reaches the
            // two-segment form of the same prefix.
            result = HttpClientUtils.post(ROOT_URL + "/exam/question/"+card, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取体验卡
     * @param equipNum
     * @param phone
     * @param equipName
     * @param channelType
     * @param apkType
     * @return
     */
    public static String Experience(String equipNum,String phone,String equipName,String channelType,String apkType){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            // Sends no Cookie. The device number, phone, device name, channel and apk type are
            // sent as form fields, with equipNum renamed to uniqueStr and equipName to deviceName.
            requestParams.put("uniqueStr",equipNum);
            requestParams.put("phone",phone);
            requestParams.put("deviceName",equipName);
            requestParams.put("channelType",channelType);
            requestParams.put("apkType",apkType);

            result = HttpClientUtils.post(ROOT_URL + "/experience/info", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Builds a form request to "/zscd/createWxQR/{type}", sending uwxid under the name uCode. An
     * empty type skips the request entirely.
     */
    public static String createWxQR(String type, String uwxid, String apkType, String channelType, String yqhCode){
        String result = null;
        // When type is null or empty, no map is built, nothing is posted, and null is returned
        // straight away.
        if(!TextUtils.isEmpty(type)){
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("uCode",uwxid);
            requestParams.put("apkType",apkType);
            requestParams.put("channelType",channelType);
            requestParams.put("yqhCode",yqhCode);
            try {
                // Only the post call sits inside the try, so just a failing request turns into a
                // null result here.
                result = HttpClientUtils.post(ROOT_URL + "/zscd/createWxQR/"+type, ENCODING, requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 微信登录获取access_token
     * @param code
     * @param UUid
     * @return
     */
    public static String getAccessToken(String code, String UUid, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("Cookie",Cookie);
            // code and UUid both go in the path, while the Cookie is sent as a form field.
            result = HttpClientUtils.post(ROOT_URL + "/zscd/wxLogin/access_token/get/"+code+"/"+UUid, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取微信用户信息
     * @param openid
     * @param access_token
     * @param uCode
     * @param apkType
     * @return
     */
    public static String wxGetUserInfo(String openid, String access_token, String uCode, String apkType, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("Cookie",Cookie);
            // All four identifying values are concatenated into the path in the order openid,
            // access_token, uCode, apkType, and only the Cookie is in the form.
            result = HttpClientUtils.post(ROOT_URL + "/zscd/wxLogin/userInfo/"+openid+"/"+access_token+"/"+uCode+"/"+apkType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 验证access_token是否失效
     * @param openid
     * @param access_token
     * @return
     */
    public static String isAccessTokenIsInvalid(String openid, String unionid, String access_token){
        String result = null;
        try {
            // Sends no map, so the request is only the path
            // "/zscd/wxLogin/access_token/is_invalid/{openid}/{unionid}/{access_token}".
            result = HttpClientUtils.post(ROOT_URL + "/zscd/wxLogin/access_token/is_invalid/"+openid+"/"+unionid+"/"+access_token, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 、请求二维码接口
     */
    public static String qrWxLogin(String qrCode, String apkType, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("Cookie",Cookie);
            // qrCode and apkType form the path under "/zscd/qr/wx/", and the Cookie is the only
            // form field.
            result = HttpClientUtils.post(ROOT_URL + "/zscd/qr/wx/"+qrCode+"/"+apkType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 、更新助学基金信息
     */
    public static String updateZdCd(String type, String unionid, String yqhCode, String scholarship, String configId, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("type",type);
            requestParams.put("unionid",unionid);
            requestParams.put("yqhCode",yqhCode);
            requestParams.put("scholarship",scholarship);
            requestParams.put("configId",configId);
            requestParams.put("Cookie",Cookie);
            // Each form value and the target URL are logged at info level under the tag "TAG"
            // before the request is sent. Those log calls sit inside the try, so a failure there
            // also yields null.
            Log.i("TAG", "type:"+type);
            Log.i("TAG", "unionid:"+unionid);
            Log.i("TAG", "yqhCode:"+yqhCode);
            Log.i("TAG", "scholarship:"+scholarship);
            Log.i("TAG", "configId:"+configId);
            Log.i("TAG", ROOT_URL + "/zscd/update/zdcsMsg");
            result = HttpClientUtils.post(ROOT_URL + "/zscd/update/zdcsMsg", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 、查询答题配置信息接口
     * @return
     */
    public static String findConfig(){
        String result = null;
        try {
            // Takes no arguments and sends no map or Cookie, so every call posts the same request
            // to "/zscd/config/find".
            result = HttpClientUtils.post(ROOT_URL + "/zscd/config/find", ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 、查询试题列表(按照config_id升序排序）
     * @param pageNo
     * @param pageSize
     * @param id
     * @return
     */
    public static String findQuestionList(String pageNo, String pageSize, String id){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            // The id argument is sent under the form name config_id, and the paging values are
            // also form fields, so the path stays fixed.
            requestParams.put("pageNo",pageNo);
            requestParams.put("pageSize",pageSize);
            requestParams.put("config_id",id);
            result = HttpClientUtils.post(ROOT_URL + "/zscd/list/q/find", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 、更新入口播放次数(更新）
     * @return
     */
    public static String updateEffectiveNum(String id){
        String result = null;
        try {
            // The id is the only path segment, and no form fields are sent.
            result = HttpClientUtils.post(ROOT_URL + "/zscd/num/update/"+id, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 、插入用户答题信息
     * @return
     */
    public static String insertUserAnswer(String configId, String WxId, String qId, String inputCode){
        String result = null;
        try {
            // All four values are path segments in the order configId, WxId, qId, inputCode, and
            // no form map is sent.
            result = HttpClientUtils.post(ROOT_URL + "/zscd/answer/u/in/"+configId+"/"+WxId+"/"+qId+"/"+inputCode, ENCODING, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询答错题的视频列表
     * @param pageNo
     * @param pageSize
     * @param id
     * @return
     */
    public static String findQuestionVideoList(String pageNo, String pageSize, String id){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            // The paging values go in the form, while id is the path segment, unlike
            // findQuestionList, where id is a form field.
            requestParams.put("pageNo",pageNo);
            requestParams.put("pageSize",pageSize);
            result = HttpClientUtils.post(ROOT_URL + "/zscd/q/video/list/"+id, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询用户学习信息（课题和集次）
     * @param Cookie
     * @return
     */
    public static String getUserLearn(String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            // Takes only the Cookie and posts it as the sole form field to the fixed path
            // "/t/getUserLearn".
            requestParams.put("Cookie", Cookie);
            result = HttpClientUtils.post(ROOT_URL + "/t/getUserLearn", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 二维码生成接口
     * @param url
     * @return
     */
    public static String createShareQR(String url){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            // The url argument is sent as a form field named url, so it is not concatenated into
            // the path.
            requestParams.put("url", url);
            result = HttpClientUtils.post(ROOT_URL + "/comm/qr/createShareQR", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 初始化获取用户活动相关数据（总积分、总机会、记录数和排名）
     * @param activityid
     * @param apkType
     * @param Cookie
     * @return
     */
    public static String initUserGameData(String activityid, String apkType, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("Cookie", Cookie);
            // activityid and apkType form the path under "/act/init/gamedata/", and the Cookie
            // goes in the form.
            result = HttpClientUtils.post(ROOT_URL + "/act/init/gamedata/"+activityid+"/"+apkType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 抽奖接口（插入用户活动参与数据、并返回抽到的奖项）
     * @param activityid
     * @param apkType
     * @param Cookie
     * @return
     */
    public static String lottery(String activityid, String apkType, String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("Cookie", Cookie);
            // Same path shape as initUserGameData but under "/act/lottery/". The server's reply is
            // returned as is.
            result = HttpClientUtils.post(ROOT_URL + "/act/lottery/"+activityid+"/"+apkType, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     *21天 查询用户信息（点卡信息）、的积分、勋章、证书等
     * @param params
     * @return
     */
    public static String findDay21UserMsg(Map<String, String> params){
        String result = null;
        try {
            // The caller's map is handed to post as is, so the caller decides every field name and
            // value, including any Cookie.
            result = HttpClientUtils.post(ROOT_URL + "/day21/user/msg/find", ENCODING, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     *21天 查询用户点赞缴费等
     * @param params
     * @return
     */
    public static String inser21daylog(Map<String, String> params){
        String result = null;
        try {
            final String url = "/day21/log/inser21daylog";
            // Like findDay21UserMsg, it forwards the caller's map unchanged; the path is kept in a
            // local constant before being appended to ROOT_URL.
            result = HttpClientUtils.post(ROOT_URL + url, ENCODING, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }   
    
    
    /**
     *21天 根据时间段查询用户签到记录(查询已签到的日志记录）
     * @param params
     * @return
     */
    public static String getSign(Map<String, String> params){
        String result = null;
        try {
            final String url = "/day21/log/getSign";
            // Forwards the caller-built map to "/day21/log/getSign". Any date range must already
            // be in that map.
            result = HttpClientUtils.post(ROOT_URL + url, ENCODING, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 21天 查询日历（7天lethui）数据
     * @param params
     * @return
     */
    public static String selectDayLogVO(Map<String, String> params){
        String result = null;
        try {
            final String url = "/day21/log/calendar";
            // Forwards the caller-built map to "/day21/log/calendar" and returns the raw reply, or
            // null on failure.
            result = HttpClientUtils.post(ROOT_URL + url, ENCODING, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 记录播放的日志
     *
     * @param channelType 供应商标识
     * @param apkType     apk标识
     * @param entityId    视频id
     * @param Cookie      登录后的session
     * @return
     */
    public static String editLogsAliFF(String channelType, String apkType, String entityId, String Cookie) {
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("channelType", channelType);
            requestParams.put("apkType", apkType);
            requestParams.put("entityId", entityId);
            requestParams.put("Cookie", Cookie);
            // A shorter form of editLogs that sends only channel, apk type, entity id and Cookie,
            // posted to "/logs/editLogs/aliff".
            result = HttpClientUtils.post(ROOT_URL + "/logs/editLogs/aliff", ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * editCard 激活返回接口
     * @return
     */
    public static String editCard(String card, String passwd,String uCode,String Cookie){
        String result = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("card", card);
            requestParams.put("passwd", passwd);
            requestParams.put("uCode", uCode);
            requestParams.put("Cookie", Cookie);
            final String url = "/card/edit";
            // card, passwd and uCode are each sent twice, as form fields and as path segments
            // after "/card/edit". For example, ("c1","p1","u1",…) gives ".../card/edit/c1/p1/u1".
            result = HttpClientUtils.post(ROOT_URL + url + "/" + card + "/" + passwd +"/" + uCode, ENCODING, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
