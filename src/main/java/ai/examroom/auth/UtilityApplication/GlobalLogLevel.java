/*
 * Holds one mutable, process-wide log level value, starting at 255.
 */
package ai.examroom.auth.UtilityApplication;

public class GlobalLogLevel {
    public static short sMaxLogLevel = 255;
}
