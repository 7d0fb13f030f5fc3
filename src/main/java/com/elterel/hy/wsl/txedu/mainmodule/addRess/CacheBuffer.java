/*
 * Static lists that hold parsed contact groups across the app. groups pairs by index with the maps
 * in list, each map keyed by its own group, and homeGroups pairs with homeList in the same way;
 * clear empties all seven lists.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheBuffer {

    /**
     * AddRessBook.getAllMember relies on this index pairing with list.
     */
    public static List<GroupsInfo> groups = new ArrayList<>();
    public static List<Map<GroupsInfo,List<ChildrenInfo>>> list = new ArrayList<>();
    public static List<GroupsInfo> homeGroups = new ArrayList<>();
    public static List<Map<GroupsInfo,List<ChildrenInfo>>> homeList = new ArrayList<>();
    public static List<Map<GroupsInfo,List<ChildrenInfo>>> student = new ArrayList<>();
    public static List<Map<GroupsInfo,List<ChildrenInfo>>> parent = new ArrayList<>();
    public static List<Map<GroupsInfo,List<ChildrenInfo>>> teacher = new ArrayList<>();


    public static void clear(){
        groups.clear();
        list.clear();
        homeGroups.clear();
        homeList.clear();
        student.clear();
        parent.clear();
        teacher.clear();
    }
}
