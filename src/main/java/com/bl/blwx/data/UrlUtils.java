/*
 * Adds or removes the ApiConfig base URL on a URL string, and both methods throw
 * NullPointerException for a null url.
 */
package com.bl.blwx.data;

import com.bl.blwx.prefs.ApiConfig;

public class UrlUtils {
    public static String withBaseUrl(String url){
        if(!url.startsWith("http")){
            url = ApiConfig.API_BASE_URL + url;
        }
        return url;
    }

    public static String stripBaseUrl(String url){
        if(url.startsWith("https")){
            url = url.replace(ApiConfig.API_BASE_URL,"");
        }
        return url;
    }
}
