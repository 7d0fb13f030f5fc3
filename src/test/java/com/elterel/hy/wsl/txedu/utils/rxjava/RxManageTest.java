/*
 * Registers handlers on two RxManage instances under different keys, posts from fresh instances,
 * and checks that clear on one owner stops only that owner's handlers.
 */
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
        list.on("test_first", seen::add);
        other.on("test_second", seen::add);

        new RxManage().post("test_first", "notice 1");
        assertEquals(1, seen.size());
        assertEquals("notice 1", seen.get(0));

        // After this, notice 2 on test_first reaches nobody, so seen grows to 2 only through
        // notice 3 on test_second.
        list.clear();
        new RxManage().post("test_first", "notice 2");
        new RxManage().post("test_second", "notice 3");
        assertEquals(2, seen.size());
        assertEquals("notice 3", seen.get(1));
    }
}
