/*
 * Serializable record of one candidate's account and contact details: mobile number, time zone,
 * email, login user ID, candidate ID, names, profile picture, candidate type ID and billing type.
 * Every field is a String, so identifiers are kept as text rather than numbers. Each field starts
 * null until its setter is called.
 */
package ai.examroom.auth.ActivityProfile.Model;

import java.io.Serializable;

/**
 * Setters store the given reference exactly as passed, with no trimming, format check or null
 * check, so an empty string and null both stay as given.
 */
public class RecordsSuccess implements Serializable {
    private String MobileNo;
    private String Timezone;
    private String EmailID;
    private String LoginUserID;
    private String CandidateID;
    private String FirstName;
    private String ProfilePic;
    private String LastName;
    private String CandidateTypeID;
    private String Billingtype;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getTimezone() {
        return Timezone;
    }

    public void setTimezone(String timezone) {
        Timezone = timezone;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getLoginUserID() {
        return LoginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        LoginUserID = loginUserID;
    }

    public String getCandidateID() {
        return CandidateID;
    }

    public void setCandidateID(String candidateID) {
        CandidateID = candidateID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCandidateTypeID() {
        return CandidateTypeID;
    }

    public void setCandidateTypeID(String candidateTypeID) {
        CandidateTypeID = candidateTypeID;
    }

    public String getBillingtype() {
        return Billingtype;
    }

    public void setBillingtype(String billingtype) {
        Billingtype = billingtype;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset field prints as 'null' and an empty one
        // as ''. For example, a record with only FirstName set to Ann prints {MobileNo='null',
        // ..., FirstName='Ann', ...}.
        return "{" +
                "MobileNo='" + MobileNo + '\'' +
                ", Timezone='" + Timezone + '\'' +
                ", EmailID='" + EmailID + '\'' +
                ", LoginUserID='" + LoginUserID + '\'' +
                ", CandidateID='" + CandidateID + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", ProfilePic='" + ProfilePic + '\'' +
                ", LastName='" + LastName + '\'' +
                ", CandidateTypeID='" + CandidateTypeID + '\'' +
                ", Billingtype='" + Billingtype + '\'' +
                '}';
    }
}
