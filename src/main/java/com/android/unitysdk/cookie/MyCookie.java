/*
 * Android helper for a Unity game, reached through UnityPlayer.currentActivity or a passed-in
 * Activity. It shares text and an optional image to an app whose activity class name contains a
 * given fragment, and opens a download URL when no such app is found. It also saves and loads one
 * text string in a fixed-name file at the external storage root, checks for or launches installed
 * packages, and plays vibration patterns. SetCookie and GetCookie first call checkPermission,
 * which may tell Unity to quit but does not stop the file access that follows.
 */
package com.android.unitysdk.cookie;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MyCookie {
    public void shareImage(String content,String imgUrl,String appName,String appDownloadUrl){
        Log.e("debug",content);
        Log.e("debug",imgUrl);
        Log.e("debug",appName);
        Log.e("debug",appDownloadUrl);

        Uri imageUri = null;
        Activity activity = UnityPlayer.currentActivity;

        try{
            Intent shareInt = new Intent(Intent.ACTION_SEND);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.e("debug","安卓版本大于 7.0 执行FilePorvider转换url");

                // The image must already exist as share.png in the app's external files directory.
                // If it does not, imageUri stays null and only text is shared.
                File imageFile = new File(activity.getExternalFilesDir(null) + "/share.png");
                if(imageFile.exists()) {
                    Log.e("debug","图片名称  "+imageFile.getName());
                    Log.e("debug","图片绝对路径名  "+imageFile.getAbsolutePath());
                    Log.e("debug","图片是否存在  "+imageFile.exists());
                    Log.e("debug","图片长度  "+imageFile.length());
                    Log.e("debug","file路径  "+imageFile.getPath());

                    // The authority must match a FileProvider declared by the app. If the provider
                    // is missing or the file is outside its paths, the resulting exception is
                    // caught below and the download URL opens instead.
                    imageUri = FileProvider.getUriForFile(activity, "com.bubbleshoot.magicpop.balloonbreak.causalpuzzlegame.fileprovider", imageFile);
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    shareInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }

            } else{
                Log.e("debug","安卓版本小于 7.0 直接换取分享图片");
                // Below API 24 the caller's imgUrl is used unchanged as the stream URI.
                imageUri = Uri.parse(imgUrl);
            }



            if(imageUri!=null){
                Log.e("debug","网址不为空 设置文字和图片");

                shareInt.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareInt.setType("image/*");
                Log.e("debug","设置图片成功");
                // Content is sent under "sms_body" as well as EXTRA_TEXT for receivers that read
                // that key.
                shareInt.putExtra("sms_body",content);
            }
            else{
               Log.e("debug","网址不为空 只设置文字");
                shareInt.setType("text/plain");
            }



            shareInt.putExtra(Intent.EXTRA_TEXT, content);



            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(shareInt, 0);
            for (ResolveInfo info : resInfo) {


                // This is a substring test on the full activity class name, and the first match
                // wins. With appName "Share", a class named a.b.ShareActivity matches. An empty
                // appName matches the first entry.
                if (info.activityInfo.name.contains(appName)){

                    ComponentName cn = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                    shareInt.setComponent(cn);
                    activity.startActivity(Intent.createChooser(shareInt, "send"));

                    // Returning here skips the download-page fallback at the end of the method.
                    return;
                }
            }

        } catch(Exception e){
            Log.e("debug",e.toString());
            // Any exception while building, querying or starting the share sends the user to
            // appDownloadUrl.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appDownloadUrl)));
            return;
        }

        //没有找到对应的App 跳转网页
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appDownloadUrl)));

    }

    /**
     * Logs, under tag "UnityAppName", the class name of every activity that accepts a text/plain
     * ACTION_SEND. These are the strings that shareImage matches appName against. The EXTRA_TEXT
     * value does not change which activities are listed.
     */
    public void CheckAppName(){

        Activity activity =UnityPlayer.currentActivity;

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TEXT, "https://www.twitter.com");//添加分享内容

        //遍历所有支持该Intent的应用
        List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(share_intent, 0);
        if (!resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                String name = info.activityInfo.name;
                Log.e("UnityAppName", name);
            }
        }
    }

    /**
     * Only checks the write-storage permission and never requests it. When the permission is
     * missing, a toast appears only if the platform says a rationale should be shown.
     * "GameQuitWithoutPermission" is then sent to the Unity object "CanvasGame" with argument
     * "quit".
     */
    private void checkPermission(Activity context){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            Log.e("Unity", "如果用户拒绝给权限 则直接退出");
            if (ActivityCompat.shouldShowRequestPermissionRationale(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                Toast.makeText(context, "Please allow file access, otherwise the app cannot be used.", Toast.LENGTH_SHORT).show();
            }
            UnityPlayer.UnitySendMessage("CanvasGame", "GameQuitWithoutPermission", "quit");
        }
        else {
            Log.e("Unity", "授权成功");
        }
        Log.e("Unity", "111");

    }
    public void SetCookie(Activity context, String text)
    {
        // checkPermission returns nothing, so the write below is still attempted without
        // permission.
        checkPermission(context);

        String cookiefileName = "1a7487";

        File file = Environment.getExternalStorageDirectory();
        Log.e("onCreate: ", file.getAbsolutePath());
        //需要File才能调用createNewFile()方法，所以这里新建一个File对象
        File f = new File(file.getAbsolutePath(), cookiefileName);
        Log.i("Unity", "查找文件");
        if (!f.exists()) {
            try {
                f.createNewFile();
                Log.i("Unity", "创建文件");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            // Passing false truncates the file, so each call replaces the previous text
            // completely. IO errors are only printed, and nothing reports failure to the caller.
            BufferedWriter bw = new BufferedWriter(new FileWriter(f,false));
            bw.write(text);
            bw.flush();
            bw.close();
            Log.e("Unity", "写入成功");

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads the same fixed file as UTF-8. A missing or unreadable file yields an empty string.
     */
    public String GetCookie(Activity context)
    {
        checkPermission(context);


        String cookiefileName = "1a7487";

        File file = Environment.getExternalStorageDirectory();
        File f = new File(file.getAbsolutePath(), cookiefileName);
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(f);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // readLine strips line endings and "\n" is added back after every line. Text "abc"
                // saved by SetCookie therefore reads back as "abc\n".
                sb.append(line + "\n");
            }
            br.close();
            Log.e("read: ", sb.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return sb.toString();
    }

    public static boolean isAvilible(Activity context, String packageName)
    {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);


        // Builds a list of every installed package name. The result is an exact, case-sensitive
        // match against packageName.
        List<String> pName = new ArrayList<String>();
        //用于存储所有已安装程序的包名
        if(pinfo != null){
            for(int i=0;i<pinfo.size();i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        //从pName中循环遍历是否存在
        return pName.contains(packageName);
    }


    //启动app
    public static void startActivityForPackage(Activity activity, String PackageName)

    {
        // Starts the package's default launcher entry as returned by the package manager.
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(PackageName));
    }


    /**
     * Pattern values are milliseconds and begin with a wait. {0,200,100,200} with repeat -1 buzzes
     * immediately for 200, pauses 100, buzzes 200 and stops. With repeat 1 it keeps looping from
     * index 1.
     */
    public void StartVibrator(long[] pattern,int repeat)
    {


            Vibrator vibrator=(Vibrator)UnityPlayer.currentActivity.getSystemService(UnityPlayer.currentActivity.VIBRATOR_SERVICE);

            //pattern 为等待与震动交替的时长，repeat 为循环开始的下标，-1 表示只震动一遍
            vibrator.vibrate(pattern, repeat);

    }
}
