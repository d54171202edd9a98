// Stand-in for the OpenTok Android SDK's Connection, written from the app's calls: one per connected Session.
package com.opentok.android;

public class Connection {

    Connection() {
    }
}
