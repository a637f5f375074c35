/*
 * Downloads, installs, uninstalls and launches app packages, and reads a channel name embedded in
 * this app's own APK. isStartOrDownload is the entry point for a list item: an installed package
 * is launched, otherwise downloadFile uses the int state to decide whether the click starts,
 * pauses, resumes or installs a download. Downloads run through FinalHttp into external storage,
 * and their callbacks update state and post messages to handler with the item position as obj.
 * state, statePackageName, httpHandler and file track a single download at a time for the
 * instance.
 */
package com.priritro.appstore.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class ApkUtils {

    /**
     * Shared instance, built lazily by getInstance.
     */
    private static ApkUtils apkUtils;
    //下载文件的路径
    private String filePath;

    private Context context;
    /**
     * Set to true by pauseDownload and passed as the boolean argument of every later
     * FinalHttp.download call made by this instance.
     */
    private boolean isStop = false;
    /**
     * Holds one of the state constants below; downloadFile switches on it to decide what a click
     * does.
     */
    private int state;
    /**
     * Handle of the running FinalHttp download, kept so pauseDownload can stop it.
     */
    private HttpHandler<File> httpHandler;
    /**
     * APK delivered by the last onSuccess, installed again by install() when state is
     * COMPLETE_STATE.
     */
    private File file;
    private Handler handler;
    /**
     * Package that state currently describes; a click on another package resets state unless a
     * download is running.
     */
    private String statePackageName;

    /**
     * These codes double as handler message codes: PAUSE_DOWNLOAD and DOWNLOAD_ERROR are sent by
     * name, while start and completion use the literals 1 and 2, which equal START_STATE and
     * COMPLETE_STATE.
     */
    public static final int NO_STATE = 0;//初始状态
    public static final int START_STATE = 1;//开始下载
    public static final int COMPLETE_STATE = 2;//下载完成
    public static final int PAUSE_DOWNLOAD = 3;//暂停下载
    public static final int DOWNLOAD_ERROR = -2;
    public static final int CANNEL_STATE = -1;//取消下载

    /**
     * Leaves handler null; the download path posts to handler, so it needs the two-argument
     * constructor or getInstance.
     */
    public ApkUtils(Context context) {
        this.context = context;
        state = NO_STATE;
    }

    public ApkUtils(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        state = NO_STATE;
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass. The handler is bound to the main looper, so its messages are handled on the UI
     * thread.
     */
    public static ApkUtils getInstance(Context context) {
        if (apkUtils == null) {
            apkUtils = new ApkUtils(context, new Handler(context.getMainLooper()));
        }
        return apkUtils;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 安装apk
     *
     * @param file
     */
    public void install(File file) {
        // ACTION_VIEW with the package-archive MIME type hands the file to the system installer;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 卸载apk
     */
    public void uninstall(String packageName) {
        // The "package:" URI names the app for the system's uninstall screen.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(intent);
    }

    /**
     * 判断该应用是否已安装
     *
     * @return
     */
    public boolean isAvailable(String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Collects the name of every installed package and checks membership, so only an exact
        // name match gives true.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断是否包含包名
    }

    /**
     * @param file apk文件
     * @return
     */
    public boolean isAvailable(File file) {
        // Reads the package name from the archive itself, so this tells whether that APK's app is
        // installed, not whether the file exists.
        return isAvailable(getPackageName(file.getAbsolutePath()));
    }

    /**
     * 根据给定的文件路径获取文件的package name
     *
     * @param
     * @return
     */
    public String getPackageName(String fileName) {
        // Returns null when the file cannot be parsed as an APK.
        String packagename = null;
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(fileName,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            packagename = appInfo.packageName;
        }
        return packagename;
    }

    /**
     * 获取到apk包中的渠道号
     *
     * @param channelPrefix
     * @return
     */
    public String getChannelFromApk(String channelPrefix) {
        // Scans this app's installed APK for the first zip entry whose name starts with
        // "META-INF/" plus channelPrefix.
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;// 这里获取安装包apk的路径
        String prefix = "META-INF/" + channelPrefix;
        String ret = "";// 用来存储获取到的channel

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Only the first matching entry is used, in the order the zip file lists them.
                if (entryName.startsWith(prefix)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The zip is closed even when reading fails; an IOException is only printed, leaving
            // ret as "" so the method returns "".
            try {
                if (zipfile != null) {
                    zipfile.close();
                    zipfile = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // split treats channelPrefix as a regular expression. Example: prefix "ch_" and entry
        // "META-INF/ch_xiaomi" split into ["META-INF/", "xiaomi"], so the text after the
        // 12-character prefix, "xiaomi", is returned; an entry of just "META-INF/ch_" splits into
        // one part and gives "".
        String[] split = ret.split(channelPrefix);
        String channel = "";
        if (split != null && split.length >= 2) {
            channel = ret.substring(prefix.length());
        }

        return channel;// 返回获取到的channel值
    }

    /**
     * 判断是下载还是启动
     * @param url
     * @param packageName
     */
    public void isStartOrDownload(String url,String packageName,int position){
        // Installed apps are launched; anything else goes through the download state machine, so
        // repeated clicks on an uninstalled item step through start, pause, resume and install.
        boolean isInstall = isAvailable(packageName);
        if(isInstall){//判断应用是否已安装
            doStartApplicationWithPackageName(packageName);
        }else{
            downloadFile(url,packageName,position);
        }
    }

    /**
     * 下载文件，暂停，开始，安装
     * @param url 下载文件的url
     */
    private void downloadFile(String url,String packageName,int position) {
        // A different package resets state to NO_STATE unless a download is running. Example:
        // after A completes, a click on B starts B; while A is downloading, a click on B hits
        // START_STATE and pauses A.
        if (state != START_STATE && !packageName.equals(statePackageName)) {
            state = NO_STATE;//另一个应用：重新下载
        }
        // DOWNLOAD_ERROR and NO_STATE both start afresh; CANNEL_STATE has no case, so such a click
        // does nothing.
        switch (state) {
            case DOWNLOAD_ERROR:
                startDownload(url,packageName,position);
                break;
            case NO_STATE://初始状态
                startDownload(url,packageName,position);
                break;
            case START_STATE:
                pauseDownload();
                break;
            case COMPLETE_STATE:
                install();
                break;
            case PAUSE_DOWNLOAD:
                resumeDownLoad(url,packageName,position);
                break;
        }
    }

    /**
     * 继续下载
     * @param url
     */
    private void resumeDownLoad(String url,String packageName,int position) {
        // State becomes START_STATE before the request, so the next click pauses it.
        state = START_STATE;
        downloadApkFile(url,packageName,position);
        Log.i("TAG", "继续下载");
    }

    /**
     * 安装
     */
    private void install() {
        // Installs the file stored by the last onSuccess.
        install(file);
        Log.i("TAG", "开始安装");
    }

    /**
     * 暂停下载
     */
    private void pauseDownload() {
        // state and isStop are set before stopping, so the following click goes to resumeDownLoad.
        state = PAUSE_DOWNLOAD;
        isStop = true;
        httpHandler.stop();
        Log.i("TAG", "暂停下载");
    }

    /**
     * 开始下载
     * @param url 下载的文件的url
     */
    private void startDownload(String url,String packageName,int position) {
        // Message 1 with the position as obj tells the handler which item began; statePackageName
        // records the package so later clicks on it reuse this state.
        handler.obtainMessage(1,position).sendToTarget();
        state = START_STATE;
        statePackageName = packageName;
        downloadApkFile(url,packageName,position);
        Log.i("TAG", "开始下载");
    }

    /**
     * 开启异步线程下载apk
     */
    public void downloadApkFile(String appUrl,String packageName,int position) {
        // An empty or null URL posts DOWNLOAD_ERROR and sets that state, so the next click retries
        // through startDownload.
        if(TextUtils.isEmpty(appUrl)){
            Toast.makeText(context,"找不到该应用",Toast.LENGTH_SHORT).show();
            handler.obtainMessage(DOWNLOAD_ERROR,position).sendToTarget();
            state = DOWNLOAD_ERROR;
        }else {
            // Downloads only when external storage is mounted; otherwise state becomes
            // DOWNLOAD_ERROR with a toast but no handler message.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FinalHttp finalhttp = new FinalHttp();
                // The file name joins the stored APK type and the package. Example: type "tv" and
                // package "com.example.app" give "tv_com.example.app.apk" at the storage root;
                // with nothing stored it is "_com.example.app.apk". The path is also kept in
                // filePath for getFilePath.
                String openType = (String) SharedPreferencesUtils.getParam(context, ConfigUtils.APK_TYPE, "");
                String apkName = openType + "_" + packageName + ".apk";
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + apkName;
                // FinalHttp runs the transfer asynchronously and calls back below; the returned
                // handle is kept for pauseDownload.
                httpHandler = finalhttp.download(appUrl, filePath, isStop, new AjaxCallBack<File>() {
                    // Per-download flag, so only the first onLoading posts message 1, shows the
                    // toast and sets START_STATE.
                    boolean isFlag = true;

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // errorNo 0 is treated as a stop, that is a pause; any other code is a
                        // failure, which sets DOWNLOAD_ERROR without a handler message.
                        if (errorNo == 0) {//取消下载
                            handler.obtainMessage(PAUSE_DOWNLOAD,position).sendToTarget();
                            Toast.makeText(context, "暂停下载", Toast.LENGTH_SHORT).show();
                            state = PAUSE_DOWNLOAD;
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            state = DOWNLOAD_ERROR;
                        }
                    }

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        if (isFlag) {
                            handler.obtainMessage(1,position).sendToTarget();
                            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
                            isFlag = false;
                            state = START_STATE;
                        }
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        // Posts message 2 and starts the installer at once, then keeps the file
                        // with COMPLETE_STATE so a later click installs it again.
                        handler.obtainMessage(2,position).sendToTarget();
                        Toast.makeText(context, "下载完成，点击安装", Toast.LENGTH_SHORT).show();
                        install(t);
                        file = t;
                        state = COMPLETE_STATE;
                    }
                });
            } else {
                Toast.makeText(context, "找不到SD卡", Toast.LENGTH_SHORT).show();
                state = DOWNLOAD_ERROR;
            }
        }
    }

    /**
     * 根据包名启动应用
     */
    public void doStartApplicationWithPackageName(String packagename) {
        // Logs and returns when the package is not installed, since getPackageInfo throws and
        // packageinfo stays null.
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Log.d("TAG", "packageinfo == null");
            return;
        }
        /*创建包名列表*/
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // The query matches ACTION_MAIN activities of that package only; the first result is
        // started with the LAUNCHER category, and an empty result is only logged.
        resolveIntent.setPackage(packageinfo.packageName);
        //通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            //packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            //这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            //LAUNCHER Intent
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);

            //设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent1.setComponent(cn);
            context.startActivity(intent1);
        } else {
            Log.d("TAG", "resolveinfo == null");
        }
    }
}
