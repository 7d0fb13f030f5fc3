/*
 * Holds the app's shared in-memory data as public static fields that FormatJson's parsers fill and
 * other code reads directly, and clearData empties most of them. The address-book data comes in
 * four parallel pairs. Each pair is a list of groups and a list of one-entry maps from a group to
 * its members, where index i of both lists belongs to the same group.
 */
package com.elterel.hy.wsl.txedu.processdata;

import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.info.CheckWorkInfo;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.info.GroupInfo;
import com.elterel.hy.wsl.txedu.info.HealthCardInfo;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.PlugBeantwo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存的数据
 */
public class CacheData {
    public static List<GroupInfo> groups = new ArrayList<GroupInfo>();
    /**
     * Each element is a map holding at most one entry, keyed by the group at the same index in
     * groups, and the map is left empty when that group has no members.
     */
    public static List<Map<GroupInfo, List<ChildInfo>>> list = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
    public static List<GroupInfo> homegroups = new ArrayList<GroupInfo>();
    public static List<Map<GroupInfo, List<ChildInfo>>> homelist = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
    public static List<GroupInfo> realGroups = new ArrayList<GroupInfo>();
    public static List<Map<GroupInfo, List<ChildInfo>>> realList = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
    public static List<GroupInfo> realHomegroups = new ArrayList<GroupInfo>();
    public static List<Map<GroupInfo, List<ChildInfo>>> realHomelist = new ArrayList<Map<GroupInfo, List<ChildInfo>>>();
    /**
     * Flat list of every member parsed across all groups of the last address-book load; a member
     * listed in two groups appears twice.
     */
    public static List<ChildInfo> allMemberList = new ArrayList<ChildInfo>();
    public static List<StuInfo> stuList = new ArrayList<StuInfo>();
    public static List<RightInfo> rightList = new ArrayList<RightInfo>();
    public static StuInfo stuInfo = new StuInfo();
    public static List<ClassStuInfo> classStuInfoList = new ArrayList<>();
    public static HealthCardInfo healthCardInfo = new HealthCardInfo();
    public static ClassStuInfo healthStuInfo;
    public static CheckWorkInfo checkWorkInfo = new CheckWorkInfo();

    public static List<PlugBean> cache_plugin = new ArrayList<>();
    public static List<PlugBeantwo> cache_plugintwo = new ArrayList<>();

    /**
     * Empties the shared lists in place and swaps stuInfo for a fresh object; healthCardInfo,
     * healthStuInfo, checkWorkInfo and cache_plugintwo keep their values.
     */
    public static void clearData() {
        CacheData.allMemberList.clear();
        CacheData.classStuInfoList.clear();
        CacheData.stuInfo = new StuInfo();

        CacheData.groups.clear();
        CacheData.homegroups.clear();
        CacheData.homelist.clear();
        CacheData.list.clear();

        CacheData.realGroups.clear();
        CacheData.realHomegroups.clear();
        CacheData.realHomelist.clear();
        CacheData.realList.clear();

        CacheData.rightList.clear();
        CacheData.stuList.clear();
        if (CacheData.cache_plugin != null)
            CacheData.cache_plugin.clear();
    }
}
