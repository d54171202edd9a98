/*
 * Carries the user ID and password entered for sign in. Both are set once in the constructor, have
 * no setters and are named LoginUserID and LoginPassword by Gson.
 */
package ai.examroom.auth.ActivityLogin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in credentials. LoginInteractorImpl copies them into the request map under these keys.
 */
public class Login {
    @SerializedName("LoginUserID")
    @Expose
    private String username;
    @SerializedName("LoginPassword")
    @Expose
    private String password;

    /**
     * No checks are made: null or empty values are stored as given.
     */
    public Login(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
