// Stand-in for the AndroidTVWidget library's focus-frame bridge: keeps the frame's move duration.
package com.open.androidtvwidget.bridge;

public class EffectNoDrawBridge {

    private int tranDurAnimTime = 300;

    public void setTranDurAnimTime(int time) {
        tranDurAnimTime = time;
    }

    public int getTranDurAnimTime() {
        return tranDurAnimTime;
    }
}
