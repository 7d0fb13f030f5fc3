package com.elterel.hy.wsl.txedu.utils.rxjava;

import android.util.Base64;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.utils.LuBanCompressImageUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Request and picture observables shared by screens and services.
 */
public class RxUtil {

    /**
     * Separates the Base64 pictures in one compression result (the same separator the server uses
     * for the picture urls it returns).
     */
    public static final String IMAGE_SEPARATOR = "|";

    /**
     * Lets one loop serve every compression level; a compressor may throw IOException for an
     * unreadable file.
     */
    private interface Compressor {
        ByteArrayOutputStream compress(String path) throws IOException;
    }

    /**
     * Posts the XML method to webapp/apps/webappapi.ashx, on the io scheduler.
     */
    public static Observable<String> createWebAppObservable(ApiService apiService, String method) {
        // Only subscribeOn io; callers choose where results arrive, e.g. with
        // RxSchedulersHelper.io_main.
        return apiService.request(RequestBodyUtil.getStringBody(method)).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the XML method to webapp/apps/{name}, on the io scheduler.
     */
    public static Observable<String> createNameObservable(ApiService apiService, String name, String method) {
        return apiService.requestByName(name, RequestBodyUtil.getStringBody(method)).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the XML method to webapp/{name}, on the io scheduler.
     */
    public static Observable<String> createAppNameObservable(ApiService apiService, String name, String method) {
        return apiService.requestByAppName(name, RequestBodyUtil.getStringBody(method)).subscribeOn(Schedulers.io());
    }

    /**
     * Smaller pictures (long side about 720-1280 px, from 60 KB).
     */
    public static Observable<String> createSmallCompressObservable(List<String> paths) {
        return createCompressObservable(paths, LuBanCompressImageUtil::firstCompress);
    }

    /**
     * Clearer pictures: size-based compression with the doubled budget of UPLOAD_NORMAL.
     */
    public static Observable<String> createCompressClearObservable(List<String> paths) {
        return createCompressObservable(paths, path -> LuBanCompressImageUtil.thirdCompress(path, Constants.UPLOAD_NORMAL));
    }

    /**
     * Size-based compression with the caller's level (e.g. 500, or Constants.UPLOAD_NORMAL).
     */
    public static Observable<String> createOnlySizeCompressObservable(int type, List<String> paths) {
        return createCompressObservable(paths, path -> LuBanCompressImageUtil.thirdCompress(path, type));
    }

    /**
     * Emits the compressed pictures as Base64 joined by IMAGE_SEPARATOR ("" for no pictures), or
     * Constants.OOM_FLAG when memory ran out; compresses on the io scheduler and delivers on the
     * main thread. An unreadable picture fails the stream.
     */
    private static Observable<String> createCompressObservable(List<String> paths, Compressor compressor) {
        return Observable.fromCallable(() -> {
            try {
                StringBuilder sb = new StringBuilder();
                if (paths != null) {
                    for (String path : paths) {
                        // An IOException here is not caught below, so the whole stream fails and
                        // no partial result is emitted.
                        ByteArrayOutputStream os = compressor.compress(path);
                        // The separator goes only between pictures; e.g. two give "AAA|BBB", one
                        // gives "AAA".
                        if (sb.length() > 0) {
                            sb.append(IMAGE_SEPARATOR);
                        }
                        // NO_WRAP keeps each picture on one line, and since "|" is not a Base64
                        // character the joined string splits back unambiguously.
                        sb.append(Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP));
                    }
                }
                return sb.toString();
            } catch (OutOfMemoryError e) {
                // Running out of memory gives OOM_FLAG instead of a crash; the pictures encoded so
                // far are dropped.
                return Constants.OOM_FLAG;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the files to webapp/Interface/UploadImage.ashx as multipart parts named "file" of
     * the given media type (e.g. "image/png", "file/mp4"), with sendContent as the "content"
     * part. The reply is {"code":"200","result":[url, ...]}.
     */
    public static Observable<String> uploadFileObservable(ApiService apiService, List<String> files,
                                                          String sendContent, String mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // MediaType.parse gives null for a malformed type; the files are then sent without a
        // content type.
        MediaType type = MediaType.parse(mediaType);
        // files must not be null.
        for (String path : files) {
            File file = new File(path);
            // File bodies are read when the request is written, so the files must still exist when
            // it is sent.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(type, file)));
        }
        // No scheduler is set here, unlike the other request methods; the caller must choose one.
        return apiService.upLoadFile(parts, MultipartBody.Part.createFormData("content", sendContent));
    }
}
