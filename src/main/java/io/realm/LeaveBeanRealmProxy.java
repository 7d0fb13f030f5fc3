/*
 * Maps the LeaveBean model onto a table named class_LeaveBean with fourteen nullable columns: ten
 * strings, three dates and one boolean. A managed instance holds a ProxyState, which carries the
 * realm and the row, and a LeaveBeanColumnInfo with the column index of each field. Every
 * realmGet$ and realmSet$ accessor reads or writes the row through those indices. Static helpers
 * check an existing table against the expected layout, build the schema, create objects from a
 * JSONObject or a JsonReader stream, copy unmanaged objects into a realm, bulk-insert rows through
 * native table calls, and make detached unmanaged copies. The table has no primary key, so insert
 * and insertOrUpdate add a new row for each object that the same realm does not already manage.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances stand in for LeaveBean objects managed by a realm. Each accessor below goes to the
 * bound row rather than to fields inherited from LeaveBean, and equality is based on row identity
 * rather than on field values.
 */
public class LeaveBeanRealmProxy extends LeaveBean
    implements RealmObjectProxy, LeaveBeanRealmProxyInterface {

    /**
     * Holds the column index of each of the fourteen fields for one table, so accessors can
     * address cells without looking columns up by name.
     */
    static final class LeaveBeanColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of serID in the table. Like every index field here, it is assigned in the
         * constructor or overwritten by copyColumnInfoFrom.
         */
        public long serIDIndex;
        public long famIDIndex;
        public long stuIDIndex;
        public long schIDIndex;
        public long classIDIndex;
        public long contentIndex;
        public long leaveTypeIndex;
        public long leaveNameIndex;
        public long stuNameIndex;
        public long famNameIndex;
        /**
         * startDateIndex, endDateIndex and editDateIndex point at DATE columns, and isReadIndex
         * points at the single BOOLEAN column; the other ten indices point at STRING columns.
         */
        public long startDateIndex;
        public long endDateIndex;
        public long editDateIndex;
        public long isReadIndex;

        /**
         * Resolves each field's column index by name through getValidColumnIndex and stores it in
         * the matching field. It also records each name and index pair in a map sized for the
         * fourteen entries.
         */
        LeaveBeanColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            // The path and the class name "LeaveBean" go along with each lookup, so every call
            // carries the same context apart from the column name.
            this.serIDIndex = getValidColumnIndex(path, table, "LeaveBean", "serID");
            indicesMap.put("serID", this.serIDIndex);
            this.famIDIndex = getValidColumnIndex(path, table, "LeaveBean", "famID");
            indicesMap.put("famID", this.famIDIndex);
            this.stuIDIndex = getValidColumnIndex(path, table, "LeaveBean", "stuID");
            indicesMap.put("stuID", this.stuIDIndex);
            this.schIDIndex = getValidColumnIndex(path, table, "LeaveBean", "schID");
            indicesMap.put("schID", this.schIDIndex);
            this.classIDIndex = getValidColumnIndex(path, table, "LeaveBean", "classID");
            indicesMap.put("classID", this.classIDIndex);
            this.contentIndex = getValidColumnIndex(path, table, "LeaveBean", "content");
            indicesMap.put("content", this.contentIndex);
            this.leaveTypeIndex = getValidColumnIndex(path, table, "LeaveBean", "leaveType");
            indicesMap.put("leaveType", this.leaveTypeIndex);
            this.leaveNameIndex = getValidColumnIndex(path, table, "LeaveBean", "leaveName");
            indicesMap.put("leaveName", this.leaveNameIndex);
            this.stuNameIndex = getValidColumnIndex(path, table, "LeaveBean", "stuName");
            indicesMap.put("stuName", this.stuNameIndex);
            this.famNameIndex = getValidColumnIndex(path, table, "LeaveBean", "famName");
            indicesMap.put("famName", this.famNameIndex);
            this.startDateIndex = getValidColumnIndex(path, table, "LeaveBean", "startDate");
            indicesMap.put("startDate", this.startDateIndex);
            this.endDateIndex = getValidColumnIndex(path, table, "LeaveBean", "endDate");
            indicesMap.put("endDate", this.endDateIndex);
            this.editDateIndex = getValidColumnIndex(path, table, "LeaveBean", "editDate");
            indicesMap.put("editDate", this.editDateIndex);
            this.isReadIndex = getValidColumnIndex(path, table, "LeaveBean", "isRead");
            indicesMap.put("isRead", this.isReadIndex);

            // Runs only after all fourteen puts, so the map handed to ColumnInfo is complete when
            // it is published.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast throws ClassCastException if other is the column info of a different model
            // class, so callers must pass column info for this same table.
            final LeaveBeanColumnInfo otherInfo = (LeaveBeanColumnInfo) other;
            this.serIDIndex = otherInfo.serIDIndex;
            this.famIDIndex = otherInfo.famIDIndex;
            this.stuIDIndex = otherInfo.stuIDIndex;
            this.schIDIndex = otherInfo.schIDIndex;
            this.classIDIndex = otherInfo.classIDIndex;
            this.contentIndex = otherInfo.contentIndex;
            this.leaveTypeIndex = otherInfo.leaveTypeIndex;
            this.leaveNameIndex = otherInfo.leaveNameIndex;
            this.stuNameIndex = otherInfo.stuNameIndex;
            this.famNameIndex = otherInfo.famNameIndex;
            this.startDateIndex = otherInfo.startDateIndex;
            this.endDateIndex = otherInfo.endDateIndex;
            this.editDateIndex = otherInfo.editDateIndex;
            this.isReadIndex = otherInfo.isReadIndex;

            // The other instance's map is taken over as well, so lookups by name agree with the
            // index fields that were just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final LeaveBeanColumnInfo clone() {
            // The cast holds because clone keeps the runtime class, and LeaveBeanColumnInfo cannot
            // be subclassed.
            return (LeaveBeanColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table. This field is set together with proxyState in
     * realm$injectObjectContext, and every accessor reads it.
     */
    private LeaveBeanColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. After that it holds the owning realm, the row,
     * the accept-default-value flag and the excluded field names.
     */
    private ProxyState<LeaveBean> proxyState;
    /**
     * Field names in the same order that createRealmObjectSchema adds them and that the column
     * info resolves them. The list is wrapped as unmodifiable so getFieldNames can return it
     * directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("serID");
        fieldNames.add("famID");
        fieldNames.add("stuID");
        fieldNames.add("schID");
        fieldNames.add("classID");
        fieldNames.add("content");
        fieldNames.add("leaveType");
        fieldNames.add("leaveName");
        fieldNames.add("stuName");
        fieldNames.add("famName");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("editDate");
        fieldNames.add("isRead");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, so later setter calls take the checked row path. proxyState
     * is assigned only in realm$injectObjectContext and must already be non-null when this body
     * runs; otherwise this line throws NullPointerException.
     */
    LeaveBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info held in BaseRealm.objectContext.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Makes the method idempotent: a second call keeps the existing binding instead of
        // rebinding to whatever context is current at that moment.
        if (this.proxyState != null) {
            return;
        }
        // All four values below come from this one context object, so it must already describe
        // this object's realm, row and column info when the method runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds LeaveBean column info; any other ColumnInfo type
        // throws ClassCastException here.
        this.columnInfo = (LeaveBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LeaveBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write to the row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Runs checkIfValid before touching the row, so use through an invalid realm fails here and
     * not inside the row read. A null cell comes back as a null String.
     */
    public String realmGet$serID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serIDIndex);
    }

    /**
     * Takes one of two write paths. While the object is under construction, the value goes through
     * the table with the default flag set, or it is dropped if defaults are not accepted. After
     * construction, the value goes through the row after a validity check. A null value stores
     * null in the nullable column.
     */
    public void realmSet$serID(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here drops the assignment, so the column keeps whatever the row already
            // holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path skips checkIfValid. It addresses the cell by column index plus
            // row index, and its trailing true marks the write as a default value.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serIDIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The realm is checked only after construction, so writes made during construction do not
        // pay for the check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serIDIndex, value);
        }
    }

    /**
     * Reads famID from the row after the validity check; a null cell gives null.
     */
    public String realmGet$famID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.famIDIndex);
    }

    /**
     * Writes famID by the same two-path rule as serID: a default-flagged table write during
     * construction, or a checked row write afterwards. Null stores null.
     */
    public void realmSet$famID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.famIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.famIDIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.famIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.famIDIndex, value);
        }
    }

    /**
     * Reads stuID through stuIDIndex after checking the realm.
     */
    public String realmGet$stuID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stuIDIndex);
    }

    /**
     * Writes stuID. During construction the write is dropped when defaults are not accepted.
     * Otherwise null goes to setNull and any other value goes to setString.
     */
    public void realmSet$stuID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stuIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stuIDIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stuIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stuIDIndex, value);
        }
    }

    /**
     * Reads schID from its string column; an empty cell yields null.
     */
    public String realmGet$schID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.schIDIndex);
    }

    /**
     * Writes schID through the same construction and post-construction branches. The index used is
     * schIDIndex, so a wrong index in the column info would write to another field's cell.
     */
    public void realmSet$schID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.schIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.schIDIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.schIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.schIDIndex, value);
        }
    }

    /**
     * Reads classID from the row after the validity check.
     */
    public String realmGet$classID() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.classIDIndex);
    }

    /**
     * Writes classID. The default-flagged table write is used only while the object is under
     * construction.
     */
    public void realmSet$classID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.classIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.classIDIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.classIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.classIDIndex, value);
        }
    }

    /**
     * Reads content; a null cell is returned as null rather than as an empty string.
     */
    public String realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentIndex);
    }

    /**
     * Writes content. After construction, null and non-null values go through setNull and
     * setString on the row respectively.
     */
    public void realmSet$content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentIndex, value);
        }
    }

    /**
     * Reads leaveType through leaveTypeIndex after the validity check.
     */
    public String realmGet$leaveType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.leaveTypeIndex);
    }

    /**
     * Writes leaveType by the same rule as the other string setters. Under construction with
     * defaults not accepted, the call has no effect.
     */
    public void realmSet$leaveType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leaveTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leaveTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leaveTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leaveTypeIndex, value);
        }
    }

    /**
     * Reads leaveName from its string column.
     */
    public String realmGet$leaveName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.leaveNameIndex);
    }

    /**
     * Writes leaveName. The validity check runs only on the post-construction path.
     */
    public void realmSet$leaveName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leaveNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.leaveNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leaveNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.leaveNameIndex, value);
        }
    }

    /**
     * Reads stuName from the row; a null cell gives null.
     */
    public String realmGet$stuName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stuNameIndex);
    }

    /**
     * Writes stuName through stuNameIndex, with null mapped to setNull on either path.
     */
    public void realmSet$stuName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stuNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stuNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stuNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stuNameIndex, value);
        }
    }

    /**
     * Reads famName after checking the realm.
     */
    public String realmGet$famName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.famNameIndex);
    }

    /**
     * Writes famName. This is the last of the ten string setters, and all ten follow the same
     * two-path rule.
     */
    public void realmSet$famName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.famNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.famNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.famNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.famNameIndex, value);
        }
    }

    /**
     * Date cells are tested with isNull first: an empty cell returns null, and getDate is read
     * only when a value is set.
     */
    public Date realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    /**
     * Writes startDate, with null mapped to setNull. A set Date goes through setDate on the table
     * during construction, or on the row afterwards.
     */
    public void realmSet$startDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.startDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.startDateIndex, value);
        }
    }

    /**
     * Reads endDate, mapping an empty cell to null before any getDate call.
     */
    public Date realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    /**
     * Writes endDate by the same construction and post-construction rule as startDate.
     */
    public void realmSet$endDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.endDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.endDateIndex, value);
        }
    }

    /**
     * Reads editDate, returning null for an empty cell.
     */
    public Date realmGet$editDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.editDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.editDateIndex);
    }

    /**
     * Writes editDate; null clears the cell on both paths.
     */
    public void realmSet$editDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.editDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.editDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.editDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.editDateIndex, value);
        }
    }

    /**
     * Returns a boxed Boolean. An empty cell gives null rather than false, so callers must handle
     * null before unboxing.
     */
    public Boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isReadIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * Takes a boxed Boolean so that null can be stored. A non-null value is unboxed when it is
     * passed to setBoolean.
     */
    public void realmSet$isRead(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isReadIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isReadIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
        }
    }

    /**
     * Returns the existing LeaveBean schema when there is one, so a second call adds no duplicate
     * fields. Otherwise it creates the schema with all fourteen fields in FIELD_NAMES order. Each
     * field gets the same three false flags, which is consistent with validateTable rejecting a
     * primary key and any non-nullable column.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("LeaveBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("LeaveBean");
            realmObjectSchema.add("serID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("famID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("stuID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("schID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("classID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("content", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("leaveType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("leaveName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("stuName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("famName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("startDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("endDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("editDate", RealmFieldType.DATE, false, false, false);
            realmObjectSchema.add("isRead", RealmFieldType.BOOLEAN, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("LeaveBean");
    }

    /**
     * Checks an existing table against the expected layout and returns column info built from it.
     * Any mismatch throws RealmMigrationNeededException carrying the realm path. The checks run in
     * this order: the table exists, the column count, no primary key, then presence, type and
     * nullability for each field. The first rule that fails decides the message.
     */
    public static LeaveBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name checked here is the same one that getTableName returns.
        if (!sharedRealm.hasTable("class_LeaveBean")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LeaveBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_LeaveBean");
        final long columnCount = table.getColumnCount();
        // Worked cases: 13 columns throws at once. 15 columns with allowExtraColumns true logs at
        // debug level and continues. 15 columns with allowExtraColumns false throws. Exactly 14
        // columns skips this block.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Maps every column name, including any extra ones, to its type. Presence and type are
        // then checked by name, so column order in the file does not matter.
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The nullability checks below read column indices from this object, so it is built before
        // those checks run.
        final LeaveBeanColumnInfo columnInfo = new LeaveBeanColumnInfo(sharedRealm.getPath(), table);

        // The model declares no primary key, so a table that has one is rejected, and the message
        // names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each of the fourteen blocks that follow checks three rules in turn: the column exists,
        // it has the expected type, and it is nullable.
        if (!columnTypes.containsKey("serID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'serID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'serID' in existing Realm file.");
        }
        // A non-nullable column is rejected because the setters store null when given null.
        if (!table.isColumnNullable(columnInfo.serIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'serID' is required. Either set @Required to field 'serID' or migrate using RealmObjectSchema.setNullable().");
        }

        // famID must be present, be of type STRING, and be nullable.
        if (!columnTypes.containsKey("famID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'famID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("famID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'famID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.famIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'famID' is required. Either set @Required to field 'famID' or migrate using RealmObjectSchema.setNullable().");
        }

        // stuID is checked by the same three rules.
        if (!columnTypes.containsKey("stuID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stuID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stuID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stuID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stuIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stuID' is required. Either set @Required to field 'stuID' or migrate using RealmObjectSchema.setNullable().");
        }

        // schID must exist as a nullable STRING column.
        if (!columnTypes.containsKey("schID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'schID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("schID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'schID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.schIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'schID' is required. Either set @Required to field 'schID' or migrate using RealmObjectSchema.setNullable().");
        }

        // classID must exist as a nullable STRING column.
        if (!columnTypes.containsKey("classID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'classID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("classID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'classID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.classIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'classID' is required. Either set @Required to field 'classID' or migrate using RealmObjectSchema.setNullable().");
        }

        // content must exist as a nullable STRING column.
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
        }

        // leaveType must exist as a nullable STRING column.
        if (!columnTypes.containsKey("leaveType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'leaveType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("leaveType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'leaveType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.leaveTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'leaveType' is required. Either set @Required to field 'leaveType' or migrate using RealmObjectSchema.setNullable().");
        }

        // leaveName must exist as a nullable STRING column.
        if (!columnTypes.containsKey("leaveName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'leaveName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("leaveName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'leaveName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.leaveNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'leaveName' is required. Either set @Required to field 'leaveName' or migrate using RealmObjectSchema.setNullable().");
        }

        // stuName must exist as a nullable STRING column.
        if (!columnTypes.containsKey("stuName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stuName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stuName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stuName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stuNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stuName' is required. Either set @Required to field 'stuName' or migrate using RealmObjectSchema.setNullable().");
        }

        // famName is the last string field checked.
        if (!columnTypes.containsKey("famName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'famName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("famName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'famName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.famNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'famName' is required. Either set @Required to field 'famName' or migrate using RealmObjectSchema.setNullable().");
        }

        // The three date fields are checked against RealmFieldType.DATE instead of STRING.
        if (!columnTypes.containsKey("startDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'startDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.startDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startDate' is required. Either set @Required to field 'startDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // endDate must be a nullable DATE column.
        if (!columnTypes.containsKey("endDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'endDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'endDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.endDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'endDate' is required. Either set @Required to field 'endDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // editDate must be a nullable DATE column.
        if (!columnTypes.containsKey("editDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'editDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("editDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'editDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.editDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'editDate' is required. Either set @Required to field 'editDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // isRead must be a BOOLEAN column and nullable, matching the boxed Boolean accessor. Its
        // nullability message differs from the string and date ones.
        if (!columnTypes.containsKey("isRead")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRead") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'isRead' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isReadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRead' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'isRead' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check has passed.
        return columnInfo;
    }

    /**
     * The class_ prefix plus the class name gives the table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_LeaveBean";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the field order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one new managed object and fills it from json key by key. A key that is absent
     * leaves that field as created; a key that is present with JSON null stores null.
     */
    @SuppressWarnings("cast")
    public static LeaveBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The object is created with the true flag and no excluded fields before any value is
        // read, so the setters below act on the returned managed object.
        LeaveBean obj = realm.createObjectInternal(LeaveBean.class, true, excludeFields);
        // has separates an absent key from a present one, and isNull then chooses between storing
        // null and reading a string.
        if (json.has("serID")) {
            if (json.isNull("serID")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$serID(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$serID((String) json.getString("serID"));
            }
        }
        // famID follows the same rule: absent means untouched, null means cleared, and any other
        // value is stored.
        if (json.has("famID")) {
            if (json.isNull("famID")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$famID(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$famID((String) json.getString("famID"));
            }
        }
        // stuID follows the same absent, null or value rule.
        if (json.has("stuID")) {
            if (json.isNull("stuID")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$stuID(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$stuID((String) json.getString("stuID"));
            }
        }
        if (json.has("schID")) {
            if (json.isNull("schID")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$schID(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$schID((String) json.getString("schID"));
            }
        }
        if (json.has("classID")) {
            if (json.isNull("classID")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$classID(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$classID((String) json.getString("classID"));
            }
        }
        // content follows the same absent, null or value rule.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("leaveType")) {
            if (json.isNull("leaveType")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveType(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveType((String) json.getString("leaveType"));
            }
        }
        if (json.has("leaveName")) {
            if (json.isNull("leaveName")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveName(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveName((String) json.getString("leaveName"));
            }
        }
        if (json.has("stuName")) {
            if (json.isNull("stuName")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$stuName(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$stuName((String) json.getString("stuName"));
            }
        }
        if (json.has("famName")) {
            if (json.isNull("famName")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$famName(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$famName((String) json.getString("famName"));
            }
        }
        // Dates accept two JSON forms. A string goes through JsonUtils.stringToDate, and any other
        // value is read with getLong as milliseconds since the epoch; for example, 1000 gives a
        // Date one second after the epoch.
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(null);
            } else {
                // get returns the raw value, so its Java type can choose the parse path.
                Object timestamp = json.get("startDate");
                if (timestamp instanceof String) {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(new Date(json.getLong("startDate")));
                }
            }
        }
        // endDate uses the same string-or-number choice as startDate.
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(null);
            } else {
                Object timestamp = json.get("endDate");
                if (timestamp instanceof String) {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(new Date(json.getLong("endDate")));
                }
            }
        }
        // editDate uses the same string-or-number choice.
        if (json.has("editDate")) {
            if (json.isNull("editDate")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(null);
            } else {
                Object timestamp = json.get("editDate");
                if (timestamp instanceof String) {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(new Date(json.getLong("editDate")));
                }
            }
        }
        // JSON null takes the null branch; any other value is read with getBoolean and boxed by
        // the setter.
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$isRead(null);
            } else {
                ((LeaveBeanRealmProxyInterface) obj).realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        // Returns the managed object itself.
        return obj;
    }

    /**
     * Builds an unmanaged LeaveBean from the stream and copies it into the realm only at the end,
     * so nothing is written if parsing throws partway through. JsonReader first appeared in API
     * level 11, hence the annotation.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static LeaveBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        LeaveBean obj = new LeaveBean();
        // The reader must be positioned at the start of an object, or beginObject fails.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly. A name that appears twice simply overwrites the earlier
            // value.
            String name = reader.nextName();
            if (name.equals("serID")) {
                // peek tests for a null token before reading. skipValue then consumes that token
                // so the reader stays aligned with the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$serID(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$serID((String) reader.nextString());
                }
            } else if (name.equals("famID")) {
                // famID handles null the same way: consume the token, then store null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$famID(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$famID((String) reader.nextString());
                }
            } else if (name.equals("stuID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$stuID(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$stuID((String) reader.nextString());
                }
            } else if (name.equals("schID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$schID(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$schID((String) reader.nextString());
                }
            } else if (name.equals("classID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$classID(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$classID((String) reader.nextString());
                }
            } else if (name.equals("content")) {
                // content handles null the same way as the other string fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            } else if (name.equals("leaveType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveType(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveType((String) reader.nextString());
                }
            } else if (name.equals("leaveName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveName(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$leaveName((String) reader.nextString());
                }
            } else if (name.equals("stuName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$stuName(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$stuName((String) reader.nextString());
                }
            } else if (name.equals("famName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$famName(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$famName((String) reader.nextString());
                }
            } else if (name.equals("startDate")) {
                // Three forms are accepted for a date. Null clears the field, a number is
                // milliseconds since the epoch, and anything else is parsed as a string by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only numbers above -1 are used. For example, 0 or 1500 set the date, while
                    // -1 or -200 are consumed and ignored, leaving the field as it was.
                    if (timestamp > -1) {
                        ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(new Date(timestamp));
                    }
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // The same lower bound applies to endDate numbers.
                    if (timestamp > -1) {
                        ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(new Date(timestamp));
                    }
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("editDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // The same lower bound applies to editDate numbers.
                    if (timestamp > -1) {
                        ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(new Date(timestamp));
                    }
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$editDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isRead")) {
                // A boolean token is read with nextBoolean; a null token stores null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$isRead(null);
                } else {
                    ((LeaveBeanRealmProxyInterface) obj).realmSet$isRead((boolean) reader.nextBoolean());
                }
            } else {
                // For unknown names, skipValue consumes the whole value, including nested objects
                // and arrays, so extra keys in the input do not break parsing.
                reader.skipValue();
            }
        }
        // endObject confirms the object closed once every name has been consumed.
        reader.endObject();
        // copyToRealm makes the managed copy, and that copy is returned rather than the unmanaged
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when a realm with the same path already manages it. Otherwise it
     * returns a cached copy when one exists, or else a new managed copy made by copy. An object
     * managed on a different thread is rejected first.
     */
    public static LeaveBean copyOrUpdate(Realm realm, LeaveBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs before the path check, so an object from another thread throws
        // IllegalArgumentException even when the paths match.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this realm file, so it is returned
        // without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies already made with it, so one source yields one
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LeaveBean) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed LeaveBean and copies all fourteen fields from newObject through the
     * proxy interface, unless the cache already holds a copy of newObject.
     */
    public static LeaveBean copy(Realm realm, LeaveBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LeaveBean) cachedRealmObject;
        } else {
            // The new object is created with the false flag and no excluded fields.
            LeaveBean realmObject = realm.createObjectInternal(LeaveBean.class, false, Collections.<String>emptyList());
            // The copy is registered in the cache before its fields are set, so any lookup of the
            // same source during the copy finds this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$serID(((LeaveBeanRealmProxyInterface) newObject).realmGet$serID());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$famID(((LeaveBeanRealmProxyInterface) newObject).realmGet$famID());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$stuID(((LeaveBeanRealmProxyInterface) newObject).realmGet$stuID());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$schID(((LeaveBeanRealmProxyInterface) newObject).realmGet$schID());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$classID(((LeaveBeanRealmProxyInterface) newObject).realmGet$classID());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$content(((LeaveBeanRealmProxyInterface) newObject).realmGet$content());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$leaveType(((LeaveBeanRealmProxyInterface) newObject).realmGet$leaveType());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$leaveName(((LeaveBeanRealmProxyInterface) newObject).realmGet$leaveName());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$stuName(((LeaveBeanRealmProxyInterface) newObject).realmGet$stuName());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$famName(((LeaveBeanRealmProxyInterface) newObject).realmGet$famName());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$startDate(((LeaveBeanRealmProxyInterface) newObject).realmGet$startDate());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$endDate(((LeaveBeanRealmProxyInterface) newObject).realmGet$endDate());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$editDate(((LeaveBeanRealmProxyInterface) newObject).realmGet$editDate());
            ((LeaveBeanRealmProxyInterface) realmObject).realmSet$isRead(((LeaveBeanRealmProxyInterface) newObject).realmGet$isRead());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row through native table calls, without creating a proxy, and
     * returns the row index. If a realm with the same path already manages the object, its
     * existing row index is returned instead. Null fields are skipped, so those cells keep the
     * value the new row starts with.
     */
    public static long insert(Realm realm, LeaveBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // For an object that is already managed, neither the cache nor the table is touched.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LeaveBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        // The column info comes from the realm's schema rather than from a proxy, because no proxy
        // exists on this path.
        LeaveBeanColumnInfo columnInfo = (LeaveBeanColumnInfo) realm.schema.getColumnInfo(LeaveBean.class);
        // Adds exactly one empty row; every value below is written at its index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The object is cached before its fields are written, so the caller's map links the source
        // object to its row.
        cache.put(object, rowIndex);
        // Each field is read once through the interface and written only when it is non-null.
        String realmGet$serID = ((LeaveBeanRealmProxyInterface) object).realmGet$serID();
        if (realmGet$serID != null) {
            // The trailing false means the write is not flagged as a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.serIDIndex, rowIndex, realmGet$serID, false);
        }
        String realmGet$famID = ((LeaveBeanRealmProxyInterface) object).realmGet$famID();
        if (realmGet$famID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.famIDIndex, rowIndex, realmGet$famID, false);
        }
        String realmGet$stuID = ((LeaveBeanRealmProxyInterface) object).realmGet$stuID();
        if (realmGet$stuID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stuIDIndex, rowIndex, realmGet$stuID, false);
        }
        String realmGet$schID = ((LeaveBeanRealmProxyInterface) object).realmGet$schID();
        if (realmGet$schID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schIDIndex, rowIndex, realmGet$schID, false);
        }
        String realmGet$classID = ((LeaveBeanRealmProxyInterface) object).realmGet$classID();
        if (realmGet$classID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classIDIndex, rowIndex, realmGet$classID, false);
        }
        String realmGet$content = ((LeaveBeanRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        String realmGet$leaveType = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveType();
        if (realmGet$leaveType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, realmGet$leaveType, false);
        }
        String realmGet$leaveName = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveName();
        if (realmGet$leaveName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, realmGet$leaveName, false);
        }
        String realmGet$stuName = ((LeaveBeanRealmProxyInterface) object).realmGet$stuName();
        if (realmGet$stuName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stuNameIndex, rowIndex, realmGet$stuName, false);
        }
        String realmGet$famName = ((LeaveBeanRealmProxyInterface) object).realmGet$famName();
        if (realmGet$famName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.famNameIndex, rowIndex, realmGet$famName, false);
        }
        Date realmGet$startDate = ((LeaveBeanRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as the timestamp from getTime: a Date at 2500 ms after the epoch
            // writes 2500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        }
        Date realmGet$endDate = ((LeaveBeanRealmProxyInterface) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        }
        Date realmGet$editDate = ((LeaveBeanRealmProxyInterface) object).realmGet$editDate();
        if (realmGet$editDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.editDateIndex, rowIndex, realmGet$editDate.getTime(), false);
        }
        Boolean realmGet$isRead = ((LeaveBeanRealmProxyInterface) object).realmGet$isRead();
        if (realmGet$isRead != null) {
            // The Boolean is unboxed at this call; the null check above means only a non-null
            // value reaches it.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, realmGet$isRead, false);
        }
        // Returns the index of the newly added row.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are resolved once, then each
     * object not already in cache is written. An object already managed by a realm with the same
     * path is recorded with its own row index and gets no new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LeaveBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        LeaveBeanColumnInfo columnInfo = (LeaveBeanColumnInfo) realm.schema.getColumnInfo(LeaveBean.class);
        LeaveBean object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class.
            object = (LeaveBean) objects.next();
            // Objects already in the cache are skipped, so a duplicate adds only one row:
            // iterating a, b, a adds two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the writes match the single-object insert, with null fields skipped.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$serID = ((LeaveBeanRealmProxyInterface) object).realmGet$serID();
                if (realmGet$serID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serIDIndex, rowIndex, realmGet$serID, false);
                }
                String realmGet$famID = ((LeaveBeanRealmProxyInterface) object).realmGet$famID();
                if (realmGet$famID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.famIDIndex, rowIndex, realmGet$famID, false);
                }
                String realmGet$stuID = ((LeaveBeanRealmProxyInterface) object).realmGet$stuID();
                if (realmGet$stuID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stuIDIndex, rowIndex, realmGet$stuID, false);
                }
                String realmGet$schID = ((LeaveBeanRealmProxyInterface) object).realmGet$schID();
                if (realmGet$schID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.schIDIndex, rowIndex, realmGet$schID, false);
                }
                String realmGet$classID = ((LeaveBeanRealmProxyInterface) object).realmGet$classID();
                if (realmGet$classID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classIDIndex, rowIndex, realmGet$classID, false);
                }
                String realmGet$content = ((LeaveBeanRealmProxyInterface) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                }
                String realmGet$leaveType = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveType();
                if (realmGet$leaveType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, realmGet$leaveType, false);
                }
                String realmGet$leaveName = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveName();
                if (realmGet$leaveName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, realmGet$leaveName, false);
                }
                String realmGet$stuName = ((LeaveBeanRealmProxyInterface) object).realmGet$stuName();
                if (realmGet$stuName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stuNameIndex, rowIndex, realmGet$stuName, false);
                }
                String realmGet$famName = ((LeaveBeanRealmProxyInterface) object).realmGet$famName();
                if (realmGet$famName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.famNameIndex, rowIndex, realmGet$famName, false);
                }
                Date realmGet$startDate = ((LeaveBeanRealmProxyInterface) object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                }
                Date realmGet$endDate = ((LeaveBeanRealmProxyInterface) object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                }
                Date realmGet$editDate = ((LeaveBeanRealmProxyInterface) object).realmGet$editDate();
                if (realmGet$editDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.editDateIndex, rowIndex, realmGet$editDate.getTime(), false);
                }
                Boolean realmGet$isRead = ((LeaveBeanRealmProxyInterface) object).realmGet$isRead();
                if (realmGet$isRead != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, realmGet$isRead, false);
                }
            }
        }
    }

    /**
     * Works like insert, but writes an explicit null for each null field, so all fourteen cells
     * are set. Objects that this realm does not already manage still get a new row, because
     * without a primary key there is no existing row to match.
     */
    public static long insertOrUpdate(Realm realm, LeaveBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LeaveBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        LeaveBeanColumnInfo columnInfo = (LeaveBeanColumnInfo) realm.schema.getColumnInfo(LeaveBean.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$serID = ((LeaveBeanRealmProxyInterface) object).realmGet$serID();
        if (realmGet$serID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serIDIndex, rowIndex, realmGet$serID, false);
        } else {
            // nativeSetNull fills the cell for a null field; insert would leave that cell
            // untouched instead.
            Table.nativeSetNull(tableNativePtr, columnInfo.serIDIndex, rowIndex, false);
        }
        String realmGet$famID = ((LeaveBeanRealmProxyInterface) object).realmGet$famID();
        if (realmGet$famID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.famIDIndex, rowIndex, realmGet$famID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.famIDIndex, rowIndex, false);
        }
        String realmGet$stuID = ((LeaveBeanRealmProxyInterface) object).realmGet$stuID();
        if (realmGet$stuID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stuIDIndex, rowIndex, realmGet$stuID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stuIDIndex, rowIndex, false);
        }
        String realmGet$schID = ((LeaveBeanRealmProxyInterface) object).realmGet$schID();
        if (realmGet$schID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.schIDIndex, rowIndex, realmGet$schID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.schIDIndex, rowIndex, false);
        }
        String realmGet$classID = ((LeaveBeanRealmProxyInterface) object).realmGet$classID();
        if (realmGet$classID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classIDIndex, rowIndex, realmGet$classID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.classIDIndex, rowIndex, false);
        }
        String realmGet$content = ((LeaveBeanRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        String realmGet$leaveType = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveType();
        if (realmGet$leaveType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, realmGet$leaveType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, false);
        }
        String realmGet$leaveName = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveName();
        if (realmGet$leaveName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, realmGet$leaveName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, false);
        }
        String realmGet$stuName = ((LeaveBeanRealmProxyInterface) object).realmGet$stuName();
        if (realmGet$stuName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stuNameIndex, rowIndex, realmGet$stuName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stuNameIndex, rowIndex, false);
        }
        String realmGet$famName = ((LeaveBeanRealmProxyInterface) object).realmGet$famName();
        if (realmGet$famName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.famNameIndex, rowIndex, realmGet$famName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.famNameIndex, rowIndex, false);
        }
        Date realmGet$startDate = ((LeaveBeanRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            // Null dates are cleared the same way as null strings.
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        Date realmGet$endDate = ((LeaveBeanRealmProxyInterface) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Date realmGet$editDate = ((LeaveBeanRealmProxyInterface) object).realmGet$editDate();
        if (realmGet$editDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.editDateIndex, rowIndex, realmGet$editDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.editDateIndex, rowIndex, false);
        }
        Boolean realmGet$isRead = ((LeaveBeanRealmProxyInterface) object).realmGet$isRead();
        if (realmGet$isRead != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, realmGet$isRead, false);
        } else {
            // A null isRead stores null rather than false.
            Table.nativeSetNull(tableNativePtr, columnInfo.isReadIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache skip and same-realm handling as the
     * batch insert, and writes null for every null field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LeaveBean.class);
        long tableNativePtr = table.getNativeTablePointer();
        LeaveBeanColumnInfo columnInfo = (LeaveBeanColumnInfo) realm.schema.getColumnInfo(LeaveBean.class);
        LeaveBean object = null;
        while (objects.hasNext()) {
            object = (LeaveBean) objects.next();
            // Duplicates in the iterator are skipped through the cache, as in the batch insert.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One new row is added per object written, with its index cached before the fields
                // are set.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$serID = ((LeaveBeanRealmProxyInterface) object).realmGet$serID();
                if (realmGet$serID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serIDIndex, rowIndex, realmGet$serID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serIDIndex, rowIndex, false);
                }
                String realmGet$famID = ((LeaveBeanRealmProxyInterface) object).realmGet$famID();
                if (realmGet$famID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.famIDIndex, rowIndex, realmGet$famID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.famIDIndex, rowIndex, false);
                }
                String realmGet$stuID = ((LeaveBeanRealmProxyInterface) object).realmGet$stuID();
                if (realmGet$stuID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stuIDIndex, rowIndex, realmGet$stuID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stuIDIndex, rowIndex, false);
                }
                String realmGet$schID = ((LeaveBeanRealmProxyInterface) object).realmGet$schID();
                if (realmGet$schID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.schIDIndex, rowIndex, realmGet$schID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.schIDIndex, rowIndex, false);
                }
                String realmGet$classID = ((LeaveBeanRealmProxyInterface) object).realmGet$classID();
                if (realmGet$classID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classIDIndex, rowIndex, realmGet$classID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.classIDIndex, rowIndex, false);
                }
                String realmGet$content = ((LeaveBeanRealmProxyInterface) object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
                }
                String realmGet$leaveType = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveType();
                if (realmGet$leaveType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, realmGet$leaveType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leaveTypeIndex, rowIndex, false);
                }
                String realmGet$leaveName = ((LeaveBeanRealmProxyInterface) object).realmGet$leaveName();
                if (realmGet$leaveName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, realmGet$leaveName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leaveNameIndex, rowIndex, false);
                }
                String realmGet$stuName = ((LeaveBeanRealmProxyInterface) object).realmGet$stuName();
                if (realmGet$stuName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stuNameIndex, rowIndex, realmGet$stuName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stuNameIndex, rowIndex, false);
                }
                String realmGet$famName = ((LeaveBeanRealmProxyInterface) object).realmGet$famName();
                if (realmGet$famName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.famNameIndex, rowIndex, realmGet$famName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.famNameIndex, rowIndex, false);
                }
                Date realmGet$startDate = ((LeaveBeanRealmProxyInterface) object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                Date realmGet$endDate = ((LeaveBeanRealmProxyInterface) object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                Date realmGet$editDate = ((LeaveBeanRealmProxyInterface) object).realmGet$editDate();
                if (realmGet$editDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.editDateIndex, rowIndex, realmGet$editDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.editDateIndex, rowIndex, false);
                }
                Boolean realmGet$isRead = ((LeaveBeanRealmProxyInterface) object).realmGet$isRead();
                if (realmGet$isRead != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, realmGet$isRead, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isReadIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged LeaveBean holding the values of realmObject. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth; for example, depth 2 with maxDepth 1
     * gives null. The cache records each source's copy and the smallest depth at which it was
     * made.
     */
    public static LeaveBean createDetachedCopy(LeaveBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LeaveBean unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a smaller depth is returned as it is. For example, a
                // copy cached at depth 0 and requested again at depth 1 comes back without being
                // recopied.
                return (LeaveBean)cachedObject.object;
            }
            // Reached when the object is met at a smaller depth than before. The same unmanaged
            // instance is refilled and its minDepth is lowered, for example from 2 to 1.
            unmanagedObject = (LeaveBean)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new LeaveBean();
            // A new copy enters the cache before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$serID(((LeaveBeanRealmProxyInterface) realmObject).realmGet$serID());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$famID(((LeaveBeanRealmProxyInterface) realmObject).realmGet$famID());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$stuID(((LeaveBeanRealmProxyInterface) realmObject).realmGet$stuID());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$schID(((LeaveBeanRealmProxyInterface) realmObject).realmGet$schID());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$classID(((LeaveBeanRealmProxyInterface) realmObject).realmGet$classID());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$content(((LeaveBeanRealmProxyInterface) realmObject).realmGet$content());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$leaveType(((LeaveBeanRealmProxyInterface) realmObject).realmGet$leaveType());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$leaveName(((LeaveBeanRealmProxyInterface) realmObject).realmGet$leaveName());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$stuName(((LeaveBeanRealmProxyInterface) realmObject).realmGet$stuName());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$famName(((LeaveBeanRealmProxyInterface) realmObject).realmGet$famName());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$startDate(((LeaveBeanRealmProxyInterface) realmObject).realmGet$startDate());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$endDate(((LeaveBeanRealmProxyInterface) realmObject).realmGet$endDate());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$editDate(((LeaveBeanRealmProxyInterface) realmObject).realmGet$editDate());
        ((LeaveBeanRealmProxyInterface) unmanagedObject).realmSet$isRead(((LeaveBeanRealmProxyInterface) realmObject).realmGet$isRead());
        // Every field has been copied into the unmanaged object by this point.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy. Otherwise it lists all fourteen fields as
     * {name:value} pairs separated by commas inside "LeaveBean = [...]", writing null for empty
     * cells. Each getter is called twice per field, once for the test and once for the value.
     */
    @Override
    public String toString() {
        // Tested first, so a deleted or closed object prints a marker instead of reaching the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LeaveBean = [");
        stringBuilder.append("{serID:");
        stringBuilder.append(realmGet$serID() != null ? realmGet$serID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{famID:");
        stringBuilder.append(realmGet$famID() != null ? realmGet$famID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stuID:");
        stringBuilder.append(realmGet$stuID() != null ? realmGet$stuID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schID:");
        stringBuilder.append(realmGet$schID() != null ? realmGet$schID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{classID:");
        stringBuilder.append(realmGet$classID() != null ? realmGet$classID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leaveType:");
        stringBuilder.append(realmGet$leaveType() != null ? realmGet$leaveType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leaveName:");
        stringBuilder.append(realmGet$leaveName() != null ? realmGet$leaveName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stuName:");
        stringBuilder.append(realmGet$stuName() != null ? realmGet$stuName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{famName:");
        stringBuilder.append(realmGet$famName() != null ? realmGet$famName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        // Date values are appended through Date.toString.
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{editDate:");
        stringBuilder.append(realmGet$editDate() != null ? realmGet$editDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        // An empty isRead prints null; a set one prints true or false.
        stringBuilder.append(realmGet$isRead() != null ? realmGet$isRead() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state through RealmObjectProxy. It is null until realm$injectObjectContext
     * has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is derived from the realm path, the table name and the row index, which are the
     * same three values equals compares, so equal proxies hash alike. With path hash P, table hash
     * T and row 5, the result is ((17*31+P)*31+T)*31+5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the long index into the low ones before the int cast, so any
        // index below 2^32 contributes just itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in the same table, in a realm
     * with the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, only another LeaveBeanRealmProxy can be equal; a plain
        // unmanaged LeaveBean never is.
        if (o == null || getClass() != o.getClass()) return false;

        LeaveBeanRealmProxy aLeaveBean = (LeaveBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLeaveBean.proxyState.getRealm$realm().getPath();
        // Null-safe comparison of the paths: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLeaveBean.proxyState.getRow$realm().getTable().getName();
        // Table names are compared in the same null-safe way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally, the row indexes must match.
        if (proxyState.getRow$realm().getIndex() != aLeaveBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
