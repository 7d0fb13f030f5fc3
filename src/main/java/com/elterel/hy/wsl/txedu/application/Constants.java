/*
 * Holds app-wide keys, tags, paths and limits as static fields of one class, so callers share one
 * copy instead of repeating literals. Most fields are compile-time String or int constants, which
 * the compiler copies into each caller. The rest are either plain mutable statics or values
 * computed once when the class initializes. That initialization builds storage paths from the
 * external storage location, and builds a download address and file name from a string resource of
 * the running application. So BellSchApplication.getInstance() is called the first time a computed
 * or non-final field is read.
 */
package com.elterel.hy.wsl.txedu.application;

import android.os.Environment;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;

import java.io.File;

public class Constants {

    /**
     * Not final, so any caller can change the image limit for the whole process; the default of 9
     * holds until someone does.
     */
    public static int MAX_IMG_SIZE = 9;
    public static final String BUNDLE_ALL = "bundle_all";
    public static final String KEY_ALL = "key_all";
    public static final String KEY_END_TIME = "key_end_time";
    public static final String KEY_START_TIME = "key_start_time";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_IS_SELECT_PHOTO = "isSelectPhoto";
    public static final String KEY_CALL_PHONE = "key_call_phone";

    public static final String KEY_SCHOOLID = "key_school_id";
    public static final String KEY_USERID = "key_user_id";
    public static final String KEY_USERTYPE = "key_user_type";
    public static final String KEY_STUID = "key_stu_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_CLASSID = "key_class_id";
    public static final String KEY_IS_HISTORY = "key_is_history";
    public static final String KEY_API_URL = "key_apiurl";
    public static final String KEY_METHOD = "key_methd";
    public static final String KEY_UPDATE_TYPE_NOTICE = "key_update_type_notice";
    public static final String KEY_UPDATE_TYPE_LEAVE = "key_update_type_leave";
    public static final String KEY_NEED_APP_NAME = "key_need_app_name";
    /**
     * Reading a non-final static like this one loads and initializes the class, which runs the
     * storage and resource calls below. Reading a final String literal field does not, because the
     * compiler inlines its value.
     */
    public static String DIALOG_FRAGMENT_RES_ID = "resid";

    public static final String PUSH_CLASSWORK = "[班级活动]";
    public static final String PUSH_HOMEWORK = "[作业备忘]";
    public static final String PUSH_NOTICE = "[班级通知]";
    public static final String PUSH_CLASSHONOR = "[班级荣誉]";
    public static final String PUSH_LEAVE = "[请假管理]";
    public static final String PUSH_PARENTING = "[铃铛育儿]";
    public static final String REPLAY_PUSH = "［问题反馈］";
    public static String TRUE = "True";
    public static String FALSE = "Flase";
    public static String DEFAULT = "default";
    public static String BUNDLE_PLUG_LIST = "plug_list";
    /**
     * Evaluated once at class initialization and never recomputed. It ends with a separator so a
     * file name can be appended directly, giving for example <sd path>/SchoolApp/cache/name.jpg.
     */
    public static String IMAGE_LOADING_PATH = BitmapHelp.getSDPath()
            + File.separator + "SchoolApp" + File.separator + "cache"+File.separator;
    public static final String APP_TYPE_SCH_NEWS = "13";
    public static final String APP_TYPE_LOGIN = "11";
    public static final String CODE_SUCCESS = "200";
    public static String BUNDLE_IMG_TYPE_STUDENT = "student";
    public static String OOM_FLAG = "OutOfMemoryError";
    public static final String METHOD_RUNING = "runing_out";
    public static final String METHOD_TODOLIST = "todolist_out";
    public static final String METHOD_RUNING_IN = "runing_in";
    public static final String METHOD_TODOLIST_IN = "todolist_in";
    public static final String METHOD_RUNING_DOC = "runing_Doc";
    public static final String METHOD_TODOLIST_DOC = "todolist_Doc";
    public static final String HEAD_DATA = "data";

