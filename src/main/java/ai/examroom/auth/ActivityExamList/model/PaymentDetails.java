/*
 * Models the payment and scheduling block of an exam record as Gson fills it from JSON. Fields
 * come in three kinds: Integer for numeric IDs and counts, String for values kept as text, and
 * Object for keys whose JSON type isn't fixed here. Each getter returns the field as stored, so
 * callers must handle null and, for Object fields, check the runtime type before casting. Of the
 * two constructors, the empty one suits Gson-style creation and the full one builds a complete
 * instance in code.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {
    /**
     * Integer wrappers here and below are null when the key is missing. Gson also accepts a quoted
     * whole number such as "12" for them, but a fractional 12.5 makes parsing fail.
     */
    @SerializedName("RoleID")
    @Expose
    private Integer roleID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    /**
     * A String field takes a JSON number as its text, so an ExamDuration of 90 is stored as "90",
     * and any arithmetic needs parsing by the caller.
     */
    @SerializedName("ExamDuration")
    @Expose
    private String examDuration;
    /**
     * Object-typed, so the runtime type depends on the reply: Gson stores a JSON string as a
     * String, a number as a Double (4 becomes 4.0), an object as a map and an array as a list.
     */
    @SerializedName("PromoCode")
    @Expose
    private Object promoCode;
    @SerializedName("DepartmentID")
    @Expose
    private Object departmentID;
    @SerializedName("CourseID")
    @Expose
    private Object courseID;
    @SerializedName("TimeZone")
    @Expose
    private Object timeZone;
    @SerializedName("ExamTitle")
    @Expose
    private Object examTitle;
    @SerializedName("ExamURL")
    @Expose
    private Object examURL;
    /**
     * StartDate and EndDate are Object, so a date string arrives as a plain String; no date
     * parsing happens here.
     */
    @SerializedName("StartDate")
    @Expose
    private Object startDate;
    @SerializedName("EndDate")
    @Expose
    private Object endDate;
    /**
     * Seat count as an Integer; it is null when absent, so check before unboxing.
     */
    @SerializedName("NoOfSeats")
    @Expose
    private Integer noOfSeats;
    @SerializedName("ExamStartTime")
    @Expose
    private Object examStartTime;
    @SerializedName("ExamEndTime")
    @Expose
    private Object examEndTime;
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    /**
     * PaymentID and CartID are separate Integer fields; null in either means the key was missing
     * or held JSON null.
     */
    @SerializedName("PaymentID")
    @Expose
    private Integer paymentID;
    /**
     * TotalPayment is an Integer while PriceOFExam is a String, so the two can't be compared
     * without converting one. A JSON value beyond the int range fails to parse here.
     */
    @SerializedName("TotalPayment")
    @Expose
    private Integer totalPayment;
    @SerializedName("TimeZoneID")
    @Expose
    private Object timeZoneID;
    /**
     * PromoID is a String while PromoCode is an Object, so the same JSON value 5 becomes "5" here
     * but 5.0 in PromoCode.
     */
    @SerializedName("PromoID")
    @Expose
    private String promoID;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;
    /**
     * Kept as text, so a price like 12.50 survives exactly as written instead of being rounded or
     * rejected.
     */
    @SerializedName("PriceOFExam")
    @Expose
    private String priceOFExam;
    @SerializedName("RulesURl")
    @Expose
    private Object rulesURl;
    /**
     * Text, unlike the Integer NoOfSeats, so numeric use needs Integer.parseInt, which throws on
     * empty or non-digit input.
     */
    @SerializedName("NoOfStudents")
    @Expose
    private String noOfStudents;
    /**
     * LevelID is an Integer while the neighbouring CampusID and SubjectID are Object, so they
     * decode differently: 3 reads as Integer 3 here but as Double 3.0 there.
     */
    @SerializedName("LevelID")
    @Expose
    private Integer levelID;
    @SerializedName("CampusID")
    @Expose
    private Object campusID;
    @SerializedName("SubjectID")
    @Expose
    private Object subjectID;

    /***
     * No args constructor for use in serialization
     *
     */
    public PaymentDetails() {
    }

    /***
     * Constructor
     *
     * @param roleID
     * @param userID
     * @param examDuration
     * @param promoCode
     * @param departmentID
     * @param courseID
     * @param timeZone
     * @param examTitle
     * @param examURL
     * @param startDate
     * @param endDate
     * @param noOfSeats
     * @param examStartTime
     * @param examEndTime
     * @param cartID
     * @param paymentID
     * @param totalPayment
     * @param timeZoneID
     * @param promoID
     * @param invoiceNo
     * @param priceOFExam
     * @param rulesURl
     * @param noOfStudents
     * @param levelID
     * @param campusID
     * @param subjectID
     */
    public PaymentDetails(Integer roleID, Integer userID, String examDuration, Object promoCode, Object departmentID, Object courseID, Object timeZone, Object examTitle, Object examURL, Object startDate, Object endDate, Integer noOfSeats, Object examStartTime, Object examEndTime, Integer cartID, Integer paymentID, Integer totalPayment, Object timeZoneID, String promoID, String invoiceNo, String priceOFExam, Object rulesURl, String noOfStudents, Integer levelID, Object campusID, Object subjectID) {
        // Assigns all 26 arguments in declaration order. Many share type Object or Integer, so a
        // misplaced argument often still compiles; swapping cartID and paymentID, for example,
        // would go unnoticed by the compiler.
        this.roleID = roleID;
        this.userID = userID;
        this.examDuration = examDuration;
        this.promoCode = promoCode;
        this.departmentID = departmentID;
        this.courseID = courseID;
        this.timeZone = timeZone;
        this.examTitle = examTitle;
        this.examURL = examURL;
        this.startDate = startDate;
        this.endDate = endDate;
        this.noOfSeats = noOfSeats;
        this.examStartTime = examStartTime;
        this.examEndTime = examEndTime;
        this.cartID = cartID;
        this.paymentID = paymentID;
        this.totalPayment = totalPayment;
        this.timeZoneID = timeZoneID;
        this.promoID = promoID;
        this.invoiceNo = invoiceNo;
        this.priceOFExam = priceOFExam;
        this.rulesURl = rulesURl;
        this.noOfStudents = noOfStudents;
        this.levelID = levelID;
        this.campusID = campusID;
        this.subjectID = subjectID;
    }

    public Integer getRoleID() {
        return roleID;
    }

    public void setRoleID(Integer roleID) {
        this.roleID = roleID;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(String examDuration) {
        this.examDuration = examDuration;
    }

    /**
     * Returns whatever Gson produced, so test with instanceof before casting: a cast to String
     * fails with ClassCastException when the value came in as a number.
     */
    public Object getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(Object promoCode) {
        this.promoCode = promoCode;
    }

    public Object getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(Object departmentID) {
        this.departmentID = departmentID;
    }

    public Object getCourseID() {
        return courseID;
    }

    public void setCourseID(Object courseID) {
        this.courseID = courseID;
    }

    public Object getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(Object timeZone) {
        this.timeZone = timeZone;
    }

    public Object getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(Object examTitle) {
        this.examTitle = examTitle;
    }

    public Object getExamURL() {
        return examURL;
    }

    public void setExamURL(Object examURL) {
        this.examURL = examURL;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Integer getNoOfSeats() {
        return noOfSeats;
    }

    public void setNoOfSeats(Integer noOfSeats) {
        this.noOfSeats = noOfSeats;
    }

    public Object getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(Object examStartTime) {
        this.examStartTime = examStartTime;
    }

    public Object getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(Object examEndTime) {
        this.examEndTime = examEndTime;
    }

    public Integer getCartID() {
        return cartID;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public Integer getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(Integer paymentID) {
        this.paymentID = paymentID;
    }

    public Integer getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(Integer totalPayment) {
        this.totalPayment = totalPayment;
    }

    /**
     * TimeZoneID sits beside the separate TimeZone field; both are Object, so either may hold a
     * Double, a String or null depending on the reply.
     */
    public Object getTimeZoneID() {
        return timeZoneID;
    }

    public void setTimeZoneID(Object timeZoneID) {
        this.timeZoneID = timeZoneID;
    }

    public String getPromoID() {
        return promoID;
    }

    public void setPromoID(String promoID) {
        this.promoID = promoID;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getPriceOFExam() {
        return priceOFExam;
    }

    public void setPriceOFExam(String priceOFExam) {
        this.priceOFExam = priceOFExam;
    }

    public Object getRulesURl() {
        return rulesURl;
    }

    public void setRulesURl(Object rulesURl) {
        this.rulesURl = rulesURl;
    }

    public String getNoOfStudents() {
        return noOfStudents;
    }

    public void setNoOfStudents(String noOfStudents) {
        this.noOfStudents = noOfStudents;
    }

    public Integer getLevelID() {
        return levelID;
    }

    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }

    public Object getCampusID() {
        return campusID;
    }

    public void setCampusID(Object campusID) {
        this.campusID = campusID;
    }

    public Object getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Object subjectID) {
        this.subjectID = subjectID;
    }

    @Override
    public String toString() {
        // Object fields print through their runtime toString, so a numeric ID shows as 5.0 and a
        // JSON object as {key=value}. String fields are quoted, so a null one prints as 'null'.
        return "{" +
                "roleID=" + roleID +
                ", userID=" + userID +
                ", examDuration='" + examDuration + '\'' +
                ", promoCode=" + promoCode +
                ", departmentID=" + departmentID +
                ", courseID=" + courseID +
                ", timeZone=" + timeZone +
                ", examTitle=" + examTitle +
                ", examURL=" + examURL +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", noOfSeats=" + noOfSeats +
                ", examStartTime=" + examStartTime +
                ", examEndTime=" + examEndTime +
                ", cartID=" + cartID +
                ", paymentID=" + paymentID +
                ", totalPayment=" + totalPayment +
                ", timeZoneID=" + timeZoneID +
                ", promoID='" + promoID + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", priceOFExam='" + priceOFExam + '\'' +
                ", rulesURl=" + rulesURl +
                ", noOfStudents='" + noOfStudents + '\'' +
                ", levelID=" + levelID +
                ", campusID=" + campusID +
                ", subjectID=" + subjectID +
                '}';
    }
}
