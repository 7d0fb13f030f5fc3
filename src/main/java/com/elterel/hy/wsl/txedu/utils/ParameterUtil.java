package com.elterel.hy.wsl.txedu.utils;

import android.os.Build;

import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper;

import java.util.regex.Pattern;

/**
 * Builds the XML request bodies for the server, in the form of ParameterHelper:
 * {@code <rss version="2.0"><channel><t>N</t><name>value</name>…</channel></rss>}.
 * The first argument of xml() is the <t> code. Codes below 100 are the ones that sibling requests
 * of the same handler already send (ParameterHelper, the inline bodies of ChangeOtherIdentityActivity
 * and AllSendPicActivity, the form calls of ApiService); codes from 101 up are given here, one per
 * operation and unique in this class:
 * <pre>
 * RY_CustomGroup.ashx   101 group list, 102 group info, 103 create, 104 icon, 105 add users,
 *                       106 remove user, 107 dissolve, 108 IM user info
 * ContactsHandler.ashx  111 members (tealist), 112 teacher's classes
 * webappapi.ashx        121 register code, 122 reset code, 123 reset password, 124 phone code,
 *                       125 change phone, 126 invite code info, 127 post login, 128 emergency,
 *                       131 children, 132 class students, 133 class circle url, 134 family marks,
 *                       135 change relation, 136 parent name, 137 invite code, 138 unfollow child,
 *                       139 parent contacts, 140 focus ranking, 141 growth ranking,
 *                       142 teachers/members, 143 sent list; 3 change password, 6/8/31 binding
 * AppUpdate.ashx        129 update check
 * ad_Announcement/ModularMent/schwebappapi  151 system notices, 152 school notices,
 *                       153 growth tags, 154 leave types, 155 notice read, 156 notice readers
 * HY_ExhortHandler.ashx 157 list, 158 send, 159 delete;  App_RemindHandler.ashx 160 can remind, 161 remind
 * 171 honors, 172 delete honor, 173 class work all read, 174 courses, 175 feedback list,
 * 176 FAQ list, 177 FAQ read, 178 FAQ all read, 179 delete by serid (food, survey, growth),
 * 180 food list, 181 cook check; 1 class circle/survey list, 2 class work list, 4 send feedback
 * homework             185 list, 186 teaching info, 187 delete, 188 comments, 189 delete comment,
 *                      190 read; 28 comment/reply
 * leave, attendance    195 child leave, 196 student leave, 197 today's leave, 198 all students,
 *                      199 apply, 200 leave read, 201 student attendance, 202 class attendance,
 *                      203 send attendance
 * growth, health       211 growth records, 212 health card, 213 save card, 214 health records,
 *                      215 add record, 216 update record, 217 delete record
 * </pre>
 * Values are escaped as in ParameterHelper, except that an '&' which already starts an entity is
 * kept, because several callers pass text they escaped themselves; null is sent empty. Page
 * placeholders such as "%1$d" go into <pageindex> as given, for a later String.format.
 */
public class ParameterUtil {

    /**
     * Matches the five named XML entities and decimal or hex character references, e.g. "&amp;",
     * "&#38;", "&#x26;". "&nbsp;" is not matched and gets escaped to "&amp;nbsp;".
     */
    private static final Pattern ENTITY = Pattern.compile("&(amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);");