    public static final String EVENT_PLAY_VIDEO_CLASS_CIRCLE = "play_video_class_circle";
    public static final String EVENT_PLAY_VIDEO_CLASS_WORK = "play_video_class_wrok";
    public static final String EVENT_SEND_TYPE = "send_type";
    public static final String EVENT_SHARE_CLASS_WORK = "share_class_wrok";
    public static final String EVENT_LIKE_CLASS_WORK = "like_class_wrok";
    public static final String EVENT_REPLAY_CLASS_WORK = "replay_class_wrok";
    public static final String EVENT_COMMIT_CLASS_WORK = "commit_class_wrok";
    public static final String EVENT_DELETE_CLASS_WORK = "delete_class_wrok";
    public static final String EVENT_DELETE_CHILD = "delete_child";
    public static final String EVENT_DELETE_CLASS_CIRCLE = "delete_class_circle";
    public static final String EVENT_DELETE_NOTICE = "delete_notice";
    public static final String EVENT_DELETE_HONOR = "delete_honor";
    public static final String EVENT_DELETE_FOOD = "delete_food";
    public static final String EVENT_EMPTY = "empty";
    public static final String EVENT_CLICK_COMMON_QUESTION = "click_common_question";
    public static final String EVENT_CLICK_SYSTEM_NOTICE = "click_system_notice";
    public static final String EVENT_SHARE_GROWTH = "share_growth";
    public static final String EVENT_NEW_ICON = "event_new_photo";
    public static final String EVENT_DELETE_Growth = "delete_growth";
    public static final String EVENT_NEW_REPLAY = "event_new_replay";
    public static final String EVENT_REMOVE_CURRENT_ACTIVITY = "remove_current_activity";
    public static final String EVENT_UPDATE = "update";
    public static final String EVENT_UPDATE_ITEM = "update_item";
    public static final String EVENT_DEL_ITEM = "delete_item";
    public static final String EVENT_CLICK_CALL = "click_call";
    public static final String EVENT_CLICK_FOCUS_ITEM = "click_focus_item";
    public static final String MESSAGE_CHAR = "&&";
    public static final String MESSAGE_P = "P";
    public static final String MESSAGE_T = "T";
    /**
     * Equals MESSAGE_T followed by MESSAGE_P.
     */
    public static final String MESSAGE_TP = "TP";
    public static final String MESSAGE_SWITCH = "message_switch";
    public static String BUNDLE_POSITION = "bundle_position";
    public static String BUNDLE_NAME = "bundle_name";
    public static String BUNDLE_CONTENT = "bundle_content";
    public static String BUNDLE_UPDATE_TITLE = "bundle_update_title";
    public static String BUNDLE_UPDATE_DESCRIPTION = "bundle_update_description";
    public static final String EVENT_CLICK_CALL_PARENT = "click_call_parent";
    public static final String EVENT_CLICK_SCH_NOTICE = "event_click_sch_notice";
    public static final String EVENT_CLICK_ATTENDANCE = "click_attendance";
    public static final String EVENT_DELETE_HOME_WORK = "delete_home_work";
    public static final String EVENT_DELETE_SURVEY = "delete_survey";

    public static String WAIT_UDAPTE = "wait_update";
    /**
     * Holds the complete text of one exception, including status 500 and its reason phrase, so an
     * equality check against it matches only that exact message.
     */
    public static final String RETROFIT_HTTP_ERROR = "retrofit2.adapter.rxjava.HttpException: HTTP 500 Internal Server Error";
    public static String ROLE_P = "p";
    public static String ROLE_T = "t";
    public static final String LG_TO_HOMENOTI = "LGTOHOMENOTIFICATION";
    public static final String LG_HOMEBACK_FISTNOTI = "LGHOMEBACKFIRSTNOTI";

    public static final int PAGE_COUNT = 5;
    /**
     * A result request code; 10001 stays below 65536, within the lower 16 bits that fragment-based
     * activities accept as request codes.
     */
    public static final int REQUEST_CODE_GET_IMG = 10001;
    public static final int VIEWPAGER_DOCUMENT = 1002;
    public static final int WAIT_SEND_TIME = 1000;
    /**
     * Same text as the platform extra name Intent.EXTRA_RETURN_RESULT.
     */
    public static final String SELECT_IMG_RESULT = "android.intent.extra.RETURN_RESULT";
    public static final String SELECT_IMG_ALL = "selectImgs";
    public static final String SELECT_IMG_SIZE = "imgsSize";
    /**
     * 文件存储根目录
     */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/application" + "/";
    public static final String DOWNLOAD_URL = "http://cloud.campusapp.example/webapp/MobileApp/apk/" +
            BellSchApplication.getInstance().getString(R.string.download_name) +
            ".apk";
    public static final String SAVE_FILE_NAME = SAVE_PATH + BellSchApplication.getInstance().getString(R.string.download_name) + ".apk";

    /**
     * Mutable and separate from the final PAGE_COUNT, though both start at 5; changing this one
     * leaves PAGE_COUNT at 5.
     */
    public static int PAGE_SIZE = 5;

    /**
     * Lower and upper bounds of one id range; MIN must stay no greater than MAX for the range to
     * hold any value.
     */
    public static final int RONG_SEND_ID_MIN = 1000;
    public static final int RONG_SEND_ID_MAX = 1020;
    public static final String SPF_QUESTION = "QuetsionCount";
    public static final String SPF_REPLAY = "ReplayCount";

    /**
     * Three descending size tiers, 2048 > 512 > 200; the shown code gives no unit for them.
     */
    public static final int UPLOAD_High=2048;
    public static final int UPLOAD_NORMAL=512;
    public static final int UPLOAD_SMALL=200;
    /**
     * Not final, so callers may reassign this handler path at runtime. It has no leading slash, so
     * the base it is joined to must supply the separator.
     */
    public static String METHOD_SET_WORK="Schedule/workplan.ashx";
}
