/*
 * Wraps a string as an OkHttp request body labelled with the text/xml media type.
 */
package com.elterel.hy.wsl.txedu.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {


    public static RequestBody getStringBody(String str){
        MediaType mediaType = MediaType.parse("text/xml");
        RequestBody body = RequestBody.create(mediaType, str);
        return body;
    }
}
