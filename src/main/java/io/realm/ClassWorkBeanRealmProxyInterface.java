/*
 * Declares Realm getter and setter pairs for a class work post, pairing scalar fields such as ids,
 * title, content, modularType, url and date with two lists that link the post to its
 * ClassWorkCommentBean and ClassWorkPraiseBean objects.
 */
package io.realm;

import com.elterel.hy.newBell.Modular.Bean.ClassWorkCommentBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkPraiseBean;

import java.util.Date;

public interface ClassWorkBeanRealmProxyInterface {
    public Boolean realmGet$isHistory();
    public void realmSet$isHistory(Boolean value);
    public String realmGet$serID();
    public void realmSet$serID(String value);
    /**
     * sendStatus is a primitive int, while isHistory is a boxed Boolean that can hold null.
     */
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPhoto();
    public void realmSet$userPhoto(String value);
    public String realmGet$schID();
    public void realmSet$schID(String value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$modularType();
    public void realmSet$modularType(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    /**
     * The list accessors use the names commentBeens and praiseBeens, so callers must match those
     * names exactly.
     */
    public RealmList<ClassWorkCommentBean> realmGet$commentBeens();
    public void realmSet$commentBeens(RealmList<ClassWorkCommentBean> value);
    public RealmList<ClassWorkPraiseBean> realmGet$praiseBeens();
    public void realmSet$praiseBeens(RealmList<ClassWorkPraiseBean> value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
