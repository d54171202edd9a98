package ai.examroom.auth.ActivityLogin.model;

/**
 * The "Address" object of the sign-in response. The app reads none of its values.
 */
public class Address {
}
