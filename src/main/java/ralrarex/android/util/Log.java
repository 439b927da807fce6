/*
 * Wraps android.util.Log with the tag "user". The error and info overloads all go through output.
 * output puts a short throwable class name before the message, logs it at the given priority,
 * prints the stack trace and returns the logged text so callers can reuse it.
 */
package ralrarex.android.util;

public class Log {

    private Log(){}

    public static String error(String msg){
        return error(msg, null);
    }

    public static String error(String msg, Throwable ex){
        return output(msg, ex, android.util.Log.ERROR);
    }

    public static String error(Throwable ex){
        return error(null, ex);
    }

    protected static String getThrowableName(Throwable ex){
        String classname = "";
        if(ex == null){
            return classname;
        }
        Class clazz = ex.getClass();
        classname = clazz.getName();
        try{
            int d = classname.lastIndexOf('.');
            if(d != -1){
                classname = classname.substring(d + 1);
            }
            // Strips a trailing "Exception" or "Error". For example, java.io.IOException gives
            // "IO" and java.lang.OutOfMemoryError gives "OutOfMemory".
            if(classname.endsWith("Exception")){
                classname = classname.substring(0, classname.length() - 9);
            }
            if(classname.endsWith("Error")){
                classname = classname.substring(0, classname.length() - 5);
            }
        }catch(Exception ex2){
            classname = clazz.getName();
        }
        return classname;
    }

    public static String info(String msg){
        return info(msg, null);
    }

    public static String info(String msg, Throwable ex){
        return output(msg, ex, android.util.Log.INFO);
    }

    public static String info(Throwable ex){
        return info(null, ex);
    }

    private static String output(String msg, Throwable ex, int priority){
        // Prefix the message with the short throwable name
        if(ex != null){
            String s = getThrowableName(ex);
            // For example, "read failed" with an IOException becomes "IO:read failed".
            msg = (msg == null) ? s : s + ":" + msg;
        }

        // With a null message and no throwable, nothing is logged and "" is returned.
        if(msg != null){
            android.util.Log.println(priority,"user",msg);
        }
        if(ex != null){ ex.printStackTrace(); }
        return msg != null ? msg : "";
    }

    /**
     * print and println behave the same: both log at info level under "user".
     */
    public static void print(String s){
        android.util.Log.i("user", s);
    }

    public static void println(String s){
        android.util.Log.i("user", s);
    }
}
