/*
 * Persists the candidate's session in the app's default SharedPreferences. It stores
 * Gson-serialized login, exam, candidate and base-URL objects alongside string and boolean values
 * for dark mode, proctoring requirements, bandwidth, the TB key, session ID and token, photos and
 * language. Each setter writes through one shared editor and commits synchronously, so any
 * instance reads the new value at once, and getters fall back to defaults when a key is absent.
 * Saving an exam record also derives four proctoring flags from its rule IDs, and logout wipes
 * every key, with dark mode carried over through a static constant.
 */
package ai.examroom.auth.UtilityApplication;

import ai.examroom.auth.ActivityExamList.model.ExamRecord;
import ai.examroom.auth.ActivityExamList.model.ProctorRule;
import ai.examroom.auth.ActivityLogin.model.LoginResponse;
import ai.examroom.auth.ActivityProfile.Model.CandidateDetails;
import ai.examroom.auth.ActivitySplash.Model.BaseUrl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

public class SessionManager {
    private SharedPreferences prefs;
    /**
     * Made once in the constructor and reused by every setter; each setter commits its own edits.
     */
    private SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * The logged-in flag and the JSON response go out in one commit, so isLoggedIn and
     * getLoginDetails change together.
     */
    public void loginCandidate(LoginResponse loginResponse) {
        editor.putBoolean("IsLoggedIn", true);
        Gson gson = new Gson();
        String json = gson.toJson(loginResponse);
        editor.putString("LoginDetail", json);
        editor.commit();
    }

    public void setDarkModeEnabled(boolean isDarkModeEnabled) {

        editor.putBoolean("darkModeEnabled", isDarkModeEnabled);
        editor.commit();
    }

    public boolean getIsDarkModeEnabled() {
        // Before any explicit choice, and after logout, the value comes from
        // Constants.IS_DARK_MODE, which logout sets to the last stored choice.
        return prefs.getBoolean("darkModeEnabled", Constants.IS_DARK_MODE);
    }


    /**
     * Resets the four proctoring flags to defaults (screen share off, ID required, auto proctor
     * off, 360 off), stores the record as JSON, then lets each known rule ID override one flag.
     */
    public void saveExamRecord(ExamRecord examRecord) {
        editor.putBoolean("screenShare", false);
        editor.putBoolean("idRequired", true);
        editor.putBoolean("autoProctor", false);
        editor.putBoolean("360Required", false);

        Gson gson = new Gson();
        String json = gson.toJson(examRecord);

        Log.e("getExamDetails", "json " + json.toString());

        editor.putString("ExamRecord", json);
        editor.commit();
        List<ProctorRule> proctorRules = examRecord.getProctorRules();
        for (int i = 0; i < proctorRules.size(); i++) {
            // Rule 18 turns auto proctor on, 4 turns screen share on, 3 turns the 360 check on and
            // 17 turns the ID requirement off; other IDs change nothing. E.g. rules [4, 17] leave
            // screenShare true and idRequired false, with the rest at defaults.
            switch (proctorRules.get(i).getiD()) {
                case 18:
                    editor.putBoolean("autoProctor", true);
                    editor.commit();
                    break;
                case 4:
                    editor.putBoolean("screenShare", true);
                    editor.commit();
                    break;

                case 3:
                    editor.putBoolean("360Required", true);
                    editor.commit();
                    break;
                case 17:
                    editor.putBoolean("idRequired", false);
                    editor.commit();
                    break;

            }
        }
        editor.commit();
    }

    public boolean getScreenshare() {
        Log.e("ExamRoomName", prefs.getBoolean("isBandwidthEligible", false) + "");
        return prefs.getBoolean("screenShare", false);
    }

    public boolean getidRequired() {
        Log.e("ExamRoomName", prefs.getBoolean("isBandwidthEligible", false) + "");
        // Defaults to true, matching the reset in saveExamRecord, so an ID is required unless rule
        // 17 was present.
        return prefs.getBoolean("idRequired", true);
    }

    public boolean get360Required() {
        Log.e("ExamRoomName", prefs.getBoolean("isBandwidthEligible", false) + "");
        return prefs.getBoolean("360Required", false);
    }

    public boolean getautoProctor() {
        Log.e("ExamRoomName", prefs.getBoolean("isBandwidthEligible", false) + "");
        return prefs.getBoolean("autoProctor", false);
    }

    public void saveCurrentExamRoomName(String examRoomName) {

        editor.putString("currentExamRoomName", examRoomName);

        editor.commit();
    }

