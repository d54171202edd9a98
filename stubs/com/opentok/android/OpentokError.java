// Stand-in for the OpenTok Android SDK's OpentokError, written from the app's calls.
package com.opentok.android;

public class OpentokError {

    public enum Domain {
        SessionErrorDomain, PublisherErrorDomain, SubscriberErrorDomain
    }

    public enum ErrorCode {
        ConnectionFailed, ConnectionDropped, SessionDisconnected, SessionIllegalState,
        SessionNullOrInvalidParameter
    }

    private final Domain domain;
    private final ErrorCode code;
    private final String message;

    public OpentokError(Domain domain, ErrorCode code, String message) {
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
