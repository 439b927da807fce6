/*
 * Log writes under the tag user and returns the text it wrote: the throwable's class name minus
 * Exception or Error, a colon, then the message. A null message leaves only the name. A null
 * message with no throwable returns an empty string and writes nothing, hence two entries.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void logsUnderUserWithTheThrowableName(){
        assertEquals("IllegalState:msg", Log.error("msg", new IllegalStateException()));
        assertEquals("OutOfMemory", Log.info(null, new OutOfMemoryError()));
        assertEquals("", Log.info((String)null));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("user");
        assertEquals(2, logs.size());
        assertEquals(android.util.Log.ERROR, logs.get(0).type);
        assertEquals("IllegalState:msg", logs.get(0).msg);
        assertEquals(android.util.Log.INFO, logs.get(1).type);
        assertEquals("OutOfMemory", logs.get(1).msg);
    }
}
