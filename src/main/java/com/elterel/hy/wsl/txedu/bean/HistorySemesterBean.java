/*
 * One past term's dates, names and codes as Strings, with the classes attached to that term.
 */
package com.elterel.hy.wsl.txedu.bean;

import java.util.List;

/**
 * 历史学期bean
 */

public class HistorySemesterBean {
    public String StartDate;
    public String TermName;
    public String SchTerm;
    public String EndDate;
    public String YearName;
    public String SchYear;
    public List<HistoryClassBean> UserHistoryClassList;
}
