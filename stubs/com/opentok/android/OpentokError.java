// Stand-in for the OpenTok Android SDK's OpentokError, written from the app's calls.
package com.opentok.android;

public class OpentokError {

    /**
     * Only two domains and two codes exist here; the SDK defines more.
     */
    public enum Domain {
        SessionErrorDomain, PublisherErrorDomain
    }

    public enum ErrorCode {
        SessionIllegalState, SessionNullOrInvalidParameter
    }

    private final Domain domain;
    private final ErrorCode code;
    private final String message;

    OpentokError(Domain domain, ErrorCode code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    public Domain getErrorDomain() {
        return domain;
    }
}
