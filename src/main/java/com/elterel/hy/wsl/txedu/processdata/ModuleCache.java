/*
 * Process-wide static holder: string constants for user and module types, two string-keyed maps
 * (one for lists, one for arbitrary objects) and two picture-item lists. Any class can read or
 * write them directly, and clear() empties only the two maps.
 */
package com.elterel.hy.wsl.txedu.processdata;

import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleCache {


    /**
     * The teacher tab of the group member picker tags chosen users with T, and the parent tab tags
     * them with P.
     */
    public static final String USER_TYPE_P = "P";
    public static final String USER_TYPE_T = "T";
    public static final String TYPE_NOTICE_SYSTEM = "notice_system";
    public static final String TYPE_NOTICE_SCH = "notice_sch";
    public static final String TYPE_TEACHER = "teacher";
    public static final String TYPE_NOTICE = "notice";
    public static final String TYPE_LEAVE_ALL = "leave_all";
    public static final String TYPE_LEAVE = "leave";
    public static final String TYPE_HOME_WORK = "homework";
    public static final String TYPE_FOOD = "food";
    public static final String TYPE_CLASS_WORK = "class_work";
    public static final String TYPE_CLASS_HONOR = "class_honor";
    public static final String TYPE_CLASS_CLIRCLE = "class_circle";


    /**
     * Static, so entries stay until clear() runs or a caller removes them. Values are raw Lists.
     */
    public static HashMap<String, List> sListCacche = new HashMap<>();
    public static HashMap<String, Object> sCache = new HashMap<>();
    /**
     * 添加项目照片容器
     */
    public static ArrayList<RCSelectImageActivity.PicItem> picItemArrayList = new ArrayList<>();
    public static ArrayList<RCSelectImageActivity.PicItem> picItemArrayList2 = new ArrayList<>();



    /**
     * Only the two maps are emptied. picItemArrayList and picItemArrayList2 keep their contents.
     */
    public static void clear() {
        sListCacche.clear();
        sCache.clear();
    }

}
