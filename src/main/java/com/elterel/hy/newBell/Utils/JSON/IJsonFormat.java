/*
 * Declares twelve operations that each take school, class, user or record ids, some with date
 * strings or read flags, and report a Boolean result. The interface holds no state, and the
 * meaning of each result is left to the implementing class.
 */
package com.elterel.hy.newBell.Utils.JSON;

public interface IJsonFormat {

    Boolean jsonClassNotice(String schID, String classID, String userID, Boolean isRead);

    Boolean jsonClassCircle(String schID, String classID, String userID, Boolean isRead);

    Boolean jsonClassWork(String schID, String classID, String userID, Boolean isRead);

    Boolean jsonDelAction(String serID);

    Boolean jsonHomeWork(String schID, String classID, String userID, String startDate);

    Boolean jsonHonor(String schID, String classID, String userID, Boolean isRead);

    Boolean jsonFood(String schID, String userID, String startDate, String endDate);

    Boolean jsonLeaveStudent(String userID);

    Boolean jsonLeave(String stuID, String startDate, String endDate, String editDate);

    Boolean jsonGrowth(String schID, String userID, String startDate, Boolean Direction, String endDate);

    /**
     * Unlike every other id here, schoolID is an int, so a caller holding a string id must convert
     * it first.
     */
    Boolean jsonGrowthRank(String familyID, int schoolID);

    Boolean jsonClassTeacher(String schID,Boolean isRead);

}