    public void saveBandwidthStatus(boolean isBandwidthEligible) {

        editor.putBoolean("isBandwidthEligible", isBandwidthEligible);

        editor.commit();
    }

    public boolean getBandwidth() {
        Log.e("ExamRoomName", prefs.getBoolean("isBandwidthEligible", false) + "");
        return prefs.getBoolean("isBandwidthEligible", false);
    }

    public String getCurrentExamRoomName() {
        Log.e("ExamRoomName", prefs.getString("currentExamRoomName", ""));
        // Empty string when no room name has been saved or after logout.
        return prefs.getString("currentExamRoomName", "");
    }

    public void saveSecretKey(String secretKey) {

        editor.putString("SecretKey", secretKey);

        editor.commit();
    }

    public String getSecretKey() {
        return prefs.getString("SecretKey", "");
    }

    public ExamRecord getExamDetails() {
        Gson gson = new Gson();
        // Gson returns null for an empty string, so with no stored record this returns null rather
        // than throwing; the other JSON getters behave the same way.
        return gson.fromJson(prefs.getString("ExamRecord", ""), ExamRecord.class);
    }

    public LoginResponse getLoginDetails() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("LoginDetail", ""), LoginResponse.class);
    }

    public CandidateDetails getCandidateDetails() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("CandidateDetails", ""), CandidateDetails.class);
    }

    public void setCandidateDetails(CandidateDetails candidateDetails) {
        Gson gson = new Gson();
        String json = gson.toJson(candidateDetails);
        editor.putString("CandidateDetails", json);
        editor.commit();
    }

    public void logout() {
        Constants.IS_DARK_MODE = getIsDarkModeEnabled();
        // Clears every key, including IsLoggedIn, so afterwards isLoggedIn returns false and the
        // JSON getters return null.
        editor.clear().commit();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("IsLoggedIn", false);
    }

    public void setTBApiKey(String tbApiKey) {
        editor.putString("TBApikey", tbApiKey);
        editor.commit();
    }

    public String getTBApiKey() {
        return prefs.getString("TBApikey", "");
    }

    public void setTBSessionID(String tbSessionID) {
        editor.putString("TBSessionID", tbSessionID);
        editor.commit();
    }

    public String getTBSessionID() {
        return prefs.getString("TBSessionID", "");
    }

    public void setTBToken(String tbToken) {
        editor.putString("TBToken", tbToken);
        editor.commit();
    }

    public String getTBToken() {
        return prefs.getString("TBToken", "");
    }

    public void setHomeKey(boolean isHomeKeyPressed) {
        // Default is false when the key has never been written.
        editor.putBoolean(Constants.HOME_KEY_PRESS, isHomeKeyPressed);
        editor.commit();
    }

    public boolean getHomeKey() {
        return prefs.getBoolean(Constants.HOME_KEY_PRESS, false);
    }

    public void setIdentityIdPhoto(String identityIdPhoto) {
        editor.putString("IdentityId", identityIdPhoto);
        editor.commit();
    }

    public String getIdentityIdPhoto() {
        return prefs.getString("IdentityId", "");
    }

    public void setPhotoFace(String photoFace) {
        editor.putString("PhotoFace", photoFace);
        editor.commit();
    }

    public String getPhotoFace() {
        return prefs.getString("PhotoFace", "");
    }

    public void setLanguage(String CurrentLanguage) {
        editor.putString("Language", CurrentLanguage);
        editor.commit();
    }

    public String getLanguage() {
        // Falls back to "en" until a language is chosen.
        return prefs.getString("Language", "en");
    }

    public void setERSExamCandidateIDVALUE(String ERSExamCandidateIDVALUE) {
        editor.putString("ERSExamCandidateIDVALUE", ERSExamCandidateIDVALUE);
        editor.commit();
    }

    public String getERSExamCandidateIDVALUE() {
        return prefs.getString("ERSExamCandidateIDVALUE", "");
    }

    public void setVMasterIDVALUE(String VMasterIDVALUE) {
        editor.putString("VMasterIDVALUE", VMasterIDVALUE);
        editor.commit();
    }

    public String getVMasterIDVALUE() {
        return prefs.getString("VMasterIDVALUE", "");
    }

    public BaseUrl getBaseUrl() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("BaseUrl", ""), BaseUrl.class);
    }

    public void setBaseUrl(BaseUrl baseUrl) {
        Gson gson = new Gson();
        String json = gson.toJson(baseUrl);
        editor.putString("BaseUrl", json);
        editor.commit();
    }

}
