// Stand-in for RongCloud IM's bundled io.rong.eventbus.EventBus: hands on to greenrobot EventBus 2.4
// (same onEvent convention), on a bus of its own, as the SDK's copy was apart from any other bus.
package io.rong.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
