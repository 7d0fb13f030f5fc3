/*
 * Declares a getter and setter pair, named in Realm's realmGet$/realmSet$ pattern, for each of
 * fourteen fields of a leave record. Ten are strings for ids, names, type and content, three are
 * dates and one is a read flag.
 */
package io.realm;

import java.util.Date;

/**
 * Accessor contract for LeaveBean fields. isRead is a nullable Boolean; the three dates may be
 * null.
 */
public interface LeaveBeanRealmProxyInterface {
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public String realmGet$famID();
    public void realmSet$famID(String value);
    public String realmGet$stuID();
    public void realmSet$stuID(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$leaveType();
    public void realmSet$leaveType(String value);
    public String realmGet$leaveName();
    public void realmSet$leaveName(String value);
    public String realmGet$stuName();
    public void realmSet$stuName(String value);
    public String realmGet$famName();
    public void realmSet$famName(String value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public Date realmGet$editDate();
    public void realmSet$editDate(Date value);
    /**
     * isRead is a boxed Boolean, so unboxing it straight to boolean throws when it is null.
     */
    public Boolean realmGet$isRead();
    public void realmSet$isRead(Boolean value);
}
