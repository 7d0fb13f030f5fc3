/*
 * Declares one realmGet$/realmSet$ pair per field of the class-circle post model, which Realm uses
 * to read and write those fields on managed objects. The scalar fields are strings, an int, a
 * Boolean and a Date; the last two pairs link the post to its comment and praise objects.
 */
package io.realm;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassCirclePraiseBean;

import java.util.Date;

public interface ClassCircleBeanRealmProxyInterface {
    /**
     * Boxed Boolean, so unlike the int sendStatus this field can hold null.
     */
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$className();
    public void realmSet$className(String value);
    public String realmGet$mobileName();
    public void realmSet$mobileName(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPhoto();
    public void realmSet$userPhoto(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    /**
     * RealmList fields hold links to ClassCircleCommentBean and ClassCirclePraiseBean objects
     * rather than copies of their fields.
     */
    public RealmList<ClassCircleCommentBean> realmGet$commentBeanRealmList();
    public void realmSet$commentBeanRealmList(RealmList<ClassCircleCommentBean> value);
    public RealmList<ClassCirclePraiseBean> realmGet$praiseBeanRealmList();
    public void realmSet$praiseBeanRealmList(RealmList<ClassCirclePraiseBean> value);
}
