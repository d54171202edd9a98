// Stand-in for the OpenTok Android SDK's Stream, written from the app's calls: one published PublisherKit.
package com.opentok.android;

import java.util.UUID;

public class Stream {
    private final String streamId = UUID.randomUUID().toString();
    private final String name;
    final PublisherKit publisher;

    Stream(String name, PublisherKit publisher) {
        this.name = name;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }
}
