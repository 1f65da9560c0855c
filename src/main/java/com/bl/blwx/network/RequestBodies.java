/*
 * Collects named request bodies into one shared map for multipart uploads. Strings become JSON
 * parts, and files or image URIs become image parts whose key also carries a filename. The map is
 * static and nothing here clears it, so parts added earlier stay in getBodies() for later
 * requests.
 */
package com.bl.blwx.network;

import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {
    private static RequestBodies instance;
    private static Map<String, RequestBody> bodies;

    private RequestBodies() {
    }

    /**
     * Not synchronized; the map is created together with the first instance.
     */
    public static RequestBodies getInstance() {
        if (instance == null) {
            instance = new RequestBodies();
            if (bodies == null) {
                bodies = new HashMap<String, RequestBody>();
            }
        }
        return instance;
    }

    public RequestBodies addPart(String key, Object value) {
        RequestBody requestBody = null;
        // Values that are neither String nor File add nothing.
        if (value instanceof String) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (String) value);
            bodies.put(key, requestBody);
        } else if (value instanceof File) {
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
            File file = (File) value;
            requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
            // The embedded quotes turn the key into a full disposition when used as a part name:
            // key avatar with file a.png yields name="avatar"; filename="a.png".
            bodies.put(key + "\"; filename=\"" + file.getName(), requestBody);
        }
        return this;
    }

    public RequestBody jsonBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
        return requestBody;
    }

    public RequestBody fileBody(File value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), value);
        return requestBody;
    }

    public RequestBodies addImages(String key, List<Uri> value) {
        for (int i = 0; i < value.size(); i++) {
            File file = new File(value.get(i).getPath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The index suffix keeps keys distinct, e.g. img0 and img1 for key img.
            bodies.put(key + i + "\"; filename=\"" + file.getName(), fileBody);
        }
        return this;
    }

    public Map<String, RequestBody> getBodies() {
        return bodies;
    }

}
