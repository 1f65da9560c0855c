/*
 * Opens WebH5Activity with the page URL and title as the "url" and "title" extras, which it reads
 * when the intent carries no data URI.
 */
package cn.talreno.h5plus;

import android.app.Activity;
import android.content.Intent;

public class H5Launcher {
    /**
     * 跳转H5
     */
    public static void start(Activity activity,String title,String url){
        Intent intent = new Intent(activity,WebH5Activity.class);
        intent.putExtra("url",url);//URL
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }
}
