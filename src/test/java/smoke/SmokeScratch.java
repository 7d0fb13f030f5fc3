package smoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;

import android.net.Uri;
import android.os.Bundle;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.*;
import com.elterel.hy.wsl.txedu.info.*;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ChildrenInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeScratch {
    @Test
    public void launchAll() throws Exception {
        UserInfo user = fill(new UserInfo());
        user.setUserId("t1"); user.setUname("13800000001"); user.setUserType(System.getProperty("utype", "T"));
        user.setSchserid("s1"); user.setClassId("c1"); user.setClassName("Class 1"); user.setUsername("Teacher");
        user.setTeaClassId("c1"); user.setIsopen("true"); user.setUserSex("1");
        FormatJson.keepUser(user);
        CacheData.stuInfo = fill(new StuInfo());
        CacheData.stuList.add(CacheData.stuInfo);
        CacheData.healthStuInfo = fill(new ClassStuInfo());
        CacheData.healthCardInfo = fill(new HealthCardInfo());
        CacheData.checkWorkInfo = fill(new CheckWorkInfo());
        String m = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
        Matcher mt = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(m);
        StringBuilder out = new StringBuilder("# utype=" + BellSchApplication.getUserInfo().getUserType() + "\n");
        while (mt.find()) {
            if (System.getProperty("only") != null && !mt.group(1).contains(System.getProperty("only"))) continue;
            String n = mt.group(1);
            if (n.startsWith(".")) n = "com.elterel.hy.wsl.txedu" + n;
            List<Intent> variants = intents(n.substring(n.lastIndexOf('.') + 1));
            for (int vi = 0; vi < variants.size(); vi++) {
            Intent in = variants.get(vi);
            String label = n + (variants.size() > 1 ? " #" + vi : "");
            ActivityController<? extends Activity> ctl = null;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                ctl = Robolectric.buildActivity(c, in);
                ctl.setup();
                shadowOf(Looper.getMainLooper()).idle();
                out.append("OK   ").append(label).append('\n');
            } catch (Throwable t) {
                StringWriter sw = new StringWriter();
                t.printStackTrace(new PrintWriter(sw));
                String[] lines = sw.toString().split("\n");
                StringBuilder s = new StringBuilder();
                int k = 0;
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                s.append("    ROOT ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) { if (k++ < 4 || e.getClassName().contains("elterel")) s.append("      at ").append(e).append('\n'); if (k > 14) break; }
                for (String l : lines) { if (l.contains("com.elterel")) { s.append("    ").append(l.trim()).append('\n'); break; } }
                out.append("FAIL ").append(label).append('\n').append(s);
            }
            try { if (ctl != null) { ctl.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idle(); } } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                out.append("TEARDOWN-FAIL ").append(label).append("\n    ROOT ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().contains("elterel")) { out.append("      at ").append(e).append('\n'); break; }
            }
            }
        }
        Files.write(Paths.get("/tmp/smoke.txt"), out.toString().getBytes());
    }

    /** Inflates every layout of the app in an AppCompat activity and reports those that throw. */
    @Test
    public void inflateAll() throws Exception {
        if (System.getProperty("only") != null) return;
        FormatJson.keepUser(fill(new UserInfo()));
        Activity act = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        StringBuilder out = new StringBuilder();
        for (Field f : com.elterel.hy.wsl.txedu.R.layout.class.getFields()) {
            if (!Files.exists(Paths.get("src/main/res/layout/" + f.getName() + ".xml"))) continue;
            try {
                android.view.View v = android.view.LayoutInflater.from(act).inflate(f.getInt(null), new android.widget.FrameLayout(act), false);
                v.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.AT_MOST));
                out.append("OK   ").append(f.getName()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                out.append("FAIL ").append(f.getName()).append("\n    ").append(t.getMessage()).append("\n    ROOT ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().contains("elterel")) { out.append("      at ").append(e).append('\n'); break; }
            }
        }
        Files.write(Paths.get("/tmp/inflate.txt"), out.toString().getBytes());
    }

    /** Shows the app's dialog fragments with each content layout that callers pass. */
    @Test
    public void dialogs() throws Exception {
        if (System.getProperty("only") != null) return;
        FormatJson.keepUser(fill(new UserInfo()));
        android.support.v7.app.AppCompatActivity act = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        StringBuilder out = new StringBuilder();
        String[] names = {"dialog_fragment_double_tv", "dialog_fragment_double_tv_edt", "dialog_fragment_edt", "dialog_fragment_login_out",
                "dialog_fragment_tv", "dialog_fragment_tv_edt", "dialog_fragment_visitor_edt", "dialog_send_remind"};
        List<Object[]> ds = new ArrayList<>();
        for (String n : names) {
            int id = com.elterel.hy.wsl.txedu.R.layout.class.getField(n).getInt(null);
            ds.add(new Object[]{"confirm " + n, com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment.getInstance(id)});
            ds.add(new Object[]{"fill " + n, com.elterel.hy.wsl.txedu.view.dialog.BaseFillDialogFragment.getInstance(id)});
        }
        ds.add(new Object[]{"selectUse tel", com.elterel.hy.wsl.txedu.view.dialog.SelectUseDialog.getInstance("Pupil")});
        ds.add(new Object[]{"selectUse cancel", com.elterel.hy.wsl.txedu.view.dialog.SelectUseDialog.getCacelInstance()});
        for (Object[] d : ds) {
            try {
                ((android.support.v4.app.DialogFragment) d[1]).show(act.getSupportFragmentManager(), (String) d[0]);
                act.getSupportFragmentManager().executePendingTransactions();
                shadowOf(Looper.getMainLooper()).idle();
                ((android.support.v4.app.DialogFragment) d[1]).dismissAllowingStateLoss();
                shadowOf(Looper.getMainLooper()).idle();
                out.append("OK   ").append(d[0]).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                out.append("FAIL ").append(d[0]).append("\n    ROOT ").append(r).append('\n');
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().contains("elterel")) { out.append("      at ").append(e).append('\n'); break; }
            }
        }
        try {
            Activity sv = Robolectric.buildActivity(com.elterel.hy.wsl.txedu.mainmodule.classwork.SendVoiceActivity.class, new Intent()).setup().get();
            java.lang.reflect.Method m = sv.getClass().getDeclaredMethod("showVoiceDialog");
            m.setAccessible(true); m.invoke(sv);
            shadowOf(Looper.getMainLooper()).idle();
            out.append("OK   voice dialog\n");
        } catch (Throwable t) {
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            out.append("FAIL voice dialog\n    ROOT ").append(r).append('\n');
        }
        Files.write(Paths.get("/tmp/dialogs.txt"), out.toString().getBytes());
    }

    /** Screenshots of a few restructured screens, for a look (-Dshots=1). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shots() throws Exception {
        if (System.getProperty("shots") == null) return;
        UserInfo user = fill(new UserInfo()); user.setUserType("T"); user.setClassId("c1"); user.setTeaClassId("c1"); user.setIsopen("true");
        FormatJson.keepUser(user);
        CacheData.healthCardInfo = fill(new HealthCardInfo());
        Object[][] cases = {
            {com.elterel.hy.wsl.txedu.accounts.login.LoginActivity.class, new Intent()},
            {com.elterel.hy.wsl.txedu.main.ChooseChildActivity.class, new Intent()},
            {com.elterel.hy.wsl.txedu.main.MainActivity.class, new Intent()},
            {com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity.class, flags(8)},
            {com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity.class, intents("ClassWorkActivity").get(0)},
            {com.elterel.hy.wsl.txedu.me.AboutMeActivity.class, new Intent()},
        };
        if (System.getProperty("shotcls") != null) {
            Intent si = new Intent(); si.setFlags(Integer.parseInt(System.getProperty("shotflag", "0")));
            cases = new Object[][]{{Class.forName(System.getProperty("shotcls")), si}};
        }
        int k = 0;
        for (Object[] c : cases) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) c[0], (Intent) c[1]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View v = a.getWindow().getDecorView();
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(b));
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/shot" + (k++) + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        }
        if (System.getProperty("shotcls") == null) {
            android.support.v7.app.AppCompatActivity act = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
            String[] dn = {"dialog_fragment_double_tv", "dialog_fragment_tv_edt", "dialog_send_remind"};
            for (String n : dn) {
                int id = com.elterel.hy.wsl.txedu.R.layout.class.getField(n).getInt(null);
                android.support.v4.app.DialogFragment d = n.equals("dialog_send_remind") ? com.elterel.hy.wsl.txedu.view.dialog.BaseFillDialogFragment.getInstance(id) : com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment.getInstance(id);
                d.show(act.getSupportFragmentManager(), n);
                act.getSupportFragmentManager().executePendingTransactions();
                shadowOf(Looper.getMainLooper()).idle();
                android.view.View v = d.getDialog().getWindow().getDecorView();
                android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF808080);
                v.draw(new android.graphics.Canvas(b));
                try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/shot_" + n + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
                d.dismissAllowingStateLoss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    static final Gson GSON = new Gson();

    /** Sets every null String field to a plausible value and every null List to an empty list. */
    static <T> T fill(T o) {
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    if (f.get(o) != null) continue;
                    String k = f.getName().toLowerCase();
                    if (f.getType() == String.class) {
                        f.set(o, k.contains("date") || k.contains("time") || k.contains("birth") ? "2024-01-02 08:00:00"
                                : k.contains("img") || k.contains("photo") || k.contains("pic") || k.contains("icon") ? "upload/a.jpg"
                                : k.contains("url") ? "http://school.example/a" : "1");
                    } else if (List.class.isAssignableFrom(f.getType())) {
                        f.set(o, new ArrayList<>());
                    }
                } catch (Exception ignored) { }
            }
        }
        return o;
    }

    static String json(Class<?> c) {
        try { return GSON.toJson(fill(c.getDeclaredConstructor().newInstance())); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static Intent flags(int f) { Intent i = new Intent(); i.setFlags(f); return i; }

    /** The Intents that the app's own callers pass, per activity simple name (default: one empty Intent). */
    static List<Intent> intents(String a) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        switch (a) {
            case "FragmentActivity":
                i = flags(1); Intent i2 = flags(2); i2.putExtra("apiUrl", ""); i2.putExtra("name", "Papers");
                return Arrays.asList(i, i2);
            case "BindingActivity":
                i.putExtra("PHONE", "13800000001"); i.putExtra("PASSWORD", "123456"); i.putExtra("TYPE", System.getProperty("utype", "T"));
                i.putExtra("INVITECODE", "ABC123"); i.putExtra("SCHNAME", "School"); i.putExtra("USERNAME", "Teacher");
                i.putExtra("CLASSNAME", "Class 1"); i.putExtra("SCHID", "s1"); i.putExtra("MARKS", "[]");
                break;
            case "PhotoVPagerActivity":
                b.putInt("position", 0); b.putStringArray("img", new String[]{"upload/a.jpg"}); b.putString("apiurl", "");
                i.putExtras(b);
                Intent one = flags(1); one.putExtra("img", "upload/a.jpg");
                return Arrays.asList(i, one);
            case "MemberDetailActivity": i.putExtra("bundle_all", json(ChildrenInfo.class)); break;
            case "AttandceManagerActivity": b.putString("stuName", "Pupil"); b.putString("userId", "1"); i.putExtras(b); break;
            case "AttendanceActivity": i.putExtra("key_all", json(TAttendanceBean.class)); i.putExtra("stuName", "Pupil"); break;
            case "CheckWorkActivity": i.putExtra("POSITION", "0"); break;
            case "StuCheckWorkActivity": case "InvitationActivity":
                i.putExtra("APIURL", ""); i.putExtra("STUID", "1"); i.putExtra("STUNAME", "Pupil"); break;
            case "ReasonActivity": i.putExtra("TITLE", "Late"); i.putStringArrayListExtra("LIST", new ArrayList<>(Arrays.asList("2024-01-02"))); break;
            case "ClassTeacherDetailActivity": i.putExtra(Constants.BUNDLE_CONTENT, json(TTeacherBean.class)); break;
            case "ClassWorkActivity": i.putExtra("APIURL", ""); i.putExtra("modeType", "1"); break;
            case "ModuleItemDetailActivity": {
                List<Intent> l = new ArrayList<>();
                Intent food = flags(1); food.putExtra(Constants.BUNDLE_CONTENT, json(TFoodInfo.class)); l.add(food);
                Intent notice = flags(2); notice.putExtra(Constants.BUNDLE_CONTENT, json(TNoticeBean.class)); l.add(notice);
                Intent n0 = flags(0); n0.putExtra(Constants.BUNDLE_CONTENT, json(TNoticeBean.class).replace("\"fileurl\":\"http://school.example/a\"", "\"fileurl\":\"\"")); l.add(n0);
                Intent n1 = flags(0); n1.putExtra(Constants.BUNDLE_CONTENT, json(TNoticeBean.class)); l.add(n1);
                Intent hw = flags(3); hw.putExtra(Constants.BUNDLE_CONTENT, json(THomeWorkInfo.class)); hw.putExtra("key_position", 0); l.add(hw);
                return l;
            }
            case "NewModuleItemDetailActivity":
                i.putExtra(Constants.BUNDLE_CONTENT, json(TNoticeBean.class)); i.putExtra(Constants.BUNDLE_POSITION, 0);
                i.putExtra("key_is_history", false); i.putExtra("isSystem", "True");
                Intent sch = flags(0); sch.putExtra(Constants.BUNDLE_CONTENT, json(TNoticeBean.class).replace("\"fileurl\":\"http://school.example/a\"", "\"fileurl\":\"\""));
                sch.putExtra(Constants.BUNDLE_POSITION, 0); sch.putExtra("key_is_history", false); sch.putExtra("isSystem", false);
                return Arrays.asList(i, sch);
            case "GrowthRecordActivity":
                i.putExtra("APIURL", ""); i.putExtra("STUID", "1"); i.putExtra("CLASSID", "c1"); i.putExtra("SCHID", "s1");
                i.putExtra("STUNAME", "Pupil"); i.putExtra("STUPHOTO", "upload/a.jpg");
                break;
            case "HistoryClassCircleActivity": case "HistoryTypeActivity":
                b.putString("ClassName", "Class 1"); b.putString("ClassID", "c1");
                b.putString("StartDate", "2023/09/01 00:00:00"); b.putString("EndDate", "2024/01/31 00:00:00");
                i.putExtras(b);
                break;
            case "HomeWorkContentActivity": case "LeaveContentActivity":
                i.putExtra(Constants.BUNDLE_CONTENT, json(a.startsWith("Home") ? THomeWorkInfo.class : TLeaveInfo.class));
                i.putExtra("key_position", 0);
                break;
            case "ParentLeaveActivity": i.putExtra("APIURL", ""); break;
            case "VisitorsDetailActivity": i.putExtra("key_all", json(VisitorBean.class)); break;
            case "ChangeOtherIdentityActivity": b.putString("source", "change"); i.putExtras(b); break;
            case "FeedBackContentActivity":
                for (String k : new String[]{"FeedFackTime", "schname", "classname", "teaname", "rtype", "FeedBackImg", "FeedBackContents"})
                    b.putString(k, k.equals("FeedFackTime") ? "2024-01-02 08:00:00" : "1");
                b.putStringArrayList("replymemo", new ArrayList<>());
                i.putExtras(b);
                break;
            case "ChatActivity":
                i.setData(Uri.parse("rong://com.elterel.hy.wsl.txedu/conversation/private?targetId=t2&title=Chat"));
                break;
            case "ModularActivity": {
                List<Intent> l = new ArrayList<>();
                for (int t : new int[]{1, 2, 3, 5, 15, 23, 10005}) {
                    Intent m = new Intent(); m.putExtra("modeType", t); m.putExtra("title", "Module " + t);
                    m.putExtra("stuID", "1"); m.putExtra("stuName", "Pupil"); m.putExtra("stuPhoto", "upload/a.jpg"); l.add(m);
                }
                return l;
            }
            case "SendModularActivity": case "FragmentModularActivity": {
                List<Intent> l = new ArrayList<>();
                for (int t : new int[]{1, 2, 5, 6, 7, 9, 15, 23}) {
                    Intent m = new Intent(); m.putExtra("modeType", t); m.putExtra("title", "Module " + t);
                    m.putExtra("stuID", "1"); m.putExtra("stuName", "Pupil"); m.putStringArrayListExtra("markList", new ArrayList<>()); l.add(m);
                }
                return l;
            }
            case "GroupUserActivity": i.putExtra("key_all", json(RongCloudClubBean.class)); break;
        }
        int[] fs = FLAGS.get(a);
        if (fs != null) {
            List<Intent> l = new ArrayList<>();
            Bundle c = new Bundle();
            c.putString("TEACHERCODE", "1，2"); c.putString("ClassID", "c1"); c.putString("StartDate", "2023/09/01 00:00:00");
            c.putString("EndDate", "2024/01/31 00:00:00"); c.putString("SCHID", "s1"); c.putString("CLASSID", "c1");
            c.putString("STUID", "1"); c.putString("STUNAME", "Pupil"); c.putString("SERID", "1"); c.putString("TYPE", "1");
            c.putString("serid", "1"); c.putString("height", "120"); c.putString("weight", "25"); c.putString("vision", "5.0");
            for (int f : fs) { Intent x = new Intent(i); x.putExtras(c); x.setFlags(f); l.add(x); }
            return l;
        }
        return Collections.singletonList(i);
    }

    /** The flag values (the mode) that the app's callers pass, per activity. */
    static final java.util.Map<String, int[]> FLAGS = new java.util.HashMap<>();
    static {
        FLAGS.put("AboutMeActivity", new int[]{0, 1});
        FLAGS.put("AddGrowthRecordActivity", new int[]{0, 1});
        FLAGS.put("AllSendPicActivity", new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
        FLAGS.put("ClassStuActivity", new int[]{0, 1, 2, 3, 4, 5});
        FLAGS.put("EditAllChatActivity", new int[]{1});
        FLAGS.put("IncludeWebActivity", new int[]{3, 4});
        FLAGS.put("InviteCodeActivity", new int[]{1});
        FLAGS.put("OptionsActivity", new int[]{1, 2});
        FLAGS.put("SelectVideoActivity", new int[]{0, 1, 2});
        FLAGS.put("SendVoiceActivity", new int[]{0, 1, 2, 3});
        FLAGS.put("SetPasswordActivity", new int[]{0, 1, 2});
        FLAGS.put("SimpleTrvActivity", new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 21, 23});
        FLAGS.put("SimpleViewPagerActivity", new int[]{0, 1, 2});
        FLAGS.put("VideoRecorderActivity", new int[]{0, 1, 2});
        FLAGS.put("ViewPagerSelectedActivity", new int[]{1002});
    }
}
