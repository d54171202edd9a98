/*
 * Holds six optional on/off switches read from the HyperDetails part of an exam record. Each is a
 * Boolean wrapper with three states: true, false, or null when the key was missing. The all-args
 * constructor lets code build one directly, with its parameters in the same order as the fields.
 */
package ai.examroom.auth.ActivityExamList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HyperDetails {

    /**
     * Writing if (getHyper()) unboxes the value and throws NullPointerException when the key was
     * absent; Boolean.TRUE.equals(getHyper()) treats null as false.
     */
    @SerializedName("Hyper")
    @Expose
    private Boolean hyper;
    @SerializedName("HyperFingerPrintScan")
    @Expose
    private Boolean hyperFingerPrintScan;
    @SerializedName("HyperFacialScan")
    @Expose
    private Boolean hyperFacialScan;
    @SerializedName("HyperVoiceScan")
    @Expose
    private Boolean hyperVoiceScan;
    @SerializedName("HyperKnuckleScan")
    @Expose
    private Boolean hyperKnuckleScan;
    @SerializedName("PhotoIDScan")
    @Expose
    private Boolean photoIDScan;

    /***
     * No args constructor for use in serialization
     */
    public HyperDetails(){}

    /***
     * Constructor
     *
     * @param hyper
     * @param hyperFingerPrintScan
     * @param hyperFacialScan
     * @param hyperVoiceScan
     * @param hyperKnuckleScan
     * @param photoIDScan
     */
    public HyperDetails(Boolean hyper, Boolean hyperFingerPrintScan, Boolean hyperFacialScan, Boolean hyperVoiceScan, Boolean hyperKnuckleScan, Boolean photoIDScan) {
        // Arguments are positional and all Boolean, so swapping two still compiles and silently
        // swaps their switches. The order is hyper, fingerprint, facial, voice, knuckle, photo ID.
        this.hyper = hyper;
        this.hyperFingerPrintScan = hyperFingerPrintScan;
        this.hyperFacialScan = hyperFacialScan;
        this.hyperVoiceScan = hyperVoiceScan;
        this.hyperKnuckleScan = hyperKnuckleScan;
        this.photoIDScan = photoIDScan;
    }

    /**
     * Returns the wrapper as stored, possibly null; callers decide how to treat a missing value.
     */
    public Boolean getHyper() {
        return hyper;
    }

    public void setHyper(Boolean hyper) {
        this.hyper = hyper;
    }

    public Boolean getHyperFingerPrintScan() {
        return hyperFingerPrintScan;
    }

    public void setHyperFingerPrintScan(Boolean hyperFingerPrintScan) {
        this.hyperFingerPrintScan = hyperFingerPrintScan;
    }

    public Boolean getHyperFacialScan() {
        return hyperFacialScan;
    }

    public void setHyperFacialScan(Boolean hyperFacialScan) {
        this.hyperFacialScan = hyperFacialScan;
    }

    public Boolean getHyperVoiceScan() {
        return hyperVoiceScan;
    }

    public void setHyperVoiceScan(Boolean hyperVoiceScan) {
        this.hyperVoiceScan = hyperVoiceScan;
    }

    public Boolean getHyperKnuckleScan() {
        return hyperKnuckleScan;
    }

    public void setHyperKnuckleScan(Boolean hyperKnuckleScan) {
        this.hyperKnuckleScan = hyperKnuckleScan;
    }

    public Boolean getPhotoIDScan() {
        return photoIDScan;
    }

    public void setPhotoIDScan(Boolean photoIDScan) {
        this.photoIDScan = photoIDScan;
    }

    @Override
    public String toString() {
        // Prints each switch as true, false or null, e.g. {hyper=true, hyperFingerPrintScan=null,
        // ...} when only hyper was set.
        return "{" +
                "hyper=" + hyper +
                ", hyperFingerPrintScan=" + hyperFingerPrintScan +
                ", hyperFacialScan=" + hyperFacialScan +
                ", hyperVoiceScan=" + hyperVoiceScan +
                ", hyperKnuckleScan=" + hyperKnuckleScan +
                ", photoIDScan=" + photoIDScan +
                '}';
    }
}
