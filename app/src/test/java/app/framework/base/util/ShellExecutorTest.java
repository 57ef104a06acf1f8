package app.framework.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The device key's shell lookups read a command's whole output. */
public class ShellExecutorTest {

    @Test(timeout = 60000)
    public void outputLongerThanAPipeHoldsIsReadWhole() {
        ShellExecutor.CommandResult r = ShellExecutor.exec2("seq 100000", false);
        assertEquals(0, r.result);
        assertEquals(488895, r.successMsg.length()); // the lines are joined without separators
    }
}
