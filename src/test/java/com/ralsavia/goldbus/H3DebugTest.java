package com.ralsavia.goldbus;
import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class H3DebugTest {
    @Test public void dump() {
        Activity a = AppDriver.launch();
        for (int i = 0; i < 50; i++) { AppDriver.idle(); try { Thread.sleep(50);} catch (Exception e) {} }
        System.err.println("SCREEN>>\n" + AppDriver.screen(a) + "\n<<SCREEN");
    }
}
