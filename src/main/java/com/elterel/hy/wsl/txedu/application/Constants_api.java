/*
 * Gathers the server bases and the page and handler paths used to reach the back end. Three
 * values, two base addresses and an app id, are read from string resources of the running
 * application while the class initializes. So the first read of any non-literal field depends on
 * that instance. The other fields are relative paths to join with a base, a few absolute
 * addresses, and a positional query template for document pages. That template pairs with the
 * paths that end in a question mark.
 */
package com.elterel.hy.wsl.txedu.application;

import com.elterel.hy.wsl.txedu.R;

public class Constants_api {
    /**
     * Read once, when the class initializes; a later change to the resource or configuration is
     * not seen by this field.
     */
    public static final String SERVER = BellSchApplication.getInstance().getResources().getString(R.string.base_url);
    public static final String BaseURL = BellSchApplication.getInstance().getResources().getString(R.string.base_no_url);
    public static final String APP_ID = BellSchApplication.getInstance().getResources().getString(R.string.wx_id);
    /**
     * A fixed absolute address, unlike DOWNLOAD_URL in Constants, which is built from a resource
     * name.
     */
    public static final String DOWNLOADING_APK_URL = "http://www.schoolapp.example/mobile/schoolapp.apk";
    /**
     * Several page paths here are not final, so any caller can point a feature at another page at
     * runtime. Reading one of them also triggers class initialization, which the final literal
     * fields do not.
     */
    public static String DOCMENTURL = "webapp/BS01/BS01_mainList.aspx";
    public static String BORROWURL = "webapp/Borrow/BorrowappList.aspx";
    public static String ADDBORROWURL = "webapp/Borrow/Borrowapply.aspx";
    public static final String LEAVEURL = "webapp/leave/LeaveHome.aspx";
    public static final String LEAVEAPPLYURL = "webapp/leave/LeaveApp.aspx";
    public static String CHANGECLASSURL = "webapp/DK/dk_listall.aspx";
    public static String ADDCHANGECLASSURL = "webapp/DK/dk_add.aspx";
    public static String WAGESURL = "webapp/TeaPay/TeaPayList.aspx";
    public static String PAVILIONURL = "webapp/CG/CGAppList.aspx";
    public static String APPLYPAVILIONURL = "webapp/CG/CGSQ.aspx";
    public static String NOTICEURL = "webapp/tzgg/NewsHome.aspx";
    public static String NOTICEADDURL = "webapp/tzgg/AddNews.aspx";
    public static String APPLYATURL = "webapp/PurchaseGoods/PGapply.aspx";
    public static String SCHEDULEURL = "webapp/apps/updateworkplan.ashx";
    public static final String REPAIRURL = "webapp/BX/bx_listall.aspx";
    public static final String REPAIRAPPLYURL = "webapp/BX/bx_add.aspx";
    public static final String PRINTPAGERURL = "webapp/WY/wy_listall.aspx";
    public static final String PRINTAPPLYURL = "webapp/WY/wy_add.aspx";
    public static final String APPLYATICALSURL = "webapp/PurchaseGoods/PGappList.aspx";
    /**
     * Unlike the other relative paths here, it starts with a slash, so it needs a base that does
     * not end in one to keep a single separator.
     */
    public static final String FEEDBACK_URL = "/webapp/apps/FeedBackHandler.ashx";
    /**
     * String.format fills the six positional slots in order. For example, format(WEB_DOCUMENT,
     * "7", "8", "9", "f", "n", "u") gives id=7&WorkID=8&FID=9&FK_flow=f&fk_node=n&userid=u. Values
     * are inserted as they are, with no URL encoding.
     */
    public static final String WEB_DOCUMENT = "id=%1$s&WorkID=%2$s&FID=%3$s&FK_flow=%4$s&fk_node=%5$s&userid=%6$s";
    /**
     * Document pages come in pairs, where the _ED path names the same page with a 1 suffix. Each
     * path ends in "?", so a formatted WEB_DOCUMENT string appends directly, as in
     * view/webwd/JSDocument.aspx?id=7&WorkID=8 and so on.
     */
    public static final String SHOU_WEN_DOUCMENT = "view/webwd/JSDocument.aspx?";
    public static final String SHOU_WEN_DOCMENT_ED = "view/webwd/JSDocument1.aspx?";
    public static final String NI_BAN_DOUCMENT = "view/webwd/niban.aspx?";
    public static final String NI_BAN_DOUCMENT_ED = "view/webwd/niban1.aspx?";
    public static final String PI_YUE_DOUCMENT = "view/webwd/piyue.aspx?";
    public static final String PI_YUE_DOUCMENT_ED = "view/webwd/piyue1.aspx?";
    public static final String HUI_QIAN_DOUCMENT = "view/webwd/huiqian.aspx?";
    public static final String HUI_QIAN_DOUCMENT_ED = "view/webwd/huiqian1.aspx?";
    public static final String QIAN_FA_DOUCMENT = "view/webwd/qianfa.aspx?";
    public static final String QIAN_FA_DOUCMENT_ED = "view/webwd/qianfa1.aspx?";
    public static final String SHEN_HE_DOUCMENT = "view/webwd/shenhe.aspx?";
    public static final String SHEN_HE_DOUCMENT_ED = "view/webwd/shenhe1.aspx?";
    /**
     * Absolute folder address ending in a slash, so an image file name can be appended directly.
     */
    public static final String RONG_MODULE_IMG = "http://me.schoolapp.example/ModuleImages/";
    //请假统计
    public static final String LEAVEASHX = "StudentLeave.ashx";
    //评论
    public static final String JSPL = "webapp/jspj/JSPJ_EvaluateApp.html";
    //通用方法
    public static final String BASEINFO = "BasicInformation.ashx";

