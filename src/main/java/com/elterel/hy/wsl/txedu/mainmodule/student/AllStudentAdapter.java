package com.elterel.hy.wsl.txedu.mainmodule.student;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.utils.recyclerView.CommonAdapter;
import com.elterel.hy.wsl.txedu.utils.recyclerView.ViewHolder;

import java.util.List;

/**
 * The students of a class, one row each with the round photo and the name.
 */
public class AllStudentAdapter extends CommonAdapter<ClassStuInfo> {

    public AllStudentAdapter(List<ClassStuInfo> datas) {
        super(datas, R.layout.listview_item_allstudent);
    }

    /**
     * Example: "../../upload/a.jpg" becomes "/upload/a.jpg", and "../upload/a.jpg" becomes
     * "/view/upload/a.jpg".
     */
    @Override
    public void convert(ViewHolder holder, ClassStuInfo info) {
        // Relative server paths: "../.." is dropped and a remaining "../" becomes "/view/".
        String photo = info.getStuphoto() == null ? "" : info.getStuphoto().replace("../..", "").replace("../", "/view/");
        // A null photo has already become "", so a non-null path always reaches
        // setCircleImageResource.
        holder.setCircleImageResource(R.id.userTX, photo);
        holder.setText(R.id.userName, info.getStuname());
    }
}
