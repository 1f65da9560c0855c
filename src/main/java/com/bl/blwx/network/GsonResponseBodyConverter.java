/*
 * Turns a response body into T after checking a JSON envelope. The whole body is read into a
 * string and parsed as a JSONObject, and any code other than 200 becomes an ApiException carrying
 * the body's message. Only then is the same string decoded by the Gson adapter, which must consume
 * the whole document.
 */
package com.bl.blwx.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        T result;
        try {
            String responseString = responseBody.string();
            Log.i("CustomGsonResponse", "convert: "+responseString);
            JSONObject response = null;
            try {
                response = new JSONObject(responseString);
            } catch (JSONException e) {
                // Bodies that are not a JSON object, such as an array or plain text, fail as
                // IOException.
                throw new IOException("Response body is not a JSON object", e);
            }
            // A missing or non-numeric code yields -1, so such a body is rejected; for example
            // {"code":500,"message":"x"} throws ApiException(500, "x").
            int statusCode = response.optInt("code", -1);

            if (statusCode != 200) {
                String errorMessage = response.optString("message");
                // 手动关闭responseBody
                responseBody.close();
                throw new ApiException(statusCode, errorMessage);
            }
            MediaType contentType = responseBody.contentType();
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            // The body stream was already consumed by string(), so the text is re-encoded in the
            // body's charset (UTF-8 when none is declared) to feed the JSON reader.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(responseString.getBytes(charset));
            Reader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);

            result = adapter.read(jsonReader);
            // Trailing content after the first JSON value is treated as malformed rather than
            // ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            // 手动关闭responseBody
            responseBody.close();
        }

    }
}
