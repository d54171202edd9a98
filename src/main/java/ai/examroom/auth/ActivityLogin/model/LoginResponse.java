/*
 * Holds a login reply as Gson maps it from JSON, with each field bound to the key named in its
 * SerializedName annotation. Gson fills the private fields directly and callers read them through
 * the getters, while the setters let code build or change a reply by hand. The nested Address,
 * Academic and Client objects are mapped the same way from their own JSON objects. toString joins
 * every field into one line of text.
 */
package ai.examroom.auth.ActivityLogin.model;

import ai.examroom.auth.ActivitySplash.Model.Client;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one, and
 * every field starts as null or 0 until it is set.
 */
public class LoginResponse {

    @SerializedName("Result")
    @Expose
    private int result;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("CandidateID")
    @Expose
    private String candidateID;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("VerifyEmailSent")
    @Expose
    private String verifyEmailSent;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("LogRecorded")
    @Expose
    private String logRecorded;
    @SerializedName("ProfilePic")
    @Expose
    private String profilePic;
    @SerializedName("IsDesktop")
    @Expose
    private String isDesktop;
    @SerializedName("CandidateTypeID")
    @Expose
    private String candidateTypeID;
    /**
     * This is an Integer rather than an int, so an absent LogoStatus stays null, and unboxing it
     * into an int without a null check throws NullPointerException.
     */
    @SerializedName("LogoStatus")
    @Expose
    private Integer logoStatus;
    @SerializedName("Address")
    @Expose
    private Address address;
    @SerializedName("Academic")
    @Expose
    private Academic academic;
    /**
     * This is also boxed, so a missing RoleID leaves null.
     */
    @SerializedName("RoleID")
    @Expose
    private Integer roleID;
    @SerializedName("IsBrowser")
    @Expose
    private String isBrowser;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("LogoImageURL")
    @Expose
    private String logoImageURL;
    /**
     * TheamName and ColurCode are the literal JSON keys, and changing their spelling here would
     * stop these fields from being filled.
     */
    @SerializedName("TheamName")
    @Expose
    private String theamName;
    @SerializedName("ColurCode")
    @Expose
    private String colurCode;
    /**
     * The field has the same name as its type, and inside this class a bare Client in an
     * expression refers to the field.
     */
    @SerializedName("Client")
    @Expose
    private Client Client;


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The return type is Object although the field is a String, so callers need a cast to use it
     * as text. The same holds for getVerifyEmailSent, getLogoImageURL, getTheamName and
     * getColurCode.
     */
    public Object getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getVerifyEmailSent() {
        return verifyEmailSent;
    }

    public void setVerifyEmailSent(String verifyEmailSent) {
        this.verifyEmailSent = verifyEmailSent;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogRecorded() {
        return logRecorded;
    }

    public void setLogRecorded(String logRecorded) {
        this.logRecorded = logRecorded;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getIsDesktop() {
        return isDesktop;
    }

    public void setIsDesktop(String isDesktop) {
        this.isDesktop = isDesktop;
    }

    public String getCandidateTypeID() {
        return candidateTypeID;
    }

    public void setCandidateTypeID(String candidateTypeID) {
        this.candidateTypeID = candidateTypeID;
    }

    public Integer getLogoStatus() {
        return logoStatus;
    }

    public void setLogoStatus(Integer logoStatus) {
        this.logoStatus = logoStatus;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Academic getAcademic() {
        return academic;
    }

    public void setAcademic(Academic academic) {
        this.academic = academic;
    }

    public Integer getRoleID() {
        return roleID;
    }

    public void setRoleID(Integer roleID) {
        this.roleID = roleID;
    }

    public String getIsBrowser() {
        return isBrowser;
    }

    public void setIsBrowser(String isBrowser) {
        this.isBrowser = isBrowser;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public Object getLogoImageURL() {
        return logoImageURL;
    }

    public void setLogoImageURL(String logoImageURL) {
        this.logoImageURL = logoImageURL;
    }

    public Object getTheamName() {
        return theamName;
    }

    public void setTheamName(String theamName) {
        this.theamName = theamName;
    }

    public Object getColurCode() {
        return colurCode;
    }

    public void setColurCode(String colurCode) {
        this.colurCode = colurCode;
    }

    public Client getClient() {
        return Client;
    }

    public void setClient(Client Client) {
        this.Client = Client;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the nested objects add whatever their own
        // toString returns. The token and contact fields appear as they are.
        return "LoginResponse{" +
                "result=" + result +
                ", status='" + status + '\'' +
                ", candidateID='" + candidateID + '\'' +
                ", emailID='" + emailID + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", verifyEmailSent='" + verifyEmailSent + '\'' +
                ", message='" + message + '\'' +
                ", activeStatus='" + activeStatus + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", token='" + token + '\'' +
                ", logRecorded='" + logRecorded + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", isDesktop='" + isDesktop + '\'' +
                ", candidateTypeID='" + candidateTypeID + '\'' +
                ", logoStatus=" + logoStatus +
                ", address=" + address +
                ", academic=" + academic +
                ", roleID=" + roleID +
                ", isBrowser='" + isBrowser + '\'' +
                ", clientID='" + clientID + '\'' +
                ", logoImageURL='" + logoImageURL + '\'' +
                ", theamName='" + theamName + '\'' +
                ", colurCode='" + colurCode + '\'' +
                ", Client=" + Client +
                '}';
    }
}
