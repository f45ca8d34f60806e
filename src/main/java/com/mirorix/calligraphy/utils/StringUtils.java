/*
 * Static helpers with no shared mutable state beyond the public constants. They cover a
 * login-token check that opens a logout dialog, checks on account names and nicknames, random
 * strings, digit highlighting in text, and reads of manifest metadata and the version name. They
 * also convert between three date text formats and epoch milliseconds, and test what kind of
 * device the app runs on. The methods never call one another. Each SimpleDateFormat is built anew
 * on each call, so no formatter is shared across threads.
 */
package com.mirorix.calligraphy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.common_lib.utils.SPHelper;
import com.common_lib.utils.SPUtils;
import com.common_lib.utils.ToastUtils;
import com.mirorix.calligraphy.activity.DialogLoginOutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public final static int ADDRESS_REQUEST = 500;
    public static int UserSettingRequest = 101;
    public static int UserSettingRresultCode = 102;

    public static final String Wechat_Service_ID="YOUR_WECHAT_SERVICE_ID";//微信服务号

    /**
     * Returns true when no token is stored. In that case it clears the saved login and opens
     * DialogLoginOutActivity with isCancel set to false. It returns false, with no side effects,
     * when a token exists, so a caller can stop its own work on true.
     */
    public static boolean isReplayLogin(Context context){

        if (TextUtils.isEmpty(SPHelper.getToken())){
            SPUtils.clearLogin();
            Intent intent=new Intent(context, DialogLoginOutActivity.class);
            intent.putExtra("isCancel",false);
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context; without it the platform rejects the start.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }


    /**
     * Accepts either an 11-digit number that begins with 1 (for example 1 followed by ten digits)
     * or an address of the form name@domain with at least one dot-separated part after the domain.
     * Anything else gives false, and no toast is shown, unlike judgenick.
     */
    public static Boolean judgeAccountNotoast(String username) {
        String regNumber = "^1[\\d]{10}$";
        String regEmail = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        Pattern pattern = Pattern.compile(regNumber);
        Pattern pattern1 = Pattern.compile(regEmail);
        Matcher matcher = pattern.matcher(username);
        Matcher matcher1 = pattern1.matcher(username);
        if (!matcher.matches() && !matcher1.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Draws each character independently from the 36 lowercase letters and digits. nextInt(36)
     * yields 0..35, so every index into str is reachable. A length of 0 or less returns an empty
     * string.
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Valid only if every character is a CJK unified ideograph, a Latin letter, a digit or an
     * underscore, and the length is 4 to 12 chars. For example "ab_1" passes, "abc" fails on
     * length and "ab-1" fails on the hyphen. A failure also shows the rule as a toast.
     */
    public static Boolean judgenick(String str) {
        String reg = "^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches() && str.length() > 3 && str.length() < 13) {
            return true;
        } else {
            ToastUtils.showToast("昵称由4-12个字符组成，支持中文、英文和数字,下划线");
            return false;

        }

    }
    /**
     * These codes run consecutively from 103 to 110, clear of 101, 102 and 500.
     */
    public static int PAY_SUCCESS = 103;
    public static int PAY_REQUEST = 104;
    public static int COUPON_REQUEST = 105;
    public static int COUPON_SUCCESS = 106;
    public static int SELECT_ALINUMBER_REQUEST = 107;
    public static int SELECT_ALINUMBER_RESULT = 108;
    public static int ADD_ALINUMBER_REQUEST = 109;
    public static int ADD_ALINUMBER_RESULT = 110;

    /**
     * Gives each run of digits found by the pattern a foreground colour and a relative text size
     * (multiple, so 1.5f means 150 percent). For "ab12c", the run "12" at indices 2 to 4 gets both
     * spans. EXCLUSIVE_EXCLUSIVE keeps text inserted later at a span's edges from taking on the
     * style.
     */
    public static SpannableStringBuilder addColorForWithNumString(String str, int color,float multiple){
        SpannableStringBuilder spannableStringBuilder= new SpannableStringBuilder(str);
        Pattern p = Pattern.compile("(\\d)*");
        Matcher m = p.matcher(str);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            Log.e("TAG","start"+start+"end"+end);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            RelativeSizeSpan sizeSpan=new RelativeSizeSpan(multiple);
            spannableStringBuilder.setSpan(foregroundColorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;

    }


    /**
     * 获取应用的meta data
     *
     * @param context Context.
     * @param key     Meta的key
     * @return 指定key的meta或者null如果不存在
     */
    public static String getAppMetaData(Context context, String key) {
        // Returns null for a null context, an empty key, a missing metaData bundle, an unknown
        // package, or a key that is absent.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;

        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString yields null when the value under key is not a String,
                        // so a purely numeric meta-data value comes back as null.
                        resultData = applicationInfo.metaData.getString(key);

                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * 获取当前应用程序的版本名
     */
    public static String getAppVersionName(Context context) {
        // The result is "" if the package lookup fails; it can also be null when the manifest
        // declares no versionName.
        String versionName = "";
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }


    /**
     * Reads a yyyy-MM-dd day as midnight in the device's default zone. It writes that instant as
     * ISO-8601 with milliseconds and the zone offset, so the offset depends on the device zone. A
     * parse failure is thrown to the caller as ParseException.
     */
    public static String dealDateFormatReverse(String oldDateStr) throws ParseException {
        SimpleDateFormat sdf2 =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = sdf.parse(oldDateStr);
        return sdf2.format(date2);
    }

    /**
     * Reduces an ISO-8601 timestamp with an offset to yyyy-MM-dd in the device's default zone. It
     * does this by going through Date.toString() and parsing that text again with a UK-locale
     * pattern. Any failure at either step, null input included, returns "" instead of throwing.
     */
    public static String dealDateFormat(String oldDateStr) {
        try{
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            SimpleDateFormat sdf2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy",Locale.UK);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");

            Date date = sdf.parse(oldDateStr);
            Date date2 = sdf2.parse(date.toString());
            return sdf3.format(date2);
        }catch (Exception e){
            return "";
        }
    }
    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSSXXX 格式的时间转换为毫秒，解析失败返回0
     */
    public static Long getDateLong(String date) {
        try{
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            return sdf.parse(date).getTime();

        }catch (Exception e){
            return 0L;
        }

    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss as local time in the device's default zone and returns epoch
     * milliseconds. Any failure, including null input, returns 0.
     */
    public static Long getDateLong2(String date) {
        try{
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(date).getTime();

        }catch (Exception e){
            return 0L;
        }

    }

    public static boolean isKedaPad(){
        // True when either the manufacturer or the brand equals one fixed name, ignoring case.
        if (Build.MANUFACTURER.equalsIgnoreCase("iFLYTEK") || Build.BRAND.equalsIgnoreCase("iFLYTEK")){
            return true;
        }
        return false;
    }

    public static boolean isPad(Context context){
        // Screen size classes LARGE and XLARGE count as a tablet at once, because the masked size
        // value rises with screen size.
        boolean tempResult = ( context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK )
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (tempResult)
        {
            return true;
        }
        // For smaller size classes the physical diagonal is computed from pixels divided by dpi on
        // each axis. For example, 1200x1920 at 240 dpi gives 5 and 8 inches, a diagonal of about
        // 9.4, so true. 1080x1920 at 440 dpi gives about 2.45 and 4.36 inches, a diagonal of about
        // 5.0, so false.
        Display localDisplay = ((WindowManager)context.getSystemService( Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplay.getMetrics(localDisplayMetrics);
        // 屏幕对角线英寸数
        double diagonalInches = Math.sqrt(Math.pow( localDisplayMetrics.widthPixels / localDisplayMetrics.xdpi, 2) +
                Math.pow( localDisplayMetrics.heightPixels / localDisplayMetrics.ydpi, 2 )
        );
        return  (diagonalInches >= 7);
    }

    public static String getPrivateServer(){
        return "http://calligraphy.example:54/h5/privacy.html";
    }
}