    //班级空间
    public static final String CLASSCIRCLEASHX = "ClassStaticList.ashx";
    //班级课程
    public static final String CLASSCOURSEASHX = "ClassCurriculum.ashx";
    //班级教师
    public static final String CLASSTEACHERASHX = "ClassTeaching.ashx";
    //班级通知
    public static final String CLASSNOTICEASHX = "ClassAnnouncement.ashx";
    //班级活动
    public static final String CLASSWORKASH = "ClassActivities.ashx";
    //班级作业
    public static final String CLASSHOMEWORKASHX = "HomeWork.ashx";
    //班级美食
    public static final String FOODASHX = "ClassRecipes.ashx";
    //班级荣誉
    public static final String CLASSHONORASH = "ClassHonors.ashx";
    //智慧课堂接口

    public static final String ZHIHUI = "webapp/apps/attendance.ashx";
    //成长册
    public static final String GROWTHASHX = "StuGrowthRecord.ashx";
    //添加主题活动
    public static final String addzhutihuodong = "view/Activeity/AddZthds.aspx";

    //融云
    public static final String METHOD_RONG_CLOUD = "RY_CustomGroup.ashx";
    //访客
    public static final String METHOD_VISITOR ="VisitorHandle.ashx";
    //批阅 学生主题活动
    public static final String pzhutihuodong ="view/Activeity/StuEval.aspx";
    //老师主题活动
    public static final String tzhutihuodong ="view/Activeity/TeaStuEval.aspx";


    //设置token
    public static final String PUST_SET_TOKEN = "webapp/apps/IOSToken.ashx";
    /**
     * Like the other bare handler names, this one carries no directory, so the base it is joined
     * to must supply the folder; the webapp/ paths include it themselves.
     */
    public static final String COMMON_QUESTION = "FAQHandler.ashx";
    public static final String METHOD_Authority = "webapp_authority.ashx";
    //编辑个人信息
    public static final String METHOD_EDIT_INFO = "EditPersonalInformation.ashx";
    //群组通讯录
    public static final String METHOD_Group_All = "GUserAll.ashx";
}
