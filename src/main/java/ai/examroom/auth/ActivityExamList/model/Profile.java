/*
 * Declares an empty model class with no fields or methods.
 */
package ai.examroom.auth.ActivityExamList.model;

public class Profile {

}
