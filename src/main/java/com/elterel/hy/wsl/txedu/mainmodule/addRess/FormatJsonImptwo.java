/*
 * Parses a contacts JSON response into the static collections in CacheBuffer, one GroupsInfo per
 * department. formatJsonAllPerson walks the "post" array. For each department with a non-empty
 * deptname it builds a group and a map with that group as its only key, pointing to the member
 * list. Depending on usertype and fromtype, each pair is appended to groups/list or to
 * homeGroups/homeList. For usertype T it then calls InitData1, which splits home entries into
 * student and parent lists; for S it calls InitData, which splits them into student and teacher
 * lists.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormatJsonImptwo {

	// 全部联系人
	public static void formatJsonAllPerson(String resultAllperson,
			String usertype, String fromtype) {
		// Only groups and list are cleared here; homeGroups, homeList, student, parent and teacher
		// keep their earlier contents and are appended to.
		CacheBuffer.groups.clear();
		CacheBuffer.list.clear();
		GroupsInfo group = null;
		List<ChildrenInfo> listChild = null;
		Map<GroupsInfo, List<ChildrenInfo>> map = null;
		JSONObject jb;

		try {
			jb = new JSONObject(resultAllperson);
			// A missing "post" key, or any other missing key read through getString or
			// getJSONArray below, throws JSONException and ends the whole parse at the catch.
			JSONArray ja = jb.getJSONArray("post");
			for (int i = 0; i < ja.length(); i++) {

				JSONObject js = (JSONObject) ja.get(i);

				// A department whose deptname is empty produces no group, no map and no cache
				// entry.
				if (js.getString("deptname").equals("")
						|| js.get("deptname").equals(null)) {

				} else {
					group = new GroupsInfo();

					listChild = new ArrayList<ChildrenInfo>();
					// Each department gets a new map with the group as its only key, so later code
					// finds the members with map.get(group).
					map = new HashMap<GroupsInfo, List<ChildrenInfo>>();
					// An empty deptid leaves the group's id null.
					if (!js.getString("deptid").equals("")) {
						group.setDeptId(js.getString("deptid"));
					}
					if (!js.getString("deptname").equals("")) {
						group.setDeptName(js.getString("deptname"));
					}
					JSONArray jbc = js.getJSONArray("userlist");
					// For S and P the member's "usertype" is copied into childType; the T branch
					// does not read it, so childType stays null for those members.
					if(usertype.equals("S")){

						// With an empty userlist, map.put is skipped and the map stays empty;
						// InitData1 and InitData check size() > 0 for this case.
						if (jbc.length() > 0) {
							for (int k = 0; k < jbc.length(); k++) {
								ChildrenInfo child = new ChildrenInfo();
								JSONObject jsObject = (JSONObject) jbc.get(k);
								String chlidId = jsObject.getString("userid");
								String childName = jsObject.getString("stuname");
								String chlidPhoto = jsObject
										.getString("userphoto");
								String childType = jsObject
										.getString("usertype");
								String TeaTel = jsObject.getString("TeaTel");
								String TeaFixedTel = jsObject.getString("TeaFixedTel");
								String TeaSub = jsObject.getString("TeaSub");
								// Empty id, name, photo and type become null, while the three Tea
								// fields below become "" when empty.
								if (!chlidId.equals("")) {
									child.setChildId(chlidId);
								} else {
									child.setChildId(null);
								}

								if (!childName.equals("")) {
									child.setChildName(childName);
								} else {
									child.setChildName(null);
								}

								if (!chlidPhoto.equals("")) {
									child.setChildPhoto(chlidPhoto);
								} else {
									child.setChildPhoto(null);
								}

								if (!childType.equals("")) {
									child.setChildType(childType);
								} else {
									child.setChildType(null);
								}
								child.setSocketToken(jsObject
										.getString("socketToken"));
								child.setDeptname(js.getString("deptname"));
								child.setTeaSub(TextUtils.isEmpty(TeaSub)? "" : TeaSub);
								child.setTeaTel(TextUtils.isEmpty(TeaTel)? "" : TeaTel);
								child.setTeaFixedTel(TextUtils.isEmpty(TeaFixedTel)? "" : TeaFixedTel);
								listChild.add(child);
							}
							map.put(group, listChild);
						}

					}else{

						// A usertype other than S, T or P reads no members, so the department is
						// cached with an empty map.
						if (usertype.equals("T")) {
							if (jbc.length() > 0) {
								for (int k = 0; k < jbc.length(); k++) {
									ChildrenInfo child = new ChildrenInfo();
									JSONObject jsObject = (JSONObject) jbc.get(k);
									String chlidId = jsObject.getString("userid");
									String childName = jsObject.getString("stuname");
									String chlidPhoto = jsObject
											.getString("userphoto");
									String TeaTel = jsObject.getString("TeaTel");
									String TeaFixedTel = jsObject.getString("TeaFixedTel");
									String TeaSub = jsObject.getString("TeaSub");

									if (!chlidId.equals("")) {
										child.setChildId(chlidId);
									} else {
										child.setChildId(null);
									}

									if (!childName.equals("")) {
										child.setChildName(childName);
									} else {
										child.setChildName(null);
									}

									if (!chlidPhoto.equals("")) {
										child.setChildPhoto(chlidPhoto);
									} else {
										child.setChildPhoto(null);
									}
									child.setSocketToken(jsObject
											.getString("socketToken"));
									child.setDeptname(js.getString("deptname"));
									child.setTeaSub(TextUtils.isEmpty(TeaSub)? "" : TeaSub);
									child.setTeaTel(TextUtils.isEmpty(TeaTel)? "" : TeaTel);
									child.setTeaFixedTel(TextUtils.isEmpty(TeaFixedTel)? "" : TeaFixedTel);
									listChild.add(child);
								}
								map.put(group, listChild);
							}
						} else if(usertype.equals("P")){

							if (jbc.length() > 0) {
								for (int k = 0; k < jbc.length(); k++) {
									ChildrenInfo child = new ChildrenInfo();
									JSONObject jsObject = (JSONObject) jbc.get(k);
									String chlidId = jsObject.getString("userid");
									String childName = jsObject.getString("stuname");
									String chlidPhoto = jsObject
											.getString("userphoto");
									String childType = jsObject
											.getString("usertype");
									String TeaTel = jsObject.getString("TeaTel");
									String TeaFixedTel = jsObject.getString("TeaFixedTel");
									String TeaSub = jsObject.getString("TeaSub");
									if (!chlidId.equals("")) {
										child.setChildId(chlidId);
									} else {
										child.setChildId(null);
									}

									if (!childName.equals("")) {
										child.setChildName(childName);
									} else {
										child.setChildName(null);
									}

									if (!chlidPhoto.equals("")) {
										child.setChildPhoto(chlidPhoto);
									} else {
										child.setChildPhoto(null);
									}

									if (!childType.equals("")) {
										child.setChildType(childType);
									} else {
										child.setChildType(null);
									}
									child.setSocketToken(jsObject
											.getString("socketToken"));
									child.setDeptname(js.getString("deptname"));
									child.setTeaSub(TextUtils.isEmpty(TeaSub)? "" : TeaSub);
									child.setTeaTel(TextUtils.isEmpty(TeaTel)? "" : TeaTel);
									child.setTeaFixedTel(TextUtils.isEmpty(TeaFixedTel)? "" : TeaFixedTel);
									listChild.add(child);
								}
								map.put(group, listChild);
							}
						}

					}



					// When called from home as usertype T, members of "userlist1" are appended to
					// the same listChild after the "userlist" members. The pair goes to the home
					// lists, and continue skips the groups/list step below.
					if(fromtype.equals("home")){

						if(usertype.equals("T")){
							JSONArray jaChild1 = js.getJSONArray("userlist1");
							if (jaChild1.length() > 0) {
								for (int k = 0; k < jaChild1.length(); k++) {
									ChildrenInfo child = new ChildrenInfo();
									JSONObject jsObject = (JSONObject) jaChild1.get(k);
									String chlidId = jsObject.getString("userid");
									String childName = jsObject.getString("stuname");
									String chlidPhoto = jsObject
											.getString("userphoto");
									String childType = jsObject
											.getString("usertype");
									String TeaTel = jsObject.getString("TeaTel");
									String TeaSub = jsObject.getString("TeaSub");
									String TeaFixedTel = jsObject.getString("TeaFixedTel");
									child.setTeaFixedTel(TextUtils.isEmpty(TeaFixedTel)? "" : TeaFixedTel);
									if (!chlidId.equals("")) {
										child.setChildId(chlidId);
									} else {
										child.setChildId(null);
									}

									if (!childName.equals("")) {
										child.setChildName(childName);
									} else {
										child.setChildName(null);
									}

									if (!chlidPhoto.equals("")) {
										child.setChildPhoto(chlidPhoto);
									} else {
										child.setChildPhoto(null);
									}

									if (!childType.equals("")) {
										child.setChildType(childType);
									} else {
										child.setChildType(null);
									}
									// Reads socketToken from the member.
									child.setSocketToken(jsObject
											.getString("socketToken"));
									child.setDeptname(js.getString("deptname"));
									child.setTeaSub(TextUtils.isEmpty(TeaSub)? "" : TeaSub);
									child.setTeaTel(TextUtils.isEmpty(TeaTel)? "" : TeaTel);
									listChild.add(child);
								}
								// Puts the same key again, holding the combined list. If userlist
								// was empty, this is the first put for this map.
								map.put(group, listChild);
							}
							CacheBuffer.homeGroups.add(group);
							CacheBuffer.homeList.add(map);
							continue;
						}

					}

					// Only T outside the home case lands in groups/list; S, P and any other
					// usertype land in homeGroups/homeList.
					if (usertype.equals("T")) {
						CacheBuffer.groups.add(group);
						CacheBuffer.list.add(map);
					} else {
						CacheBuffer.homeGroups.add(group);
						CacheBuffer.homeList.add(map);
					}

				}

			}

            // Post-processing runs only for T and S, so P entries stay unsplit in the home lists.
            // For T outside the home case, InitData1 splits whatever homeGroups already held,
            // because this call added nothing there.
            if (usertype.equals("T")){
                InitData1();
            }else if (usertype.equals("S")){
                InitData();
            }
		} catch (JSONException e) {
			// A failure partway leaves the caches partly filled and skips InitData1/InitData.
			e.printStackTrace();
		}

	}

	// 所有联系人分开
	public static void InitData1() {
		List<Map<GroupsInfo, List<ChildrenInfo>>> homelist = CacheBuffer.homeList;
		List<GroupsInfo> homegroups = CacheBuffer.homeGroups;
		try {
			// Only neighbouring entries with the same deptId are dropped, so ids A, A, B, A become
			// A, B, A. The i-- makes the loop recheck the element that moved into slot i. A null
			// deptId makes equals throw, which lands in the catch.
			for (int i = 1; i < homegroups.size(); i++) {
				if (homegroups.get(i).getDeptId().equals(homegroups.get(i - 1).getDeptId())) {
					homegroups.remove(i);
					homelist.remove(i);
					i--;
				}
			}
			for (int i = 0; i < homegroups.size(); i++) {
				List<ChildrenInfo> studentList = new ArrayList<ChildrenInfo>();
				List<ChildrenInfo> parentList = new ArrayList<ChildrenInfo>();
				Map<GroupsInfo, List<ChildrenInfo>> student = new HashMap<GroupsInfo, List<ChildrenInfo>>();
				Map<GroupsInfo, List<ChildrenInfo>> parent = new HashMap<GroupsInfo, List<ChildrenInfo>>();
				// An empty map means the department had no members; without this check, get(group)
				// would return null.
				if (homelist.get(i).size() > 0) {
					for (int j = 0; j < homelist.get(i).get(homegroups.get(i)).size(); j++) {
						// Members whose name contains "家长" go to the parent list and all others to
						// the student list. A null name (stored when stuname was empty) throws
						// here, and the remaining groups are then skipped.
						if (homelist.get(i).get(homegroups.get(i)).get(j).getChildName().contains("家长")) {
							parentList.add(homelist.get(i).get(homegroups.get(i)).get(j));
						} else {
							studentList.add(homelist.get(i).get(homegroups.get(i)).get(j));
						}
					}
				}

				student.put(homegroups.get(i), studentList);
				parent.put(homegroups.get(i), parentList);
				CacheBuffer.student.add(student);
				CacheBuffer.parent.add(parent);

			}

		} catch (Exception e) {
			// Prints the exception and returns; groups already split stay in CacheBuffer.student
			// and CacheBuffer.parent.
			System.out.print(e);
		}

	}

	/**
	 * Splits each home group's members into teacher and student maps, appended to
	 * CacheBuffer.teacher and CacheBuffer.student in the same index order as homeGroups.
	 */
	public static void InitData() {
		List<Map<GroupsInfo, List<ChildrenInfo>>> homelist = CacheBuffer.homeList;
		List<GroupsInfo> homegroups = CacheBuffer.homeGroups;

		try {
			for (int i = 0; i < homegroups.size(); i++) {
				List<ChildrenInfo> studentList = new ArrayList<ChildrenInfo>();
				List<ChildrenInfo> teacherList = new ArrayList<ChildrenInfo>();
				Map<GroupsInfo, List<ChildrenInfo>> student = new HashMap<GroupsInfo, List<ChildrenInfo>>();
				Map<GroupsInfo, List<ChildrenInfo>> teacher = new HashMap<GroupsInfo, List<ChildrenInfo>>();
				// As in InitData1, an empty map means the department had no members, so both lists
				// stay empty.
				for (int j = 0; homelist.get(i).size() > 0 && j < homelist.get(i).get(homegroups.get(i)).size(); j++) {
					// Only a childType exactly equal to "T" counts as a teacher. A null childType
					// (from an empty "usertype") throws, and the catch below ends the loop early.
					if(homelist.get(i).get(homegroups.get(i)).get(j).getChildType().equals("T")){
						teacherList.add(homelist.get(i).get(homegroups.get(i)).get(j));

					}else{
						studentList.add(homelist.get(i).get(homegroups.get(i)).get(j));
					}
				}
				student.put(homegroups.get(i), studentList);
				teacher.put(homegroups.get(i), teacherList);
				CacheBuffer.student.add(student);
				CacheBuffer.teacher.add(teacher);

			}
		} catch (Exception e) {
			System.out.print(e);
		}

	}

	/**
	 * 将base64字符解码为字节数组
	 *
	 * @param base64Code
	 */
	public static byte[] getBitmapByte(String base64Code) {

		// Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes decode throw
		// IllegalArgumentException, which this method does not catch.
		byte[] temp = Base64.decode(base64Code, 0);
		if (temp != null) {
			return temp;
		}
		return null;
	}

}
