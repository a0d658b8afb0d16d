// Stand-in for the Umeng share SDK's share board settings (e: board shown centred; b/c/d: board flags).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int e = 1;
    private int position;
    private boolean b, c, d;

    public void f(int position) {
        this.position = position;
    }

    public void b(boolean value) {
        b = value;
    }

    public void c(boolean value) {
        c = value;
    }

    public void d(boolean value) {
        d = value;
    }
}
