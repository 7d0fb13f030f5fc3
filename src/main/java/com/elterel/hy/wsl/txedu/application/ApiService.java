/*
 * Declares the Retrofit HTTP endpoints that the app uses to talk to its school server, its IoT,
 * asset and chat services, and its live-streaming services. Each method becomes one request when
 * Retrofit builds an implementation of the interface. Nearly every method returns an rx
 * Observable, which sends nothing until it is subscribed. Endpoints are reached in three ways: a
 * fixed path resolved against the base URL, a path template filled from an argument, or a whole
 * URL passed in with @Url. Bodies are form fields, a raw RequestBody, or multipart parts. The
 * interface holds no state, so the methods can be called in any order.
 */
package com.elterel.hy.wsl.txedu.application;

import com.elterel.hy.Assets.LgAssetsContentModel;
import com.elterel.hy.Assets.LgAssetsModel;
import com.elterel.hy.Assets.LgAssetsResult;
import com.elterel.hy.Assets.LgAssetsType;
import com.elterel.hy.IM.Chat.LgChatResult;
import com.elterel.hy.IM.Chat.LgImUserResult;
import com.elterel.hy.IM.Chat.LgUploadFileResult;
import com.elterel.hy.IM.Message.wwMessageList;
import com.elterel.hy.Iot.LgIotDeviceList;
import com.elterel.hy.Iot.LgIotListModel;
import com.elterel.hy.Iot.LgIotSenceListModel;
import com.elterel.hy.Iot.LgIotUser;
import com.elterel.hy.Iot.LgOperationResult;
import com.elterel.hy.LivePush.LgLiveCreatResutl;
import com.elterel.hy.LivePush.LgLiveResult;
import com.elterel.hy.Main.LgIotRoomResult;
import com.elterel.hy.wsl.txedu.bean.ResultBean;
import com.elterel.hy.wsl.txedu.bean.ResultListBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 *
 * @GET: get请求，有value参数，用于向请求url的模板添加字符串
 * @POST： post请求，有value参数，用于向请求url的模板添加字符串
 *
 * @Path：注解参数，用来注入url模板中对应的字符串，对应完整的有name参数，不写默认就是形参
 * @Query/@QueryMap：注解参数，用来向url后面添加请求数据，@QueryMap接收一个map用于提供多个请求数据
 * @Body：注解参数，用来注入请求体中的数据
 * @FormUrlEncoded：表示请求采用表达编码，与方法注解@Multipart是互斥的
 * @Field/@FieldMap: 表单数据，一般和@FormUrlEncoded注解配合使用，用法和@Query/@QueryMap差不多
 * Part：和@multipart注解配合使用，发送multipart请求，服务器可以用来处理文件上传的请求
 */
public interface ApiService {

    /**
     * 获取原网页
     * @param url
     */
    @GET
    Observable<String> getGetRequest(@Url String url);

    /**
     * 文件上传
     * @param bodys
     */
    @Multipart
    @POST("webapp/Interface/UploadImage.ashx")
    Observable<String> upLoadFile(@Part List<MultipartBody.Part> bodys, @Part MultipartBody.Part... parts);

    /**
     * 向 webapp/Interface 下的接口上传
     * @param name 接口名
     */
    @Multipart
    @POST("webapp/Interface/{name}")
    Observable<String> postRequestWithUrl(@Path("name") String name, @Part MultipartBody.Part... parts);

    /**
     * The path is marked encoded, so slashes and other reserved characters in it are kept as
     * written rather than percent-escaped. This lets a caller pass a multi-segment path such as a
     * folder followed by a handler. Both paging values go out as form text fields, and Retrofit
     * leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<String> getSchNews(@Path(value = "path", encoded = true) String path, @Field("pageNum") String pageNum, @Field("ipp") String ipp);

    /**
     * APP发送
     * @param name 方法名
     */
    @POST("webapp/apps/{name}")
    Observable<String> requestByName(@Path("name") String name, @Body RequestBody body);

