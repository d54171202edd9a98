/*
 * Holds four plain values, two strings, a flag and an integer, with getters, setters and a
 * toString that prints them in brace form. It implements Serializable so instances can pass
 * through Java serialization.
 */
package ai.examroom.auth.ActivityExamList.model;

import java.io.Serializable;

public class AppConfig implements Serializable {
    /**
     * Primitive fields read false and 0 when never set, unlike the wrapper types in the other
     * models, so an unset value can't be told apart from a real false or 0.
     */
    private boolean IM;
    private String Message;
    private int AVC;
    private String Result;

    public boolean isIM() {
        return IM;
    }

    public void setIM(boolean IM) {
        this.IM = IM;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getAVC() {
        return AVC;
    }

    public void setAVC(int AVC) {
        this.AVC = AVC;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    @Override
    public String toString() {
        return "{" +
                "IM=" + IM +
                ", Message='" + Message + '\'' +
                ", AVC=" + AVC +
                ", Result='" + Result + '\'' +
                '}';
    }
}
