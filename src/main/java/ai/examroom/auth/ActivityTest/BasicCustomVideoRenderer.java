package ai.examroom.auth.ActivityTest;

import com.opentok.android.BaseVideoRenderer;

/**
 * Renderer type of the candidate's own video that TokBoxPresenterImpl.startCapture casts to so it
 * can save a screenshot. No code creates one, so it declares only that method.
 */
public abstract class BasicCustomVideoRenderer extends BaseVideoRenderer {

    public abstract void saveScreenshot(boolean save);
}
