/*
 * Sends share requests for a web page to WeChat, QQ friends, Qzone and Sina Weibo through each
 * platform's SDK. The constructor creates and registers all three SDK clients, and the send
 * methods reuse them, so one instance serves every target. Titles and descriptions pass through
 * DecodeUtil.getUtf8Str before they are attached. The launcher icon is decoded as the thumbnail or
 * image. The QQ, Qzone and Weibo paths cast the stored Context to Activity, so the object must be
 * built with an Activity for those calls.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Used for resources and strings, and cast to Activity as the host for the QQ, Qzone and Weibo
     * shares.
     */
    private Context mContext;
    public ShareUtils(Context mContext){
        // Field initializers, such as the null on mWeiboShareAPI, run before this body, so the
        // send methods see the clients assigned here.
        this.mContext = mContext;

        //微信API
        api = WXAPIFactory.createWXAPI(mContext, Constants_api.APP_ID);
        api.registerApp(Constants_api.APP_ID); //将应用的appId注册到微信

        //QQ API
        mTencent = Tencent.createInstance(mContext.getString(R.string.qq_id), mContext.getApplicationContext());

        //微博API
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, mContext.getString(R.string.weibo_id));
        mWeiboShareAPI.registerApp(); //将应用注册到微博
    }

    private IWXAPI api;

    /**发送到微信*/
    public void sendWeChatShare(String url, String title, String description , int flag) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = DecodeUtil.getUtf8Str(title);
        msg.description = DecodeUtil.getUtf8Str(description);
        // Decoded fresh on each call. Its byte size, row bytes times height, is logged before it
        // is converted into the thumbnail bytes.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);

        Log.e("---length-----",thumb.getRowBytes()*thumb.getHeight()+"");
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The caller's flag becomes the WeChat scene, so it must be one of the scene values the
        // WeChat SDK defines.
        req.scene = flag;

        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
     * followed by the digits. A null type yields only the digits, and two calls in the same
     * millisecond get the same id.
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }



    /**-----------------------QQ------------------------*/

    private Tencent mTencent;

    /**分享网页到QQ好友*/
    public void sendShareToQQ( String url, String title, String description ){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", DecodeUtil.getUtf8Str(title));
        params.putString("summary", DecodeUtil.getUtf8Str(description));
        params.putString("targetUrl",url);

        // The image goes in as one URL string here, while the Qzone path passes a list.
        params.putString("imageUrl", "http://share.example/EC/webapp/MobileApp/Share/share.png");

        params.putString("appName", mContext.getString(R.string.app_name));
        // Results arrive on a new BaseUiListener, which only logs them.
        mTencent.shareToQQ((Activity) mContext, params, new BaseUiListener());
    }


    /**
     * Read as req_type only by the Qzone share, and nothing in this class changes it from 1.
     */
    private int shareType = 1;

    /**分享网页至qq空间*/
    public void sendShareToQQCircle( String url, String title, String description ){
        Bundle params = new Bundle();

        params.putInt("req_type", shareType);
        params.putString("title", DecodeUtil.getUtf8Str(title));
        params.putString("summary", DecodeUtil.getUtf8Str(description));

        // 设置点击消息的跳转URL
        params.putString("targetUrl", url);
        //分享的图片以ArrayList<String>的类型传入

        List<String> urls = new ArrayList<>();

        urls.add("http://share.example/EC/webapp/MobileApp/Share/share.png");

        // Qzone takes the image as an ArrayList, so the list is cast back to the ArrayList it was
        // created as.
        params.putStringArrayList("imageUrl", (ArrayList<String>) urls);

        mTencent.shareToQzone((Activity) mContext, params, new BaseUiListener());
    }


    /**
     * Logs the QQ share outcome through KLog and does nothing else, so callers get no result of
     * their own.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            KLog.e("onComplete  ");

        }

        @Override
        public void onError(UiError e) {
            KLog.e("onError: code:"+ e.errorCode + ", msg:"+ e.errorMessage + ", detail:"+ e.errorDetail);

        }

        @Override
        public void onCancel() {
            KLog.e("onCancel");
        }
    }


    /*****微博*****/

    private IWeiboShareAPI mWeiboShareAPI = null;

    /**分享到新浪微博，需已安装微博客户端*/
    public void sendMultiMessage(String description, String url ){
        // When the Weibo client is not installed, no request is built and the user only sees a
        // toast.
        boolean isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
        if (isInstalledWeibo){

            // 1. 初始化微博的分享消息
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            weiboMessage.textObject = getTextObj( DecodeUtil.getUtf8Str(description) );
            weiboMessage.imageObject = getImageObj();
            weiboMessage.mediaObject = getWebpageObj( url );


            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            // The transaction is the current time in milliseconds, so requests sent in the same
            // millisecond share it.
            request.multiMessage = weiboMessage;

            // 3. 发送请求消息到微博
            mWeiboShareAPI.sendRequest((Activity) mContext, request);
        }else{
            ToastUtil.showShort(mContext, "请先安装微博");
        }
    }



    private TextObject getTextObj(String description) {
        TextObject textObject = new TextObject();
        textObject.text = description;
        return textObject;
    }

    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    private WebpageObject getWebpageObj(String url) {
        WebpageObject mediaObject = new WebpageObject();
        // Each call gets a fresh GUID. The title, description and default text are fixed strings,
        // so only the action URL varies with the caller.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "标题";
        mediaObject.description = "介绍";

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }



}
