/*
 * Feeds one reply string at a time through the ResultUtils.getResult transformer for
 * ParentMarkInfo and checks, with a TestSubscriber, the list it emits or the error it ends with.
 */
package com.elterel.hy.wsl.txedu.utils.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Server replies: rows come as an array or under "result"/"post"; an empty reply is no result. */
@RunWith(RobolectricTestRunner.class)
public class ResultUtilsTest {

    /**
     * The events are read straight after subscribe with no waiting, so these checks hold only
     * while the transformer delivers on the calling thread.
     */
    private static TestSubscriber<List<ParentMarkInfo>> rows(String reply) {
        TestSubscriber<List<ParentMarkInfo>> s = new TestSubscriber<>();
        Observable.just(reply).compose(ResultUtils.getResult(ParentMarkInfo.class)).subscribe(s);
        return s;
    }

    @Test
    public void rowsAreReadFromArrayOrWrappedObject() {
        // Index 1 of the first emitted list is the second array element, so the array order is
        // kept and its codeid is 2.
        assertEquals("2", rows("[{\"codeid\":\"1\"},{\"codeid\":\"2\"}]").getOnNextEvents().get(0).get(1).getCodeid());
        assertEquals(1, rows("{\"code\":\"0\",\"result\":[{\"codeid\":\"5\"}]}").getOnNextEvents().get(0).size());
        assertEquals(1, rows("{\"post\":[{\"codeid\":\"6\"}]}").getOnNextEvents().get(0).size());
    }

    @Test
    public void emptyReplyGivesNoRowsAndAWordIsAnError() {
        // The one-argument overload, given the text null, returns null itself rather than an empty
        // list.
        assertNull(ResultUtils.getResult("null"));
        assertTrue(rows("").getOnNextEvents().get(0).isEmpty());
        // A bare word such as False ends the stream with RxException instead of emitting a list.
        rows("False").assertError(RxException.class);
    }
}
