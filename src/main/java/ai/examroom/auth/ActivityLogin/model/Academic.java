package ai.examroom.auth.ActivityLogin.model;

/**
 * The "Academic" object of the sign-in response. The app reads none of its values.
 */
public class Academic {
}
