/*
 * A serializable record of seven String fields, each with a plain getter and setter. Two of the
 * fields, IS_TIMER_NEED and IS_EXAM_START, each have a separate _TEST counterpart. Nothing here
 * parses, validates or chooses between values, so each field stays null until its setter runs.
 */
package ai.examroom.auth.ActivitySplash.Model;

import java.io.Serializable;

public class Client implements Serializable {

    /**
     * This flag is held as a String, not a boolean, so callers compare the text themselves, and a
     * null means it was never set.
     */
    private String IS_TIMER_NEED;

    public String getIS_TIMER_NEED() {
        return IS_TIMER_NEED;
    }

    public void setIS_TIMER_NEED(String IS_TIMER_NEED) {
        this.IS_TIMER_NEED = IS_TIMER_NEED;
    }

    /**
     * This field is independent of IS_TIMER_NEED; setting one never changes the other.
     */
    private String IS_TIMER_NEED_TEST;

    public String getIS_TIMER_NEED_TEST() {
        return IS_TIMER_NEED_TEST;
    }

    public void setIS_TIMER_NEED_TEST(String IS_TIMER_NEED_TEST) {
        this.IS_TIMER_NEED_TEST = IS_TIMER_NEED_TEST;
    }

    private String IS_EXAM_START;

    public String getIS_EXAM_START() {
        return IS_EXAM_START;
    }

    public void setIS_EXAM_START(String IS_EXAM_START) {
        this.IS_EXAM_START = IS_EXAM_START;
    }

    private String IS_EXAM_START_TEST;

    public String getIS_EXAM_START_TEST() {
        return IS_EXAM_START_TEST;
    }

    public void setIS_EXAM_START_TEST(String IS_EXAM_START_TEST) {
        this.IS_EXAM_START_TEST = IS_EXAM_START_TEST;
    }

    private String CLIENT_ID;

    public String getCLIENT_ID() {
        return CLIENT_ID;
    }

    public void setCLIENT_ID(String CLIENT_ID) {
        this.CLIENT_ID = CLIENT_ID;
    }

    private String IS_360_START;

    public String getIS_360_START() {
        return IS_360_START;
    }

    public void setIS_360_START(String IS_360_START) {
        this.IS_360_START = IS_360_START;
    }

    private String CLIENT_NAME;

    public String getCLIENT_NAME() {
        return CLIENT_NAME;
    }

    public void setCLIENT_NAME(String CLIENT_NAME) {
        this.CLIENT_NAME = CLIENT_NAME;
    }
}
