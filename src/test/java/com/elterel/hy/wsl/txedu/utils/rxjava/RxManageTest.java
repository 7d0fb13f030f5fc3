package com.elterel.hy.wsl.txedu.utils.rxjava;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens talk through RxManage: a post from one screen reaches the handlers of every other. */
@RunWith(RobolectricTestRunner.class)
public class RxManageTest {

    @Test
    public void postReachesOtherOwnersUntilTheyClear() {
        List<Object> seen = new ArrayList<>();
        RxManage list = new RxManage();
        RxManage other = new RxManage();
        list.on("update_item", seen::add);
        other.on("delete_item", seen::add);

        new RxManage().post("update_item", "notice 1");
        assertEquals(1, seen.size());
        assertEquals("notice 1", seen.get(0));

        list.clear();
        new RxManage().post("update_item", "notice 2");
        new RxManage().post("delete_item", "notice 3");
        assertEquals(2, seen.size());
        assertEquals("notice 3", seen.get(1));
    }
}
