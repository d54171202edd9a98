/*
 * Models the top-level JSON reply for one exam: a result and message, then nested detail objects,
 * rule lists and two integer status codes. Gson fills it reflectively, and each nested type is
 * mapped by its own annotations, so a key absent from the reply leaves the matching field null.
 * toString joins the children's own toString output into one line, so the whole reply can be
 * logged at once.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamRecord {
    @SerializedName("Result")
    @Expose
    private String result;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed Object, so Gson picks the shape from the JSON: an object becomes a map, an array a
     * list, a number a Double (3 reads as 3.0), and null stays null.
     */
    @SerializedName("Exception")
    @Expose
    private Object exception;
    @SerializedName("ExamDetails")
    @Expose
    private ExamDetails examDetails;
    @SerializedName("PaymentDetails")
    @Expose
    private PaymentDetails paymentDetails;
    @SerializedName("Authentications")
    @Expose
    private Authentications authentications;
    @SerializedName("HyperDetails")
    @Expose
    private HyperDetails hyperDetails;
    /**
     * The explicit null matches the default: a reply without ExamRules yields null rather than an
     * empty list, so callers must check before iterating.
     */
    @SerializedName("ExamRules")
    @Expose
    private List<ExamRule> examRules = null;
    /**
     * A wrapper Integer, like ExamAuth, so absent keys give null. Comparing two Integers with ==
     * only works for small cached values; use equals, or unbox after a null check.
     */
    @SerializedName("ExamStatus")
    @Expose
    private Integer examStatus;
    @SerializedName("ExamAuth")
    @Expose
    private Integer examAuth;
    @SerializedName("ProctorRules")
    @Expose
    private List<ProctorRule> proctorRules = null;
    @SerializedName("SensitivityProctorRules")
    @Expose
    private List<SensitivityProctorRule> sensitivityProctorRules = null;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getException() {
        return exception;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }

    public ExamDetails getExamDetails() {
        return examDetails;
    }

    public void setExamDetails(ExamDetails examDetails) {
        this.examDetails = examDetails;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public Authentications getAuthentications() {
        return authentications;
    }

    public void setAuthentications(Authentications authentications) {
        this.authentications = authentications;
    }

    public HyperDetails getHyperDetails() {
        return hyperDetails;
    }

    public void setHyperDetails(HyperDetails hyperDetails) {
        this.hyperDetails = hyperDetails;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record.
     */
    public List<ExamRule> getExamRules() {
        return examRules;
    }

    public void setExamRules(List<ExamRule> examRules) {
        this.examRules = examRules;
    }

    public Integer getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(Integer examStatus) {
        this.examStatus = examStatus;
    }

    public Integer getExamAuth() {
        return examAuth;
    }

    public void setExamAuth(Integer examAuth) {
        this.examAuth = examAuth;
    }

    public List<ProctorRule> getProctorRules() {
        return proctorRules;
    }

    public void setProctorRules(List<ProctorRule> proctorRules) {
        this.proctorRules = proctorRules;
    }

    public List<SensitivityProctorRule> getSensitivityProctorRules() {
        return sensitivityProctorRules;
    }

    public void setSensitivityProctorRules(List<SensitivityProctorRule> sensitivityProctorRules) {
        this.sensitivityProctorRules = sensitivityProctorRules;
    }

    @Override
    public String toString() {
        // Lists print as [a, b] using each element's toString, and a null child prints as null.
        return "{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", exception=" + exception +
                ", examDetails=" + examDetails +
                ", paymentDetails=" + paymentDetails +
                ", authentications=" + authentications +
                ", hyperDetails=" + hyperDetails +
                ", examRules=" + examRules +
                ", examStatus=" + examStatus +
                ", examAuth=" + examAuth +
                ", proctorRules=" + proctorRules +
                ", sensitivityProctorRules=" + sensitivityProctorRules +
                '}';
    }
}
