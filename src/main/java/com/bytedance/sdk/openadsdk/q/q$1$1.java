package com.bytedance.sdk.openadsdk.q;

/**
 * What q$1 posts on a press: run once the press has been held for val$b ms, it calls the
 * long-click listener with the view.
 */
final class q$1$1 implements Runnable {
    private final q$1 outer;

    q$1$1(q$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.val$c.onLongClick(outer.val$a);
    }
}