    /** Envelope with the <t> code and name/value pairs in order. */
    private static String xml(int t, String... pairs) {
        // The <t> code goes out in decimal. A new operation needs a code not yet listed in the
        // class comment, since methods sharing a code are the same request to the server.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>")
                .append(t).append("</t>");
        // pairs alternate name, value. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name. Example: xml(102, "serid", "7") ends in
        // "<t>102</t><serid>7</serid></channel></rss>".
        for (int i = 0; i < pairs.length; i += 2) {
            // Element names are written unescaped, so they must be valid XML names. Values always
            // go through escape.
            sb.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1])).append("</").append(pairs[i]).append('>');
        }
        return sb.append("</channel></rss>").toString();
    }

    private static String escape(String value) {
        // A null value yields an empty element, e.g. <uid></uid>, the same as "".
        if (value == null) return "";
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // lookingAt anchors at i, so only an entity starting at this '&' is kept: "a&b"
                // becomes "a&amp;b", while "a&lt;b" passes unchanged. A user's literal "&lt;"
                // therefore arrives at the server as "<".
                case '&': sb.append(ENTITY.matcher(value).region(i, value.length()).lookingAt() ? "&" : "&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // Single and double quotes are escaped too, although values only sit in element
                // text.
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- RongCloud groups (RY_CustomGroup.ashx) ----
    public static String getRongCloudListStr(String schid, String uid) { return xml(101, "schid", schid, "uid", uid); }
    /**
     * serid is the group row, as returned by the group list.
     */
    public static String getRongCloudClubInfo(String serid) { return xml(102, "serid", serid); }
    public static String createRongCloudClubStr(String schid, String uid, String groupphoto, String groupname, String username, String userphoto, String usertype) {
        return xml(103, "schid", schid, "uid", uid, "groupphoto", groupphoto, "groupname", groupname, "username", username, "userphoto", userphoto, "usertype", usertype);
    }
    public static String updateRongCloudClubIcon(String serid, String groupphoto) { return xml(104, "serid", serid, "groupphoto", groupphoto); }
    /** @param userlist the chosen users as a JSON array of ChatUserBean */
    public static String addUserToRongCloudClubStr(String schid, String userlist, String serid) { return xml(105, "schid", schid, "userlist", userlist, "serid", serid); }
    /** @param serid the member row (ChatUserBean.SerID) */
    public static String removeUserToRongCloudClubStr(String schid, String serid, String userid) { return xml(106, "schid", schid, "serid", serid, "userid", userid); }
    /**
     * uid is the user asking for the dissolve, sent with the group's serid.
     */
    public static String deleteRongCloudClubStr(String schid, String uid, String serid) { return xml(107, "schid", schid, "uid", uid, "serid", serid); }
    public static String getRCUser(String uid, String schid) { return xml(108, "uid", uid, "schid", schid); }

    // ---- contacts (ContactsHandler.ashx, webappapi.ashx) ----
    /** 通讯录: the same request as ParameterHelper.getContacts */
    public static String getMemberTaskStr(String uid, String schid, String usertype) { return ParameterHelper.getContacts(uid, schid, usertype); }
    /**
     * Unlike getMemberTaskStr this sends no schid. Only uid and usertype go to code 111.
     */
    public static String getNewMemberTaskStr(String uid, String usertype) { return xml(111, "uid", uid, "usertype", usertype); }
    public static String getClassStr(String uid, String schid) { return xml(112, "uid", uid, "schid", schid); }

    // ---- account ----
    public static String getLoginNewStr(String tel, String pwd) { return ParameterHelper.getLoginStr(tel, pwd); }
    /**
     * 121 and 122 carry the same single tel field. Only the code tells registration apart from a
     * password reset.
     */
    public static String getRegisterVerifyCodeStr(String tel) { return xml(121, "tel", tel); }
    public static String getVerifyCodeStr(String tel) { return xml(122, "tel", tel); }
    /** 忘记密码 */
    public static String getChangePwdStr(String tel, String Pwd) { return xml(123, "tel", tel, "Pwd", Pwd); }
    /** 修改密码, as ParameterHelper.changePwd plus the old password and the class circle flag */
    public static String getChangePwdStr(String schid, String uid, String oldpwd, String Pwd, String iscircle) {
        // Code 3 with type always "2". Elements go out as Pwd then oldpwd, the reverse of the
        // parameter order.
        return xml(3, "schid", schid, "uid", uid, "type", "2", "Pwd", Pwd, "oldpwd", oldpwd, "iscircle", iscircle);
    }
    /**
     * Sends the code for a new phone. getChangePhoneStr (125) then submits the same tel with the
     * user.
     */
    public static String getChangePhoneVerifyCodeStr(String tel, String uid, String schid) { return xml(124, "tel", tel, "uid", uid, "schid", schid); }
    public static String getChangePhoneStr(String tel, String uid, String schid, String usertype) { return xml(125, "tel", tel, "uid", uid, "schid", schid, "usertype", usertype); }
    public static String getCodeInfoStr(String usertype, String invcode) { return xml(126, "usertype", usertype, "invcode", invcode); }
    public static String getPostLoginStr(String schid, String classid, String uid, String ip, String os, String screen, String version) {
        return xml(127, "schid", schid, "classid", classid, "uid", uid, "ip", ip, "os", os, "screen", screen, "version", version);
    }
    /**
     * 128 has no fields. The body is just the envelope with <t>128</t>.
     */
    public static String getQueryEmergencyStr() { return xml(128); }
    public static String getUpdateApkStr(String version) { return xml(129, "version", version); }
    // Binding: the same bodies as ChangeOtherIdentityActivity.bindIng sends.
    public static String getTeacherBindingStr(String tel, String pwd, String usertype, String invcode) {
        // phonetype is always this device's Build.MODEL, not a parameter. Codes 6 and 8 must stay
        // as ChangeOtherIdentityActivity.bindIng sends them.
        return xml(6, "pwd", pwd, "usertype", usertype, "tel", tel, "invcode", invcode, "phonetype", Build.MODEL);
    }
    public static String getParentBindingStr(String tel, String pwd, String usertype, String invcode, String codeid, String codename, String sch) {
        // Same as code 6 plus the child's relation (codeid, codename) and sch, with phonetype
        // last.
        return xml(8, "pwd", pwd, "usertype", usertype, "tel", tel, "invcode", invcode, "codeid", codeid, "codename", codename, "sch", sch, "phonetype", Build.MODEL);
    }
    public static String getAddChildStr(String sch, String invcode, String famcode, String famname, String tel, String uid) {
        // The invite code is sent under the element name "Introduce", not "invcode".
        return xml(31, "sch", sch, "Introduce", invcode, "famcode", famcode, "famname", famname, "tel", tel, "uid", uid);
    }
    /** 个人简介: the same request as ParameterHelper.setIntroduce */
    public static String getEditIntroduceStr(String schid, String uid, String usertype, String introduce) { return ParameterHelper.setIntroduce(introduce, uid, schid, usertype); }

    // ---- children and family (webappapi.ashx) ----
    public static String getStudentInfoStr(String uid, String schid) { return xml(131, "uid", uid, "schid", schid); }
    /**
     * Uses the class id where getStudentInfoStr (131) uses the user id.
     */
    public static String getTeacherSelectedStudentInfoStr(String schid, String classid) { return xml(132, "schid", schid, "classid", classid); }
    public static String getClassCircleUrlStr(String schid) { return xml(133, "schid", schid); }
    public static String getStudentMarkerStr(String stuid, String schid) { return xml(134, "stuid", stuid, "schid", schid); }
    public static String getChangeIdentityStr(String stuid, String schid, String uid, String codeid, String codename) {
        return xml(135, "stuid", stuid, "schid", schid, "uid", uid, "codeid", codeid, "codename", codename);
    }
    public static String getPNameStr(String schid, String uid, String stuid) { return xml(136, "schid", schid, "uid", uid, "stuid", stuid); }
    public static String getStudentInviteCodeStr(String schid, String stuid) { return xml(137, "schid", schid, "stuid", stuid); }
    public static String getDeleteChildStr(String schid, String stuid, String uid) { return xml(138, "schid", schid, "stuid", stuid, "uid", uid); }
    public static String getParentContractStr(String stuid, String schid, String classid) { return xml(139, "stuid", stuid, "schid", schid, "classid", classid); }
    public static String getStudentFocusStr(String schid, String classid) { return xml(140, "schid", schid, "classid", classid); }
    public static String getGrowthRankingStr(String schid, String classid) { return xml(141, "schid", schid, "classid", classid); }
    public static String getTeacherListStr(String uid, String usertype, String classid, String schid) { return xml(142, "uid", uid, "usertype", usertype, "classid", classid, "schid", schid); }
    /**
     * pageindex may be a "%1$d" placeholder. It contains no '&' or '<', so it passes escape
     * unchanged for a later String.format.
     */
    public static String getAllSendStr(String schid, String classid, String uid, String pageindex) { return xml(143, "schid", schid, "classid", classid, "uid", uid, "pageindex", pageindex); }
    /** 学生资料 (photo, email, sex): ParameterHelper.setIconEmailSex for user type "S" */
    public static String updateStuInfo(String schid, String stuid, String sex, String email, String photo) { return ParameterHelper.setIconEmailSex(photo, "S", stuid, schid, sex, email); }
    /**
     * Delegates, so the code and fields are ParameterHelper.getTitleImages's.
     */
    public static String getTitleImagesStr(String sch) { return ParameterHelper.getTitleImages(sch); }

    // ---- notices and reminders ----
    public static String getSystemNotice(String uid, String pageindex) { return xml(151, "uid", uid, "pageindex", pageindex); }
    /**
     * Same paging rule as 143: pageindex goes in as given.
     */
    public static String getSchNoticeStr(String uid, String schid, String pageindex) { return xml(152, "uid", uid, "schid", schid, "pageindex", pageindex); }
    public static String getGrowthMent(String schid) { return xml(153, "schid", schid); }
    public static String getLeaveMent(String schid) { return xml(154, "schid", schid); }
    public static String getNoticeChangeReadStr(String serid, String uid, String senduserid, String schid, String classid) {
        // senduserid is the notice's sender, sent next to the reading user's uid.
        return xml(155, "serid", serid, "uid", uid, "senduserid", senduserid, "schid", schid, "classid", classid);
    }
    /**
     * type is passed through as text; this method gives it no meaning.
     */
    public static String getQueryNoticeReadStr(String schid, String classid, String serid, String type) { return xml(156, "schid", schid, "classid", classid, "serid", serid, "type", type); }
    public static String getRemindListStr(String uid, String classid, String stuid, String usertype, String schid, String pageindex) {
        return xml(157, "uid", uid, "classid", classid, "stuid", stuid, "usertype", usertype, "schid", schid, "pageindex", pageindex);
    }
    /** @param type 1 picture, 2 video, 3 voice, 4 text; @param file the uploaded content (Base64 or url list) */
    public static String sendRemindStr(String uid, String content, String schid, String classid, String stuid, String file, String type, String time) {
        // time goes last and may be empty.
        return xml(158, "uid", uid, "content", content, "schid", schid, "classid", classid, "stuid", stuid, "file", file, "type", type, "time", time);
    }
    public static String sendRemindStr(String uid, String content, String schid, String classid, String stuid, String file, String type) {
        // Same code 158 with an empty <time></time>.
        return sendRemindStr(uid, content, schid, classid, stuid, file, type, "");
    }
    public static String deleteRemindStr(String serid) { return xml(159, "serid", serid); }
    /**
     * 160 asks whether a remind is allowed; 161 sends it to userid. Both carry modetype.
     */
    public static String getCuiIsNo(String schid, String classid, String modetype) { return xml(160, "schid", schid, "classid", classid, "modetype", modetype); }
    public static String getCui(String schid, String classid, String modetype, String userid) { return xml(161, "schid", schid, "classid", classid, "modetype", modetype, "userid", userid); }

    // ---- class modules ----
    public static String getClassCircleStr(String userid, String classid, String schid, String pageindex) { return xml(1, "userid", userid, "classid", classid, "schid", schid, "pageindex", pageindex); }
    /**
     * Elements go out schid before classid, the reverse of the parameter order. top is always
     * Constants.PAGE_SIZE in decimal.
     */
    public static String getClassWorkStr(String classid, String schid, String pageindex) { return xml(2, "schid", schid, "classid", classid, "top", String.valueOf(Constants.PAGE_SIZE), "pageindex", pageindex); }
    public static String getClassHonorStr(String userid, String schid, String classid, String pageindex) { return xml(171, "userid", userid, "schid", schid, "classid", classid, "pageindex", pageindex); }
    /**
     * Deletes by serid alone, so the server must resolve the honor from that id.
     */
    public static String getDeleteHonorStr(String serid) { return xml(172, "serid", serid); }
    /**
     * Marks every class work item of this class read for uid.
     */
    public static String getRefreshNoReadClassWorkStr(String uid, String schid, String classid) { return xml(173, "uid", uid, "schid", schid, "classid", classid); }
    public static String getClassCursorStr(String uid, String usertype, String classid, String schid) { return xml(174, "uid", uid, "usertype", usertype, "classid", classid, "schid", schid); }
    /** 反馈: the fields of ParameterHelper.getUploadFeedback, with the class and app version */
    public static String getSendFeedBackStr(String ftype, String classid, String schid, String fcontent, String fimg, String fIP, String fperson,
                                            String mobileName, String farea, String tel, String version) {
        // Field names keep their mixed case (fIP, mobileName); XML element names are
        // case-sensitive.
        return xml(4, "ftype", ftype, "classid", classid, "schid", schid, "fcontent", fcontent, "fimg", fimg, "fIP", fIP, "fperson", fperson,
                "mobileName", mobileName, "farea", farea, "tel", tel, "version", version);
    }
    /**
     * pageindex goes before classid, the reverse of their parameter order.
     */
    public static String getFeedBackListStr(String schid, String uid, String pageindex, String classid) { return xml(175, "schid", schid, "uid", uid, "pageindex", pageindex, "classid", classid); }
    public static String getCommonQuestionStr(String uid, String schid, String stype, String modetype) { return xml(176, "uid", uid, "schid", schid, "stype", stype, "modetype", modetype); }
    public static String getCommonQuestionUpdateReadStr(String uid, String schid, String serid) { return xml(177, "uid", uid, "schid", schid, "serid", serid); }
    public static String getCommonQuestionUpdateAllReadStr(String uid, String schid, String stype) { return xml(178, "uid", uid, "schid", schid, "stype", stype); }
    /** Deletes one record by serid; sent to foodHandler, SurveyHandler and studentsgrowthHandler. */
    public static String getDeleteFoodStr(String serid) { return xml(179, "serid", serid); }
    /**
     * type is the last element, after the page.
     */
    public static String getFoodDataStr(String schid, String pageindex, String type) { return xml(180, "schid", schid, "pageindex", pageindex, "type", type); }
    public static String getCheckCookerStr(String schid) { return xml(181, "schid", schid); }

    // ---- homework ----
    public static String getQueryHomeWorkStr(String schid, String classid, String uid, String type, String pageindex) {
        return xml(185, "schid", schid, "classid", classid, "uid", uid, "type", type, "pageindex", pageindex);
    }
    public static String getQueryClassTeacherStr(String schid, String uid, String classid) { return xml(186, "schid", schid, "uid", uid, "classid", classid); }
    /**
     * The element is "ID" in capitals, unlike serid elsewhere.
     */
    public static String getDeleteHomeWorkStr(String ID) { return xml(187, "ID", ID); }
    /**
     * Lists comments on one homework (HWID) for one student.
     */
    public static String getHomeWorkCommitStr(String HWID, String stuid) { return xml(188, "HWID", HWID, "stuid", stuid); }
    public static String getDelteHomeWorkCommitStr(String serid) { return xml(189, "serid", serid); }
    /**
     * Marks one homework read by HWID, not by serid.
     */
    public static String getHomeworkChangeReadStr(String uid, String schid, String classid, String HWID) { return xml(190, "uid", uid, "schid", schid, "classid", classid, "HWID", HWID); }
    /** 作业提交/回复: the body AllSendPicActivity sends, here with a file type of the caller's */
    public static String getCommitHomeWorkReplayStr(String HWID, String sch, String filetype, String Msg, String base64, String userid, String senduserid, String prid, String typeid) {
        // base64 is escaped like any value. Base64 has no '<', '&' or quotes, so it passes
        // unchanged.
        return xml(28, "HWID", HWID, "sch", sch, "filetype", filetype, "Msg", Msg, "base64", base64, "userid", userid, "senduserid", senduserid, "prid", prid, "typeid", typeid);
    }

    // ---- leave and attendance ----
    public static String getChildLeaveStr(String stuid, String schid, String classid, String pageindex) { return xml(195, "stuid", stuid, "schid", schid, "classid", classid, "pageindex", pageindex); }
    public static String getStudentLeaveStr(String stuid, String uid, String schid, String classid, String usertype, String pageindex) {
        // usertype comes just before pageindex, as the server reads the fields in this order.
        return xml(196, "stuid", stuid, "uid", uid, "schid", schid, "classid", classid, "usertype", usertype, "pageindex", pageindex);
    }
    public static String getTeacherTodayLeaveStr(String uid, String schid, String classid, String usertype, String pageindex) {
        return xml(197, "uid", uid, "schid", schid, "classid", classid, "usertype", usertype, "pageindex", pageindex);
    }
    /**
     * type is sent as given; no paging field here.
     */
    public static String getAllStudentLeaveStr(String schid, String classid, String type) { return xml(198, "schid", schid, "classid", classid, "type", type); }
    public static String getPutLeaveStr(String uid, String schid, String classid, String contents, String leavetype, String startdate, String enddate, String stuid) {
        // startdate and enddate are plain text; their format is the caller's.
        return xml(199, "uid", uid, "schid", schid, "classid", classid, "contents", contents, "leavetype", leavetype, "startdate", startdate, "enddate", enddate, "stuid", stuid);
    }
    public static String getLeaveChangeReadStr(String serid, String uid, String famid, String schid, String classid, String usertype) {
        // famid goes between uid and schid; all six are required by position in this body.
        return xml(200, "serid", serid, "uid", uid, "famid", famid, "schid", schid, "classid", classid, "usertype", usertype);
    }
    /**
     * 201 and 202 carry the same three fields. Only the code tells the student view from the class
     * view.
     */
    public static String getStuAttendanceStr(String stuid, String schid, String classid) { return xml(201, "stuid", stuid, "schid", schid, "classid", classid); }
    public static String getTeaAttendanceStr(String stuid, String schid, String classid) { return xml(202, "stuid", stuid, "schid", schid, "classid", classid); }
    /** @param json the attendance rows as a JSON array */
    public static String getSendAttendanceStr(String uid, String schid, String classid, String usertype, String json) {
        // The JSON is escaped, e.g. [{"a":1}] goes out as [{&quot;a&quot;:1}] and reads back as
        // JSON after XML decoding.
        return xml(203, "uid", uid, "schid", schid, "classid", classid, "usertype", usertype, "json", json);
    }

    // ---- growth and health (studentsgrowthHandler.ashx, hwHealth.ashx) ----
    public static String getQueryGrowthRecodeStr(String stuid, String schid, int begin) { return xml(211, "stuid", stuid, "schid", schid, "begin", String.valueOf(begin)); }
    /**
     * Returns the stored card. 213 saves it with the card's serid.
     */
    public static String getHealthCardStr(String schid, String classid, String stuid) { return xml(212, "schid", schid, "classid", classid, "stuid", stuid); }
    public static String getSaveHealthCardStr(String serid, String height, String weight, String schid, String stuid, String classid, String Bloodtype,
                                              String Medical, String vision, String Anaphylaxis, String Druguse, String EmTel, String stubirth) {
        // Names keep their exact case (Bloodtype, Medical, Anaphylaxis, Druguse, EmTel); XML
        // element names are case-sensitive.
        return xml(213, "serid", serid, "height", height, "weight", weight, "schid", schid, "stuid", stuid, "classid", classid, "Bloodtype", Bloodtype,
                "Medical", Medical, "vision", vision, "Anaphylaxis", Anaphylaxis, "Druguse", Druguse, "EmTel", EmTel, "stubirth", stubirth);
    }
    public static String getHealthDetailStr(String schid, String classid, String stuid, String pageindex) { return xml(214, "schid", schid, "classid", classid, "stuid", stuid, "pageindex", pageindex); }
    public static String getAddGrowthRecordStr(String schid, String classid, String stuid, String height, String weight, String vision) {
        // Adds a record without a serid. Updates (216) and deletes (217) then address it by serid.
        return xml(215, "schid", schid, "classid", classid, "stuid", stuid, "height", height, "weight", weight, "vision", vision);
    }
    public static String getUpdateGrowthRecodeStr(String serid, String height, String weight, String vision) { return xml(216, "serid", serid, "height", height, "weight", weight, "vision", vision); }
    public static String getDeleteGrowthRecodeStr(String serid) { return xml(217, "serid", serid); }
}
