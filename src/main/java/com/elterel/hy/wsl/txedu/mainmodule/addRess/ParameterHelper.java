/*
 * Builds the request strings the app sends to its server. Each method wraps its arguments in an
 * XML document with an rss root, usually inside a channel element, and many add a fixed numeric
 * <t> code. Argument values pass through escapeXml before they are inserted, so characters such as
 * < or & in a value become entities rather than markup. getSchoolNewsStr is the exception: it
 * returns a query URL instead. getTokenStr builds its body from getHeadSB and getParameterStr
 * rather than from one string literal.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

public class ParameterHelper {


    /**
     * @param username 登录账号（手机号）
     * @param pwd      登录密码
     */
    public static String getLoginStr(String username, String pwd) {
        // Example: username "u1" and pwd "a&b" yield <tel>u1</tel><pwd>a&amp;b</pwd> inside the
        // channel.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel>" +
                "<t>7</t>" +
                "<tel>" + escapeXml(username) + "</tel>" +
                "<pwd>" + escapeXml(pwd) + "</pwd>" +
                "</channel>" +
                "</rss>";
    }

    /**
     * 通讯录
     */
    public static String getContacts(String id, String schid, String usertype) {
        // The element order here is uid, usertype, schid, which differs from the parameter order
        // id, schid, usertype, so callers must pass arguments by position, not by element order.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>29</t>" +
                "<uid>" + escapeXml(id) + "</uid><usertype>" + escapeXml(usertype) + "</usertype><schid>" + escapeXml(schid) + "</schid></channel></rss>";
    }

    /**
     * Uses the same <t> code as setIconEmailSex but with <type>4</type> and an Introduce element.
     * The sch element carries the schid argument.
     */
    public static String setIntroduce(String introduce, String id, String schid, String usertype) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel>" +
                "<t>16</t>" +
                "<sch>" + escapeXml(schid) + "</sch>" +
                "<uid>" + escapeXml(id) + "</uid>" +
                "<type>4</type>" +
                "<usertype>" + escapeXml(usertype) + "</usertype>" +
                "<Introduce>" + escapeXml(introduce) + "</Introduce>" +
                "</channel>" +
                "</rss>";
    }

    /**
     * 修改密码
     */
    public static String changePwd(String Pwd, String uid, String schid) {
        // The element is Pwd with a capital P, unlike <pwd> in getLoginStr and setIconEmailSex.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel>" +
                "<t>3</t>" +

                "<schid>" + escapeXml(schid) + "</schid>" +
                "<uid>" + escapeXml(uid) + "</uid>" +
                "<type>2</type>" +
                "<Pwd>" + escapeXml(Pwd) + "</Pwd>" +
                "</channel>" +
                "</rss>";
    }

    /**
     * 首页图片str
     */

    public static String getFirstImgStr(String sch) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel>" +
                "<t>5</t>" +
                "<sch>" + escapeXml(sch) + "</sch>" +
                "</channel>" +
                "</rss>";
    }


    /**
     * @param iconStr  头像图片的字符串
     * @param usertype 用户类型
     * @param id       用户id
     * @param schid    schId
     * @param sex      性别
     * @param email    邮箱
     */
    public static String setIconEmailSex(String iconStr, String usertype, String id, String schid, String sex, String email) {
        // Writes an empty <pwd></pwd> element, so this body never carries a password. The photo
        // string goes last and is escaped like the other values.
        String str = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel>" +
                "<t>16</t>" +
                "<sch>" + escapeXml(schid) + "</sch>" +
                "<uid>" + escapeXml(id) + "</uid>" +
                "<type>1</type>" +
                "<sex>" + escapeXml(sex) + "</sex>" +
                "<email>" + escapeXml(email) + "</email>" +
                "<pwd></pwd>" +
                "<usertype>" + escapeXml(usertype) + "</usertype>" +
                "<userphoto>" + escapeXml(iconStr) + "</userphoto>" +
                "</channel>" +
                "</rss>";
        return str;
    }

    /**
     * 修改头像
     *
     * @param userid      用户id
     * @param email       邮箱
     * @param tel         电话
     * @param name        名字
     * @param sex         性别
     * @param photo       头像
     */
    public static String getSetIconEmailSexStr(String userid, String email, String tel, String name, String sex, String photo, String usertype) {
        // Unlike the neighbouring builders, this one has no <t> code. It sends the name as
        // Visitor_name and adds a fixed <pl>0</pl>.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel>" +
                "<userid>" + escapeXml(userid) + "</userid>" +
                "<email>" + escapeXml(email) + "</email>" +
                "<tel>" + escapeXml(tel) + "</tel>" +
                "<Visitor_name>" + escapeXml(name) + "</Visitor_name>" +
                "<sex>" + escapeXml(sex) + "</sex>" +
                "<photo>" + escapeXml(photo) + "</photo>" +
                "<pl>0</pl>" +
                "<usertype>" + escapeXml(usertype) + "</usertype>" +
                "</channel></rss>";
    }

    /**
     * 反馈上传参数
     */

    public static String getUploadFeedback(String ftype, String schid, String fcontent, String fimg, String fIP, String fperson,
                                           String mobileName, String farea, String tel) {
        // String.format fills %1$s to %9$s in argument order from the escaped values, so ftype
        // lands in <ftype> and tel in <tel>. The escaped values are arguments, not part of the
        // format string, so a % in user text is not read as a format specifier. A null argument is
        // formatted as "null". classid is always empty, and these elements sit directly under rss
        // with no channel.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<t>4</t>" +
                "<ftype>%1$s</ftype>" +
                "<classid></classid>" +
                "<schid>%2$s</schid>" +
                "<fcontent>%3$s</fcontent>" +
                "<fimg>%4$s</fimg>" +
                "<fIP>%5$s</fIP>" +
                "<fperson>%6$s</fperson>" +
                "<mobileName>%7$s</mobileName>" +
                "<farea>%8$s</farea>" +
                "<tel>%9$s</tel>" +
                "</rss>", escapeXml(ftype), escapeXml(schid), escapeXml(fcontent), escapeXml(fimg), escapeXml(fIP),
                escapeXml(fperson), escapeXml(mobileName), escapeXml(farea), escapeXml(tel));
    }

    /**
     * 检查是否是最新版本
     */
    public static String getUpdateState(String code) {
        // code must be non-null and at least three characters long, or substring throws. The first
        // three characters go to <code> and the last one to <chcode>. For example, "1.0.5" gives
        // <code>1.0</code> and <chcode>5</chcode>.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><code>" + escapeXml(code.substring(0, 3)) + "</code><chcode>" + escapeXml(code.substring(code.length() - 1, code.length())) + "</chcode><type>newbestsch</type></rss>";
    }

    /**
     * 传推送token
     */
    public static String getPushTokenStr(String mUserId, String channelId, String userId, String schID) {
        // mUserId fills <uid>, channelId fills <token> and userId fills <apicode>. ptype is fixed
        // to android.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><uid>" + escapeXml(mUserId) + "</uid><token>" + escapeXml(channelId) + "</token><apicode>" + escapeXml(userId) + "</apicode><ptype>android</ptype><schid>" + escapeXml(schID) + "</schid></channel></rss>";
    }


    /**
     * 检测权限
     */
    public static String getCheckRight(String uid, String utype) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<channel><uid>" + escapeXml(uid) + "</uid><utype>" + escapeXml(utype) + "</utype>" + "</channel>" +
                "</rss>";
    }

    /**
     * 初始化 Home 界面的请求参数
     */
    public static String getHomeAsync(String schId, String uid, String utype) {
        // utype is written into <type>, and the elements sit directly under rss with no channel
        // wrapper.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<schid>" + escapeXml(schId) + "</schid>" +
                "<type>" + escapeXml(utype) + "</type>" +
                "<uid>" + escapeXml(uid) + "</uid>" +
                "</rss>";
    }

    /**
     * 请求各个日期作业布置的字符串
     */
    public static String getSetWorkStr(String uid, String t, String year, String month, String schserid, String edittime) {
        // The <t> code comes from the caller rather than being fixed. The elements follow the
        // order t, year, uid, month, schserid, edittime, whatever the parameter order.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>" + escapeXml(t) + "</t><year>" + escapeXml(year) + "</year><uid>" + escapeXml(uid) + "</uid><month>" + escapeXml(month) + "</month><schserid>" + escapeXml(schserid) + "</schserid><edittime>" + escapeXml(edittime) + "</edittime></channel></rss>";
    }


    /**
     * 作业已读请求str
     */
    public static String getSetWorkReadStr(String sch, String WID, String uid) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>6</t><sch>" + escapeXml(sch) + "</sch><WID>" + escapeXml(WID) + "</WID><uid>" + escapeXml(uid) + "</uid></channel></rss>";
    }


    /**
     * 班级相册 首页标题图片
     */
    public static String getTitleImages(String sch) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>4</t><sch>" + escapeXml(sch) + "</sch></channel></rss>";
    }


    /**
     * 请求学校新闻
     */
    public static String getSchoolNewsStr(String pageNum) {
        // pageNum is appended as is, with no XML escaping or URL encoding, and the other query
        // parameters are fixed.
        return "http://www.school-portal.example/apps/Handler.ashx?caid=5&type=listdata&pageNum=" + pageNum + "&ipp=10";
    }


    /**
     * 请求所有孩子的str
     */
    public static String getAllStudentsStr(String schid, String uid, String type) {
        // Same shape as getHomeAsync: schid, uid and type sit directly under rss with no channel
        // wrapper.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<rss version=\"2.0\">" +
                "<schid>" + escapeXml(schid) + "</schid>" +
                "<uid>" + escapeXml(uid) + "</uid>" +
                "<type>" + escapeXml(type) + "</type>" +
                "</rss>";
    }

    /**
     * 设置游客
     */
    public static String getEditorVisitorStr(String id, String explain, String type, String sure) {
        // All four values come from the caller and are written in the order id, explain, type,
        // sure.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><id>" + escapeXml(id) + "</id><explain>" + escapeXml(explain) + "</explain><type>" + escapeXml(type) + "</type><sure>" + escapeXml(sure) + "</sure></channel></rss>";
    }

    /**
     * 获取im对接的token
     */
    public static String getTokenStr(String uid, String schid) {
        // getParameterStr adds the XML header and the rss start tag, so the pieces here begin at
        // <channel>. For uid "7" and schid "s1" the result ends with
        // <channel><t>1</t><uid>7</uid><schid>s1</schid></channel></rss>.
        return getParameterStr("<channel><t>1</t><uid>", escapeXml(uid), "</uid><schid>", escapeXml(schid), "</schid></channel></rss>");
    }

    /**
     * Replaces the five XML special characters with entities, e.g. a<b&c becomes a&lt;b&amp;c.
     * Null stays null, and concatenating it writes the text "null" into the element.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // The capacity starts at the input length. Each entity pushes the content past it, and
        // StringBuilder grows by reallocating.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Returns a new builder on each call, so repeated or concurrent getParameterStr calls never
     * share state.
     */
    private static StringBuilder getHeadSB() {
        return new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\">");
    }

    /**
     * Appends the pieces in the given order, with no separator and no escaping of its own, so
     * callers escape values first, as getTokenStr does. With no arguments it returns just the
     * header and the rss start tag.
     */
    private static String getParameterStr(String... childs) {
        StringBuilder sb = getHeadSB();

        for (String child : childs) {
            sb.append(child);
        }
        return sb.toString();
    }


}