    @POST("")
    Observable<String> requestByName2(@Url String url , @Body RequestBody body);

    /**
     * APP发送
     * @param name 方法名, may hold a folder (e.g. "homework/HomeworkHandler.ashx"), so it is sent
     *             unencoded
     */
    @POST("webapp/{name}")
    Observable<String> requestByAppName(@Path(value = "name", encoded = true) String name , @Body RequestBody body);

    /**
     * APP发送
     * @param name 方法名
     */
    @POST("webapp/{name}")
    Observable<String> requestBygrowth(@Path(value = "name", encoded = true) String name , @Body RequestBody body);

    /**
     * APP发送
     */
    @POST("")
    Observable<String> requestByclassWork(@Url String name , @Body RequestBody body);

    /**
     * APP发送定制URL
     */
    @POST("{path}")
    Observable<String> requestByAllName(@Path("path") String name , @Body RequestBody body);

    /**
     * APP发送
     * @param name 方法名
     */
    @POST("webapp/apps/{name}")
    String wsl_requestByName(@Path("name") String name , @Body RequestBody body);

    /**
     * 发送定时器请求
     */
    @GET
    Observable<String> requestByZhihuiTodayGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                               @Query("ClassID") String classID );

    /**
     * 发送定时器请求
     */
    @GET
    Observable<String> requestByLishiiGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                               @Query("ClassID") String classID, @Query("addtime") String addtime );
    /**
     * 发送定时器请求
     */
    @GET
    Observable<String> requestByJishiGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                          @Query("ClassID") String classID );
    /**
     * 发送定时器请求
     */
    @GET
    Observable<String> requestByStudentDeTailGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                                 @Query("stuserid") String stuserid , @Query("Page") String page , @Query("PageSize") String pageSize );

    /**
     * 发送定时器请求,请假状态
     */
    @GET
    Observable<String> requestByAddGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                       @Query("SerID") String serID , @Query("carstatic") int carstatic ,@Query("UID") String uid );
    /**
     * 发送定时器请求,请假学生
     */
    @GET
    Observable<String> requestByStudenttGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                             @Query("ClassID") String classID );

    /**
     * 发送定时器请求,详情
     */
    @GET
    Observable<String> requestByStudentGODeTailGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                                 @Query("stuserid") String stuserid , @Query("Page") String page , @Query("PageSize") String pageSize );

    /**
     * 发送定时器请求,请假的学生列表
     */
    @GET
    Observable<String> requestByStudentGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                            @Query("ClassID") String classID );
    /**
     * 发送定时器请求,请假的学生列表
     */
    @GET
    Observable<String> requestByZhihuiTodayGOGet(@Url String url ,@Query("type") String type , @Query("SchSerID") String schSerID ,
                                              @Query("ClassID") String classID );

    /**
     * APP发送
     */
    @POST("")
    Observable<String> requestByUrl(@Url String url , @Body RequestBody body);

    /**
     * APP发送
     */
    @POST("")
    Observable<String> requestByOfficeWork(@Url String url , @Body RequestBody body);

    /**
     * APP发送，阅读文件
     */
    @POST("")
    Observable<String> requestByOfficeWorkRead(@Url String url , @Body RequestBody body);
    /**
     * APP发送
     */
    @POST("")
    Observable<String> update(@Url String url , @Body RequestBody body);

    /**
     * APP发送
     */
    @POST("http://update.example/webapp/MobileApp/AppUpdate.ashx")
    Observable<String> update(@Body RequestBody body);

    /**
     * The whole target comes from url, so the caller builds any query string itself. The body goes
     * out exactly as the caller prepared it, and the server's reply is handed back as a single
     * String.
     */
    @POST("")
    Observable<String> requestWithUrl(@Url String url , @Body RequestBody body);

    /**
     * APP发送,健康
     */
    @POST("webapp/apps/hwHealth.ashx")
    Observable<String> requestHealth(@Body RequestBody body);


    /**
     * Always posts to the general webappapi handler under the base URL. The action to run is not
     * chosen by any argument here; it must be carried inside the body the caller builds.
     */
    @POST("webapp/apps/webappapi.ashx")
    Observable<String> request(@Body RequestBody body);

    @POST("")
    Observable<String> requestByNametwo(@Url String url , @Body RequestBody body);

    /**
     * 公告-获取公告列表
     */
    @FormUrlEncoded
    @POST("webapp/apps/Class_Announcement.ashx")
    Observable<ResultListBean<TNoticeBean>> getNotice(@Field("t") String t, @Field("userid") String userid,
                                                      @Field("schid") String schid, @Field("classid") String classid,
                                                      @Field("top") String top, @Field("pageindex") String pageindex);
    /**
     * 公告-删除
     */
    @FormUrlEncoded
    @POST("webapp/apps/Class_Announcement.ashx")
    Observable<ResultBean> deleteNotice(@Field("t") String t, @Field("serid") String serid);

    /**
     * 公告-发布公告
     */
    @FormUrlEncoded
    @POST("webapp/apps/Class_Announcement.ashx")
    Observable<ResultListBean<TNoticeBean>> sendNotice(@Field("t") String t, @Field("userid") String userid,
                                                       @Field("schid") String schid, @Field("classid") String classid,
                                                       @Field("msgcontent") String msgcontent, @Field("title") String title,
                                                       @Field("type") String type, @Field("filetype") String filetype,
                                                       @Field("base64") String base64, @Field("serid") String serid);




    /**
     * 获取校园设置
     * @param domname 根据域名获取学校ID
     */
    @FormUrlEncoded
    @POST("webapp/apps/CampusApi.ashx")
    Observable<String> getSchNewsApiUrl(@Field("t") String t, @Field("domname") String domname , @Field("apptype") String apptype);

    /**
     * 获取校园设置
     */
    @FormUrlEncoded
    @POST("webapp/apps/CampusApi.ashx")
    Observable<String> getSchIDNewsApiUrl(@Field("t") String t, @Field("schid") String domname , @Field("apptype") String apptype);
    /**
     * 获取第一张图片
     */
    @FormUrlEncoded
    @POST("webapp/apps/webappapi.ashx")
    Observable<String> getFirstImg(@Field("t") String t, @Field("sch") String sch);

    /**
     * 获取班级分组
     */
    @FormUrlEncoded
    @POST("webapp/apps/webappapi.ashx")
    Observable<String> getClassGroup(@Field("t") String t, @Field("sch") String sch, @Field("uid") String uid);

    /**
     * 获取模块权限
     */
    @FormUrlEncoded
    @POST("webapp/apps/ModuleWebapp.ashx")
    Observable<String> getModupermissions(@Field("t") String t, @Field("schid") String schid);

    /**
     * 获取校园设置-校园头条-新阅读
     * @param serid 根据serid，获取标题
     */
    @FormUrlEncoded
    @POST("webapp/apps/CampusApi.ashx")
    Observable<String> setReadNews(@Field("t") String t, @Field("schid") String schid ,
                                   @Field("usertype") String usertype , @Field("serid") String serid , @Field("title") String title);

    /**
     * 获取文档内容
     */
    @FormUrlEncoded
    @POST("view/qoa/qoa.ashx")
    Observable<String> getDocument(@Field("method") String method, @Field("UserID") String UserID );

    /**
     * 班级红旗
     */
    @FormUrlEncoded
    @POST("webapp/apps/cloudapihistory.ashx")
    Observable<String> getClassHonor(@Field("t") String t, @Field("userid") String userid , @Field("schid") String schid ,
                                     @Field("classid") String classid, @Field("starttime") String starttime,
                                     @Field("endtime") String endtime, @Field("top") String top, @Field("pageindex") String pageindex);


    /**
     * 班级联系册
     */
    @FormUrlEncoded
    @POST("webapp/apps/cloudapihistory.ashx")
    Observable<String> getClassNotice(@Field("t") String t, @Field("sch") String sch , @Field("uid") String uid ,
                                      @Field("usertype") String usertype, @Field("classid") String classid,
                                      @Field("starttime") String starttime, @Field("endtime") String endtime,
                                      @Field("top") String top, @Field("pageindex") String pageindex);


    /**
     * 班级互动
     */
    @FormUrlEncoded
    @POST("webapp/apps/cloudapihistory.ashx")
    Observable<String> getClassCircle(@Field("t") String t, @Field("schid") String schid , @Field("uid") String uid ,
                                     @Field("usertype") String usertype, @Field("classid") String classid,
                                     @Field("starttime") String starttime, @Field("endtime") String endtime,
                                     @Field("top") String top, @Field("pageindex") String pageindex);


    /**
     * 老师点赞
     */
    @FormUrlEncoded
    @POST("webapp/apps/cloudapihistory.ashx")
    Observable<String> getTeacherHistory(@Field("t") String t, @Field("schid") String schid , @Field("uid") String uid ,
                                     @Field("usertype") String usertype);

    /**
     * The int arguments for top and pageindex are turned into text by Retrofit. For example, top
     * 10 and pageindex 1 go out as top=10&pageindex=1 in the form body. The String fields are
     * dropped from the body when they are null.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> getClassCircledata(@Url String url , @Field("t") String t, @Field("classid") String classid , @Field("schid") String schid ,
                                         @Field("userid") String userid, @Field("top") int top, @Field("pageindex") int pageindex);

    /**
     * 获取作业
     */
    @FormUrlEncoded
    @POST("webapp/apps/cloudapihistory.ashx")
    Observable<String> getClassWork(@Field("t") String t, @Field("ClassID") String ClassID , @Field("SchSerID") String SchSerID ,
                                          @Field("starttime") String starttime , @Field("endtime") String endtime ,
                                          @Field("top") String top , @Field("pageindex") String pageindex );

    /**
     * 获取催一催
     */
    @FormUrlEncoded
    @POST("webapp/apps/App_RemindHandler.ashx")
    Observable<String> getCui(@Field("t") String t, @Field("schid") String schid , @Field("classid") String classid ,
                              @Field("modetype") String modetype , @Field("userid") String userid );

    /**
     * 是否开启催一催
     */
    @FormUrlEncoded
    @POST("webapp/apps/App_RemindHandler.ashx")
    Observable<String> getCuiIsNo(@Field("t") String t, @Field("schid") String schid , @Field("classid") String classid ,
                                  @Field("modetype") String modetype);


    /**
     * 发送给老师
     */
    @FormUrlEncoded
    @POST("webapp/apps/schwebappapi.ashx")
    Observable<String> senMsg(@Field("t") String t, @Field("sch") String sch , @Field("uid") String uid ,
                                  @Field("modetype") String modetype, @Field("title") String title, @Field("classid") String classid);

    /**
     * 是否可以发送给老师
     */
    @FormUrlEncoded
    @POST("webapp/apps/schwebappapi.ashx")
    Observable<String> getCanSendMsg(@Field("t") String t, @Field("sch") String sch , @Field("modetype") String modetype);

    /**
     * 育儿小贴士
     */
    @FormUrlEncoded
    @POST("webapp/apps/schwebappapi.ashx")
    Observable<String> getParenting(@Field("t") String t, @Field("top") String top , @Field("indexpage") String indexpage);

    /**
     * 点赞列表
     */
    @POST("")
    Observable<String> requestByClasscircle(@Url String url , @Body RequestBody body);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClasscircleGood(@Url String url ,@Field("t") String t, @Field("staticid") String staticid ,
                                                @Field("userid") String userid , @Field("classid") String classid ,
                                                @Field("schserid") String schserid ,@Field("UserName") String userName ,
                                                @Field("UserType") String userType ,@Field("UserPhoto") String userPhoto);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClasscircleDelect(@Url String url ,@Field("t") String t, @Field("staticid") String staticid );

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClasscircleReply(@Url String url ,@Field("t") String t , @Field("staticid") String staticid ,
                                                 @Field("userid") String userid , @Field("reuserid") String reuserid ,
                                                 @Field("contents") String content, @Field("UserName") String userName ,
                                                 @Field("ReUserName") String reUserName, @Field("UserPhoto") String userPhoto,
                                                 @Field("ReUserPhoto") String reUserPhoto, @Field("Parentid") String parentid );
    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClasscircleComment(@Url String url , @Field("t") String t , @Field("serid") String serid ,
                                                 @Field("userid") String userid , @Field("reuserid") String reuserid ,
                                                 @Field("contents") String contents);


    /**
     * 作业预览
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClassWorkCommit(@Url String url, @Field("t") String t, @Field("userid") String userid ,
                                          @Field("senduserid") String senduserid , @Field("acserid") String acserid ,
                                          @Field("preserid") String preserid , @Field("type") String type ,
                                          @Field("remsg") String remsg , @Field("reimages") String reimages ,
                                          @Field("remoji") String remoji , @Field("schid") String schid ,
                                          @Field("classid") String classid);

    /**
     * 作业列表
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClassWorkList(@Url String url, @Field("t") String t, @Field("schid") String schid ,
                                          @Field("classid") String classid , @Field("top") String top ,
                                          @Field("pageindex") String pageindex );

    /**
     * 作业列表-删除
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClassWorkDelect(@Url String url, @Field("t") String t, @Field("serid") String serid );

    /**
     * 作业列表-赞
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClassWorkGood(@Url String url,@Field("t") String t, @Field("schid") String schid ,
                                              @Field("classid") String classid , @Field("userid") String userid ,
                                              @Field("senduserid") String senduserid , @Field("serid") String serid ,
                                              @Field("TeaName") String teaName, @Field("UserPhoto") String userPhoto,
                                              @Field("UserType") String userType);

    /**
     * 日结-最新
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByClassWorkAdd(@Url String url,@Field("t") String t, @Field("imgs") String imgs ,
                                             @Field("type") String type , @Field("userid") String userid ,
                                             @Field("usertype") String usertype , @Field("Mobilename") String Mobilename ,
                                             @Field("schid") String schid , @Field("classid") String classid ,
                                             @Field("daliy") String daliy);
    /**
     * The form field names are sent exactly as spelled, so mixed-case keys such as userType,
     * mobileName and Type reach the server with that casing. This method declares the same fields,
     * in the same order, as requestByAddClasscircle.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByAddClasscircle2(@Url String url, @Field("t") String t, @Field("userid") String userid ,
                                               @Field("schid") String schid , @Field("imgurl") String imgurl ,
                                               @Field("contents") String contents , @Field("userType") String userType ,
                                               @Field("mobileName") String mobileName, @Field("classid") String classid , @Field("Type") String type);

    /**
     * The post's images travel as the single text field imgurl. Any joining of several addresses
     * into that string has to be done by the caller before the call.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> requestByAddClasscircle(@Url String url, @Field("t") String t, @Field("userid") String userid ,
                                               @Field("schid") String schid , @Field("imgurl") String imgurl ,
                                               @Field("contents") String contents , @Field("userType") String userType ,
                                               @Field("mobileName") String mobileName, @Field("classid") String classid , @Field("Type") String type);


    /**
     * @param body
     */
    @POST("webapp/apps/App_RemindHandler.ashx")
    Observable<String> getCuiIsNo2(@Body RequestBody body);


    /**
     * 发送一个请求
     * @param body
     */
    @POST("webapp/apps/App_RemindHandler.ashx")
    Observable<String> getCui2(@Body RequestBody body);

    /**
     * 小程序调用
     * */
    @FormUrlEncoded
    @POST("")
    Observable<String> ww_getMsgList(@Url String url, @Field("token") String token);

    /**
     * Sends the same three form fields as lg_getMsgContacts. The difference is that the reply
     * comes back here as raw text instead of an LgImUserResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> ww_getMsgContacts(@Url String url, @Field("token") String token,@Field("userType") String userType,@Field("childID") String childID);

    /**
     * Posts the api name, the user, the company and the token as form fields to the
     * caller-supplied url. The reply is converted into an LgIotListModel rather than returned as
     * text.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotListModel> lgGetIotList(@Url String url, @Field("api") String api, @Field("userid") String userid,
                                             @Field("company") String company, @Field("token") String token);
    /**
     * Takes exactly the same inputs as lgGetIotList. Only the reply type differs, so the url and
     * the api field decide which data the server returns.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotSenceListModel> lgGetIotSence(@Url String url, @Field("api") String api, @Field("userid") String userid,
                                             @Field("company") String company, @Field("token") String token);
    /**
     * The int comId is written as text under the field name comID, with that casing. The reply is
     * converted into an LgIotUser.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotUser> lgGetIotUser(@Url String url, @Field("comID") int comId);

    /**
     * The method name, the user id and the password all travel as form fields in the request body.
     * The result is converted into the same LgIotUser type that lgGetIotUser returns.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotUser> lgCheckLockPwd(@Url String url, @Field("method") String method
                                        , @Field("userid") String userid, @Field("userpwd") String userpwd);
    /**
     * The attributes field is typed Object. Retrofit writes a single value as text, which by
     * default is its toString(). An Iterable or array instead becomes one repeated attributes
     * field per element, and a null value drops the field.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> lgActionCurtrains(@Url String url, @Field("api") String api, @Field("token") String token,
                                        @Field("id") String id, @Field("ddcId") String ddcId, @Field("attributes") Object attributes);
    /**
     * The target scene is named by id. The token and the userid are also sent as form fields, and
     * the server's reply is returned as raw text.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> lgActionSence(@Url String url, @Field("api") String api, @Field("token") String token,
                                        @Field("id") String id,@Field("userid") String userid);

    /**
     * The fixed path iot/zichan.ashx is resolved against the base URL, and the method field picks
     * the operation. The reply must hold a list, which is converted into LgAssetsType items.
     */
    @FormUrlEncoded
    @POST("iot/zichan.ashx")
    Observable<List<LgAssetsType>> lgGetAssetsType(@Field("method") String method);
    /**
     * Posts to the same asset handler. The zcid field picks the asset whose content is wanted, and
     * the reply is converted into a list of LgAssetsContentModel.
     */
    @FormUrlEncoded
    @POST("iot/zichan.ashx")
    Observable<List<LgAssetsContentModel>> lgGetAssetsContent(@Field("method") String method, @Field("zcid") String zcid);
    /**
     * Lists the assets for the school given in schid. The reply is converted into a list of
     * LgAssetsModel.
     */
    @FormUrlEncoded
    @POST("iot/zichan.ashx")
    Observable<List<LgAssetsModel>> lgGetAssetsList(@Field("method") String method, @Field("schid") String schid);
    /**
     * Sends thirteen form fields to the asset handler. Retrofit leaves out any field that is null,
     * so the server sees only the values that were supplied. The parameter schID goes out under
     * the lower-case field name schid.
     */
    @FormUrlEncoded
    @POST("iot/zichan.ashx")
    Observable<LgAssetsResult> lgSaveAssets(@Field("method") String method, @Field("zcname") String zcname,@Field("zcid") String zcid,
                                            @Field("zctype") String zctype, @Field("zcgroup") String zcgroup, @Field("userid") String userid,
                                            @Field("zcaddress") String zcaddress, @Field("zcmodel") String zcmodel, @Field("zcdanwei") String zcdanwei,
                                            @Field("zcjiazhi") String zcjiazhi, @Field("zcbuytime") String zcbuytime, @Field("product") String product
                                            , @Field("schid") String schID);

    /**
     * Each side of the conversation is named by three fields: a token, a type and a child id,
     * given first for the sender and then for the receiver. The page size and serID are sent as
     * text, and the reply is converted into an LgChatResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgChatResult> lg_getChatMsg(@Url String url, @Field("sendToken") String sendToken, @Field("sendType") String sendType,
                                        @Field("sendChildID") String sendChildID, @Field("receiveToken") String receiveToken,
                                        @Field("receiveType") String receiveType, @Field("receiveChildID") String receiveChildID,
                                        @Field("pageSize") String pageSize, @Field("serID") String serID);

    /**
     * Uses the same six sender and receiver identity fields as lg_getChatMsg but takes no paging
     * values. The reply is returned as raw text.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> lg_changeToRead(@Url String url, @Field("sendToken") String sendToken, @Field("sendType") String sendType,
                                     @Field("sendChildID") String sendChildID, @Field("receiveToken") String receiveToken,
                                     @Field("receiveType") String receiveType, @Field("receiveChildID") String receiveChildID);

    @Multipart
    @POST("")
    Observable<LgUploadFileResult> lg_uploadImFile(@Url String url, @Part List<MultipartBody.Part> file, @Part MultipartBody.Part... file2);

    /**
     * Sends the play name, the user and the school to the caller-supplied url. The reply is
     * converted into an LgLiveCreatResutl.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgLiveCreatResutl> lg_creatLive(@Url String url, @Field("playName") String playName, @Field("uid") String uid,
                                       @Field("schId") String schId);

    /**
     * The typed counterpart of ww_getMsgContacts. It sends the same token, userType and childID
     * fields, and its reply is converted into an LgImUserResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgImUserResult> lg_getMsgContacts(@Url String url, @Field("token") String token,@Field("userType") String userType,
                                                 @Field("childID") String childID);

    /**
     * The typed counterpart of ww_getMsgList. It posts only the token, and the reply is converted
     * into a wwMessageList.
     */
    @FormUrlEncoded
    @POST("")
    Observable<wwMessageList> lg_getMsgList(@Url String url, @Field("token") String token);

    /**
     * A GET with no query parameters of its own. Any start or stop choice and any ids must already
     * be encoded in the url that is passed in.
     */
    @GET("")
    Observable<String> lg_startOrStopLive(@Url String url);

    /**
     * Posts the user and the school ids to the caller-supplied url. The reply is converted into an
     * LgLiveResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgLiveResult> lg_getLiveList(@Url String url, @Field("uid") String uid, @Field("schId") String schId);

    /**
     * The same two ids as lg_getLiveList, but sent with schId first. The reply is converted into
     * an LgIotRoomResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotRoomResult> lg_getIotRoom(@Url String url, @Field("schId") String schId,@Field("uid") String uid);

    /**
     * The room and the school are sent as the form fields roomID and schID. The reply is converted
     * into an LgIotDeviceList.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgIotDeviceList> lg_getDeviceList(@Url String url, @Field("roomID") String roomID,@Field("schID") String schID);

    /**
     * The Java parameter named attributes is sent under the form field actions. Like the other
     * Object fields, it is written as text, repeated per element for an Iterable or array, and
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgOperationResult> lg_operationDevice(@Url String url, @Field("deviceID") String deviceID,@Field("actions") Object attributes);
    /**
     * The int sence is written as text. For example, 2 becomes sence=2, sent alongside the school,
     * room and user ids. The reply is converted into an LgOperationResult.
     */
    @FormUrlEncoded
    @POST("")
    Observable<LgOperationResult> lg_operationSence(@Url String url, @Field("schId") String schId,@Field("roomId") String roomId,@Field("uid") String uid,@Field("sence") int sence);


}
