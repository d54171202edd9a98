package ai.examroom.auth.ActivityExamList.model;

/**
 * An item of "SensitivityProctorRules". The app reads none of its values.
 */
public class SensitivityProctorRule {
}
